/*
 * Makes a newly written file visible to the system media library. A single instance is built on
 * the application context; scanFile then announces the file three ways in order: a scan-file
 * broadcast, a row inserted into the external video table, and a MediaScannerConnection scan whose
 * completion is only logged.
 */
package android;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.lang.ref.WeakReference;

public class MediaScanHelper extends Handler {
    private static final String TAG = "ph";

    /**
     * Held weakly so the singleton does not pin a context; scanFile uses its own context argument
     * instead.
     */
    WeakReference<Context> contextRef;

    private static MediaScanHelper instance;

    MediaScanHelper(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static MediaScanHelper getInstance(Context context) {
        if(instance == null) {
            // The application context, not the caller's, is kept, so passing an Activity does not
            // tie the singleton to it.
            final Context appContext = context.getApplicationContext();
            instance = new MediaScanHelper(appContext);
        }
        return instance;
    }

    private String getMimeType(String filePath) {
        // The MIME type comes from the path's extension, e.g. "clip.mp4" gives "mp4" and then
        // "video/mp4"; an unknown extension yields null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    // 发送广播更新媒体库
    public void scanFile(File file,Context context) {
        Intent scanIntent = new Intent();
        scanIntent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        // Sent outside the try block, so a failure here reaches the caller, while failures below
        // are only logged.
        context.sendBroadcast(scanIntent);

        // insert the video in the database
        try {
            ContentValues localContentValues = new ContentValues(3);
            localContentValues.put(MediaStore.Video.Media.TITLE, file.getName());
            localContentValues.put(MediaStore.Video.Media.MIME_TYPE, getMimeType(file.getAbsolutePath()));
            localContentValues.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);

            String[] paths = new String[1];
            String[] mimeTypes = new String[1];
            paths[0] = file.getAbsolutePath();
            mimeTypes[0] = getMimeType(file.getAbsolutePath());
            MediaScannerConnection.scanFile(context, paths, mimeTypes,
                    new MediaScannerConnection.OnScanCompletedListener(){
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Text2VideoLog.writeLogLine(TAG,"onScanCompleted"+path);
                        }
                    });
        } catch (Exception e){
            Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(e));
        }
    }
}
