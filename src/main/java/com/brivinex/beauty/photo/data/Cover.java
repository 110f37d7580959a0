package com.brivinex.beauty.photo.data;

import android.AppHolder;
import android.AppConstants;

import java.io.File;
import java.io.Serializable;

public class Cover implements Serializable {

    /**
     * These static paths are built once, when the class is first loaded, so AppConstants.TEMP_DIR and
     * AppHolder.getApplication() must be usable before Cover is first touched. Every instance shares the same
     * fixed file names.
     */
    public static final String TOP_IMAGE_PATH = AppConstants.TEMP_DIR + File.separator + "src_t_cover.ts";
    public static final String BOTTOM_IMAGE_PATH = AppConstants.TEMP_DIR + File.separator + "src_b_cover.ts";
    public static final String TOP_VIDEO_PATH = AppConstants.TEMP_DIR + File.separator + "nd_t_cover.ts";
    public static final String BOTTOM_VIDEO_PATH = AppConstants.TEMP_DIR + File.separator + "nd_b_cover.ts";
    /**
     * Only this path lives under the files directory of AppHolder.getApplication(). All the others use
     * AppConstants.TEMP_DIR.
     */
    public static final String AUDIO_SOURCE_PATH = AppHolder.getApplication().getFilesDir().getAbsolutePath() + File.separator + "vdr.aac";
    public static final String TOP_AUDIO_PATH = AppConstants.TEMP_DIR + File.separator + "nd_t_vdr.aac";
    public static final String BOTTOM_AUDIO_PATH = AppConstants.TEMP_DIR + File.separator + "nd_b_vdr.aac";
    public static final String TOP_CLIP_PATH = AppConstants.TEMP_DIR + File.separator + "cover_t.ts";
    public static final String BOTTOM_CLIP_PATH = AppConstants.TEMP_DIR + File.separator + "cover_b.ts";
    public static final String MOVIE_PATH = AppConstants.TEMP_DIR + File.separator + "tran.ts";
    public static final String UNROTATED_VIDEO_PATH = AppConstants.TEMP_DIR + File.separator + "out_t.mp4";
    public static final String CONCAT_LIST_PATH = AppConstants.TEMP_DIR + File.separator + "input.txt";
    public static final String OUTPUT_VIDEO_PATH = AppConstants.TEMP_DIR + File.separator + "out.mp4";
    public static final int COVER_FRONT = 1;
    public static final int COVER_BACK = 2;
    int position;

    String srcTop;
    String srcBottom;
    String ndTop;
    String ndBottom;
    String vdr;
    String audio;
    int coverType;

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setMediaPath(String vdr) {
        this.vdr = vdr;
    }

    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }

    public String getTextColor() {
        return ndTop;
    }

    public int getSourceType() {
        return position;
    }

    public String getFontId() {
        return ndBottom;
    }

    public String getAudio() {
        return audio;
    }

    public String getVideoPath() {
        return vdr;
    }

    /**
     * vdr and audio start as null and are filled in only through their setters.
     */
    public Cover(String srcTop, String srcBottom, String ndTop, String ndBottom, int position) {
        this.srcTop = srcTop;
        this.srcBottom = srcBottom;
        this.position = position;
        this.ndTop = ndTop;
        this.ndBottom = ndBottom;
    }

    /**
     * Copies all eight fields. They are ints and immutable strings, so the copy does not change
     * when the source does.
     */
    public Cover(Cover cover) {
        this.srcTop = cover.getSrcTop();
        this.srcBottom = cover.getImagePath();
        this.position = cover.getSourceType();
        this.ndTop = cover.getTextColor();
        this.ndBottom = cover.getFontId();
        this.vdr = cover.getVideoPath();
        this.audio = cover.getAudio();
        this.coverType = cover.coverType;
    }

    public String getSrcTop() {
        return srcTop;
    }

    public String getImagePath() {
        return srcBottom;
    }

}
