/*
 * Lets the presenter choose how the fragment decrypts and then displays an image.
 */
package com.evsato.lio.ui.inbox.message.image;

import com.evsato.lio.ui.inbox.message.ViewMessageView;

public interface ViewImageMessageView extends ViewMessageView {
    void decryptToFresco(String data);
    void decryptToImageUtils(String inputFilePath);
}
