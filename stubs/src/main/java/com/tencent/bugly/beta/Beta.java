// Stand-in for Tencent Bugly's upgrade module Beta (com.tencent.bugly.beta, not served here): there
// is no upgrade server to ask, so a check reports no new version to the listener.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

public class Beta {

    /** Told how each upgrade check ends. */
    public static UpgradeStateListener upgradeStateListener;

    /** A manual check: no new version. */
    public static void checkUpgrade() {
        if (upgradeStateListener != null) {
            upgradeStateListener.onUpgradeNoVersion(true);
        }
    }
}
