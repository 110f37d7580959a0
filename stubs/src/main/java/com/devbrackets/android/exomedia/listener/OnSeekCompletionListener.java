// Stand-in for ExoMedia's OnSeekCompletionListener (com.devbrackets.android.exomedia.listener,
// not served here).
package com.devbrackets.android.exomedia.listener;

public interface OnSeekCompletionListener {
    void onSeekComplete();
}
