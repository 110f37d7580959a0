package android;

import android.util.Log;

/**
 * Ads of the launch screen. No ad service is rebuilt for this app, so loadAds only logs that none
 * is available.
 */
public class AdManager {
    private static final String TAG = "AdManager";

    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public void loadAds(int type) {
        Log.i(TAG, "no ad service available; ads of type " + type + " not loaded");
    }
}
