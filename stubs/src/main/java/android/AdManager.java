// Stand-in for the launch screen's ad service (the first commit has no AdManager): there is no ad
// server here, so loadAds only logs that no ad is loaded.
package android;

import android.util.Log;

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
