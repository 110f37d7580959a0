/*
 * Reads utdid, tid and userId from the launch info, using empty strings when a key is absent. It
 * passes them to ApdidManager.fetchToken with environment 0 and no callback, then returns whatever
 * ApdidFetcher.getApdid reports for the context.
 */
package android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ApdidGenerator {
    public static synchronized String generateApdid(Context context, Map<String, String> launchInfo) {
        String utdid = StringUtils.getValue(launchInfo, "utdid", "");
        String tid = StringUtils.getValue(launchInfo, "tid", "");
        String userId = StringUtils.getValue(launchInfo, "userId", "");
        Map<String, String> extTokenParam = new HashMap<String, String>();
        extTokenParam.put("utdid", utdid);
        extTokenParam.put("tid", tid);
        extTokenParam.put("userId", userId);
        int env = 0;
        ApdidManager.getInstance(context).fetchToken(env, extTokenParam, null);
        String apdid = ApdidFetcher.getApdid(context);

        return apdid;
    }
}
