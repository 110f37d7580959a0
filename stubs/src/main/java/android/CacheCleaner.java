// Stand-in for the Alipay security SDK (not served here): its device-data cache. This build keeps
// device data only in ApdidCache and ApdidStorage, which ApdidManager clears itself, so there is
// nothing more to clear.
package android;

import android.content.Context;

public class CacheCleaner {
    public static void clear(Context context) {
    }
}
