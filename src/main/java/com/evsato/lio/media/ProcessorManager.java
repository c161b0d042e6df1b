/*
 * Shared base for the media processors: it holds the EventBus, the FileRepository and one
 * ProcessorManagerError, and postError posts that same error instance on every call.
 */
package com.evsato.lio.media;

import com.evsato.lio.repository.files.FileRepository;

import org.greenrobot.eventbus.EventBus;

/**
 * An abstract base class for processing image and video files.
 */
public abstract class ProcessorManager {
    protected final EventBus bus;
    protected final FileRepository fileRepository;
    private final ProcessorManagerError error;

    ProcessorManager(final EventBus bus, final FileRepository fileRepository, final ProcessorManagerError error) {
        this.bus = bus;
        this.fileRepository = fileRepository;
        this.error = error;
    }

    void postError() {
        bus.post(error);
    }
}
