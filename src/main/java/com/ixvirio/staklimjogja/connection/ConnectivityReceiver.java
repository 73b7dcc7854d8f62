/*
 * Turns system connectivity broadcasts into a yes-or-no signal for a single static listener, and
 * offers isConnected for direct checks. The listener field is shared state, written through
 * MyApplication and read on each broadcast. When no listener is set, nothing is passed on.
 */
package com.ixvirio.staklimjogja.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;

import com.ixvirio.staklimjogja.MyApplication;

/**
 * Registered by MyApplication for ConnectivityManager.CONNECTIVITY_ACTION. Each broadcast is
 * passed on to the one listener set through MyApplication.setConnectivityListener.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static, so it lasts for the process and holds whichever screen set it last.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state is read fresh from ConnectivityManager rather than taken from the broadcast
        // intent.
        boolean isConnected = isConnected();

        // A fragment whose screen has gone keeps being the listener until another screen shows,
        // but it has no views left to change.
        if (connectivityReceiverListener != null && !(connectivityReceiverListener instanceof Fragment
                && !((Fragment) connectivityReceiverListener).isAdded())) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    /**
     * Reads the active network through the application context, so it works from any screen.
     * Connecting counts as connected.
     */
    public static boolean isConnected() {
        // Requires MyApplication.onCreate to have run, because getInstance must not return null
        // here.
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // When no network is active, getActiveNetworkInfo returns null and the result is false.
        return activeNetwork != null
                && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Implemented by screens that react to changes; a receiver registered without a handler is
     * called on the main thread.
     */
    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
