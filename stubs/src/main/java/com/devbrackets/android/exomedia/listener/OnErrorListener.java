// Stand-in for ExoMedia OnErrorListener (com.devbrackets.android.exomedia.listener, not served
// here): playback failed; return true when the error is handled.
package com.devbrackets.android.exomedia.listener;

public interface OnErrorListener {
    boolean onError(Exception e);
}
