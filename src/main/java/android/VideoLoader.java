/*
 * Queries external-storage videos from MediaStore and returns VideoInfo objects with name, path,
 * size and duration for those whose duration lies strictly between zero and the given maximum. A
 * null cursor yields an empty list, not null.
 */
package android;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.brivinex.beauty.media.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频加载器
 */
public class VideoLoader {
    private static final String TAG = "ik";
    private static String PROJECTION[] = new String[]{
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.ARTIST
    };

    public static List<VideoInfo> queryVideos(Context context, int maxDuration) {
        List<VideoInfo> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                // The long duration is narrowed to int, and maxDuration must use the unit
                // MediaStore stores, milliseconds.
                int duration = (int) cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ARTIST));
                // Example with maxDuration 60000: a 30000 video is kept, while durations of 0 and
                // exactly 60000 are both dropped.
                if (duration > 0 && duration < maxDuration) {
                    VideoInfo videoInfo = new VideoInfo(name, path, size, duration);
                    list.add(videoInfo);
                }
            }
            cursor.close();
        }
        return list;
    }
}
