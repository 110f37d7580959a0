/*
 * Callbacks that VideoPlayer fires after its delayed start and seek, and after completion has
 * released the player.
 */
package android;

public interface PlaybackListener {

	void onStart();

	void onComplete();
}
