package com.evsato.lio.ui;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import timber.log.Timber;

/**
 * Base of the screen presenters. Job results reach a presenter as EventBus events, so the screen
 * registers its presenter before it first asks for work and unregisters it when it leaves, so that
 * one result never drives a screen that is gone.
 */
public abstract class BasePresenter<V extends IView> {

    protected V view;
    protected EventBus eventBus;

    public BasePresenter(V view, EventBus eventBus) {
        this.view = view;
        this.eventBus = eventBus;
    }

    /**
     * Safe to call more than once: a registered presenter stays registered once.
     */
    public void register() {
        if (!eventBus.isRegistered(this)) {
            try {
                eventBus.register(this);
            } catch (EventBusException e) {
                // EventBus refuses a class without @Subscribe methods: such a presenter gets no events.
                Timber.d("%s receives no events", getClass().getSimpleName());
            }
        }
    }

    public void unregister() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }
}
