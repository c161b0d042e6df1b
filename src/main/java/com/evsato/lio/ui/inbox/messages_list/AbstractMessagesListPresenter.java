package com.evsato.lio.ui.inbox.messages_list;

import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.repository.messaging.GetMessagesJob;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.util.TimeToRefresh;

import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base presenter of a publisher's message list. Subclasses say which messages (direct, broadcast
 * or featured) are listed and how they are marked read or unread. The stored messages are shown
 * at once; newer ones are fetched and shown when GetMessagesJob finishes.
 */
public abstract class AbstractMessagesListPresenter extends BasePresenter<MessagesListView> {

    protected final UserRepository userRepository;
    protected final MessagingRepository messagingRepository;
    private final TimeToRefresh timeToRefresh;
    /**
     * Set by a mark request; cleared once the list is drawn with the marks, and when a fetch
     * finishes.
     */
    protected boolean busy;
    private long userId;
    protected RealmResults<Message> messages;

    public AbstractMessagesListPresenter(MessagesListView view, EventBus eventBus, UserRepository userRepository,
                                         MessagingRepository messagingRepository, TimeToRefresh timeToRefresh) {
        super(view, eventBus);
        this.userRepository = userRepository;
        this.messagingRepository = messagingRepository;
        this.timeToRefresh = timeToRefresh;
    }

    protected abstract MessageRecipientType getRecipientType();

    /**
     * The stored messages of the publisher, which also starts a fetch of newer ones.
     */
    public abstract RealmResults<Message> getMessages(long id);

    public abstract void markAsRead(long id);

    public abstract void markAsUnread(long id);

    public void loadMessages(long userId) {
        this.userId = userId;
        timeToRefresh.reset();
        messages = getMessages(userId);
        showMessages();
    }

    /**
     * Redraws the list; the messages are fetched again only once the timer has expired.
     */
    public void refresh() {
        if (messages == null || timeToRefresh.isExpired()) {
            loadMessages(userId);
        } else {
            showMessages();
        }
    }

    /**
     * Marks every message of the publisher and draws the list again. It is not fetched again: the
     * server's copies would take the marks back.
     */
    public void markMessages(boolean read) {
        if (read) {
            markAsRead(userId);
        } else {
            markAsUnread(userId);
        }
        busy = false;
        showMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagesDownloaded(GetMessagesJob.FinishedEvent event) {
        if (event.getSenderUserId() == userId && event.getRecipientType() == getRecipientType()) {
            busy = false;
            if (messages != null) {
                showMessages();
            }
        }
    }

    private void showMessages() {
        if (messages.size() > 0) {
            User user = userRepository.getUser(userId);
            view.showMessages(messages, user != null ? user.getUsername() : null);
        } else {
            view.showEmpty();
        }
    }
}
