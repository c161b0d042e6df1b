/*
 * View contract the presenter uses to ask for locked or unlocked decryption of a video asset.
 */
package com.evsato.lio.ui.inbox.message.video;

import com.evsato.lio.ui.inbox.message.ViewMessageView;

public interface ViewVideoMessageView extends ViewMessageView {
    void decryptLocked(String assetPath);
    void decryptUnlocked(String assetPath);
}
