package android;

import android.app.Activity;
import android.database.Cursor;

import com.brivinex.beauty.photo.bean.Photo;

import java.util.List;

/**
 * Queries the media store for images and groups them into albums or photo lists.
 */
public class AlbumLoader2 {

    public static List<Album> loadAlbums(Activity activity) {
        return loadAlbums(activity, true);
    }

    public static List<Photo> loadPhotos(Activity activity, String bucketId) {
        return loadPhotosFiltered(activity, true, bucketId);
    }

    public static List<Album> loadAlbums(Activity activity, boolean includeGif) {
        PhotoQuery query = new PhotoQuery();
        Cursor photoCursor = activity.getContentResolver().query(query.getUri(), query.getProjection(),
                query.getSelection(), query.getSelectionArgs(), query.getSortOrder());
        // The content resolver may return a null cursor; callers then get null, not an empty list.
        if (photoCursor == null) {
            return null;
        }
        List<Album> albumList = MediaCursorReader.buildAlbums(activity, photoCursor, includeGif);
        photoCursor.close();
        return albumList;
    }

    private static List<Photo> loadPhotosFiltered(Activity activity, boolean includeGif, String buckId) {
        PhotoQuery query;
        // "ALL" matches the bucket id given to the all-photos album, so it loads every image and
        // skips the bucket filter.
        if ("ALL".equalsIgnoreCase(buckId)) {
            query = new PhotoQuery();
        } else {
            query = new PhotoQuery(buckId);
        }
        Cursor photoCursor = activity.getContentResolver().query(query.getUri(), query.getProjection(),
                query.getSelection(), query.getSelectionArgs(), query.getSortOrder());
        if (photoCursor == null) {
            return null;
        }
        // The cursor is closed only after reading; an exception while reading leaves it open.
        List<Photo> photos = MediaCursorReader.readPhotos(activity, buckId, photoCursor);
        photoCursor.close();
        return photos;
    }
}
