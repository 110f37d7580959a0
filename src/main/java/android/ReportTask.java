/*
 * Background job queued by ApdidManager.fetchToken. It runs an ApdidFetcher over the parameter map
 * with the manager's context. Then, only if a callback was given, it passes the callback the
 * values gathered by collectInfo.
 */
package android;

import java.util.Map;

class ReportTask implements Runnable {
    final Map params;
    final ApdidManager.TokenCallback callback;
    final ApdidManager owner;

    ReportTask(ApdidManager apdidManager, Map launchInfo, ApdidManager.TokenCallback tokenCallback) {
        this.owner = apdidManager;
        this.params = launchInfo;
        this.callback = tokenCallback;
    }

    @Override
    public void run() {
        ApdidFetcher fetcher = new ApdidFetcher(this.owner.context);
        fetcher.fetch(this.params);

        if (callback != null) {
            callback.onToken(this.owner.collectInfo());
        }
    }

}
