/*
 * Builds the app's dialogs from string and layout resources and passes user actions back through
 * the callback interfaces declared at the end. The purchase and subscription methods return an
 * AlertDialog.Builder, so the caller can still adjust it and must create and show it. The welcome
 * video, remove-video and stats methods return an already created AlertDialog for the caller to
 * show. The progress method shows its dialog at once. Two private helpers pick the theme: one by
 * platform level, one fixed to the AppCompat light dialog.
 */
package com.evsato.lio.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evsato.lio.R;

import butterknife.ButterKnife;

public class DialogFactory {
    /**
     * Picks the Material light dialog theme on Lollipop (API 21) and later, and the Holo light
     * dialog theme on older platforms where Material does not exist.
     */
    private static AlertDialog.Builder createThemedBuilder(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            return new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog);
        } else {
            return new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog);
        }
    }

    private static AlertDialog.Builder createLightBuilder(Context context) {
        return new AlertDialog.Builder(context, android.support.design.R.style.Theme_AppCompat_Light_Dialog);
    }

    /**
     * The message goes into an inflated link_view TextView rather than the dialog's own message,
     * so LinkMovementMethod can make its links clickable.
     */
    public static AlertDialog.Builder buildPurchaseLinkDialog(Context context, final CallbackPurchaseError clickCallback, final CallbackPurchaseCancel cancelCallback){
        SpannableString message = new SpannableString(context.getString(R.string.purchase_link_message));
        TextView linkView = (TextView) LayoutInflater.from(context).inflate(R.layout.link_view, null);
        linkView.setText(message);
        linkView.setAutoLinkMask(-1);
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
        Linkify.addLinks(message, Linkify.EMAIL_ADDRESSES);
        // The dismiss listener also runs after the positive button closes the dialog and after a
        // cancel. So onCancelled follows onError, and a back press reaches onCancelled through
        // both listeners.
        return createThemedBuilder(context).setTitle(context.getString(R.string.purchase_link_title))
                .setPositiveButton(context.getString(R.string.purchase_link_proceed), (dialog, which) -> clickCallback.onError(dialog))
                .setOnDismissListener(dialog -> cancelCallback.onCancelled())
                .setOnCancelListener(dialog -> cancelCallback.onCancelled())
                .setView(linkView);
    }

    /**
     * Same listener wiring as the link dialog but with a plain message; the positive button passes
     * the dialog itself to onError.
     */
    public static AlertDialog.Builder buildPurchaseErrorDialog(Context context, final CallbackPurchaseError clickCallback, final CallbackPurchaseCancel cancelCallback){
        return createThemedBuilder(context).setTitle(context.getString(R.string.purchase_error_title))
                .setMessage(context.getString(R.string.error_purchase_google))
                .setOnDismissListener(dialog -> cancelCallback.onCancelled())
                .setOnCancelListener(dialog -> cancelCallback.onCancelled())
                .setPositiveButton(context.getString(R.string.have_problems), (dialog, which) -> clickCallback.onError(dialog));
    }

    /**
     * The close_dialog_ll area and the ll_your_subscription row only call their callbacks and
     * never dismiss the dialog, so the receiver of onCancelled or onClicked has to close it.
     */
    public static AlertDialog.Builder buildSubscriptionDialog(Context context, String price, final CallbackPurchaseStart clickCallback, final CallbackPurchaseCancel cancelCallback, final CallbackYourSubscriptionClicked subscriptionCallback, boolean canSubscribe) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_subscribe, null);
        TextView mPrice = (TextView) view.findViewById(R.id.subscribe_price);
        View close = view.findViewById(R.id.close_dialog_ll);
        View menu = view.findViewById(R.id.ll_your_subscription);
        mPrice.setText(price);
        close.setOnClickListener(v -> cancelCallback.onCancelled());
        menu.setOnClickListener(v -> subscriptionCallback.onClicked());
        Button btnSubscribe = (Button) view.findViewById(R.id.btn_subscribe);
        // The subscribe button is looked up null-safely. Its click always calls onStarted, and
        // canSubscribe only switches its label between subscribe and subscribed.
        if (btnSubscribe != null) {
            btnSubscribe.setOnClickListener(v -> clickCallback.onStarted());
            if (canSubscribe) {
                btnSubscribe.setText(R.string.subscribe);
            } else {
                btnSubscribe.setText(R.string.subscribed);
            }
        }
        // Only a cancel listener is set here, so unlike the purchase dialogs, dismissing this
        // dialog in code does not call onCancelled.
        return createLightBuilder(context).setOnCancelListener(dialog -> cancelCallback.onCancelled())
                .setView(view);
    }

    public static AlertDialog buildWelcomeVideoDialog(final Activity activity, final CallbackWelcomeVideo callback){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_welcome_video, null);
        ButterKnife.bind(dialogView);
        builder.setView(dialogView);

        // The dialog is created before the buttons are wired so each click lambda can capture it
        // and dismiss it after calling its callback.
        final AlertDialog dialog = builder.create();

        // The four buttons map in order to the CallbackWelcomeVideo methods: first_button to
        // onFirstChoice, through fourth_button to onFourthChoice.
        ButterKnife.findById(dialogView, R.id.first_button).setOnClickListener(view -> {
            callback.onFirstChoice();
            dialog.dismiss();
        });

        ButterKnife.findById(dialogView, R.id.second_button).setOnClickListener(view -> {
            callback.onSecondChoice();
            dialog.dismiss();
        });

        ButterKnife.findById(dialogView, R.id.third_button).setOnClickListener(view -> {
            callback.onThirdChoice();
            dialog.dismiss();
        });

        ButterKnife.findById(dialogView, R.id.fourth_button).setOnClickListener(view -> {
            callback.onFourthChoice();
            dialog.dismiss();
        });

        return dialog;
    }

    public static AlertDialog buildRemoveVideoDialog(Context context, CallbackRemoveWelcomeVideo callback){
        return createThemedBuilder(context).setTitle(R.string.remove_autostart_dialog_title)
                .setMessage(R.string.remove_autostart_dialog_message)
                .setPositiveButton(R.string.remove_autostart_dialog_confirm, (dialog, which) -> {
                    // Confirm runs the callback before dismissing; the cancel button only
                    // dismisses and tells the caller nothing.
                    callback.onConfirmed();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }

    public static AlertDialog buildStatsDialog(Activity activity, int processedImages, int processedVideos, int processedAudio){
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_stats, null);
        ButterKnife.bind(dialogView);
        // setCancelable(false) blocks back presses and outside touches, so the btn_confirm click
        // is the only way the user closes it. Counts get comma separators, e.g. 12345 becomes
        // 12,345, and the video count is inserted into the stats_min string.
        AlertDialog alertDialog = createLightBuilder(activity).setView(dialogView).setCancelable(false).create();
        ((TextView) ButterKnife.findById(dialogView, R.id.stats_image)).setText(FormatUtils.formatWithSeparators(processedImages));
        ((TextView) ButterKnife.findById(dialogView, R.id.stats_video)).setText(activity.getResources().getString(R.string.stats_min, FormatUtils.formatWithSeparators(processedVideos)));
        ((TextView) ButterKnife.findById(dialogView, R.id.stats_audio)).setText(FormatUtils.formatWithSeparators(processedAudio));
        ButterKnife.findById(dialogView, R.id.btn_confirm).setOnClickListener(view -> alertDialog.dismiss());
        return alertDialog;
    }

    public static ProgressDialog buildProgressDialog(final Context context) {
        // ProgressDialog.show displays the dialog immediately with an empty title, an
        // indeterminate spinner and cancelable false, so the caller must keep the returned dialog
        // and dismiss it itself.
        return ProgressDialog.show(context, "", context.getString(R.string.restoring_backup), true, false);
    }

    public interface CallbackWelcomeVideo {
        void onFirstChoice();

        void onSecondChoice();

        void onThirdChoice();

        void onFourthChoice();
    }

    public interface CallbackRemoveWelcomeVideo {
        void onConfirmed();
    }

    public interface CallbackPurchaseError {
        void onError(DialogInterface dialog);
    }

    public interface CallbackPurchaseCancel {
        void onCancelled();
    }

    public interface CallbackPurchaseStart {
        void onStarted();
    }

    public interface CallbackYourSubscriptionClicked {
        void onClicked();
    }
}
