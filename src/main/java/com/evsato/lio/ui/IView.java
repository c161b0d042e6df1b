package com.evsato.lio.ui;

/**
 * Marker for the views a presenter drives. UIModule casts one screen to the view type each of its
 * presenters needs, so a screen implements every view its presenters take.
 */
public interface IView {
}
