/*
 * Lets the user pick a time range from a video or audio file: a horizontal strip of thumbnails
 * fills the scroll view, two draggable handles bound the selection, and handle pixels plus the
 * strip's scroll offset are turned into start and end times in milliseconds. loadFrames hands the
 * path to a background task that measures the media, builds the thumbnail list and then installs
 * it in the scroll view on the UI thread. Handle moves and settled scrolls update the shared
 * fields leftPosition, rightPosition and dragPosition, which every getCut* method reads. On
 * release, the attached video view or music player is seeked to the new start. Frame sizing relies
 * on the strip width and height that the one-shot layout listener records.
 */
package com.brivinex.beauty.media.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.DensityUtil;
import android.BitmapUtils;
import android.Text2VideoLog;
import android.MusicPlayer2;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.MusicLoader;
import android.ObservableScrollListener;
import android.media.MediaMetadataRetriever;
import android.CutFrameAdapter;
import android.os.AsyncTask;
import android.DialogHelper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivinex.dialog.dialog.InconsistencyLayoutManager;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.almefen.texttopicture.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频裁剪控件
 */
public class MediaCutView extends FrameLayout implements ObservableScrollListener {

    private ImageView leftHandle;//左手柄
    private ImageView rightHandle;//右手柄
    private TextView cutTimeText;//剪切时长变化文本
    private View contentView;
    private Context context;

    private CutFrameAdapter frameAdapter;
    private ObservableScrollView scrollView;//底部图片列表滚动视图

    /**
     * Filled in milliseconds from the media metadata by either frame loader, then scaled by the
     * scroll fraction to get dragPosition.
     */
    protected long duration = 0;//时长
    /**
     * Starts at 1 and is replaced by the scroll view's total distance on each settled scroll; a
     * value of zero skips the dragPosition update.
     */
    private int scrollDistance = 1;//底部图片列表的长度

    private DragListener dragListener;//剪切手柄拖动的回调接口
    private MediaCutForeView foreView;//中间变色条图层
    private VideoView videoView;//视频控件
    private MusicPlayer2 musicPlayer;//音乐播放器

    /**
     * Holds the inner (right) edge of the left handle, because it is set to the handle's x plus
     * its width.
     */
    private float leftPosition = 0;//左手柄的x坐标
    /**
     * Holds the right handle's left edge, so rightPosition - leftPosition is the pixel gap between
     * the handles.
     */
    private float rightPosition;//右手柄的x坐标

    /**
     * While true, handle moves leave the foreView playback running instead of stopping it.
     */
    private boolean dragMode = false;//拖动模式
    /**
     * Set once after the first layout to the right handle's starting x, so that handle can only
     * move left of where it began.
     */
    private float rightBound;//右手柄可移动的最大x坐标

    /**
     * initLeft and initRight are the snap targets used when a handle comes within 1dp of its
     * starting edge.
     */
    private float initLeft;//初始化时左手柄x坐标
    private float initRight;//初始化时右手柄x坐标

    /**
     * Added to every cut time, so scrolling the strip shifts the selection without moving the
     * handles.
     */
    private long dragPosition = 0;//滚动后列表起点对应的时间（毫秒）
    /**
     * The full strip width foreWidth stands for maxTime milliseconds; both the thumbnail count and
     * the pixel-to-time conversion read it.
     */
    private float maxTime = 30 * 1000;//最大时长
    /**
     * Set by loadFrames; updatePlayPosition reads the video view when it is 1927 and the music
     * player otherwise.
     */
    private int mediaType = 1;//标识裁剪的文件类型

    /**
     * foreWidth and foreHeight come from the layout listener; thumbnails are scaled to foreHeight
     * and counted against foreWidth.
     */
    private int foreWidth;
    private int foreHeight;
    private int scrollState = 0;//滚动状态
    private ArrayList<Integer> frameTimes;//视频每帧的时间（秒）

    private static final String TAG = "MediaCutView";

