package com.solsario.thenews.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @category Connection Detection
 * Class used for detecting a WiFi connection and 3G
 */
public class ConnectionDetector {
    private final Context _context;

    public ConnectionDetector(Context cont){
        this._context = cont;
    }

    /**
     * @category Connection Detection
     * Checks if the device is connected to WiFi
     * @return boolean
     */
    public boolean isConnectedToWifi(){
        final ConnectivityManager connectivityManager = (ConnectivityManager) get_context()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo mWifi = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Requires an established WiFi connection; being in range of a network is not enough.
        return mWifi.isConnected();
    }

    /**
     * @category Connection Detection
     * Checks if a mobile network is available
     * @return boolean
     */
    public boolean isConnectedTo3G(){
        final ConnectivityManager connectivityManager = (ConnectivityManager) get_context()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo mCellular = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Unlike the WiFi check, this only reports that a mobile network could be used, not that
        // data is currently connected over it. A device without a mobile radio has no such network.
        return mCellular != null && mCellular.isAvailable();
    }
    public Context get_context() {
        return _context;
    }
}
