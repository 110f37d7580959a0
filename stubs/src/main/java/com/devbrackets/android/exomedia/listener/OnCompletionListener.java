// Stand-in for ExoMedia OnCompletionListener (com.devbrackets.android.exomedia.listener, not
// served here): playback reached the end.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
