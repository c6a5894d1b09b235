/*
 * File observer for the games-directory service. Every event the mask lets through is logged with
 * its code and forwarded to the service, which broadcasts the change. The callback runs on the
 * observer's own thread.
 */
package com.garveno.sjxyx.app.receiver;

import android.os.FileObserver;

import com.garveno.pkpk.util.Logger;

class ServiceFileObserver extends FileObserver {

    final FileObserverService service;

    ServiceFileObserver(FileObserverService fileObserverService, String path, int mask) {
        super(path, mask);
        service = fileObserverService;
    }

    @Override
    public void onEvent(int event, String path) {
        Logger.info("file event: " + event);
        // The event type and path are not passed on, so listeners learn only that something
        // changed.
        service.onFileChanged();
    }
}
