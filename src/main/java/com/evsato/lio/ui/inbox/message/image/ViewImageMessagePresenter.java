package com.evsato.lio.ui.inbox.message.image;

import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.repository.view.ViewRepository;
import com.evsato.lio.ui.inbox.message.AbstractViewMessagePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Chooses the image loader for a loaded message and reports "image" as its source screen.
 */
public class ViewImageMessagePresenter extends AbstractViewMessagePresenter<ViewImageMessageView> {

    public ViewImageMessagePresenter(ViewImageMessageView viewImageMessageView,
                                     EventBus bus,
                                     MessagingRepository messagingRepository,
                                     AccountRepository accountRepository,
                                     UserRepository userRepository, ViewRepository viewRepository) {

        super(viewImageMessageView,bus,accountRepository,messagingRepository, userRepository,viewRepository);


    }

    @Override protected void onMessageLoaded(Message message) {
        Asset asset = message.getAsset();

        // Both branches decrypt the same asset path. Only the loader used after decryption
        // differs.
        if (shouldUseImageUtils(message)) {
            view.decryptToImageUtils(asset.getFilePath());
        } else {
            view.decryptToFresco(asset.getFilePath());
        }
    }

    /**
     * Broadcasts go through Fresco, whose load listener tells the screen when the picture is shown,
     * so that the time it is viewed is counted (trackView counts broadcasts only); other messages
     * are shown as they are.
     */
    private boolean shouldUseImageUtils(Message message) {
        return message.getRecipientType() != MessageRecipientType.broadcast;
    }

    @Override
    protected String getAssetType()
    {
        return "image";
    }



}
