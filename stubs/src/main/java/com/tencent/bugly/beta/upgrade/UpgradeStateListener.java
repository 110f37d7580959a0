// Stand-in for Tencent Bugly UpgradeStateListener (com.tencent.bugly.beta.upgrade, not served
// here): states of an upgrade check. With no upgrade service, a check only ever ends in
// onUpgradeNoVersion.
package com.tencent.bugly.beta.upgrade;

public interface UpgradeStateListener {
    void onUpgradeSuccess(boolean isManual);

    void onUpgradeFailed(boolean isManual);

    void onUpgradeNoVersion(boolean isManual);

    void onUpgrading(boolean isManual);

    void onDownloadCompleted(boolean isManual);
}
