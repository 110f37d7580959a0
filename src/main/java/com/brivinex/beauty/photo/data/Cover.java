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
    public static final String srcTopCoverPath = AppConstants.TEMP_DIR + File.separator + "src_t_cover.ts";
    public static final String srcBottomCoverPath = AppConstants.TEMP_DIR + File.separator + "src_b_cover.ts";
    public static final String ndTopCoverPath = AppConstants.TEMP_DIR + File.separator + "nd_t_cover.ts";
    public static final String ndBottomCoverPath = AppConstants.TEMP_DIR + File.separator + "nd_b_cover.ts";
    /**
     * Only this path lives under the files directory of AppHolder.getApplication(). All the others use
     * AppConstants.TEMP_DIR.
     */
    public static final String vdrAacPath = AppHolder.getApplication().getFilesDir().getAbsolutePath() + File.separator + "vdr.aac";
    public static final String ndTopVdrPath = AppConstants.TEMP_DIR + File.separator + "nd_t_vdr.aac";
    public static final String ndBottomVdrPath = AppConstants.TEMP_DIR + File.separator + "nd_b_vdr.aac";
    public static final String coverTopPath = AppConstants.TEMP_DIR + File.separator + "cover_t.ts";
    public static final String coverBottomPath = AppConstants.TEMP_DIR + File.separator + "cover_b.ts";
    public static final String tranPath = AppConstants.TEMP_DIR + File.separator + "tran.ts";
    public static final String outTopPath = AppConstants.TEMP_DIR + File.separator + "out_t.mp4";
    public static final String inputTextPath = AppConstants.TEMP_DIR + File.separator + "input.txt";
    public static final String outPath = AppConstants.TEMP_DIR + File.separator + "out.mp4";
    int position;

    String srcTop;
    String srcBottom;
    String ndTop;
    String ndBottom;
    String vdr;
    String audio;

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setVdr(String vdr) {
        this.vdr = vdr;
    }

    public String getNdTop() {
        return ndTop;
    }

    public int getPosition() {
        return position;
    }

    public String getNdBottom() {
        return ndBottom;
    }

    public String getAudio() {
        return audio;
    }

    public String getVdr() {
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
     * Copies all seven fields. They are ints and immutable strings, so the copy does not change
     * when the source does.
     */
    public Cover(Cover cover) {
        this.srcTop = cover.getSrcTop();
        this.srcBottom = cover.getSrcBottom();
        this.position = cover.getPosition();
        this.ndTop = cover.getNdTop();
        this.ndBottom = cover.getNdBottom();
        this.vdr = cover.getVdr();
        this.audio = cover.getAudio();
    }

    public String getSrcTop() {
        return srcTop;
    }

    public String getSrcBottom() {
        return srcBottom;
    }

}
