/*
 * Lets the user place text stickers on a chosen image laid over a frame of a video, then renders
 * that image to a file and runs an FFmpeg command that uses it as the video's front or back cover.
 * initViews reads the Cover from the intent, loads the image into the sticker view, and sizes both
 * previews from the video's proportions. Editing a sticker asks the presenter for a font, and the
 * font file path comes back through showError. The textEditing flag is shared by the request, a
 * five-second timeout task and that callback. The finish button chains generateCover,
 * saveCoverImage and composeCoverVideo, which posts a CoverEvent and closes the screen.
 */
package com.brivinex.beauty.mvp.ui.activities;

import android.FontPresenterImpl;
import android.ImageEditView;
import android.NetworkUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import me.kareluo.imaging.IMGTextEditDialog;
import me.kareluo.imaging.core.IMGText;
import android.StatsHelper;
import android.content.Context;
import android.content.Intent;
import android.FfmpegExecutor;
import android.DensityUtil;
import android.BitmapUtils;
import android.Text2VideoLog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.ErrorView;
import android.AppConstants;
import android.MediaScanHelper;
import android.DialogHelper;
import android.AppLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivinex.beauty.mvp.eventbus.CoverEvent;
import com.brivinex.beauty.mvp.eventbus.RxBus;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.photo.data.Cover;
import com.brivinex.beauty.widget.InceptFrameLayout;
import com.almefen.texttopicture.R;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import me.kareluo.imaging.view.IMGStickerTextView;
import me.kareluo.imaging.view.IMGStickerView;
import me.kareluo.imaging.view.IMGView;

/**
 * As IMGStickerTextView.Callback it gets onTextEdited after a sticker's text changes, and as
 * ErrorView it receives the presenter's font result through showError.
 */
