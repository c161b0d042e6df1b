/*
 * Drives the caption-and-cost screen for a picked image or video. It toggles the caption UI, flips
 * the image file, chooses which cost dialog to show and sends the message through
 * MessagingRepository. Sending takes two steps. submit looks at the parent id and recipient ids
 * and either sends a new message at once or opens a cost dialog. validateAndSend, called later
 * with the chosen values, checks the account balance before sending. Prices and limits come from
 * ConfigRepository, and the view is told of the outcome and closed after every send.
 */
package com.evsato.lio.ui.sendmessage.captionandcost;

import android.graphics.Bitmap;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.models.CoordinatesLocation;
import com.evsato.lio.util.BitmapUtils;
import com.evsato.lio.util.FlipInteraction;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class CaptionAndCostPresenter extends BasePresenter<CaptionAndCostView> {

    private final ConfigRepository configRepository;
    private final AccountRepository accountRepository;
    private final MessagingRepository messagingRepository;
    private BitmapUtils bitmapUtils;

    public CaptionAndCostPresenter(final CaptionAndCostView view, final EventBus eventBus,
                                   final ConfigRepository configRepository,
                                   final MessagingRepository messagingRepository,
                                   final AccountRepository accountRepository,
                                   final BitmapUtils bitmapUtils) {
        super(view,eventBus);
        this.configRepository = configRepository;
        this.messagingRepository = messagingRepository;
        this.accountRepository = accountRepository;
        this.bitmapUtils = bitmapUtils;
    }

    /**
     * A nonzero width (the caption is hidden) shows the caption for editing. With width 0, a blank
     * caption is hidden again, and otherwise height tells whether it is being edited: ("hi", 0, 0)
     * ends the editing and ("hi", 0, 5) starts it again. caption must be non-null when width is 0.
     */
    void updateSendState(String caption, int width, int height) {
        if (width == 0) {
            // trim() makes a caption of only spaces count as blank, so "  " hides the caption as
            // well.
            if (caption.trim().isEmpty()) {
                view.hideCaption();
                view.stopCaptionEditing();
            } else if (height == 0) {
                view.stopCaptionEditing();
            } else {
                view.startCaptionEditing();
            }
        } else {
            view.showCaption();
            view.startCaptionEditing();
        }
    }

    /**
     * A caption with text is shown. A blank caption is not hidden here.
     */
    void onCaptionChanged(String caption) {
        // A caption of only spaces never shows the caption.
        if (!caption.trim().isEmpty()) {
            view.showCaption();
        }
    }

    public void updateRecipients(final String mParentMessageId, final long[] mRecipientIds) {
        // Send is shown only for a new message with no parent and no recipients; a null or empty
        // array counts the same. A reply or a recipient list shows Next, because submit opens a
        // cost dialog for those instead of sending.
        if (mParentMessageId == null && (mRecipientIds == null || mRecipientIds.length == 0)) {
            view.showSendLabel();
        } else {
            view.showNextLabel();
        }
    }

    void flipHorizontal(File loadingFile) {
        flipImage(loadingFile, FlipInteraction.HORIZONTAL);
    }

    void flipVertical(File loadingFile) {
        flipImage(loadingFile, FlipInteraction.VERTICAL);
    }

    /**
     * Decodes the file, applies the flip, saves the bitmap with the original file as target and
     * shows the file that saveBitmap returns. An IOException at any step leaves the shown image
     * unchanged and reports error_processing_image.
     */
    private void flipImage(File loadingFile, FlipInteraction type) {
        try {
            Bitmap bitmap = bitmapUtils.decodeFile(loadingFile);
            bitmap = type.apply(bitmapUtils, bitmap);
            File flippedImage = bitmapUtils.saveBitmap(bitmap, loadingFile);
            bitmapUtils.prefetchImage(flippedImage);
            view.showImage(flippedImage);
        } catch (IOException e) {
            view.showError(R.string.error_processing_image);
            e.printStackTrace();
        }
    }

    void submit(final String mParentMessageId,
                final long[] mRecipientIds,
                final AssetType assetType,
                final String path,
                final String caption,
                final float cost,
                final CoordinatesLocation coordinatesLocation) {
        // There are three cases. (null, [3, 7]) opens the selective cost dialog. (null, null) or
        // (null, []) sends at once with the given cost. A non-null parent id loads the parent
        // message and chooses a dialog from its recipient type.
        if (hasRecipientsOnly(mParentMessageId, mRecipientIds)) {
            showReplyCost(assetType);
        } else if (mParentMessageId == null && (mRecipientIds == null || mRecipientIds.length == 0)) {
            sendNewMessage(assetType, path, caption, cost, coordinatesLocation);
        } else {
            // A subscriber_reply parent opens the dialog for the cost of viewing a reply.
            Message parentMessage = messagingRepository.getMessage(mParentMessageId);
            MessageRecipientType type = parentMessage.getRecipientType();
            if (type == MessageRecipientType.subscriber_reply) {
                showPostCost(assetType);
            } else if (isBroadcastType(type)) {
                // These types show both reply prices, starting at the parent's reply cost. Any
                // other type shows nothing.
                int replyCost = configRepository.getReplyCost();
                int replyPrivateCost = configRepository.getReplyPrivateCost();
                int numPrivateReplies = parentMessage.getReplyCost();
                view.showReplyCostDialog(numPrivateReplies, replyCost, replyPrivateCost);
            }
        }
    }

    /**
     * Takes the per-type maximum for viewing a reply. An AssetType other than VIDEO or IMAGE
     * leaves the cost at 0, and a null assetType throws NullPointerException at the switch. The
     * second value, the reply maximum, is the same one that showReplyCost passes.
     */
    private void showPostCost(AssetType assetType) {
        int cost = 0;
        switch (assetType) {
            case VIDEO:
                cost = configRepository.getViewReplyVideoMaxCost();
                break;
            case IMAGE:
                cost = configRepository.getViewReplyImageMaxCost();
                break;
        }
        view.showViewCostDialog(cost, configRepository.getReplyMaxCost());
    }

    private void sendNewMessage(AssetType assetType,
                                String path,
                                String caption,
                                float cost,
                                CoordinatesLocation coordinatesLocation) {
        // The location is optional, and the shorter sendMessage overload is used without it. A new
        // message has no parent, 0 recipients, an image cost of 0 and an empty recipient list.
        if (coordinatesLocation == null) {
            messagingRepository.sendMessage(assetType, null, new File(path), caption, cost, 0, 0, Collections.emptyList());
        } else {
            messagingRepository.sendMessage(assetType, null, new File(path), caption, cost, 0, 0, Collections.emptyList(), coordinatesLocation.getLatitude(), coordinatesLocation.getLongitude());
        }
        view.showMessageSent();
        view.close();
    }

    /**
     * True only when there is no parent and at least one recipient id, for example (null, [5]).
     */
    private boolean hasRecipientsOnly(String mParentMessageId, long[] mRecipientIds) {
        return mParentMessageId == null && (mRecipientIds != null && mRecipientIds.length > 0);
    }

    /**
     * Works like showPostCost but uses the maximums for a selective send.
     */
    private void showReplyCost(AssetType assetType) {
        int cost = 0;
        switch (assetType) {
            case VIDEO:
                cost = configRepository.getViewSelectiveVideoMaxCost();
                break;
            case IMAGE:
                cost = configRepository.getViewSelectiveImageMaxCost();
                break;
        }
        view.showViewCostDialog(cost, configRepository.getReplyMaxCost());
    }

    void validateAndSend(String parentMessageId,
                         long[] recipientsIds,
                         String path,
                         String caption,
                         int numberRecipient,
                         int imageCost,
                         float selectedCost,
                         AssetType assetType,
                         CoordinatesLocation coordinatesLocation) {

        // The balance is checked before anything is sent. For example, a cost of 30 against a
        // balance of 20 shows the shortfall and opens billing, while a cost of 20 against a
        // balance of 20 sends.
        if (imageCost > accountRepository.getAccount().getBalance()) {
            view.showInsufficientBalance();//show error message
            view.openBilling();
        } else {
            sendMessage(parentMessageId, recipientsIds, path, caption, numberRecipient, imageCost, selectedCost, assetType, coordinatesLocation);
        }
    }

    private void sendMessage(
            String mParentMessageId,
            long[] mRecipientIds,
            String loadingPicturePath,
            String caption,
            int numberRecipient,
            int imageCost,
            float selectedCost,
            AssetType assetType,
            CoordinatesLocation coordinatesLocation) {

        ArrayList<Long> recipientList = null;
        // The long[] is boxed into an ArrayList for the repository. A null array stays a null list
        // here, whereas sendNewMessage passes an empty list.
        if (mRecipientIds != null) {
            recipientList = new ArrayList<>(mRecipientIds.length);
            for (long recipientId : mRecipientIds) {
                recipientList.add(recipientId);
            }
        }
        // The parent id, the chosen cost and the counts are passed on unchanged. The location
        // again selects the overload.
        if (coordinatesLocation == null) {
            messagingRepository.sendMessage(assetType, mParentMessageId, new File(loadingPicturePath),
                    caption, selectedCost, numberRecipient, imageCost, recipientList);
        } else {
            messagingRepository.sendMessage(assetType, mParentMessageId, new File(loadingPicturePath),
                    caption, selectedCost, numberRecipient, imageCost, recipientList, coordinatesLocation.getLatitude(), coordinatesLocation.getLongitude());
        }
        view.showMessageSent();
        view.close();
    }

    /**
     * submit tests subscriber_reply before calling this method, so for that type the dialog from
     * showPostCost is the one shown.
     */
    private boolean isBroadcastType(MessageRecipientType type) {
        return type == MessageRecipientType.direct
                || type == MessageRecipientType.broadcast
                || type == MessageRecipientType.publisher_reply
                || type == MessageRecipientType.subscriber_reply
                || type == MessageRecipientType.selective;
    }

    /**
     * The step between the prices that the cost dialogs offer.
     */
    int getStepCredits() {
        return configRepository.getStepCredits();
    }

    /**
     * Takes a message string that is already built, while the flip path passes a resource id to
     * showError.
     */
    void showMessage(String errorMessage) {
        view.showErrorMessage(errorMessage);
    }

}
