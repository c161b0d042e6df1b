/*
 * Drives a MessagesCarouselView from a RealmResults of one publisher's messages. loadMessages
 * comes first: it stores the user id and the results, then shows them or shows progress; the
 * GetMessagesJob handler later reads those same results, which Realm updates in place on a looper
 * thread. showMessages rebuilds the pages only when the ordered list of message keys differs from
 * the last one shown.
 */
package com.evsato.lio.ui.inbox.messages_carousel;

import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.repository.messaging.GetMessagesJob;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.BasePresenter;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base presenter of a carousel: the publisher's stored messages of the subclass's type are shown
 * at once, opening at the first one not viewed yet; newer ones are fetched, and the pages are
 * built again when the fetch brings a different set of messages.
 */
public abstract class AbstractMessagesCarouselPresenter extends BasePresenter<MessagesCarouselView> {

    protected final UserRepository userRepository;
    protected final MessagingRepository messagingRepository;
    private long userId;
    /**
     * Live results; the handler reads their size again rather than querying anew.
     */
    private RealmResults<Message> messages;
    /**
     * Keys last sent to the view, in order.
     */
    private List<String> shownKeys = new ArrayList<>();

    public AbstractMessagesCarouselPresenter(MessagesCarouselView view, EventBus eventBus,
                                             UserRepository userRepository, MessagingRepository messagingRepository) {
        super(view, eventBus);
        this.userRepository = userRepository;
        this.messagingRepository = messagingRepository;
    }

    protected abstract MessageRecipientType getRecipientType();

    public void loadMessages(long userId) {
        this.userId = userId;
        // Cleared so showMessages below cannot skip the first display, even when the keys match an
        // earlier load.
        shownKeys = new ArrayList<>();
        messages = messagingRepository.getMessages(userId, getRecipientType());
        if (messages.size() > 0) {
            showMessages();
        } else {
            // Nothing stored yet: the view waits for the fetch, whose handler hides the progress.
            view.showProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagesDownloaded(GetMessagesJob.FinishedEvent event) {
        // Ignores events before loadMessages and events for other publishers or other recipient
        // types.
        if (messages != null && event.getSenderUserId() == userId && event.getRecipientType() == getRecipientType()) {
            view.hideProgress();
            if (messages.size() > 0) {
                showMessages();
            } else {
                // Nothing stored and nothing fetched, so the carousel closes.
                view.close();
            }
        }
    }

    private void showMessages() {
        // Copied so the adapter holds a fixed list, not the live results.
        List<Message> list = new ArrayList<>(messages);
        List<String> keys = new ArrayList<>(list.size());
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            keys.add(list.get(i).getMessageKey());
            if (position < 0 && !list.get(i).isViewed()) {
                position = i;
            }
        }
        // Example: shown keys [a, b] and fetched [a, b, c] differ, so the pages are rebuilt at the
        // first unviewed message; a fetch giving [a, b] again leaves the pager and its current
        // page untouched.
        if (!keys.equals(shownKeys)) {
            shownKeys = keys;
            // Math.max turns -1, meaning all are viewed, into the first page.
            view.showMessages(list, Math.max(position, 0));
        }
    }
}