    public MediaCutView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MediaCutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaCutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds tiles for audio by repeating an icon scaled to the strip height, so each tile covers
     * the same time as a video thumbnail. With foreWidth 1000, a scaled icon 100 wide and maxTime
     * 30000, each tile is 3000 ms, and a 45000 ms file gives 15 tiles.
     */
    private List<CutFrame> loadAudioFrames(String mediaPath) {
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        List<CutFrame> bits = new ArrayList<>();
        try {
            metadataRetriever.setDataSource(mediaPath);
            String duration_str = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//获得总时长
            // parseInt throws on missing or non-numeric metadata; the catch below then returns the
            // list as built so far.
            duration = Integer.parseInt(duration_str);
            Text2VideoLog.writeLineLog(TAG, "duration = " + duration);

            Bitmap needBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cut_audio);
            int bmpWidth = needBmp.getWidth();
            int bmpHeight = needBmp.getHeight();
            Text2VideoLog.writeLineLog(TAG, "needBmp = " + needBmp.getWidth() + "  " + needBmp.getHeight());

            float scale = (float) foreHeight * 1.0f / (float) needBmp.getHeight();
            Text2VideoLog.writeLineLog(TAG, "scale = " + scale);

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);//高度缩放至flContnetHeight

            Bitmap dstBmp = Bitmap.createBitmap(needBmp, 0, 0, bmpWidth, bmpHeight, matrix, true);
            BitmapUtils.recycleBitmap(needBmp);

            Text2VideoLog.writeLineLog(TAG, "flContnetWidth= " + foreWidth);

            // Gives the number of tiles that fit across the visible strip, for example 1000 / 100
            // = 10.
            float howmany = (float) foreWidth / (float) dstBmp.getWidth();
            Text2VideoLog.writeLineLog(TAG, "howmany = " + howmany);
            BitmapUtils.recycleBitmap(dstBmp);

            // Gives the milliseconds per tile, for example 30000 / 10 = 3000.
            float k = maxTime / howmany;
            Text2VideoLog.writeLineLog(TAG, "k = " + k);
            double floor = Math.floor(howmany);
            float last = (float) (howmany - floor);//最后一张不完整的图片截取的宽度缩放比例
            Text2VideoLog.writeLineLog(TAG, "last = " + last);
            // The loop below runs while i < toatalFrame, so a fractional count rounds up: 15.5
            // gives 16 tiles.
            float toatalFrame = duration / k;
            Text2VideoLog.writeLineLog(TAG, "toatalFrame = " + toatalFrame);

