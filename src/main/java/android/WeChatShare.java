/*
 * Shares a local file to a WeChat chat through the WeChat open SDK. A lazily built singleton
 * creates and registers the API object once. shareByType picks the message kind from an integer
 * code, and the matching private method builds a WXMediaMessage with the app icon as thumbnail and
 * sends it. Each send path first checks that the WeChat app is installed, and shows a toast if
 * that check or the send fails.
 */
package android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.almefen.texttopicture.R;

public class WeChatShare {
    /**
     * Static and created in the constructor, so the single instance and all its methods share it.
     */
    private static IWXAPI api;
    private static WeChatShare instance;
    private static String appId = "YOUR_WECHAT_APP_ID";
    /**
     * Holds the context of the first getInstance call; the contexts of later callers are ignored
     * for toasts and resources.
     */
    private static Context context;

    private WeChatShare(Context context) {
        // The last argument turns on the SDK's signature check.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        this.context = context;
    }

    public static WeChatShare getInstance(Context context) {
        if (instance == null) {
            synchronized (WeChatShare.class) {
                if (instance == null) {
                    instance = new WeChatShare(context);
                }
            }
        }
        return instance;
    }

    private boolean shareFile(int type,String filePath, String title, String desc) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端，无法进行分享", Toast.LENGTH_SHORT).show();
            return  false;
        }
        WXMediaMessage msg = null;
        WXFileObject fileObj = new WXFileObject();
        fileObj.setFilePath(filePath);
        msg = new WXMediaMessage();
        msg.mediaObject = fileObj;
        msg.title = title;
        msg.description = desc;
        // The thumbnail is decoded from the app's icon resource on each call.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_about_ic);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that labels this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the message to a chat conversation.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // A false result means sendReq did not send the request; the toast shown then always cites
        // the size limit.
        boolean wx = api.sendReq(req);
        if (!wx) {
            Toast.makeText(context, "分享失败，微信限制分享文件的大小要小于10M", Toast.LENGTH_LONG).show();
        }
        return wx;
    }

    private boolean shareImage(String filePath, String title, String desc) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端，无法进行分享", Toast.LENGTH_SHORT).show();
            return  false;
        }
        WXMediaMessage msg = null;
        // shareImage and shareEmoji differ from shareFile only in the media object, which takes
        // the same path.
        WXImageObject imageObj = new WXImageObject();
        imageObj.setImagePath(filePath);
        msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        msg.title = title;
        msg.description = desc;
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_about_ic);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        boolean wx = api.sendReq(req);
        if (!wx) {
            Toast.makeText(context, "分享失败，微信限制分享文件的大小要小于10M", Toast.LENGTH_LONG).show();
        }
        return wx;
    }

    private boolean shareEmoji(String filePath, String title, String desc) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端，无法进行分享", Toast.LENGTH_SHORT).show();
            return  false;
        }
        WXMediaMessage msg = null;
        WXEmojiObject imageObj = new WXEmojiObject();
        imageObj.setEmojiPath(filePath);
        msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        msg.title = title;
        msg.description = desc;
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_about_ic);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        boolean wx = api.sendReq(req);
        if (!wx) {
            Toast.makeText(context, "分享失败，微信限制分享文件的大小要小于10M", Toast.LENGTH_LONG).show();
        }
        return wx;
    }

    /**
     * Code 0 sends the file as an emoji, 2 as an image, and 3 as a file titled as an APK; every
     * other code, 1 included, falls through to a file share titled as a video.
     */
    public boolean shareByType(int type, String path) {
        //分享GIF
        if (type == 0) {
            return shareEmoji(path,"小伙伴给你分享了有趣的GIF,快来看看吧.gif","一张有趣的图片");
        }

        //分享图片
        if (type == 2) {
            return shareImage(path,"小伙伴给你分享了有趣的图片,快来看看吧.png","一张有趣的图片");
        }

        //分享文件
        String title = "小伙伴给你分享了有趣的视频,快来看看吧.mp4";
        String desc = "一个有趣的视频";
        if (type == 3) {
            title = "图片文字大师.apk";
            desc = "一个有趣的APP";
        }
        return shareFile(type,  path, title, desc);
    }
}
