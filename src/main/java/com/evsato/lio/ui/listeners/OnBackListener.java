package com.evsato.lio.ui.listeners;

/**
 * Implemented by screens that may consume a back press before their container handles it.
 */
public interface OnBackListener {
    /**
     * @return
     * <b>true</b> If the listener has consumed the event, <b>False</b> otherwise.
     * */
    boolean onBackPressed();
}
