// Stand-in for uCrop (com.yalantis.ucrop, not served here): crops without a UI. It decodes the
// input image, cuts the largest centred rectangle of the requested aspect ratio, scales it down to
// the maximum size, writes it to the output Uri (PNG if its path ends in .png, JPEG otherwise) and
// finishes with RESULT_OK and the output Uri (or RESULT_ERROR_CODE if any step fails).
package com.yalantis.ucrop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.content.Intent;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    /**
     * uCrop itself keeps this error code, also 96, as UCrop.RESULT_ERROR.
     */
    public static final int RESULT_ERROR_CODE = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(request, output);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_ERROR_CODE, new Intent().putExtra("ucrop.Error", e));
        }
        finish();
    }

    private void crop(Intent request, Uri output) throws IOException {
        Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        float ax = request.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0);
        float ay = request.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0);
        int maxW = request.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0);
        int maxH = request.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(input)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + input);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Halves while the decoded image stays at least twice the size cap.
        while (maxW > 0 && maxH > 0 && bounds.outWidth / (options.inSampleSize * 2) >= maxW * 2
                && bounds.outHeight / (options.inSampleSize * 2) >= maxH * 2) {
            options.inSampleSize *= 2;
        }
        Bitmap source;
        try (InputStream in = open(input)) {
            source = BitmapFactory.decodeStream(in, null, options);
        }
        if (source == null) {
            throw new IOException("cannot decode " + input);
        }
        int w = source.getWidth();
        int h = source.getHeight();
        if (ax > 0 && ay > 0) {
            if (w * ay > h * ax) {
                w = Math.round(h * ax / ay);
            } else {
                h = Math.round(w * ay / ax);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        float scale = 1f;
        if (maxW > 0 && maxH > 0) {
            scale = Math.min(1f, Math.min((float) maxW / w, (float) maxH / h));
        }
        Bitmap result = scale < 1f
                ? Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true)
                : cropped;
        String path = output.getPath();
        // The file extension picks PNG here; uCrop itself writes JPEG at quality 90 unless its
        // options set another format.
        boolean png = path != null && path.toLowerCase().endsWith(".png");
        try (OutputStream out = create(output)) {
            if (out == null || !result.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot write " + output);
            }
        }
    }

    // file: Uris are opened directly, other Uris through the ContentResolver.
    private InputStream open(Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
    }

    private OutputStream create(Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileOutputStream(uri.getPath()) : getContentResolver().openOutputStream(uri);
    }
}
