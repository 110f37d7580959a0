package com.brivinex.beauty;

import android.app.Application;

/**
 * App Base
 */
public class BaseApplication extends Application {
}
