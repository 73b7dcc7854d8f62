/*
 * Application subclass that stores a static reference to itself and, at start-up, registers a
 * single ConnectivityReceiver that lives as long as the process. Screens reach it through
 * getInstance to name themselves the connectivity listener.
 */
package com.ixvirio.staklimjogja;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ixvirio.staklimjogja.connection.ConnectivityReceiver;

/**
 * Named in the manifest, so it is created before any screen. It keeps its instance for
 * ConnectivityReceiver.isConnected and registers the receiver for connectivity broadcasts.
 */
public class MyApplication extends Application {

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the receiver is registered, because isConnected reads it.
        mInstance = this;
        registerReceiver(new ConnectivityReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * Only one listener is kept; the screen that calls this last is the one told of changes.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
