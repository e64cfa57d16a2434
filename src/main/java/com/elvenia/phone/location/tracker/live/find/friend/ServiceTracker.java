/*
 * A started, unbound service: onStartCommand does no work and asks to be recreated if the system
 * kills it, and onBind returns null so no client can bind.
 */
package com.elvenia.phone.location.tracker.live.find.friend;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Anti-theft service, switched on and off by LockFailedRingLocationActivity. It has no work of its
 * own: it stays started until it is stopped.
 */
public class ServiceTracker extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the system may restart the service with a null intent, which this
        // method ignores anyway.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
