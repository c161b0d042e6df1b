/*
 * Drives the broadcast publishers list. It reads cached publisher metadata from
 * MessagingRepository, maps each row through PublisherMessageMapper and hands the view models to
 * BroadcastPublishersView, choosing between the list, a no-search-results state and two empty
 * messages. showPage starts a network sync and shows what is already cached at once. EventBus
 * handlers on the main thread then re-query with the stored page and query when a download
 * finishes, and switch the upload indicator as sends start, finish or are found pending. register
 * and unregister bracket the repository's listening.
 */
package com.evsato.lio.ui.inbox.publishers.broadcast;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.domain.entities.PublishersMessagesMetadata;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.net.impl.ProgressRequestBody;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.messaging.GetPendingMessages;
import com.evsato.lio.repository.messaging.GetPublishersJob;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.messaging.SendMessageJob;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.util.TimeToRefresh;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BroadcastPublishersPresenter extends BasePresenter<BroadcastPublishersView> {

    // No active search query
    private static final String EMPTY_QUERY = null;
    private static final MessageRecipientType BROADCAST_TYPE = MessageRecipientType.broadcast;
    private final UserRepository userRepository;
    private final MessagingRepository messagingRepository;
    private final AccountRepository accountRepository;
    private PublisherMessageMapper messageMapper;
    /**
     * Last mapped rows. OnUploadFinished checks them to decide whether the empty message should
     * follow the end of an upload.
     */
    private List<PublishersMessagesViewModel> messages;
    /**
     * Set when an upload starts or pending outbox messages are found, cleared only by a successful
     * send, and passed to showPublishers with every list.
     */
    private boolean uploading;
    /**
     * A null value means no search is active; showResults relies on null to tell an empty search
     * from an empty list.
     */
    private String query;
    /**
     * Page last passed to showPage; search, clearSearch, refresh and download events all reuse it.
     */
    private int page;
    private TimeToRefresh timeToRefresh;

    public BroadcastPublishersPresenter(BroadcastPublishersView view,
                                        UserRepository userRepository,
                                        MessagingRepository messagingRepository,
                                        AccountRepository accountRepository,
                                        PublisherMessageMapper messageMapper,
                                        EventBus eventBus,
                                        TimeToRefresh timeToRefresh) {

        super(view, eventBus);
        this.userRepository = userRepository;
        this.messagingRepository = messagingRepository;
        this.accountRepository = accountRepository;
        this.messageMapper = messageMapper;
        this.timeToRefresh = timeToRefresh;
    }

    @Override public void register() {
        super.register();
        messagingRepository.startListening();
        // Uploads still in the outbox answer through onPendingMessages.
        messagingRepository.requestPendingMessages();
    }

    /**
     * Stores the page and drops any search, then shows the cached rows without waiting for the
     * sync it starts; fresh rows arrive later through onPublishersDownloaded.
     */
    public void showPage(int page) {
        this.page = page;
        query = EMPTY_QUERY;

        view.showRefreshing();
        startSync();
        loadPage(page, EMPTY_QUERY);
    }

    private void loadPage(int page, String query) {
        showResults(queryMetadata(page, query));
    }

    void search(String query) {
        // Trimming makes "  ab " and "ab" query the same; the current page is kept.
        this.query = query.trim();
        loadPage(page, this.query);
    }

    void clearSearch() {
        this.query = EMPTY_QUERY;
        loadPage(page, EMPTY_QUERY);
    }


    private List<PublishersMessagesViewModel> toViewModels(RealmResults<PublishersMessagesMetadata> metadataList) {
        messages = new ArrayList<>(metadataList.size());
        for (PublishersMessagesMetadata metadata : metadataList) {
            messages.add(messageMapper.map(metadata));
        }
        return messages;
    }

    private RealmResults<PublishersMessagesMetadata> queryMetadata(int page, String query) {
        // Only page 1 asks the repository for newer entries; every other page, including 0, passes
        // false.
        boolean queryNewer = page == 1;
        return messagingRepository.queryPublishers(queryNewer, query);
    }

    private void startSync() {
        // Resetting the timer here means a refresh soon after this sync does not start another
        // one.
        timeToRefresh.reset();
        messagingRepository.fetchPublishers(true);
    }

    void fetchNextPage() {
        // Unlike startSync it leaves timeToRefresh alone, so paging does not postpone the next
        // refresh sync.
        messagingRepository.fetchPublishers(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishersDownloaded(GetPublishersJob.FinishedEvent event) {
        timeToRefresh.reset();
        // Re-queries with the stored page and query, so an active search stays applied after new
        // data lands.
        RealmResults<PublishersMessagesMetadata> metadata = queryMetadata(page, query);
        showResults(metadata);
    }

    private void showResults(RealmResults<PublishersMessagesMetadata> metadata) {
        view.hideRefreshing();
        // Branch order matters: rows win over everything, then an active query, then the page. For
        // example page 2 with no query and no rows shows the no-more text, while page 0 shows the
        // broadcast empty text.
        if (metadata.size() > 0) {
            messages = toViewModels(metadata);
            view.showPublishers(messages, uploading);
            view.hideEmptyState();
        } else if (query != null) {
            view.showNoSearchResults();
        } else if (page == 0) {
            view.showEmptyMessage(R.string.empty_publishers_list, BROADCAST_TYPE);
        } else {
            view.showEmptyMessage(R.string.empty_publishers_list_no_more, new Object[0]);
        }
    }

    @Override public void unregister() {
        messagingRepository.stopListening(BROADCAST_TYPE);
        super.unregister();
    }

    void onUserClicked(long userId) {
        User viewModel = userRepository.getUser(userId);
        // An unknown id does nothing.
        if (viewModel != null) {
            view.openUserProfile(viewModel.getUsername(), viewModel.getId());
        }
    }

    void onCellClicked(long id) {
        User model = userRepository.getUser(id);
        if (model != null) {
            PublishersMessagesMetadata cell = model.getPublishersMetadata(BROADCAST_TYPE);
            if (cell != null) {
                // Read threads open the message list and unread ones open the carousel; a missing
                // user or metadata does nothing.
                if (cell.isRead()) {
                    view.openDirectMessages(id);
                } else {
                    view.openCarousel(id);
                }
            }
        }
    }

    void refresh() {
        view.showRefreshing();
        // Cached rows are shown at once; a network sync starts only when timeToRefresh reports
        // expiry.
        showResults(queryMetadata(page, query));
        if (timeToRefresh.isExpired()) {
            startSync();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUploadStarted(ProgressRequestBody.UploadProgressEvent event) {
        uploading = true;
        view.showUploading();
        view.hideEmptyState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUploadFinished(SendMessageJob.FinishedEvent event) {
        // A failed send leaves uploading true and the indicator visible.
        if (event.getSuccessful()) {
            uploading = false;
            view.hideUploading();
            if (messages == null || messages.size() == 0) {
                view.showEmptyMessage(R.string.empty_publishers_list, BROADCAST_TYPE.name());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPendingMessages(GetPendingMessages.FinishedEvent event) {
        // Only a successful request with at least one pending message switches the upload
        // indicator on.
        if (event.getSuccessful() && event.getMessages().size() > 0) {
            uploading = true;
            view.showUploading();
            view.hideEmptyState();
        }
    }

    void stopAccountSync() {
        accountRepository.getAccount();
    }
}
