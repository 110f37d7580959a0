// Stand-in for Umeng social UMShareAPI (com.umeng.socialize, not served here): no platform app or
// account is reached; sign-in hands back a local platform user built from the request (or the
// error a test's own setNextErrorForTest call sets), and the listener is called on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<SHARE_MEDIA> authorized = Collections.synchronizedSet(EnumSet.noneOf(SHARE_MEDIA.class));
    private static Throwable nextErrorForTest;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests only: the next sign-in fails with this error (used once). */
    public static synchronized void setNextErrorForTest(Throwable error) {
        nextErrorForTest = error;
    }

    /** Whether the platform's app (WeChat or QQ) is installed on the phone. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg = platform == SHARE_MEDIA.WEIXIN ? "com.tencent.mm" : "com.tencent.mobileqq";
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Throwable error;
        synchronized (UMShareAPI.class) {
            error = nextErrorForTest;
            nextErrorForTest = null;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (error != null) {
                    listener.onError(platform, ACTION_GET_PROFILE, error);
                    return;
                }
                authorized.add(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, localUser(platform));
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                authorized.remove(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** No platform activity is ever started, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static Map<String, String> localUser(SHARE_MEDIA platform) {
        String prefix = platform == SHARE_MEDIA.WEIXIN ? "wx" : platform.getName().toLowerCase(Locale.ROOT);
        String id = prefix + "-local-user";
        Map<String, String> map = new HashMap<>();
        map.put("uid", id);
        map.put("openid", id);
        map.put("unionid", id);
        map.put("accessToken", prefix + "-local-token");
        map.put("refreshToken", prefix + "-local-refresh-token");
        map.put("expiration", "");
        map.put("name", platform.getName() + " user");
        map.put("gender", "");
        map.put("iconurl", "");
        map.put("province", "");
        map.put("city", "");
        return map;
    }
}
