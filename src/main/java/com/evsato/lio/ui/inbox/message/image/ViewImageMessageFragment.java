/*
 * Shows one image message in the inbox and, for broadcast messages, times how long it stays on
 * screen. On view creation it reads the message id and type from the arguments that newInstance
 * set, asks the presenter to load the message and records the screen size. The presenter then
 * calls decryptToFresco or decryptToImageUtils, each of which starts an asynchronous decryption
 * whose onDecrypted callback loads the file by the chosen route. Visibility hints, pause and
 * resume, and Fresco load results each update a flag and call trackViewing, which starts or ends a
 * timed view and reports it to the presenter.
 */
package com.evsato.lio.ui.inbox.message.image;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.evsato.lio.R;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.inbox.message.AbstractViewMessageFragment;
import com.evsato.lio.ui.inbox.message.AbstractViewMessagePresenter;
import com.evsato.lio.ui.inbox.message.DecryptAssetTask;
import com.evsato.lio.ui.inbox.message.DecryptionListener;
import com.evsato.lio.ui.widget.bitmapconfigs.ImageTransformationUtils;
import com.evsato.lio.util.ImageUtils;

import icepick.State;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

public class ViewImageMessageFragment extends AbstractViewMessageFragment implements DecryptionListener, ViewImageMessageView{
    public static final String TAG2 = ViewImageMessageFragment.class.getName();
    /**
     * Set by the most recent decrypt call and read in onDecrypted to pick the loader, so it must
     * be assigned before the task starts.
     */
    boolean useImageUtils = true;
    @Inject ViewImageMessagePresenter presenter;

    @BindView(R.id.messageImageView) SimpleDraweeView mImageView;
    /**
     * Saved and restored with the fragment state, although onViewCreated replaces it with the
     * current screen width.
     */
    @State
    int width;
    
    /**
     * Whole seconds since the epoch at which the current timed view began.
     */
    private long viewStartTime;
    //variable to know if the content is visible to the user or not
    private boolean visibleToUser = false;
    //variable to track if the view has started
    private boolean viewStarted = false;

    //variable to track if the image has loaded
    private boolean imageLoaded = false;
    /**
     * Application context taken in onAttach and cleared in onDetach; both loaders do nothing while
     * it is null, so a decryption that ends after detach shows nothing.
     */
    private Context context;
    //variable to check if the fragment is paused
    private boolean paused = false;


