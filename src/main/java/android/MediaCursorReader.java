/*
 * Turns image cursor rows into albums or a flat photo list. buildAlbums groups rows by bucket id
 * plus name, finding albums already seen through Album equality, and puts a synthetic all-photos
 * album first; readPhotos copies every row. Both read from the cursor's current position to its
 * end and do not close it.
 */
package android;

import android.content.Context;
import android.database.Cursor;

import com.brivinex.beauty.photo.bean.Photo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaCursorReader {
    private static final String TAG = "ov";

    public static List<Album> buildAlbums(Context context, Cursor photoCursor, boolean includeGif) {
        List<Album> albumList = new ArrayList<>();
        Album album;
        Album allAlbum = new Album();
        allAlbum.setName(context.getString(com.almefen.texttopicture.R.string.all_photo));
        allAlbum.setBucketId("ALL");
        while (photoCursor.moveToNext()) {
            // Columns are looked up by name on each row, and getColumnIndexOrThrow throws if one
            // such as date_added is missing, so the projection must include all six.
            int photoId = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("_id"));
            String bucketId = photoCursor.getString(photoCursor.getColumnIndexOrThrow("bucket_id"));
            String bucketDisplayName = photoCursor.getString(photoCursor.getColumnIndexOrThrow("bucket_display_name"));
            String path = photoCursor.getString(photoCursor.getColumnIndexOrThrow("_data"));
            long size = photoCursor.getLong(photoCursor.getColumnIndexOrThrow("_size"));
            // When includeGif is false rows whose path ends in ".gif" are skipped.
            if (includeGif || path == null || !path.toLowerCase(Locale.ROOT).endsWith(".gif")) {
                // A probe album with only id and name set, used for the equality lookup below.
                album = new Album();
                album.setBucketId(bucketId);
                album.setName(bucketDisplayName);

                if (!albumList.contains(album)) {
                    // 相册封面是第一个载入的图片
                    album.setCover(path);
                    album.addPhoto(photoId, path);
                    album.setDateAdded(photoCursor.getLong(photoCursor.getColumnIndexOrThrow("date_added")));
                    albumList.add(album);
                } else {
                    // Later rows of a known bucket go to the album found by a linear indexOf scan.
                    // Rows A(b1), B(b2), C(b1) give [All: A,B,C], [b1: A,C], [b2: B].
                    albumList.get(albumList.indexOf(album)).addPhoto(photoId, path, size);
                }

                allAlbum.addPhoto(photoId, path, size);
            }
        }

        // With no kept rows, the all-photos album has no cover but is still inserted at index 0.
        if (allAlbum.getPhotoPaths().size() > 0) {
            allAlbum.setCover(allAlbum.getPhotoPaths().get(0));
        }

        albumList.add(0, allAlbum);

        return albumList;
    }

    public static List<Photo> readPhotos(Context context, String bucketIdTemp, Cursor photoCursor) {
        List<Photo> photos = new ArrayList<>();
        // Takes every remaining row without filtering; the bucket id is only logged.
        while (photoCursor.moveToNext()) {
            String bucketId = photoCursor.getString(photoCursor.getColumnIndexOrThrow("bucket_id"));
            AppLog.d(TAG, "bucketId = = " + bucketId);
            int photoId = photoCursor.getInt(photoCursor.getColumnIndexOrThrow("_id"));
            String path = photoCursor.getString(photoCursor.getColumnIndexOrThrow("_data"));
            long size = photoCursor.getLong(photoCursor.getColumnIndexOrThrow("_size"));
            photos.add(new Photo(photoId, path, size));
        }
        return photos;
    }
    
}
