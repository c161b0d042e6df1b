/*
 * Screen contract the message presenter drives: header fields, reply and asset panels, cost and
 * funds notices, download progress and playback speed. Error display and waiting behaviour come
 * from the parent interfaces.
 */
package com.evsato.lio.ui.inbox.message;

import com.evsato.lio.ui.IView;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

public interface ViewMessageView extends IView, ShowErrorBehaviour, WaitingBehaviour {

	void setSenderName(String fullName);

	/**
	 * The presenter fills this with the formatted timestamp; the message subject goes to setTitle.
	 */
	void setSubject(String subject);

	void setSenderVisible(boolean visible);

	void setAssetVisible(boolean visible);

	void setVerified(boolean isVerified);

	void setActionEnabled(boolean isVerified);

	void showReplyDisabled();

	void showInsufficientFunds();

	/**
	 * The presenter passes the message key here.
	 */
	void showMessageText(String messageId);

	/**
	 * Receives 0–90 while downloading, then 100 when the download finishes.
	 */
	void setDownloadProgress(int progress);

	void showDownloadError();

	void setPlaybackRate(float rate);

	void setPriceText(int priceText);

	void setAvatarUrl(String url);

	void hideLoading();

	void showLoading();

	void showCost(int cost);

	void hideAssetPanel();

	void showAssetPanel();

	void setTitle(String title);

	void showSenderDetails(long id, String username, String s, String s1);
}