    public static AbstractViewMessageFragment newInstance(final String messageId, MessageRecipientType messageRecipientType, MessageRecipientType RecipientTypeMessage) {
        final Bundle extras = new Bundle();
        extras.putString("messageId", messageId);
        // Only whether the type is broadcast is kept; onViewCreated turns this flag into unlocked,
        // which is what enables view timing.
        extras.putBoolean("isBroadcastMessage", messageRecipientType == MessageRecipientType.broadcast);
        extras.putSerializable("RecipientTypeMessage",RecipientTypeMessage);
        final AbstractViewMessageFragment fragment = new ViewImageMessageFragment();
        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onBecomeVisible();
        } else {
            onBecomeHidden();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.messageId = getArguments().getString("messageId");
        this.unlocked = getArguments().getBoolean("isBroadcastMessage");
        this.recipientType = (MessageRecipientType)getArguments().getSerializable("RecipientTypeMessage");

        this.presenter.loadMessage(this.messageId, this.recipientType);
        DisplayMetrics metrics = new DisplayMetrics();
        // The full display size becomes the target size passed into the Fresco image request.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.height = metrics.heightPixels;
        this.width = metrics.widthPixels;

        // The listener removes itself on the first layout pass, so the presenter gets a single
        // onPageVisible call saying whether the caption is shown.
        if (captionView != null)
            captionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (captionView != null && captionView.getViewTreeObserver().isAlive()) {
                        captionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        presenter.onPageVisible(captionView.getVisibility() == View.VISIBLE);
                    }
                }
            });
    }

    @Override public void onDecrypted(String decryptedFilePath) {
        if(useImageUtils){
            loadWithImageUtils(decryptedFilePath);
        }
        else{
            loadWithFresco(decryptedFilePath);
        }
    }

    @Override public void decryptToFresco(String inputFilePath) {
        useImageUtils = false;
        // The task gets this fragment as its listener, so onDecrypted is called with the decrypted
        // file path when it finishes.
        DecryptAssetTask at = new DecryptAssetTask(this, context);
        String[] strings = new String[1];
        strings[0] = inputFilePath;
        AsyncTaskInstrumentation.execute(at, strings);
    }

    @Override public void decryptToImageUtils(String inputFilePath) {
        useImageUtils = true;
        DecryptAssetTask at = new DecryptAssetTask(this, context);
        String[] strings = new String[1];
        strings[0] = inputFilePath;
        AsyncTaskInstrumentation.execute(at, strings);
    }

    private void loadWithFresco(String decryptedFilePath) {
        if (context != null) {

            mImageView.setVisibility(View.VISIBLE);

            // Uses the width and height recorded in onViewCreated for the request.
            ImageRequest request = ImageTransformationUtils.buildImageRequest(new File(decryptedFilePath), width, height);

            // Passing the current controller lets Fresco reuse it, and the listener turns load
            // success or failure into the imageLoaded flag before timing is rechecked.
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(mImageView.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override public void onFailure(String id, Throwable throwable) {
                            ViewImageMessageFragment.this.onImageLoadFailed();
                        }

                        @Override public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            ViewImageMessageFragment.this.onImageLoaded();
                        }
                    });

            PipelineDraweeController controller = (PipelineDraweeController) controllerBuilder.build();
            mImageView.setController(controller);
        }
    }

    private void onBecomeVisible(){
        this.visibleToUser = true;
        trackViewing();
    }

    private void onBecomeHidden(){
        this.visibleToUser = false;
        trackViewing();
    }

    private void onImageLoaded(){
        this.imageLoaded = true;
        trackViewing();
    }

    private void onImageLoadFailed(){
        this.imageLoaded = false;
        trackViewing();
    }

    @Override public void onPause() {
        super.onPause();
        this.paused = true;
        trackViewing();
    }

    @Override public void onResume() {
        super.onResume();
        // The message is loaded again on every resume, which repeats decryption and display.
        this.presenter.loadMessage(messageId, recipientType);
        this.paused = false;
        trackViewing();
    }

    /**
     * This method is responsible for calculating the view time
     */
    private void trackViewing(){
        // Only unlocked messages are timed. A view starts when the page is visible, the image is
        // loaded and the fragment is not paused; once any of these turns false after a start, the
        // view ends and both times are sent. Example: start at 1000 s and pause at 1007 s give
        // trackView(1000, 1007, id).
        if(unlocked){
            if(visibleToUser && imageLoaded && !paused){
                viewStarted = true;
                Timber.d("VIEW STARTED - %s", getArguments().getString("messageId"));
                viewStartTime = System.currentTimeMillis()/1000;
            }
            else if(viewStarted){

                viewStarted = false;
                Timber.d("VIEW FINISHED - %s", getArguments().getString("messageId"));
                long viewEndTime = System.currentTimeMillis()/1000;
                presenter.trackView(viewStartTime, viewEndTime, getArguments().getString("messageId"));
            }
        }
    }

    private void loadWithImageUtils(String decryptedFilePath) {
        // This route never calls onImageLoaded, so imageLoaded stays false and images shown this
        // way are not timed.
        if (context != null)
            ImageUtils.loadImage(decryptedFilePath, context, mImageView);
    }

    @Override
    protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message_image;
    }

    @Override
    protected AbstractViewMessagePresenter getPresenter() {
        return this.presenter;
    }
    
}
