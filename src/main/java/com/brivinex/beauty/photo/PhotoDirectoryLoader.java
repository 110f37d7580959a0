/*
 * CursorLoader subclass whose protected constructor only passes the context upward.
 */
package com.brivinex.beauty.photo;

import android.content.Context;
import android.support.v4.content.CursorLoader;

public class PhotoDirectoryLoader extends CursorLoader {

    protected PhotoDirectoryLoader(Context context) {
        super(context);
    }
}