public class VACImageEditActivity extends BaseActivity<FontPresenterImpl> implements ImageEditView.Callback, ErrorView, IMGStickerTextView.Callback {
    private static final String TAG = "VACImageEditActivity";
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivFinish)
    TextView ivFinish;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.imgCover)
    IMGView imgCover;
    @BindView(R.id.flContent)
    InceptFrameLayout flContent;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    private String coverLabel;
    private int screenWidth;
    /**
     * Set to true in requestStickerFont when a font request goes out, and set to false in
     * showError when the result arrives; networkTimeoutTask shows its toast only while this is
     * still true.
     */
    private boolean textEditing;
    private boolean isCover;
    private Cover cover;
    /**
     * The value 512 hides the bottom bar in updateBottomVisibility; any other value shows it.
     */
    private int sourceType;
    private Bitmap coverBitmap;
    private String videoPath;
    private String imagePath;
    private float videoWidth;
    private float videoHeight;
    /**
     * Width divided by height of the video thumbnail; adjustPreviewSize uses it to get the preview
     * height.
     */
    private float videoRatio;
    /**
     * The extension decides the format in saveCoverImage: a name ending in .jpg is written as
     * JPEG, and anything else as PNG.
     */
    private String outputPath;
    /**
     * The Cover travels as a Serializable extra because readIntent reads it back with
     * getSerializableExtra; if the flag is missing, readIntent falls back to true.
     */
    public static   void start(Context context, Cover cover, boolean isCover) {
        Intent intent = new Intent(context, VACImageEditActivity.class);
        intent.putExtra("cover", cover);
        intent.putExtra("extra_cover_type", isCover);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_vac_imgedit;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onFinish2() {

    }

    public void showLoading() {

    }

    @Override
    public void onStart2() {

    }


    @Override
    public void injectDependencies() {
        getActivityComponent().injectVACImageEditActivity(this);
    }

    /**
     * The message is used as a font file path: when it is non-empty and a sticker is selected, a
     * Typeface is loaded from that file and applied along with the cover's text color. Clearing
     * textEditing first stops the pending timeout toast, even when the message is empty.
     */
    @Override
    public void showError(String errorMsg) {
        textEditing = false;
        if (!TextUtils.isEmpty(errorMsg) && imgCover.getCurrentStickerTxv() != null) {
            IMGText stickerText = imgCover.getCurrentStickerTxv().getText();
            stickerText.setTypeface(Typeface.createFromFile(errorMsg));
            stickerText.setColor(Color.parseColor(cover.getTextColor()));
            imgCover.getCurrentStickerTxv().setText(stickerText);
        }
    }


    /**
     * readIntent must run first because the later steps use the cover, paths and sourceType it
     * sets.
     */
    @Override
    public void initViews() {
        readIntent();
        updateBottomVisibility();
        loadImage();
        loadVideoThumbnail();
    }

    /**
     * The thumbnail is used only to measure the video and is recycled afterwards. If no thumbnail
     * can be made, the method returns early, so the previews keep their layout size and no frame
     * is loaded.
     */
    private void loadVideoThumbnail() {
        screenWidth = DensityUtil.getScreenWidth(activity);
        Bitmap videoThumb = ThumbnailUtils.createVideoThumbnail(videoPath, android.provider.MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        if (videoThumb == null) {
            return;
        }
        videoWidth = videoThumb.getWidth();
        videoHeight = videoThumb.getHeight();
        // Example: a 1080x1920 thumbnail gives a ratio of 0.5625.
        videoRatio = videoWidth / videoHeight;
        AppLog.debug(TAG, "bitRatio = " + videoRatio);
        adjustPreviewSize();
        // Glide's frame option is in microseconds, so this shows the frame at one second.
        Glide.with(activity).load(videoPath).apply(new RequestOptions().frame(1000 * 1000L)).into(ivVideo);
        if (videoThumb != null && !videoThumb.isRecycled()) {
            videoThumb.recycle();
        }
    }


    /**
     * The wait dialog stays open through both the save and the FFmpeg run. Both subscribeOn and
     * observeOn use the main thread, so saveCoverImage runs on the UI thread. A false result shows
     * a toast and closes the dialog, and a thrown error is logged and also closes the dialog.
     */
    private void generateCover() {
        showWaitDialog("正在生成" + coverLabel + "...请耐心等待");
        compositeSubscription = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                e.onNext(saveCoverImage());
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        if (success) {
                            composeCoverVideo();
                        } else {
                            DialogHelper.showToast("保存" + coverLabel + "失败");
                            dismissWaitDialog();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLog.error(TAG, Log.getStackTraceString(throwable));
                        dismissWaitDialog();
                    }
                });
    }

    /**
     * Renders imgCover limited to the on-screen rectangle of ivVideo, so the image and stickers
     * are cropped to the visible video frame. The result is written at quality 100 to outputPath.
     * It returns true once the bitmap is compressed, and false if no bitmap was produced or the
     * file cannot be opened.
     */
    public boolean saveCoverImage() throws IOException {
        readVideoSize().split("x");
        Rect rect = new Rect((int) imgCover.getClickFrame().left, (int) imgCover.getClickFrame()
                .top, (int) imgCover.getClickFrame().right, (int) imgCover.getClickFrame().bottom);
        AppLog.debug(TAG, "clip frame " + rect.left + " " + rect.top + " " + rect.right + " " + rect.bottom + " ");
        Rect visibleRect = BitmapUtils.getVisibleRect(ivVideo);
        AppLog.debug(TAG, "video fame " + visibleRect.left + "  " + visibleRect.top + "  " + visibleRect.right + "   " + visibleRect.bottom);
        Bitmap bitmap = imgCover.saveBitmap(visibleRect);
        // A video tagged with a 90-degree rotation gets the bitmap turned -90 degrees about its
        // centre, to match the stored frame orientation.
        if (readVideoRotation() == 90) {
            bitmap = BitmapUtils.rotateBitmap(bitmap, -90, bitmap.getWidth() / 2, bitmap.getHeight() / 2
                    , true);
        }
        if (bitmap != null) {
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(outputPath);
                bitmap.compress(outputPath.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap
                        .CompressFormat.PNG, 100, os);

                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return false;
    }

    /**
     * Builds the command from the saved image, front or back type, the duration-like value 2.2f,
     * the "WxH" size and the rotation, then runs it asynchronously. Only onFinish sets the cover
     * type, notifies listeners and closes the screen. onError only closes the dialog, leaving the
     * user on this screen.
     */
    private void composeCoverVideo() throws IOException {
        final String videoSize = readVideoSize();
        final int rotation = readVideoRotation();
        final String[] commands = FfmpegExecutor.getInstance().buildCoverCommand(outputPath,
                isCover ? Cover.COVER_FRONT : Cover.COVER_BACK, 2.2f, videoSize, rotation);
        RxFFmpegInvoke.getInstance().runCommandAsync(commands, new RxFFmpegInvoke
                .IFFmpegListener() {
            @Override
            public void onFinish() {
                if (isCover) {
                    cover.setCoverType(Cover.COVER_FRONT);
                } else {
                    cover.setCoverType(Cover.COVER_BACK);
                }
                // Listeners on RxBus get a new Cover built from the updated one rather than the
                // activity's own field.
                RxBus.getDefault().post(new CoverEvent(new Cover(cover)));
                dismissWaitDialog();
                finish();
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String message) {
                dismissWaitDialog();
            }
        });
    }

    /**
     * Returns the stored width and height as "WxH", e.g. width 1280 and height 720 give
     * "1280x720". Missing height, width or rotation metadata makes Integer.valueOf throw, so the
     * result is null. The retriever is released in every case.
     */
    private String readVideoSize() throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String size = retriever.extractMetadata(MediaMetadataRetriever
                    .METADATA_KEY_VIDEO_HEIGHT);
            String size1 = retriever.extractMetadata(MediaMetadataRetriever
                    .METADATA_KEY_VIDEO_WIDTH);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever
                    .METADATA_KEY_VIDEO_ROTATION);
            int srcVideioHeight = Integer.valueOf(size);
            int srcVideioWidth = Integer.valueOf(size1);
            int srcVideioRotation = Integer.valueOf(rotation);
            Text2VideoLog.writeLogLine(TAG, "srcVideioWidth and Height = " + srcVideioWidth + " " +
                    srcVideioHeight);


            return srcVideioWidth + "x" + srcVideioHeight;
        } catch (Exception e) {
            Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(e));
        } finally {
            retriever.release();
        }
        return null;
    }

    /**
     * Returns the rotation tag in degrees, or 0 when the source can't be read or the tag is
     * missing.
     */
    private int readVideoRotation() throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int rotation = 0;
        try {
            retriever.setDataSource(videoPath);
            rotation = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever
                    .METADATA_KEY_VIDEO_ROTATION));
            Text2VideoLog.writeLogLine(TAG, "srcVideio rotation = " + rotation);
        } catch (Exception e) {
            Text2VideoLog.writeLogMessage(TAG, Log.getStackTraceString(e));
            return 0;
        } finally {
            retriever.release();
        }
        return rotation;
    }

    private void updateBottomVisibility() {
        if (sourceType == 512) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A missing or unreadable image shows a toast and closes the screen after 500 ms. Homing and
     * scaling are enabled so the user can move and zoom the image under the stickers.
     */
    private void loadImage() {
        coverBitmap = BitmapUtils.loadBitmap(imagePath);
        if (coverBitmap == null) {
            DialogHelper.showToast("您选择的图片不存在，请重新选择");
            MediaScanHelper.getInstance(activity).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500L);
        }
        imgCover.setImageBitmap(coverBitmap);
        imgCover.setCanhomeing(true);
        imgCover.setCanScale(true);
    }

    /**
     * A missing intent closes the screen at once. If the image file is gone, the method returns
     * before outputPath and the title are set, and the screen closes after 500 ms.
     */
    private void readIntent() {
        if (getIntent() == null) {
            finish();
            return;
        }
        cover = (Cover) getIntent().getSerializableExtra("cover");
        isCover = getIntent().getBooleanExtra("extra_cover_type", true);
        imagePath = cover.getImagePath();
        videoPath = cover.getVideoPath();
        sourceType = cover.getSourceType();
        coverLabel = isCover ? "封面" : "封底";
        File file = new File(imagePath);
        if (!file.exists()) {
            DialogHelper.showToast("您选择的图片不存在，请重新选择");
            MediaScanHelper.getInstance(activity).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500L);
            return;
        }
        // Example: an image named a.jpg gives TEMP_DIR/temp_a.jpg, which is later saved as JPEG.
        outputPath = AppConstants.TEMP_DIR + File.separator + "temp_" + file.getName();
        tvTitle.setText(coverLabel + "编辑");
    }

    @OnClick(R.id.ivBack)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.ivFinish)
    public void onClickFinish() {
        generateCover();
    }

    /**
     * Both stacked views get the same size so the sticker layer lines up with the video frame.
     * Example: a 1080-pixel-wide screen gives a width of 864, and a ratio of 0.5625 gives a height
     * of 1536.
     */
    private void adjustPreviewSize() {
        double videoFrameWidth = screenWidth * 0.8;
        ViewGroup.LayoutParams layoutParams = imgCover.getLayoutParams();
        layoutParams.width = (int) videoFrameWidth;
        layoutParams.height = (int) (videoFrameWidth / videoRatio);
        imgCover.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams param2 = ivVideo.getLayoutParams();
        param2.width = (int) videoFrameWidth;
        param2.height = (int) (videoFrameWidth / videoRatio);
        ivVideo.setLayoutParams(param2);
    }

    /**
     * Logs an analytics event each time a sticker is selected.
     */
    private final IMGStickerView.Callback stickerListener = new IMGStickerView.Callback() {

        @Override
        public void onSelected() {
            StatsHelper.onEvent("100702");
        }
    };

    private final IMGTextEditDialog.Callback textListener = new IMGTextEditDialog.Callback() {
        @Override
        public void onStickerAction() {
            StatsHelper.onEvent("100701");
        }
    };

    /**
     * Does nothing when no sticker is selected. The sticker's color is reset to the cover's text
     * color before the presenter is asked for the cover's font for the current text. Without a
     * network connection, only a long toast is shown.
     */
    @Override
    public void requestStickerFont() {
        IMGStickerTextView currentStickerTxv = imgCover.getCurrentStickerTxv();
        if (currentStickerTxv != null) {
            IMGText text = currentStickerTxv.getText();
            text.setColor(Color.parseColor(cover.getTextColor()));
            if (NetworkUtils.isNetworkAvailable(activity)) {
                textEditing = true;
                // The timeout is not cancelled when the font arrives; the textEditing check inside
                // the task is what stops the toast.
                imgCover.postDelayed(networkTimeoutTask, 5 * 1000);
                presenter.requestFont(cover.getFontId(), text.getText());
            } else {
                DialogHelper.showLongToast("当前无网络，请检查网络后再重试");
            }
        }
    }

    // Warns if the requested font has not arrived after the delay.
    private final Runnable networkTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (textEditing) {
                DialogHelper.showToast("字库繁忙，请稍后重试");
            }
        }
    };

    /**
     * Adds a sticker with placeholder text in the cover's color. Passing this activity as the
     * callback makes later edits reach onTextEdited.
     */
    @OnClick(R.id.ivAdd)
    public void onClickAddText() {
        if (cover != null) {
            imgCover.addStickerText(
                    new IMGText("双击编辑文字", Color.parseColor(cover.getTextColor())), textListener,
                    stickerListener, this);
        }
    }

    @Override
    public void onError2(String s) {

    }

    /**
     * Every finished edit sends a fresh font request, because the font is fetched for the
     * sticker's current text.
     */
    @Override
    public void onTextEdited(IMGText stickerText) {
        requestStickerFont();
    }
}
