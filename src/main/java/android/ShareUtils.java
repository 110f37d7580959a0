/*
 * Sharing helpers built on ACTION_SEND. Text goes through a system chooser, with a toast as
 * fallback. A file goes straight to one named package and activity, found by querying every
 * activity that accepts the file's MIME type and keeping the exact match. File intents carry a
 * FileProvider content URI rather than a raw path.
 */
package android;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享方法的工具类
 */

public class ShareUtils {

    private static final String TAG = "oz";

    // 分享应用下载文字
    public static void shareText(Context context, String url){
        String appName = (String) context.getApplicationInfo().loadLabel(context.getPackageManager());
        // The download URL is appended to a fixed promotional sentence and sent through the
        // chooser.
        String sendText = "我在玩图片文字大师软件，它可以快速给图片加文字，更有超火的文字视频,快来下载吧:"+url;
        // 发送给好友
        shareToFriend(context,sendText);
    }

    public static boolean shareFile(Context context, File file, String packageName,
                                    String componentName) {
        List<Intent> targets = queryShareTargets(context, file,packageName,componentName);
        // Null means nothing resolved the send intent; an empty list means nothing matched the
        // requested package and activity. Both cases end in the toast and false.
        if (targets != null && (targets.size() > 0)) {
            //  直接分享给指定组件
            try {
                AppLog.log("logcat","size========"+targets.size());
                Intent intent = targets.get(0);
                // NEW_TASK lets a non-Activity context start the target.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
            }
        }
        Toast.makeText(context,"找不到该分享应用组件",Toast.LENGTH_SHORT).show();
        return false;
    }

    private static boolean startTextChooser(Context context, String title, String text) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", text);
            // Wrapping the intent in a chooser makes the user pick an app each time; the flag
            // again allows non-Activity contexts.
            Intent shareIntent = Intent.createChooser(intent, title);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shareIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static List<Intent> queryShareTargets(Context context, File file, String packageName,
                                                 String componentName) {
        // 按文件后缀设置分享类型
        Intent intent = new Intent(Intent.ACTION_SEND);
        String fileName = "";
        // The suffix checks are case-sensitive, so "a.JPG" matches none of them and the built
        // targets keep this audio default.
        String type = "audio/*";
        fileName = file.getAbsolutePath();
        if (fileName.endsWith(".mp3")) {
            intent.setType("audio/*");
            type = "audio/*";
        } else if (fileName.endsWith(".png") || fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".gif")) {
            intent.setType("image/*");
            type = "image/*";
        } else if (fileName.endsWith(".mp4")) {
            intent.setType("video/*");
            type = "video/*";
        }
        AppLog.debug(TAG,"type====="+type);
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits results to activities that can answer an implicit intent.
        List<ResolveInfo> info = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (!info.isEmpty()) {
            List<Intent> targets = new ArrayList<Intent>();
            for (ResolveInfo ri : info) {
                Intent target = new Intent(Intent.ACTION_SEND);
                target.setType(type);

                ActivityInfo ai = ri.activityInfo;
                AppLog.log("logcat","packageName="+ai.packageName+"Name="+ai.name);
                target.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(context, "com.almefen.texttopicture.provider", file));
                target.setPackage(ai.packageName);
                target.setClassName(ai.packageName, ri.activityInfo.name);
                 // Both the package and the activity class must match exactly; an activity from
                 // the matching package with another class name is dropped.
                 if (ri.activityInfo.applicationInfo.packageName.equals(packageName)&&ai.name.equals(componentName)) {
                    targets.add(target);
                }
            }
            return targets;
        }
        return null;
    }

    public static void shareToFriend(Context context,String sendText){
        boolean succ = ShareUtils.startTextChooser(context,"分享给朋友", sendText);
        // No chooser could start, so the user gets a long toast instead.
        if (!succ) {
            Toast toast = Toast.makeText(context,
                    "信息已复制, 可在您手机任意软件的输入框粘贴发送给您的朋友",
                    Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
