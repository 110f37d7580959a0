// Stand-in for TcStat TcStatInterface (com.tamic.statinterface.stats.core, not served here):
// records events and page visits in memory; there is no stat server, so flushing and sending only
// log what was recorded.
package com.tamic.statinterface.stats.core;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TcStatInterface {
    private static final String TAG = "TcStatInterface";

    public enum UploadPolicy {
        UPLOAD_POLICY_INTERVA
    }

    /** One recorded event: its id, its parameters and when it happened. */
    public static class Event {
        public final String id;
        public final Map<String, String> params;
        public final long time;

        Event(String id, Map<String, String> params) {
            this.id = id;
            this.params = params;
            this.time = System.currentTimeMillis();
        }
    }

    private static final List<Event> events = new ArrayList<>();
    private static int appId;
    private static String channel;
    private static UploadPolicy uploadPolicy;
    private static int uploadInterval;
    private static String url;
    private static String currentPage;
    private static long pageStart;

    /** The stat config asset is not read: the stand-in has no server to configure. */
    public static synchronized void initialize(Context context, int id, String channelId, String assetName) {
        appId = id;
        channel = channelId;
    }

    public static synchronized void setUploadPolicy(UploadPolicy policy, int interval) {
        uploadPolicy = policy;
        // The policy and interval are only kept for the log line in send; no upload runs at the
        // interval, as it would in the library.
        uploadInterval = interval;
    }

    public static synchronized void setUrl(String serverUrl) {
        url = serverUrl;
    }

    public static synchronized void onEvent(String eventId, HashMap<String, String> params) {
        events.add(new Event(eventId, params == null ? new HashMap<String, String>() : new HashMap<>(params)));
    }

    public static synchronized void onResume(Context context) {
        currentPage = context.getClass().getName();
        pageStart = SystemClock.elapsedRealtime();
    }

    public static synchronized void onPause() {
        if (currentPage == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("duration", String.valueOf(SystemClock.elapsedRealtime() - pageStart));
        currentPage = null;
        onEvent("page", params);
    }

    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized void flush() {
        Log.d(TAG, "app " + appId + " channel " + channel + ": " + events.size() + " events recorded");
    }

    public static synchronized void send() {
        Log.d(TAG, "no stat server (url \"" + url + "\", policy " + uploadPolicy + "/" + uploadInterval
                + "); " + events.size() + " events kept");
    }

    public static synchronized void release() {
        events.clear();
        currentPage = null;
    }
}
