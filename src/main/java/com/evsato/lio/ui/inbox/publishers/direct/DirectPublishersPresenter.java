package com.evsato.lio.ui.inbox.publishers.direct;

import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.domain.entities.PublishersMessagesMetadata;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.repository.messaging.GetPublishersJob;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.util.TimeToRefresh;

import io.realm.RealmResults;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the direct publishers list. It keeps the search query so that refreshes and
 * downloaded pages re-run the same query against the local store; more pages are fetched one at a
 * time as the list reaches its end.
 */
public class DirectPublishersPresenter extends BasePresenter<DirectPublishersView> {

    // No active search query
    private static final String EMPTY_QUERY = null;
    private static final MessageRecipientType DIRECT_TYPE = MessageRecipientType.direct;
    private final UserRepository userRepository;
    private final MessagingRepository messagingRepository;
    private final TimeToRefresh timeToRefresh;
    private String query;
    private boolean loadingMore;

    public DirectPublishersPresenter(DirectPublishersView view,
                                     UserRepository userRepository,
                                     MessagingRepository messagingRepository,
                                     EventBus eventBus,
                                     TimeToRefresh timeToRefresh) {
        super(view, eventBus);
        this.userRepository = userRepository;
        this.messagingRepository = messagingRepository;
        this.timeToRefresh = timeToRefresh;
    }

    @Override public void register() {
        super.register();
        messagingRepository.startListening();
    }

    @Override public void unregister() {
        messagingRepository.stopListening(DIRECT_TYPE);
        super.unregister();
    }

    /**
     * Clears any search, shows the spinner and fetches the first page, then shows what is already
     * stored at once. Fetched data arrives later through onPublishersDownloaded.
     */
    void loadPublishers() {
        query = EMPTY_QUERY;
        view.showRefreshing();
        startSync();
        showResults();
    }

    /**
     * Local data is always re-read; the network is hit only once the timer has expired.
     */
    void refresh() {
        view.showRefreshing();
        showResults();
        if (timeToRefresh.isExpired()) {
            startSync();
        }
    }

    /**
     * Called on every scroll at the end of the list: while a page is on its way, or while a search
     * is shown, further calls do nothing.
     */
    void loadMore() {
        if (!loadingMore && query == null) {
            loadingMore = true;
            messagingRepository.fetchPublishers(DIRECT_TYPE, false);
        }
    }

    void search(String query) {
        this.query = query.trim();
        showResults();
    }

    void clearSearch() {
        this.query = EMPTY_QUERY;
        showResults();
    }

    void onUserClicked(long userId) {
        User user = userRepository.getUser(userId);
        if (user != null) {
            view.openUserProfile(user.getUsername(), user.getId());
        }
    }

    /**
     * Read cells open the message list and unread ones the carousel.
     */
    void onCellClicked(long id) {
        User user = userRepository.getUser(id);
        if (user != null) {
            PublishersMessagesMetadata cell = user.getMetadataForType(DIRECT_TYPE);
            if (cell != null) {
                if (cell.isRead()) {
                    view.openDirectMessages(id);
                } else {
                    view.openCarousel(id);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishersDownloaded(GetPublishersJob.FinishedEvent event) {
        if (event.getRecipientType() == DIRECT_TYPE) {
            loadingMore = false;
            timeToRefresh.reset();
            showResults();
        }
    }

    private void startSync() {
        timeToRefresh.reset();
        loadingMore = false;
        messagingRepository.fetchPublishers(DIRECT_TYPE, true);
    }

    private void showResults() {
        view.hideRefreshing();
        RealmResults<PublishersMessagesMetadata> metadata = messagingRepository.queryDirectPublishers(query);
        if (metadata.size() > 0) {
            // The adapter keeps the list it is given, so it gets a copy and not the live results.
            view.showPublishers(new ArrayList<>(metadata));
        } else if (query != null) {
            view.showEmptySearch();
        } else {
            view.showEmpty();
        }
    }
}
