/*
 * Manages crop windows drawn over a video preview. initVideo reads the source size,
 * setBitmapDrawable hands the current frame to every window, and each mode call clears all windows
 * and adds one fresh window in that mode. Windows stack as full-size children with each later one
 * on top, so a touch reaches the newest window first and falls through to older ones when it
 * declines it.
 */
package com.brivinex.beauty.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the crop windows over the video preview: one window in crop mode, one or more blur regions
 * in delogo mode. Each mode change starts again from a single new window.
 */
public class CropImageLayout extends FrameLayout {
    private static final String TAG = "CropImageLayout";
    /**
     * Kept in the same order as the child views, so index 0 is the oldest window.
     */
    private List<CropImageView> cropImageViewList = new ArrayList<>();
    /**
     * Kept so windows added later get the same frame; null until set, and a window without a frame
     * draws nothing.
     */
    private Bitmap bitmap;
    /**
     * Defaults to false, so windows added before either mode call are delogo regions.
     */
    private boolean cropMode;
    private int srcVideoWidth;
    private int srcVideoHeight;

    public CropImageLayout(Context context) {
        super(context);
    }

    public CropImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the video size, with width and height swapped for a 90 or 270 degree rotation so they
     * match the displayed frame. Returns false when the file cannot be read.
     */
    public boolean initVideo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // A missing value makes parseInt throw, which the catch turns into false, leaving the
            // earlier sizes in place.
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Example: a 1920x1080 stream with rotation 90 stores width 1080 and height 1920.
            if ("90".equals(rotation) || "270".equals(rotation)) {
                srcVideoWidth = height;
                srcVideoHeight = width;
            } else {
                srcVideoWidth = width;
                srcVideoHeight = height;
            }
            // A zero size is still stored even though false is returned.
            return srcVideoWidth > 0 && srcVideoHeight > 0;
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
    }

    public int getSrcVideoWidth() {
        return srcVideoWidth;
    }

    public int getSrcVideoHeight() {
        return srcVideoHeight;
    }

    public void setBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        for (CropImageView view : cropImageViewList) {
            view.setCropBitmap(bitmap);
        }
    }

    public void enterCropMode() {
        cropMode = true;
        resetCropViews();
    }

    public void enterDelogoMode() {
        cropMode = false;
        resetCropViews();
    }

    private void resetCropViews() {
        for (CropImageView view : cropImageViewList) {
            removeView(view);
        }
        cropImageViewList.clear();
        addCropView();
    }

    public void addCropView() {
        CropImageView view = new CropImageView(getContext());
        // Mode and frame are set before the view is attached; while its size is zero it only
        // places its window once onSizeChanged runs.
        view.setCropMode(cropMode);
        view.setCropBitmap(bitmap);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropImageViewList.add(view);
    }

    public int getCropCount() {
        return cropImageViewList.size();
    }

    /**
     * This is the live list, so adding or removing through it does not add or remove the child
     * views.
     */
    public List<CropImageView> getCropImageViewList() {
        return cropImageViewList;
    }
}