            BitmapFactory.Options opt = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel instead of four, which halves the memory of the
            // decoded icon.
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap audioBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cut_audio, opt);
            if (audioBmp != null) {
                int dstWidth = audioBmp.getWidth();
                int dstHeight = audioBmp.getHeight();


                matrix.reset();
                matrix.postScale(scale, scale);//高度缩放至flContnetHeight
                Bitmap resizeBmp = Bitmap.createBitmap(audioBmp, 0, 0, dstWidth, dstHeight, matrix, true);

                Text2VideoLog.writeLineLog(TAG, "kkk resizeBmp = " + resizeBmp.getWidth() + "  " + resizeBmp.getHeight());
                for (int i = 0; i < toatalFrame; i++) {
                    // Every CutFrame in this loop holds the same resizeBmp instance; the bitmap is
                    // not copied per tile.
                    bits.add(new CutFrame(resizeBmp));
                }
                BitmapUtils.recycleBitmap(audioBmp);
            }

            // When the strip width is not a whole number of tiles, a tile cropped to the leftover
            // fraction is appended. For example, howmany 10.4 keeps 40% of the icon width.
            if (last > 0) {
                audioBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cut_audio, opt);
                if (audioBmp != null) {
                    int dstWidth = audioBmp.getWidth();
                    int dstHeight = audioBmp.getHeight();

                    matrix.reset();
                    matrix.postScale(scale, scale);//高度缩放至flContnetHeight
                    Bitmap resizeBmp = Bitmap.createBitmap(audioBmp, 0, 0, (int) (last * dstWidth), dstHeight, matrix, true);
                    Text2VideoLog.writeLineLog(TAG, "kkk resizeBmp = " + resizeBmp.getWidth() + "  " + resizeBmp.getHeight());
                    BitmapUtils.recycleBitmap(audioBmp);
                    bits.add(new CutFrame(resizeBmp));
                }
            }
        } catch (Exception e) {
            Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(e));
        } finally {
            try {

                // Release runs in finally so the retriever is freed on both success and failure;
                // errors from release itself are ignored.
                metadataRetriever.release();
            } catch (Exception e) {

            }
        }
        Text2VideoLog.writeLineLog(TAG, "bits size = " + bits.size());
        return bits;
    }

    /**
     * All three constructors route here, so every instance inflates the layout and registers the
     * touch and layout listeners exactly once.
     */
    private void init(Context context) {
        this.context = context;
        contentView = inflate(getContext(), R.layout.view_media_cut, this);
        scrollView = contentView.findViewById(R.id.obscrollview);
        foreView = contentView.findViewById(R.id.mcfView);
        leftHandle = contentView.findViewById(R.id.iv_left);
        rightHandle = contentView.findViewById(R.id.iv_right);
        cutTimeText = contentView.findViewById(R.id.tvCutTime);
        scrollView.setScrollViewListener(this);
        setupTouchListeners();

    }

    /**
     * Decodes only the first frame, and only to size the thumbnails. Each entry then carries the
     * path, a time in whole seconds and the scaled width and height, using the same tile
     * arithmetic as the audio path.
     */
    private List<CutFrame> loadVideoFrames(String mediaPath) {
        List<CutFrame> bits = new ArrayList<>();
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(mediaPath);
            String duration_str = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//获得视频总时长
            duration = Integer.parseInt(duration_str);
            Text2VideoLog.writeLineLog(TAG, "duration = " + duration);

            // getFrameAtTime returns null when no frame can be produced; the resulting exception
            // is caught below and the list comes back empty.
            Bitmap needBmp = metadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            int bmpWidth = needBmp.getWidth();
            int bmpHeight = needBmp.getHeight();
            Text2VideoLog.writeLineLog(TAG, "needBmp = " + needBmp.getWidth() + "  " + needBmp.getHeight());

            Text2VideoLog.writeLineLog(TAG, "flContnetHeight = " + foreHeight);

            float scale = (float) foreHeight * 1.0f / (float) needBmp.getHeight();
            Text2VideoLog.writeLineLog(TAG, "scale = " + scale);

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);//高度缩放至flContnetHeight
            Bitmap dstBmp = Bitmap.createBitmap(needBmp, 0, 0, bmpWidth, bmpHeight, matrix, true);
            BitmapUtils.recycleBitmap(needBmp);

            Text2VideoLog.writeLineLog(TAG, "flContnetWidth= " + foreWidth);

            float howmany = (float) foreWidth / (float) dstBmp.getWidth();
            int dstWidth = dstBmp.getWidth();
            int dstHeight = dstBmp.getHeight();
            Text2VideoLog.writeLineLog(TAG, "howmany = " + howmany);
            BitmapUtils.recycleBitmap(dstBmp);

            Text2VideoLog.writeLineLog(TAG, "maxTime = " + maxTime);
            float k = maxTime / howmany;
            Text2VideoLog.writeLineLog(TAG, "k = " + k);
            double floor = Math.floor(howmany);
            float last = (float) (howmany - floor);//最后一张不完整的图片截取的宽度缩放比例
            Text2VideoLog.writeLineLog(TAG, "last = " + last);
            float toatalFrame = duration / k;
            Text2VideoLog.writeLineLog(TAG, "totalFrames = " + toatalFrame);

            // The list is rebuilt on every video load. times grows by duration / toatalFrame
            // milliseconds per step, and the compound assignment truncates that to an int. For
            // example, 45000 ms and 15 tiles give 3000 ms steps and seconds 0, 3, 6 … 42.
            frameTimes = new ArrayList<>();
            int times = 0;
            for (int i = 0; i < toatalFrame; i++) {

                // Integer division by 1000 drops the milliseconds, so each entry is a whole
                // second.
                int i1 = Integer.valueOf(times) / 1000;
                frameTimes.add(i1);
                times += duration / toatalFrame;
            }
            for (int i = 0; i < frameTimes.size(); i++) {
                CutFrame cutFrame = new CutFrame(mediaPath, frameTimes.get(i).intValue(), dstWidth, dstHeight);
                bits.add(cutFrame);
            }


            if (last > 0) {
                // The last listed second is multiplied by 1000 twice to get microseconds, the unit
                // getFrameAtTime takes.
                Bitmap lastFrame = metadataRetriever.getFrameAtTime(frameTimes.get(frameTimes.size() - 1).intValue() * 1000L * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (lastFrame != null) {
                    int cutWidth = lastFrame.getWidth();
                    int cutHeight = lastFrame.getHeight();
                    matrix.reset();
                    matrix.postScale(scale, scale);//高度缩放至flContnetHeight
                    Bitmap resizeBmp = Bitmap.createBitmap(lastFrame, 0, 0, (int) (last * cutWidth), cutHeight, matrix, true);
                    Log.d("bbbb", "kkk resizeBmp = " + resizeBmp.getWidth() + "  " + resizeBmp.getHeight());
                    BitmapUtils.recycleBitmap(lastFrame);
                    CutFrame cutFrame = new CutFrame(mediaPath, frameTimes.size() - 1, dstWidth, dstHeight);
                    // Unlike the full tiles, this entry carries its cropped bitmap directly,
                    // narrowed to last times the frame width.
                    cutFrame.setPreviewBitmap(resizeBmp);
                    bits.add(cutFrame);
                }

            }
            Text2VideoLog.writeLineLog(TAG, "bits size = " + bits.size());
        } catch (Exception e) {
            Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(e));
        } finally {
            try {

                metadataRetriever.release();
            } catch (Exception e) {

            }
        }
        return bits;
    }

    /**
     * Wires both handles to move only horizontally, keeps them from crossing, and records the
     * strip size and starting handle edges after the first layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListeners() {
        // touch listener for the left handle
        leftHandle.setOnTouchListener(new OnTouchListener() {
            // The finger's x inside the handle at ACTION_DOWN; each move is measured from it, so
            // the handle keeps its grip point.
            private float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        return true;
                    case MotionEvent.ACTION_MOVE:

                        // A move is accepted only if the handle's new left stays at or beyond 0
                        // and its right edge stays at or before rightPosition. A rejected move
                        // returns early, leaving the position and time text unchanged.
                        if (v.getX() + event.getX() - downX >= 0 && v.getX() + leftHandle.getWidth() + event.getX() - downX <= rightPosition) {
                            if (!dragMode) // 拖动模式不停止播放
                            {
                                foreView.stopPlaying();
                            }
                            foreView.setDraging(true);

                            if (dragListener != null) {
                                dragListener.onDragMove();
                            }
                            // This runs before leftPosition is updated, so the highlight lags one
                            // event; the ACTION_UP branch repeats it with the final values.
                            foreView.setSelected(leftPosition - leftHandle.getWidth(), rightPosition + rightHandle.getWidth());
                            v.setTranslationX(v.getX() + (event.getX() - downX));
                            leftPosition = (float) Math.floor(v.getX() + leftHandle.getWidth());

                            // Snapping within 1dp of the start makes a handle dragged almost fully
                            // left count as the exact start, keeping the cut start at
                            // dragPosition.
                            if (leftPosition <= initLeft || leftPosition - DensityUtil.dp2px(context, 1.0f) <= initLeft) {//校正滑出画面外的值
                                leftPosition = initLeft;
                            }
                            Text2VideoLog.writeLineLog(TAG, "move------bpLeftPosition = " + leftPosition);
                        } else {
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        Text2VideoLog.writeLineLog(TAG, "up------bpLeftPosition = " + leftPosition);
                        foreView.setDraging(false);
                        foreView.setSelected(leftPosition - leftHandle.getWidth(), rightPosition + rightHandle.getWidth());
                        // On release the media seeks to the new start and the listener gets
                        // onDragEnd.
                        onHandleReleased();
                        break;
                        // Other actions are consumed without refreshing the time text.
                        default:
                            return true;
                }
                // The cut length label is refreshed after each accepted move and on release.
                updateCutTimeText();
                return true;
            }
        });

        // touch listener for the right handle
        rightHandle.setOnTouchListener(new OnTouchListener() {
            private float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        return true;
                    case MotionEvent.ACTION_MOVE:

                        // The right handle may move only between the left handle's inner edge and
                        // the bound recorded at first layout.
                        if (v.getX() + event.getX() - downX >= leftPosition && v.getX() + event.getX() - downX <= rightBound) {
                            // getX equals layout left plus translation, so subtracting getLeft
                            // turns the target x into the translation that produces it.
                            v.setTranslationX(v.getX() + (event.getX() - downX) - v.getLeft());

                            // Rounds up, then snaps to the starting edge when within 1dp,
                            // mirroring the floor-and-snap of the left handle.
                            rightPosition = (float) Math.ceil(v.getX());
                            if (rightPosition >= initRight || rightPosition + DensityUtil.dp2px(context, 1.0f) >= initRight) {//校正滑出画面外的值
                                rightPosition = initRight;
                            }


                            Text2VideoLog.writeLineLog(TAG, "move---------bpRightPosition = " + rightPosition);
                            if (!dragMode) {
                                foreView.stopPlaying();
                            }
                            foreView.setDraging(true);
                            if (dragListener != null) {
                                dragListener.onDragMove();
                            }
                            foreView.setSelected(leftPosition - leftHandle.getWidth(), rightPosition + rightHandle.getWidth());
                        } else {
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        Text2VideoLog.writeLineLog(TAG, "up---------bpRightPosition = " + rightPosition);
                        foreView.setDraging(false);
                        foreView.setSelected(leftPosition - leftHandle.getWidth(), rightPosition + rightHandle.getWidth());
                        onHandleReleased();
                        break;
                        default:
                            return true;
                }
                updateCutTimeText();
                return true;
            }
        });


        // Runs after the first layout pass and removes itself, so later layouts never reset
        // positions the user has already dragged.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                leftPosition = leftHandle.getX() + leftHandle.getWidth();
                rightPosition = rightHandle.getX();
                initLeft = leftPosition;
                initRight = rightPosition;
                Text2VideoLog.writeLineLog(TAG, "initLeft = " + initLeft);
                Text2VideoLog.writeLineLog(TAG, "initRight = " + initRight);
                rightBound = rightPosition;
                // The loaders read these two values; if frames load before this runs, the scale
                // and tile count are computed from zero.
                foreHeight = scrollView.getHeight();
                foreWidth = scrollView.getWidth();
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void updateCutTimeText() {
        cutTimeText.setText(getCutTimeString());
    }

    /**
     * Seeks whichever players are attached to the current cut start; a player that is not set is
     * skipped.
     */
    private void seekMediaTo() {
        Text2VideoLog.writeLineLog(TAG, "mediaSeekTo---");
        if (videoView != null) {
            videoView.seekTo(getCutStartTime());
        }
        if (musicPlayer != null) {
            musicPlayer.seekTo(getCutStartTime());
        }
    }

    private void onHandleReleased() {
        seekMediaTo();
        if (dragListener != null) {

            dragListener.onDragEnd();
        }
    }


    /**
     * Gives the pixel gap between the handles, which updatePlayPosition uses to map a playback
     * fraction onto the strip.
     */
    private float getCutTimeLength() {
        return rightPosition - leftPosition;
    }

    private float getForeLength() {
        return foreWidth;
    }

    /**
     * && binds tighter than ||, so the seek happens when either attached player exists and is not
     * playing.
     */
    public void resetStart() {
        Text2VideoLog.writeLineLog(TAG, "reSetStart");
        exitDragMode();
        if (videoView != null && !videoView.isPlaying() || musicPlayer != null && !musicPlayer.isPlaying()) {
            seekMediaTo();
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY, boolean atTop) {

    }

    public void exitDragMode() {
        dragMode = false;
        foreView.stopPlaying();
    }

    /**
     * Negative positions are ignored. Otherwise dragPosition = duration × position / total
     * distance; for example, 60000 ms, position 500 and distance 2000 give 15000 ms. The product
     * is a long, so it does not overflow int.
     */
    @Override
    public void onScrollSettled(int currentPosition) {
        if (currentPosition >= 0) {
            Text2VideoLog.writeLineLog(TAG, "mCurrentPosition = " + currentPosition);
            Text2VideoLog.writeLineLog(TAG, "mJianGe = " + (rightPosition - leftPosition));
            Text2VideoLog.writeLineLog(TAG, "mDuration = " + duration);

            scrollDistance = scrollView.getTotalDistance();
            Text2VideoLog.writeLineLog(TAG, "mBottomLength = " + scrollDistance);

            if (dragListener != null) {
                dragListener.onDragMove();
            }
            if (scrollDistance != 0) {
                dragPosition = (duration * currentPosition) / scrollDistance;
                Text2VideoLog.writeLineLog(TAG, "mBottomLength = " + scrollDistance + "  mCurrentPosition =" + currentPosition + " mDragPostion = " + dragPosition);
            }

            updateCutTimeText();

            Text2VideoLog.writeLineLog(TAG, "cutStart = " + getCutStartTimeString());
            Text2VideoLog.writeLineLog(TAG, "cutEnd = " + getCutEndTimeString());
        }
    }

    /**
     * enterDragMode starts the foreView playback; while it is on, handle moves do not stop it.
     */
    public void enterDragMode() {
        dragMode = true;
        foreView.startPlaying();
    }

    /**
     * Pauses rather than stops the foreView, and turns drag mode off so later handle moves stop
     * playback again.
     */
    public void releaseDragMode() {
        dragMode = false;
        foreView.pausePlaying();
    }

    /**
     * Maps the player's position to a pixel between the handles. For example, a cut from 6000 ms
     * lasting 12000 ms with the player at 12000 gives fraction 0.5, placing the marker midway
     * between leftPosition and rightPosition.
     */
    public void updatePlayPosition() {
        int currentPostion;
        if (mediaType == 1927) {// 1927 表示视频
            currentPostion = (int) videoView.getCurrentPosition();
        } else {
            currentPostion = musicPlayer.getCurrentPosition();
        }
        Text2VideoLog.writeLineLog(TAG, "process currentPostion = " + currentPostion);

        float ppor = (float) (currentPostion - getCutStartTime()) * 1.0f / (float) getCutTime();
        Text2VideoLog.writeLineLog(TAG, "ppor = " + ppor);
        float por = ppor * getCutTimeLength() + leftPosition;
        Text2VideoLog.writeLineLog(TAG, "por = " + por);
        foreView.setPlayPostion(por);
    }

    /**
     * End pixel = rightPosition minus the handle width. For example, with foreWidth 1000, maxTime
     * 30000, handle width 40 and rightPosition 640: 600 / 1000 × 30000 = 18000 ms plus
     * dragPosition, truncated to int.
     */
    public int getCutEndTime() {
        float cutEnd = rightPosition - rightHandle.getWidth();
        float cutTime = (dragPosition + cutEnd / getForeLength() * maxTime);
        Text2VideoLog.writeLineLog(TAG, "getCutEndTime = " + cutTime);
        return (int) cutTime;
    }

    public String getCutEndTimeString() {
        return MusicLoader.formatTime(getCutEndTime());
    }

    /**
     * leftPosition minus the handle width is the left handle's x. For example, 240 - 40 = 200
     * gives 200 / 1000 × 30000 = 6000 ms plus dragPosition.
     */
    public int getCutStartTime() {
        float cutStart = leftPosition - leftHandle.getWidth();
        float cutTime = (dragPosition + cutStart / getForeLength() * maxTime);
        Text2VideoLog.writeLineLog(TAG, "getCutStartTime = " + cutTime);
        return (int) cutTime;
    }

    public String getCutStartTimeString() {
        return MusicLoader.formatTime(getCutStartTime());
    }

    /**
     * Both endpoints are recomputed from the current fields on each call, so the result always
     * reflects the latest drag or scroll.
     */
    public int getCutTime() {
        Text2VideoLog.writeLineLog(TAG, "getCutTime = " + (getCutEndTime() - getCutStartTime()));
        return getCutEndTime() - getCutStartTime();
    }

    public String getCutTimeString() {
        return MusicLoader.formatTime(getCutTime());
    }

    /**
     * The loaders and the time conversions read maxTime when they run, so set it before loadFrames
     * for the tiles and times to agree.
     */
    public void setMaxTime(float maxTime) {
        this.maxTime = maxTime;
    }

    public void setMusicPlayer(MusicPlayer2 musicPlayer) {
        this.musicPlayer = musicPlayer;
    }

    public void setOnDragListener(DragListener listener) {
        dragListener = listener;
    }

    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    public interface DragListener {
        void onDragEnd();

        void onDragMove();
    }

    /**
     * onPreExecute reports onLoadStart on the UI thread, doInBackground picks the loader by type
     * off the UI thread, and onPostExecute installs the adapter back on the UI thread.
     */
    class FrameLoadTask extends AsyncTask<Void, List<CutFrame>, List<CutFrame>> {
        private int type;
        private String path;
        private LoadListener listener;

        public FrameLoadTask(int type, String path, LoadListener listener) {
            this.type = type;
            this.path = path;
            this.listener = listener;
        }

        @Override
        protected List<CutFrame> doInBackground(Void... voids) {
            List<CutFrame> bmps;
            if (type == 1927) {// 1927 表示视频
                bmps = loadVideoFrames(path);
            } else {
                bmps = loadAudioFrames(path);
            }

            return bmps;
        }

        @Override
        protected void onPostExecute(List<CutFrame> bitmaps) {
            super.onPostExecute(bitmaps);
            // onLoadSuccess is called before the emptiness check, so an empty result reports
            // onLoadSuccess and then onLoadFailed.
            if (listener != null) {
                listener.onLoadSuccess();
            }
            if (bitmaps == null || bitmaps.size() == 0) {
                DialogHelper.showToast("媒体文件解码出错请重试！");
                if (listener != null) {
                    listener.onLoadFailed();
                }
            } else {
                // The adapter's boolean is true for video and false for audio tiles.
                if (type == 1927)
                    frameAdapter = new CutFrameAdapter(context, true, bitmaps);
                else
                    frameAdapter = new CutFrameAdapter(context, false, bitmaps);
                InconsistencyLayoutManager layoutManager = new InconsistencyLayoutManager(context);
                layoutManager.setOrientation(0);// 水平方向
                scrollView.setLayoutManager(layoutManager);
                scrollView.setAdapter(frameAdapter);
                updateCutTimeText();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.onLoadStart();
            }
        }
    }

    public interface LoadListener {
        void onLoadStart();

        void onLoadSuccess();

        void onLoadFailed();
    }

    /**
     * mediaType changes at once, but the task starts only when the posted runnable runs on the UI
     * thread. If the file does not exist, no task runs and no listener callback fires.
     */
    public void loadFrames(final int type, final String path, final LoadListener listener) {
        mediaType = type;
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (new File(path).exists())
                    new FrameLoadTask(type, path, listener).execute();
            }
        });

    }

    /**
     * A state of 0 seeks the media and calls onDragEnd, the same as releasing a handle; every
     * state is then recorded in scrollState.
     */
    @Override
    public void onScrollStateChanged(int state) {
        if (state == 0) {
            onHandleReleased();
        }
        scrollState = state;
    }
}
