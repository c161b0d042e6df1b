/*
 * Calls the outbox presenter makes on its screen: build the list, show rows, close, report an
 * error.
 */
package com.evsato.lio.ui.inbox.outbox;

import com.evsato.lio.ui.IView;

import java.util.Collection;

public interface OutboxView extends IView {
    void setupViews();
    void showMessages(Collection<OutboxViewModel> messages);
    void close();
    void showError();
}
