package android;

import com.devbrackets.android.exomedia.core.exoplayer.ExoMediaPlayer;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;

/**
 * An extension of {@link OnSeekCompletionListener} which
 * provides additional callbacks for Video playback
 */
public interface VideoListener extends OnSeekCompletionListener {

    /**
     * Called when the video size changes
     *
     * @param width  The new video width
     * @param height The new video height
     * @param unappliedRotationDegrees For videos that require a rotation, this is the clockwise
     *                                 degree rotation that needs to be applied before rendering.
     * @param widthHeightRatio The width to height ratio of the video
     */
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float widthHeightRatio);

    /**
     * Called to report an error occurring
     *
     * @param sourceException The source causing the error
     * @param error           The exception
     */
    void onPlayerError(ExoMediaPlayer sourceException, Exception error);

    /**
     * Called when the player state changes
     *
     * @param playWhenReady True if the user has set playWhenReady to true
     * @param stateCompat   The internal player state
     */
    void onPlayerStateChanged(boolean playWhenReady, int stateCompat);

}
