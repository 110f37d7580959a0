/*
 * Holds the arguments for a MediaStore image query: content URI, projection, a selection on MIME
 * type (optionally within one bucket), its arguments and a newest-first sort order. The selection
 * string and the argument array are built separately and must agree in placeholder count.
 * setIncludeGif and setBucketFilter replace only the arguments, so changing the gif choice
 * afterwards needs a matching selection.
 */
package android;

import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class PhotoQuery {

    @NonNull
    private Uri uri;
    @Nullable
    private String[] projection;
    @Nullable
    private String selection;
    @Nullable
    private String[] selectionArgs;
    @Nullable
    private String sortOrder;
    private boolean includeGif;

    /**
     * These names match the columns MediaCursorReader reads by name from the resulting cursor.
     */
    private final String[] columns = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE
    };

    public PhotoQuery() {
        // Must run before the selection is built, because the third MIME placeholder is added only
        // when includeGif is already true.
        setIncludeGif(true);
        setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        setProjection(columns);
        // This builds "mime_type=? or mime_type=? or mime_type=?" with arguments image/jpeg,
        // image/png and image/gif.
        setSelection(MediaStore.Images.ImageColumns.MIME_TYPE + "=?" + " or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=? " + (includeGif ? ("or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=?") : ""));

        setIncludeGif(includeGif);
        setSelectionArgs(selectionArgs);
        setSortOrder(MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
    }

    public PhotoQuery(String bucketId) {
        // Puts the bucket id first among the arguments, matching the bucket_id=? placeholder that
        // leads the selection.
        setBucketFilter(bucketId, true);
        setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        setProjection(columns);
        // With gifs this builds "bucket_id=? and (mime_type=? or mime_type=? or mime_type=?)";
        // both branches append the closing parenthesis.
        setSelection(
                MediaStore.Images.Media.BUCKET_ID + "=? and (" + MediaStore.Images.ImageColumns.MIME_TYPE +
                        "=?" + " or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=? " + (includeGif ? ("or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=?)") : ")"));
        setSelectionArgs(selectionArgs);
        setSortOrder(MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }

    public void setUri(@NonNull Uri uri) {
        this.uri = uri;
    }

    public void setSelection(@Nullable String selection) {
        this.selection = selection;
    }

    public void setBucketFilter(String s, boolean includeGif) {
        this.includeGif = includeGif;
        this.selectionArgs = includeGif ? new String[]{s, "image/jpeg", "image/png", "image/gif"} : new String[]{s, "image/jpeg", "image/png"};
    }

    public void setIncludeGif(boolean includeGif) {
        this.includeGif = includeGif;
        this.selectionArgs = includeGif ? new String[]{"image/jpeg", "image/png", "image/gif"} : new String[]{"image/jpeg", "image/png"};
    }

    public void setProjection(@Nullable String[] projection) {
        this.projection = projection;
    }

    public void setSortOrder(@Nullable String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSelectionArgs(@Nullable String[] selectionArgs) {
        // Replaces the arguments without touching the selection, so the array length must equal
        // the selection's ? count.
        this.selectionArgs = selectionArgs;
    }


    @Nullable
    public String[] getProjection() {
        return projection;
    }

    @Nullable
    public String[] getSelectionArgs() {
        return selectionArgs;
    }

    @Nullable
    public String getSelection() {
        return selection;
    }

    @Nullable
    public String getSortOrder() {
        return sortOrder;
    }

    public boolean isIncludeGif() {
        return includeGif;
    }
}
