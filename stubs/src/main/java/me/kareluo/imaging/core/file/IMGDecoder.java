// Stand-in for the imaging library's IMGDecoder (me.kareluo.imaging.core.file, not served here):
// decodes the picture at a Uri.
package me.kareluo.imaging.core.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public abstract class IMGDecoder {
    private final Uri uri;

    public IMGDecoder(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** With options.inJustDecodeBounds only the size is read into options and null is returned. */
    public abstract Bitmap decode(BitmapFactory.Options options);
}
