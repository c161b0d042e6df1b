/*
 * Video-specific presenter that routes a loaded message to one of two view calls based on whether
 * it is read-only. Loading, view tracking and the repositories passed to the constructor are
 * handled by the base presenter, which receives them in a different argument order.
 */
package com.evsato.lio.ui.inbox.message.video;

import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.repository.view.ViewRepository;
import com.evsato.lio.ui.inbox.message.AbstractViewMessagePresenter;

import org.greenrobot.eventbus.EventBus;

public class ViewVideoMessagePresenter extends AbstractViewMessagePresenter<ViewVideoMessageView> {

    public ViewVideoMessagePresenter(ViewVideoMessageView view, EventBus eventBus, MessagingRepository messagingRepository,
                                     AccountRepository accountRepository, UserRepository userRepository, ViewRepository viewRepository) {
        // The base constructor takes the account repository before the messaging repository, the
        // reverse of this constructor's parameters.
        super(view, eventBus, accountRepository, messagingRepository, userRepository, viewRepository);
    }


    @Override
    protected void onMessageLoaded(Message message) {
        Asset asset = message.getAsset();
        // Read-only messages get the blurred locked preview. All others get full playback. Both
        // paths pass the same asset path.
        if (isReadOnly(message)) {
            view.decryptLocked(asset.getPath());
        } else {
            view.decryptUnlocked(asset.getPath());
        }
    }

    @Override
    protected String getAssetType() {
        // Asset type recorded with the view.
        return "video";
    }
}
