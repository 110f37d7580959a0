/*
 * Sends analytics events to two statistics backends, MobclickAgent and TcStatInterface, and
 * separately uploads batches of JSON log records through an SLS LogClient. init must run before
 * the keyed events reach either backend and before any TcStatInterface call is made. initAliLog
 * must run before the callback form of onEvent sends anything. All state is static and shared
 * across the process, with no synchronization.
 */
package android;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LogClient;
import com.aliyun.sls.android.sdk.LogConfig;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.RequestCallback;
import com.aliyun.sls.android.sdk.SLSLog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tamic.statinterface.stats.core.TcStatInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class StatsHelper {
    private static final String TAG = "bku";
    /**
     * Application context taken by init and used for MobclickAgent events and log conversion; it
     * stays null until init runs.
     */
    private static Context appContext;
    /**
     * Set by init and cleared by destroy; it gates every TcStatInterface call and all the keyed
     * event overloads.
     */
    private static boolean initialized;

    /**
     * Created by initAliLog; the callback form of onEvent returns early while this is null.
     */
    private static LogClient aliLogClient;
    private static String logStore;
    private static String logSource;
    /**
     * Set once the log client is built; nothing here resets it.
     */
    private static boolean aliLogReady;

    public static Context getContext() {
        return appContext;
    }

    public static void init(Context context, String appid) {
        appContext = context.getApplicationContext();

        // Passes the caller's context, not the application context stored above.
        TcStatInterface.initialize(context, 10007, appid, "stat_id.json");
        TcStatInterface.setUploadPolicy(TcStatInterface.UploadPolicy.UPLOAD_POLICY_INTERVA, 3);
        TcStatInterface.setUrl("");
        initialized = true;
    }

    public static void initAliLog(Context context, String appKey, String logStoreName, String baseUrl, String appSecret, String logSourceName) {
        Logger.logInfo(TAG, "initAliLog");
        logStore = logStoreName;
        logSource = logSourceName;
        // Only the credentials, endpoint, store and source come from the caller; the client
        // configuration values are fixed here.
        LogConfig logConfig = new LogConfig(appKey, appSecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.O00000o0(15 * 1000);
        conf.O00000Oo(15 * 1000);
        conf.O000000o(5);
        conf.O00000o(2);
        conf.O000000o(true);
        conf.O000000o(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);

        // The SDK debug log is switched on before the client is built.
        SLSLog.enableLog();
        aliLogClient = new LogClient(context, baseUrl, logConfig, conf);
        aliLogReady = true;

    }

    /**
     * The (String) cast selects the two-string overload, not the log-upload one, so this ends in
     * the eight-argument form with requestData as the event name and an empty map.
     */
    public static void onEvent(String requestData) {
        if (initialized) {
            onEvent(requestData,(String) null);
        }
    }

    /**
     * Parses reponseData as a JSON array of objects and stores each object's JSON text as the
     * content field of a LogItem. Each item is converted and added to one group, which is sent in
     * a single putLogs call. For example, [{"a":1},{"b":2}] gives two items. A parse error or an
     * element that is not an object is caught and logged, nothing is sent and the callback is not
     * called.
     */
    public static void onEvent(String reponseData, ReportCallback callback) {
        Logger.logInfo(TAG,"postReprot Ali yun");
        if (aliLogClient == null) {
            Logger.logVerbose(TAG,"logClient is null");
            return;
        }
        try {
            LogGroup group = new LogGroup();
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(reponseData).getAsJsonArray();
            for (JsonElement element : array) {
                JsonObject json = (JsonObject) element;
                LogItem log = new LogItem();
                log.putContent("content", json.toString());

                // A new converter is made for each element.
                LogConverter converter = LogConverter.createConverter(appContext, 29);
                LogItem item = converter.convert(log);
                group.addLog(item);
            }

            PutLogRequest postRequest = new PutLogRequest(logSource,logStore,group);
            aliLogClient.putLogs(postRequest, new RequestCallback<PutLogRequest, PutLogResponse>() {
                @Override
                public void onSuccess(PutLogRequest putLogRequest, PutLogResponse putLogResponse) {
                    Logger.logVerbose(TAG,"postReport onSuccess");
                    // The callback is reached only on success; onFailure only logs.
                    callback.onResult(putLogResponse);
                }

                @Override
                public void onFailure(PutLogRequest putLogRequest, LogException e) {
                    Logger.logVerbose(TAG,"postReport onFailure");
                }
            });

        } catch (Exception e) {
            String ex = Log.getStackTraceString(e);
            Logger.logVerbose(TAG,ex);
        }
    }

    /**
     * Each overload up to the seven-string form fills the next slot with null. The seven-string
     * form calls the eight-argument one with newStyle false, so id1 to id6 become k1 to k6 with no
     * device info.
     */
    public static void onEvent(String eventName, String id1) {
        if (initialized) {
            onEvent(eventName, id1, (String) null);
        }
    }

    public static void onEvent(String eventName, String id1, String id2) {
        if (initialized) {
            onEvent(eventName, id1, id2, (String) null);
        }
    }

    public static void onEvent(String eventName, String id1, String id2, String id3) {
        if (initialized) {
            onEvent(eventName, id1, id2, id3, (String) null);
        }
    }

    public static void onEvent(String eventName, String id1, String id2, String id3, String id4) {
        if (initialized) {
            onEvent(eventName, id1, id2, id3, id4, (String) null);
        }
    }

    public static void onEvent(String eventName, String id1, String id2, String id3, String id4, String id5) {
        if (initialized) {
            onEvent(eventName, id1, id2, id3, id4, id5, (String) null);
        }
    }

    public static void onEvent(String eventName, String id1, String id2, String id3, String id4, String id5, String id6) {
        if (initialized) {
            onEvent(eventName, id1, id2, id3, id4, id5, id6, false);
        }
    }

    /**
     * Null arguments are left out of the map. For example, onEvent("x", "a", null, "c") sends
     * event x with {k1=a, k3=c}.
     */
    public static void onEvent(String eventName, String key1, String key2, String key3, String value1, String value2, String value3, boolean newStyle) {
        if (!initialized)
            return;
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            if (key1 != null)
                map.put("k1", key1);
            if (key2 != null)
                map.put("k2", key2);
            if (key3 != null)
                map.put("k3", key3);
            if (value1 != null)
                map.put("k4", value1);
            if (value2 != null)
                map.put("k5", value2);
            if (value3 != null)
                map.put("k6", value3);
            if(newStyle) {
                map.put("deviceInfo",getDeviceInfo());
            }

            // Both backends get the same map. A Throwable from MobclickAgent is swallowed and also
            // skips TcStatInterface.
            MobclickAgent.onEvent(appContext, eventName, map);
            TcStatInterface.onEvent(eventName, map);
        } catch (Throwable e) {
        }
    }

    /**
     * MobclickAgent is paused even without init; only the TcStatInterface side is gated.
     */
    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
        if (initialized) {
            TcStatInterface.onPause();
        }
    }

    /**
     * Same split as onPause: MobclickAgent resumes always, TcStatInterface only after init.
     */
    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
        if (initialized) {
            TcStatInterface.onResume(context);
        }
    }

    /**
     * Reports whether initAliLog has run; the flag stays true for the life of the process.
     */
    public static boolean isAliLogReady() {
        return aliLogReady;
    }

    public static void flushStats() {
        if (initialized)
            TcStatInterface.flush();
    }

    public static void sendStats() {
        if (initialized)
            TcStatInterface.send();
    }

    /**
     * Releases TcStatInterface and clears the flag, so gated calls do nothing until init runs
     * again. The log client and MobclickAgent are not touched.
     */
    public static void destroy() {
        if (initialized) {
            TcStatInterface.release();
            initialized = false;
        }
    }

    /**
     * Joins brand, model and SDK level with underscores; brand Foo, model Bar on API 30 gives
     * Foo_Bar_30.
     */
    private static String getDeviceInfo()  {
        return  Build.BRAND +"_"+android.os.Build.MODEL+"_"+ android.os.Build.VERSION.SDK_INT;
    }
}
