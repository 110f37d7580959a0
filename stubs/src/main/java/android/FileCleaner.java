// Stand-in for the Alipay security SDK (not served here): its device-data files. This build keeps
// no such files, so there is nothing to delete.
package android;

import android.content.Context;

public class FileCleaner {
    public static void clear(Context context) {
    }
}
