/*
 * Contract for switching a screen between an empty message and its content.
 */
package com.evsato.lio.ui.common.behaviours;

public interface EmptyStateBehaviour {
    void showEmptyText(String textId);

    void showEmptyText(int textId, Object... params);

    void showContent();
}
