// Stand-in for the imaging library's IMGFileDecoder (me.kareluo.imaging.core.file, not served
// here): decodes a file Uri through BitmapFactory.
package me.kareluo.imaging.core.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class IMGFileDecoder extends IMGDecoder {

    public IMGFileDecoder(Uri uri) {
        super(uri);
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        String path = getUri().getPath();
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
