package android;

/**
 * Callbacks that VoicePlayer forwards when its MediaPlayer finishes preparing or finishes playing.
 */
public interface PlayerCallback {

    public void onPrepared();

    public void onCompletion();
}
