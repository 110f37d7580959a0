/*
 * Process-wide singleton bound to the first Context it receives. It starts a token fetch and
 * gathers the resulting device values. fetchToken records the environment, wipes stored data when
 * it differs from the one saved earlier, builds the parameter map and queues a ReportTask on
 * TaskExecutor. That task runs the fetch, then calls collectInfo to feed the callback.
 */
package android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ApdidManager {
    /**
     * Guards lazy creation of instance in getInstance.
     */
    private static Object lock = new Object();

    private static ApdidManager instance = null;
    Context context;

    private ApdidManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation: later calls ignore their context and return the instance built with
     * the first one.
     */
    public static ApdidManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ApdidManager(context);
                }
            }
        }
        return instance;
    }

    public static interface TokenCallback {
        void onToken(DeviceInfo deviceInfo);
    }

    /**
     * Inner class, so each instance belongs to a manager. Fields stay null when collectInfo fails
     * before filling them.
     */
    public class DeviceInfo {
        public String token;
        public String tid;
        public String timestamp;
        public String utdid;
    }

    /**
     * Fills token, tid, utdid and timestamp in that order, with utdid taken from
     * ApdidFetcher.getApdid. A throw part way leaves the later fields null and is swallowed, so
     * callers still receive an object.
     */
    public synchronized DeviceInfo collectInfo() {
        DeviceInfo res = new DeviceInfo();
        try {
            res.token = ApdidFetcher.getToken(this.context, "");
            res.tid = SettingStore.getTid(context);
            res.utdid = ApdidFetcher.getApdid(this.context);
            res.timestamp = UmidProvider.getTimestamp();
        } catch (Throwable e) {
        }
        return res;
    }

    public void fetchToken(int env, Map<String, String> launchInfo, TokenCallback callback) {
        // The environment must be set first so that sdkEnv below reads the new value.
        EnvironmentConfig.getInstance().setEnv(env);

        String apdidEnv = SettingStore.getEnv(context);
        String sdkEnv = EnvironmentConfig.getInstance().getEnv();
        // A saved environment that is present but different clears caches, files, stored tokens
        // and the in-memory values. A blank saved value, as on first use, skips the clearing.
        if (StringUtils.isNotBlank(apdidEnv) && !StringUtils.isEqual(apdidEnv, sdkEnv)) {
            CacheCleaner.clear(this.context);
            FileCleaner.clear(this.context);
            ApdidStorage.clear(this.context);
            ApdidCache.clearAll();
        }

        // Saves the new environment, including the case where nothing was saved before.
        if (!StringUtils.isEqual(apdidEnv, sdkEnv)) {
            SettingStore.setEnv(context, sdkEnv);
        }

        String tid = StringUtils.getValue(launchInfo, "tid", "");
        String utdid = StringUtils.getValue(launchInfo, "utdid", "");
        String userId = StringUtils.getValue(launchInfo, "userId", "");
        if (StringUtils.isBlank(utdid)) {
            utdid = "";
        }
        Map<String, String> extTokenParam = new HashMap<String, String>();
        extTokenParam.put("utdid", utdid);
        extTokenParam.put("tid", tid);
        extTokenParam.put("userId", userId);
        // These three keys are always sent with empty values.
        extTokenParam.put("appName", "");
        extTokenParam.put("appKeyClient", "");
        extTokenParam.put("appchannel", "");

        // The fetch runs through TaskExecutor; any callback is invoked from ReportTask after the
        // fetch, not from here.
        TaskExecutor.getInstance().execute(new ReportTask(this, extTokenParam, callback));
    }
}
