// Stand-in for youth Banner ImageLoaderInterface (com.youth.banner.loader, not served here): the
// caller's way to build a page view and show one image in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface {
    void displayImage(Context context, Object path, View imageView);

    View createImageView(Context context);
}
