/*
 * Snapshots an AV's playback settings once, at construction: theme index, music values, audio
 * path, the first shot's start time and the non-empty edited image paths; the getters return only
 * these stored values.
 */
package android;

import android.text.TextUtils;

import com.brivinex.anima.model.AV;
import com.brivinex.anima.model.ShotImage;

import java.util.ArrayList;

public class MovieParams {
    private ArrayList<String> imagePaths;
    private String audioPath;
    private int styleId;
    private String textColor;
    private int frameCount;
    private int duration;

    public MovieParams(AV av) {
        loadFrom(av);
    }

    private void loadFrom(AV av) {
        // textColor is filled from getMusicFilePath() and frameCount from getMusicPlayPosition(),
        // so callers must read them with those meanings.
        styleId = av.getTheme().getIndex();
        textColor = av.getTheme().getMusicFilePath();
        frameCount = av.getTheme().getMusicPlayPosition();
        // Only the first shot is read, so an AV without shot images throws
        // IndexOutOfBoundsException here.
        duration = (int) av.getShotImages().get(0).getStartTime();
        audioPath = av.getTheme().getAudioPath();
        imagePaths = new ArrayList<>();
        for (ShotImage image : av.getShotImages()) {
            String str = image.getEditedImage().getPath();
            // Null or empty edited paths are skipped, so imagePaths can be shorter than the shot
            // list.
            if (!TextUtils.isEmpty(str)) {
                imagePaths.add(str);
            }
        }
    }

    public String getAudioPath() {
        return audioPath;
    }

    public int getStyleId() {
        return styleId;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getDuration() {
        return duration;
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }
}
