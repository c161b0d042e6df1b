/*
 * Callback that receives a message's decrypted text.
 */
package com.evsato.lio.ui.inbox.message;

public interface DecryptionListener {

	void onDecrypted(String text);

}
