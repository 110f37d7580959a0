// Stand-in for ExoMedia OnPreparedListener (com.devbrackets.android.exomedia.listener, not served
// here): the video is ready to play.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
