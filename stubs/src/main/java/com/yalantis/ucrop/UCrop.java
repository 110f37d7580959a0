// Stand-in for uCrop (com.yalantis.ucrop, not served here): builds the crop request and starts
// UCropActivity for result (request code 69); the result intent carries the output Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 69;

    static final String EXTRA_INPUT_URI = "ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "ucrop.OutputUri";
    static final String EXTRA_ASPECT_X = "ucrop.AspectX";
    static final String EXTRA_ASPECT_Y = "ucrop.AspectY";
    static final String EXTRA_MAX_WIDTH = "ucrop.MaxWidth";
    static final String EXTRA_MAX_HEIGHT = "ucrop.MaxHeight";

    private final Intent request = new Intent();

    private UCrop(Uri source, Uri destination) {
        request.putExtra(EXTRA_INPUT_URI, source);
        request.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        request.putExtra(EXTRA_ASPECT_X, x);
        request.putExtra(EXTRA_ASPECT_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        request.putExtra(EXTRA_MAX_WIDTH, width);
        request.putExtra(EXTRA_MAX_HEIGHT, height);
        return this;
    }

    /**
     * Here the crop happens at once with no screen, because this stub's UCropActivity crops and
     * returns straight away, unlike uCrop's, where the user adjusts the crop before any result
     * comes back.
     */
    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(request).setClass(activity, UCropActivity.class), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
