/*
 * Drives a message-viewing screen. loadMessage fetches the message, its sender and the account,
 * fills the header, then sends the body through refreshMessage into either a read-only or a
 * full-content display. The path depends on the recipient type, the message's hidden flag and
 * whether the account is premium, which is read again from the account repository on every check.
 * Unlock, download and send results arrive as EventBus events matched against messageId or
 * messageKey, and their handlers resume the same display path. Subclasses supply the asset type
 * for view tracking and render a message once its asset is cached.
 */
package com.evsato.lio.ui.inbox.message;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.repository.account.AccountRepository;
import com.evsato.lio.repository.messaging.DownloadAssetJob;
import com.evsato.lio.repository.messaging.MessagingRepository;
import com.evsato.lio.repository.messaging.SendFailureReason;
import com.evsato.lio.repository.messaging.SendMessageJob;
import com.evsato.lio.repository.messaging.UnlockSnapJob;
import com.evsato.lio.repository.user.GetUserJob;
import com.evsato.lio.repository.user.UserRepository;
import com.evsato.lio.repository.view.ViewRepository;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.util.DateUtil;
import com.evsato.lio.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractViewMessagePresenter<T extends ViewMessageView> extends BasePresenter<T> {
	protected final MessagingRepository messagingRepository;
	protected final AccountRepository accountRepository;
	protected final ViewRepository viewRepository;
	private final UserRepository userRepository;
	/**
	 * Set by loadMessage; the event handlers compare job message ids against it to ignore events
	 * for other messages.
	 */
	protected String messageId;
	private User user;
	/**
	 * Compared with the pending id of send-finished events, not with messageId.
	 */
	private String messageKey;
	/**
	 * Cached by loadMessage and replaced on each refreshMessage, so onPageVisible and
	 * onUserUpdated see the latest fetch.
	 */
	private Message message;
	private MessageRecipientType recipientType;
	/**
	 * Captured once in loadMessage from the account; resume and refresh do not update it.
	 */
	private boolean isVerified;

	public AbstractViewMessagePresenter(
			T view,
			EventBus eventBus,
			AccountRepository accountRepository,
			MessagingRepository messagingRepository,
			UserRepository userRepository,
			ViewRepository viewRepository) {
		super(view, eventBus);
		this.accountRepository = accountRepository;
		this.messagingRepository = messagingRepository;
		this.userRepository = userRepository;
		this.viewRepository = viewRepository;
	}

	/**
	 * Must run before the page, event and sender methods, since they read the user and message
	 * stored here. The header's subject slot gets the formatted timestamp, and the real subject
	 * only replaces the title when it is not blank.
	 */
	public void loadMessage(String messageId, MessageRecipientType type) {
		recipientType = type;
		this.messageId = messageId;
		message = messagingRepository.getMessage(this.messageId);
		messageKey = message.getMessageKey();
		String subject = message.getSubject();
		user = userRepository.getUser(message.getSenderId());
		view.setSenderName(user.getUsername());
		showAvatar(user);
		view.setSubject(DateUtil.formatTimestamp(message.getTimestamp()));
		isVerified = accountRepository.getAccount().isVerified();
		refreshMessage();
		if (!StringUtils.isBlank(subject)) view.setTitle(subject);
		updateReplyState();
	}

	/**
	 * An explicit flag of null falls back to the sender's verification. For example, null with a
	 * verified sender shows the asset panel, while an explicit false hides it whoever the sender
	 * is.
	 */
	private void updateReplyState() {
		if (message.getExplicit() == null) {
			setReplyVisible(user.isVerified());
		} else {
			setReplyVisible(message.getExplicit());
		}
	}

	/**
	 * Read-only covers a direct message still sealed (its locked preview not yet hidden by an
	 * unlock), or a visible broadcast seen by a non-premium account.
	 */
	protected boolean isReadOnly(Message message) {
		return isDirectTemporary(message) || isPublicBroadcast(message);
	}

	/**
	 * True for any direct message whose hidden flag is false.
	 */
	private boolean isDirectTemporary(Message message) {
		return isDirectRecipient() && !message.isHidden();
	}

	/**
	 * For example, a visible broadcast read on a premium account returns false, so it goes to full
	 * content instead.
	 */
	private boolean isPublicBroadcast(Message message) {
		return isBroadcast(message) && !isHidden(message) && !isPremiumAccount();
	}

	/**
	 * Fetches the message again so that changes to the unlock and hidden state made since the last
	 * load decide the branch.
	 */
	private void refreshMessage() {
		message = messagingRepository.getMessage(messageId);
		if (isReadOnly(message)) {
			showReadOnlyMessage(message);
		} else {
			showMessageContent(message);
		}
	}

	private void setReplyVisible(boolean visible) {
		if (visible) {
			view.showAssetPanel();
		} else {
			view.hideAssetPanel();
		}
	}

	private boolean isDirectRecipient() {
		return recipientType == MessageRecipientType.direct;
	}

	private void showAvatar(User user) {
		Asset asset = user.getProfileImage();
		// An empty string, not null, is passed when the sender has no profile image.
		String url = (asset != null ? asset.getUrl() : "");
		view.setAvatarUrl(url);

	}

	public void onPageVisible(boolean visible) {
		if (visible) {
			float rate = message.getScale();
			view.setPlaybackRate(clampMinimum(rate));
		}
	}

	/**
	 * Zero or negative scales become 0.1; for example, -1 gives 0.1, while 1.5 passes through
	 * unchanged.
	 */
	private float clampMinimum(float rate) {
		return (rate > 0 ? rate : .1f);
	}

	/**
	 * Uses the reply cost, and a balance equal to the cost passes: balance 5 and cost 5 shows the
	 * text. The message key, not the id, is what reaches the view.
	 */
	void checkFundsForAsset(final String msgId) {
		Message message = messagingRepository.getMessage(msgId);
		Account account = accountRepository.getAccount();
		int cost = getCost(message);
		if (account.getBalance() < cost) {
			view.showInsufficientFunds();
		} else {
			view.showMessageText(message.getMessageKey());
		}
	}

	private int getCost(Message message) {
		return message.getReplyCost();
	}

	/**
	 * A visible broadcast on a non-premium account reveals the sender (the user loaded by
	 * loadMessage, not looked up for msgId) instead of unlocking. Otherwise it checks the message
	 * cost rather than the reply cost and starts an unlock, whose result comes back through
	 * onUnlockFinishedEvent.
	 */
	void requestDownload(String messageId) {
		Message message = messagingRepository.getMessage(messageId);
		Account account = accountRepository.getAccount();
		if (isPublicBroadcast(message)) {
			String profileImageUrl = user.getProfileImage() != null ? user.getProfileImage().getUrl() : null;
			String coverImageUrl = user.getCoverImage() != null ? user.getCoverImage().getUrl() : null;
			view.setSenderVisible(true);
			view.showSenderDetails(user.getId(), user.getUsername(), profileImageUrl, coverImageUrl);

		} else {
			if (message.getCost() > account.getBalance())
				view.showInsufficientFunds();
			else {
				view.showProgress();
				messagingRepository.unlockSnap(messageId);
			}
		}
	}

	/**
	 * Replies are enabled only for free replies or premium accounts. Premium accounts also mark
	 * the message viewed. onMessageLoaded runs now only if the asset is cached; otherwise it is
	 * left to onAssetIsCached.
	 */
	private void showMessageContent(Message message) {
		view.showLoading();
		if (message.isLocked()) messagingRepository.unlockSnap(messageId);
		if (message.getReplyCost() == 0 || isPremiumAccount()) {
			view.setActionEnabled(isVerified);
			showAssetButton(message);
		} else {
			view.showReplyDisabled();
			view.setAssetVisible(isVerified);
		}
		if (isPremiumAccount()) messagingRepository.markViewed(messageId);
		updateRecipientState(message, recipientType);
		if (checkAssetCached(message)) {
			onMessageLoaded(message);
		}
	}

	/**
	 * A price is shown only when a premium account sees a read-only message that is not a public
	 * broadcast, such as a visible direct message. Every other read-only case shows verification.
	 */
	private void showReadOnlyMessage(Message message) {
		view.hideLoading();
		if (isPublicBroadcast(message)){
			view.setVerified(isVerified);
		} else {
			if (!isPremiumAccount()) {
				view.setVerified(isVerified);
			} else {
				view.setPriceText(message.getCost());
			}
		}
		if (checkAssetCached(message)) {
			onMessageLoaded(message);
		}
	}

	private void showAssetButton(Message message) {
		if (canShowAsset(message))
			view.showCost(getCost(message));
		else
			view.showReplyDisabled();
	}

	/**
	 * Both branches come down to whether the sender is not a system sender, since hasAsset is
	 * already true whenever the first branch is taken.
	 */
	private boolean canShowAsset(Message message) {
		return !message.isHidden() && message.hasAsset() ?
				message.hasAsset() && isNotSystemSender(message.getSenderUsername()) :
				isNotSystemSender(message.getSenderUsername());
	}

	private boolean isBroadcast(Message message) {
		return (message.getRecipientType() == MessageRecipientType.broadcast);
	}

	private boolean isHidden(Message message) {
		return message.isHidden();
	}

	private boolean isPremiumAccount() {
		return accountRepository.getAccount().isPremium();
	}

	/**
	 * Expects the message to have an asset. When it is not cached, this shows progress and asks
	 * the repository to update the message's status, passing the message id as both arguments.
	 */
	private boolean checkAssetCached(Message message) {
		boolean cached = message.getAsset().isCached();
		if (!cached) {
			view.showProgress();
			messagingRepository.updateStatus(message.getId(), message.getId(), 2);
		}
		return cached;
	}

	private void updateRecipientState(Message message, MessageRecipientType type) {
		long userId = message.getSenderId();
		userRepository.updateRecipientState(userId, message.getTimestamp(), type);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAssetIsCached(DownloadAssetJob.FinishedEvent event) {
		// Progress is pushed to 100 before it is hidden, whether or not the download succeeded.
		if (event.getMessageId().equals(messageId)) {
			view.setDownloadProgress(100);
			view.hideProgress();
			if (event.getSuccessful()) {
				Message message = messagingRepository.getMessage(event.getMessageId());
				onMessageLoaded(message);
			} else {
				view.showDownloadError();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageSendFinished(SendMessageJob.FinishedEvent event) {
		// An ALREADY_REPLIED failure also disables replying, because the reply exists either way.
		if (event.getPendingId().equals(messageKey) &&
				(event.getSuccessful() || event.getFailureReason() == SendFailureReason.ALREADY_REPLIED)) {
			view.showReplyDisabled();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUnlockFinishedEvent(UnlockSnapJob.FinishedEvent event) {
		// On success the message is fetched again so the content path sees its unlocked state.
		// Failure reasons outside the three listed cases show nothing.
		if (event.getMessageId().equals(messageId)) {
			view.hideProgress();
			if (event.getSuccessful()) {
				showMessageContent(messagingRepository.getMessage(event.getMessageId()));
			} else {
				switch (event.getFailureReason()) {
					case DOES_NOT_HAVE_FUNDS:
						view.showInsufficientFunds();
						break;
					case GENERIC_ERROR:
						view.showError(R.string.errorMessage, new Object[0]);
						break;
					case MESSAGE_NOT_FOUND:
						view.showError(R.string.message_notFound, new Object[0]);
						break;
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDownloadProgress(DownloadAssetJob.DownloadProgressEvent event) {
		if (event.getMessageId().equals(messageId)) {
			// Scaled to 0–90, leaving the last step to onAssetIsCached, which sets 100. The
			// multiplication is done in long to avoid int overflow; for example, 50 of 200 bytes
			// gives 90*50/200 = 22.
			view.setDownloadProgress((int) ((90L * event.getDownloaded()) / event.getTotal()));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserUpdated(GetUserJob.FinishedEvent event) {
		// Not matched to this message's sender; any user update redraws the stored message,
		// choosing the path by premium status alone.
		if (isPremiumAccount()) {
			showMessageContent(message);
		} else {
			showReadOnlyMessage(message);
		}
	}

	/**
	 * Looks up the stored messageId to decide whether to track, but records the view under
	 * viewedMessageId.
	 */
	public void trackView(long startTimestamp, long endTimestamp, String viewedMessageId) {
		Message message = messagingRepository.getMessage(messageId);
		if (isTrackable(message)) {
			viewRepository.saveView(viewedMessageId, message.getSenderId(), startTimestamp, endTimestamp, getAssetType());
		}
	}

	private boolean isTrackable(Message message) {
		String senderUsername = message.getSenderUsername();
		// Falls back to the username loaded by loadMessage when the message carries none.
		if (senderUsername == null && user != null) senderUsername = user.getUsername();
		if (!message.isHidden() && message.getRecipientType().equals(MessageRecipientType.broadcast) && isNotSystemSender(senderUsername)) {
			return true;
		}
		return false;
	}

	boolean isNotSystemSender(String senderUsername) {
		// A null username counts as a normal sender. The names "lio" and "system" are excluded in
		// any letter case.
		if (senderUsername == null) return true;
		return !senderUsername.equalsIgnoreCase("lio") && !senderUsername.equalsIgnoreCase("system");
	}

	protected abstract String getAssetType();

	protected abstract void onMessageLoaded(Message message);

	/**
	 * Resume and refresh both pick the display path again from fresh repository data.
	 */
	void onViewResumed() {
		refreshMessage();
	}

	void onViewRefreshed() {
		refreshMessage();
	}

	void showSenderInfo() {
		// Missing images give null URLs here, unlike the empty string that showAvatar passes.
		String profileImageUrl = user.getProfileImage() != null ? user.getProfileImage().getUrl() : null;
		String coverImageUrl = user.getCoverImage() != null ? user.getCoverImage().getUrl() : null;
		view.showSenderDetails(user.getId(), user.getUsername(), profileImageUrl, coverImageUrl);
	}
}
