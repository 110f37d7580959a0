/*
 * Plays one voice file through a single MediaPlayer, optionally decrypting it first through
 * TempFileDecryptor. Two fields mirror the player's progress: prepared, set true only by the
 * prepared callback, and state, set by each control method. The expected order is setSource,
 * prepareAsync, wait for onPrepared, then start. Reusing the player needs reset first, because
 * MediaPlayer accepts a data source only when idle. release clears the callbacks, frees the player
 * and deletes the decrypted temp file.
 */
package android;

import android.media.MediaPlayer;

import java.io.IOException;

public class VoicePlayer {
    
    private static final String TAG = "gp";
    // 1 = idle/stopped, 2 = paused, 3 = playing
    private int state = 1;
    private boolean prepared;
    private MediaPlayer player;
    private String dataSource;
    private PlayerCallback preparedListener;
    private PlayerCallback completionListener;
    private TempFileDecryptor fileDecryptor;

    /**
     * The same callback serves for both prepared and completion events.
     */
    public VoicePlayer(PlayerCallback playerCallback) {
        player = new MediaPlayer();
        fileDecryptor = new TempFileDecryptor();
        setCompletionListener(playerCallback);
        setPreparedListener(playerCallback);
    }


    private String decrypt(String encryptedFilePath) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        return fileDecryptor.decryptToFile(encryptedFilePath);
    }

    private void setDataSource(String filePath) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        this.dataSource = filePath;
        player.setDataSource(filePath);
    }

    // sourceType 0: plain file, 1: encrypted file that is decrypted to a temp file first
    public void setSource(int sourceType, String filePath) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Any other sourceType leaves the source unset. For type 1, dataSource ends up holding the
        // decrypted temp file's path, and the next decryption overwrites that file.
        if (sourceType == 0) {
            setDataSource(filePath);
        } else if (1 == sourceType) {
            setDataSource(decrypt(filePath));
        }
    }

    /**
     * The MediaPlayer listener reads the field when the event fires, so passing null silences
     * completion events without removing the listener.
     */
    public void setCompletionListener(PlayerCallback completionListener) {
        this.completionListener = completionListener;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (VoicePlayer.this.completionListener != null) {
                    VoicePlayer.this.completionListener.onCompletion();
                }
            }
        });
    }


    public boolean isPrepared() {
        return prepared;
    }

    public int getState() {
        return state;
    }

    public void setPreparedListener(PlayerCallback preparedListener) {
        this.preparedListener = preparedListener;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                prepared = true;
                if (VoicePlayer.this.preparedListener != null) {
                    VoicePlayer.this.preparedListener.onPrepared();
                }
            }
        });
    }

    public void clearTempFile() {
        fileDecryptor.deleteTempFile();
    }

    public void resetState() {
        state = 1;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Returns at once; prepared turns true only when the prepared callback fires later.
     */
    public void prepareAsync()  {
        player.prepareAsync();
    }

    public void reset() {
        player.reset();
        prepared = false;
        state = 1;
    }

    public void pause() {
        if (player != null) {
            player.pause();
            state = 2;
        }
    }

    public void stop() {
        player.stop();
        prepared = false;
        state = 1;
    }

    public boolean start() throws IllegalStateException {
        if (player != null) {
            player.start();
            state = 3;
            return true;
        }
        return false;
    }

    /**
     * Callbacks are cleared first so that no event reaches the caller during teardown, and the
     * temp file is deleted last.
     */
    public void release() throws IllegalStateException {
        setCompletionListener(null);
        setPreparedListener(null);
        player.stop();
        player.release();
        state = 1;
        clearTempFile();
    }

}
