/*
 * Tracks outbox uploads as a map from message key to view model and redraws the outbox after each
 * change. Registering requests pending messages, and their result seeds the map with zero
 * progress. Upload progress, finish and media-error events from the bus then update, remove or
 * fail entries. The view is closed when a finish or a removal leaves the map empty. User actions
 * cancel, retry or delete through the repository.
 */
package com.evsato.lio.ui.inbox.outbox;

import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.media.ProcessorManagerError;
import com.evsato.lio.net.impl.ProgressRequestBody;
import com.evsato.lio.repository.messaging.GetPendingMessages;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.messaging.RemovePendingMessage;
import com.evsato.lio.repository.messaging.SendMessageJob;
import com.evsato.lio.ui.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutboxPresenter extends BasePresenter<OutboxView>{
    private final MessagingRepository messagingRepository;
    /**
     * Keyed by message key or event tag; values() is handed to the view directly, and HashMap
     * gives the rows no fixed order.
     */
    private Map<String, OutboxViewModel> viewModels;

    public OutboxPresenter(OutboxView view, EventBus bus, MessagingRepository messagingRepository) {
        super(view, bus);
        this.messagingRepository = messagingRepository;
        viewModels = new HashMap<>();
        // setupViews runs here, before register, so the list exists before the first showMessages.
        this.view.setupViews();
    }

    @Override public void register() {
        super.register();
        // The result comes back through onPendingMessages.
        messagingRepository.requestPendingMessages();
    }

    void cancelMessage(String id) {
        view.showError();
        messagingRepository.cancelSending(id);
    }

    void retryMessage(String id) {
        view.showError();
        messagingRepository.retrySending(id);
    }

    void deleteMessage(String id) {
        Message msg = messagingRepository.getMessage(id);
        // The local id comes from the stored message, so a message must still exist for this id.
        messagingRepository.deletePendingMessage(id, msg.getLocalId());
        viewModels.remove(id);
        // The row goes at once; onPendingMessageRemoved later closes the screen if nothing is
        // left.
        view.showMessages(viewModels.values());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadAmountChanges(ProgressRequestBody.UploadProgressEvent event) {
        // Status comes from the stored message and progress from the event: 512 of 2048 bytes
        // later shows as 25%.
        OutboxViewModel newVModel = new OutboxViewModel(event.getTag(), event.getPath(), messagingRepository.getMessage(event.getTag()).getSentStatus(), event.getTransferred(),  event.getTotal());
        if (viewModels.containsKey(newVModel.getId())) {
            OutboxViewModel last = viewModels.get(event.getTag());
            // An existing entry is updated in place, so it keeps its file path; the put stores the
            // same object again.
            last.update(newVModel);
            viewModels.put(event.getTag(), last);
        } else {
            viewModels.put(event.getTag(), newVModel);
        }
        view.showMessages(viewModels.values());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadFinished(SendMessageJob.FinishedEvent event) {
        if (event.getSuccessful()) {
            viewModels.remove(event.getPendingId());
        } else {
            markFailed(event.getPendingId());
        }
        // Failed entries stay in the map, so the screen closes only once every tracked upload has
        // succeeded or been removed.
        if (viewModels.size() == 0) {
            view.close();
        } else {
            view.showMessages(viewModels.values());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPendingMessages(GetPendingMessages.FinishedEvent event) {
        // A failed request leaves the map and the view unchanged.
        if (event.getSuccessful()) {
            for (Message m : event.getMessages()) {
                // Progress starts at 0 of 100, so getProgress returns 0 until a progress event
                // arrives.
                OutboxViewModel vm = new OutboxViewModel(m.getMessageKey(), m.getAsset().getFilePath(), m.getSentStatus(), 0, 100);
                viewModels.put(vm.getId(), vm);
            }
            view.showMessages(viewModels.values());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPendingMessageRemoved(RemovePendingMessage.FinishedEvent event) {
        // Only closes the screen; the entry itself was already removed in deleteMessage.
        if (viewModels.size() == 0) {
            view.close();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaProcessorError(ProcessorManagerError error) {
        // The error message is used as the tag, so this only has an effect when it equals a
        // tracked key.
        markFailed(error.getMessage());
        view.showMessages(viewModels.values());
    }

    private void markFailed(String tag) {
        // Unknown tags are ignored.
        if (viewModels.containsKey(tag)) {
            OutboxViewModel msg = viewModels.get(tag);
            msg.markFailed();
            viewModels.put(tag, msg);
        }
    }
}
