package com.evsato.lio.ui.sendmessage.captionandcost;

import com.evsato.lio.ui.IView;

import java.io.File;

/**
 * The caption screens of a photo and a video, driven by CaptionAndCostPresenter.
 */
public interface CaptionAndCostView extends IView {

    void showCaption();

    void hideCaption();

    void startCaptionEditing();

    void stopCaptionEditing();

    void showError(int messageId, Object... args);

    void showErrorMessage(String message);

    /**
     * A new message is sent by the next button itself.
     */
    void showSendLabel();

    /**
     * Recipients or a parent message: the next button asks for a price first.
     */
    void showNextLabel();

    void showImage(File file);

    void showReplyCostDialog(int selectedCredits, int minCost, int maxCost);

    void showViewCostDialog(int price, int minCost);

    void showInsufficientBalance();

    void openBilling();

    void showMessageSent();

    void close();
}
