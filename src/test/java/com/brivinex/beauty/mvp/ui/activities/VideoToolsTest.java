/*
 * Runs MainActivity's video tools end to end under Robolectric, calling the real ffmpeg and
 * ffprobe binaries as external processes. Each test makes a 320x240 test-pattern video, lists it
 * in a test MediaStore provider and in Robolectric's metadata retriever shadow, and logs in
 * through the button's login gate. It then picks the video and follows the screens to a saved
 * .mp4, whose duration, size or first frame ffprobe or ffmpeg then measure. setUp registers the
 * provider, recreates the app's folders and records the save folder's files. The after method
 * closes screens, stops the server and deletes every file the test made or saved. VIP steps rely
 * on setVipForNextLogins being called before the login.
 */
package com.brivinex.beauty.mvp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.AppConstants;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.almefen.texttopicture.R;
import com.brivinex.beauty.AppDriver;
import com.brivinex.beauty.crop.CropImageView;
import com.brivinex.beauty.mvp.ui.activities.base.BaseActivity;
import com.brivinex.beauty.photo.data.Cover;

import net.sourceforge.gallarel.wxapi.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import me.kareluo.imaging.view.IMGStickerTextView;
import stubserver.ApiStubServer;

/**
 * The video tools from MainActivity's two video buttons (jobs J14-J17): a cover added through the
 * FFmpeg chain, a long video cut first, a logo blurred or the frame cropped, with real ffmpeg on a
 * video the test makes. Each test logs in through the button's login gate; the VIP-only steps run
 * for a user the stub server makes VIP at the test's call.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {

    /** The device's MediaStore: the rows the media scanner would hold for the test's videos and pictures. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static and read by every query; setUp clears it, and each row must follow the cursor's
         * column order: name, duration in ms, size, path, artist.
         */
        static final List<Object[]> ROWS = new ArrayList<>();
        /**
         * Replaced in setUp; image queries and all inserts go to it, so it must be set before the
         * app touches MediaStore.
         */
        static ImgEditActivityTest.MediaStoreProvider pictures;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the images URI is handed on; any other URI is answered with the video rows.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                return pictures.query(uri, projection, selection, args, sort);
            }
            // MatrixCursor.addRow throws if a row's length differs from these five columns, so
            // rows made in makeVideo must keep this order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.ARTIST});
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return pictures.insert(uri, values);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Neither delete nor update changes anything; both report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private File videoDir;
    /**
     * Everything makeVideo or a test writes with ffmpeg is added here and deleted after the test.
     */
    private final List<File> made = new ArrayList<>();
    /**
     * The save folder's .mp4 files before the test, so only the test's own outputs are deleted.
     */
    private List<File> savedBefore;

    @Before
    public void setUp() throws Exception {
        // Rows and the picture provider are reset before registration, so no earlier test's media
        // shows up.
        MediaStoreProvider.ROWS.clear();
        MediaStoreProvider.pictures = new ImgEditActivityTest.MediaStoreProvider();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        videoDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        videoDir.mkdirs();
        AppDriver.startServer();
        // The app keeps these paths in statics made by the first test's application, as one
        // process would; a later test's sandbox may have removed them.
        new File(AppConstants.TEMP_DIR).mkdirs();
        new File(Cover.AUDIO_SOURCE_PATH).getParentFile().mkdirs();
        // Taken after the folders exist and before any test step, as the baseline for cleanup.
        savedBefore = listSaved();
    }

    @After
    public void stopServer() {
        // Runs ButterKnife's posted re-enable of clicks, which is static across tests.
        AppDriver.idle();
        // A cover screen left open would redo its covers at the next test's cover event.
        AppDriver.closeScreens();
        ApiStubServer.stop();
        // The app's folders are statics shared with later tests: leave them as they were.
        List<File> left = listSaved();
        left.removeAll(savedBefore);
        left.addAll(made);
        for (File file : left) {
            file.delete();
        }
    }

    @Test
    public void aOneSecondFrontCoverMakesTheSavedVideoOneSecondLonger() throws Exception {
        // A 5 s clip, short enough to go straight to the cover screen; the 40 s clip in the cut
        // test gets the cut screen first.
        File video = makeVideo("clip.mp4", 5);
        VideoImportActivity picker = startAtTheVideoButton(R.id.ivVideoAddCover);
        pickTheVideo(picker);

        click(picker.ivFinish);
        VideoPreviewActivity preview = (VideoPreviewActivity) AppDriver.follow(picker);
        assertEquals(video.getPath(), preview.getIntent().getStringExtra("extra_path"));

        click(picker.tvConfirm);
        assertTrue(picker.isFinishing());
        final VideoAddCoverActivity addCover = (VideoAddCoverActivity) AppDriver.follow(picker);
        final RecyclerView covers = addCover.recyclerCRec;
        // The cover list loads after the screen opens; the wait is for a non-empty adapter.
        AppDriver.waitUntil(() -> covers.getAdapter() != null && covers.getAdapter().getItemCount() > 0, 10000);
        click(addCover.llCoverSucaiku);
        AppDriver.screen(addCover, "VideoAddCoverActivity-covers");
        // An own picture as cover is VIP-only: a logged-in non-VIP gets the tips dialog whose
        // button opens payment with refer 1017.
        click(addCover.llLocakPic);
        // The tips dialog's button must open payment with refer 1017, as the comment above says.
        assertEquals("1017", payFromTips(addCover).getIntent().getStringExtra("refer"));
        clickItem(covers, 0);
        // Making the cover can take time, so the editor is followed only once an activity is
        // queued, within 15 s.
        waitForNextActivity(addCover, 15000);
        VACImageEditActivity editor = (VACImageEditActivity) AppDriver.follow(addCover);
        // Text typed on the cover gets the cover's font (data.json: dejavu-serif) from the
        // web-font service.
        click(editor.ivAdd);
        final IMGStickerTextView sticker = editor.imgCover.getCurrentStickerTxv();
        ImgEditActivityTest.editText(sticker, "Hello");
        // The typeface is set once the font has arrived; a null typeface means it has not.
        AppDriver.waitUntil(() -> sticker.getText().getTypeface() != null, 10000);
        AppDriver.screen(editor, "VACImageEditActivity-font");
        float width = ImgEditActivityTest.width(sticker.getText().getTypeface());
        // Equal text widths within 0.01 with the font file in target/fonts, and a width unlike the
        // default font's, show that the font was applied.
        assertEquals(ImgEditActivityTest.width(Typeface.createFromFile("target/fonts/dejavu-serif.ttf")), width, 0.01f);
        assertNotEquals(ImgEditActivityTest.width(Typeface.DEFAULT), width, 0.01f);

        click(editor.ivFinish);
        // videoGenerated is a private field, read by reflection on each poll.
        waitForFfmpeg(() -> (Boolean) field(addCover, "videoGenerated"));
        AppDriver.screen(addCover, "VideoAddCoverActivity-generated");
        click(addCover.tvFinish);
        waitForNextActivity(addCover, 20000);
        Activity share = AppDriver.follow(addCover);
        assertTrue(share instanceof IMGShareDialogActivity);
        assertEquals(13, share.getIntent().getIntExtra("share_from", 0));
        File saved = new File(share.getIntent().getStringExtra("save_path"));
        assertEquals(new File(AppConstants.SAVE_DIR), saved.getParentFile());
        // The 5 s source plus the 1 s cover gives about 6 s; the tolerance is 0.1 s.
        assertEquals(duration(video) + 1.0, duration(saved), 0.1);

        // The cover's length follows the seek bar, to the millisecond: a drag ending at 1050 ms
        // regenerates the video and the next save is 1.05 s longer than the source.
        click(addCover.llCoverDura);
        addCover.sbDuration.setProgress(1050);
        // setProgress from code fires no onStopTrackingTouch, so the listener is read from
        // SeekBar's private field and called as a finished drag would call it.
        Field listener = SeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
        listener.setAccessible(true);
        ((SeekBar.OnSeekBarChangeListener) listener.get(addCover.sbDuration)).onStopTrackingTouch(addCover.sbDuration);
        // messageDialog is declared on BaseActivity, so it is looked up there; field() would
        // search only the activity's own class.
        final Field dialog = BaseActivity.class.getDeclaredField("messageDialog");
        dialog.setAccessible(true);
        // The progress dialog's field going back to null marks the regeneration as finished.
        waitForFfmpeg(() -> dialog.get(addCover) == null);
        click(addCover.tvFinish);
        waitForNextActivity(addCover, 20000);
        share = AppDriver.follow(addCover);
        File second = new File(share.getIntent().getStringExtra("save_path"));
        assertTrue(duration(second) > duration(saved));
        // 5 s plus 1050 ms gives about 6.05 s.
        assertEquals(duration(video) + 1.05, duration(second), 0.1);
    }

    @Test
    public void aVipsOwnPictureAsFrontCoverIsTheSavedVideosFirstSecond() throws Exception {
        // The 30-day membership is set before the login, which is when the server hands it out.
        ApiStubServer.setVipForNextLogins(System.currentTimeMillis() + 30 * 86400000L);
        File video = makeVideo("clip.mp4", 5);
        File picture = new File(videoDir, "orange.png");
        made.add(picture);
        // The lavfi color source makes one 800x600 frame of 0xff8000 as the picture.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=0xff8000:size=800x600", "-frames:v", "1",
                "-y", picture.getPath());
        // Adds the picture to the image provider that MediaStoreProvider forwards image queries
        // to.
        ImgEditActivityTest.addToGallery(picture);
        VideoImportActivity picker = startAtTheVideoButton(R.id.ivVideoAddCover);
        pickTheVideo(picker);
        click(picker.tvConfirm);
        final VideoAddCoverActivity addCover = (VideoAddCoverActivity) AppDriver.follow(picker);
        click(addCover.llLocakPic);
        final PhotoDirChoiceActivity photos = (PhotoDirChoiceActivity) AppDriver.follow(addCover);
        // The folder chooser must list exactly the one picture the test added.
        AppDriver.waitUntil(() -> photos.photoAdapter.getItemCount() == 1, 10000);
        click(photos.findViewById(R.id.tvConfirm));
        AppDriver.followForResult(photos);
        VACImageEditActivity editor = (VACImageEditActivity) AppDriver.follow(photos);
        click(editor.ivFinish);
        waitForFfmpeg(() -> (Boolean) field(addCover, "videoGenerated"));
        click(addCover.tvFinish);
        waitForNextActivity(addCover, 20000);
        File saved = new File(AppDriver.follow(addCover).getIntent().getStringExtra("save_path"));
        assertEquals(duration(video) + 1.0, duration(saved), 0.1);

        // ffmpeg reads the first frame back: the picture's orange.
        File first = new File(videoDir, "first.png");
        made.add(first);
        // ffmpeg writes the saved video's first frame to a PNG that the test decodes.
        run("ffmpeg", "-v", "error", "-i", saved.getPath(), "-frames:v", "1", "-y", first.getPath());
        Bitmap frame = BitmapFactory.decodeFile(first.getPath());
        int centre = frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
        // The expected colour is 0xff red, 0x80 green and 0 blue; each channel may be off by under
        // 24, and the hex value is the failure message.
        assertTrue(Integer.toHexString(centre), Math.abs(Color.red(centre) - 0xff) < 24
                && Math.abs(Color.green(centre) - 0x80) < 24 && Color.blue(centre) < 24);
    }

    @Test
    public void aVideoOverThirtySecondsIsCutToTheChosenTenSeconds() throws Exception {
        // 40 s is over the 30 s limit, so confirming opens the cut screen instead of the cover
        // screen.
        File video = makeVideo("long.mp4", 40);
        VideoImportActivity picker = startAtTheVideoButton(R.id.ivVideoAddCover);
        pickTheVideo(picker);
        click(picker.tvConfirm);
        final VideoCutActivity cut = (VideoCutActivity) AppDriver.follow(picker);
        assertEquals(video.getPath(), cut.getIntent().getStringExtra("media_path"));
        // 60 s is VIP-only: a non-VIP keeps the 30 s default.
        assertEquals(View.VISIBLE, cut.ivSecVip.getVisibility());
        assertTrue(cut.tvSec30.isSelected());

        click(cut.tvSec10);
        assertTrue(cut.tvSec10.isSelected());
        // The end of the cut is set once the media has loaded; until then it is 0.
        AppDriver.waitUntil(() -> cut.mediaCutView.getCutEndTime() > 0, 10000);
        AppDriver.screen(cut, "VideoCutActivity-10s");
        click(cut.tvFinish);
        waitForNextActivity(cut, 20000);
        Activity addCover = AppDriver.follow(cut);
        assertTrue(addCover instanceof VideoAddCoverActivity);
        // The cut video reaches the cover screen through extra_midia_path; its length must be 10 s
        // within 0.3 s.
        File output = new File(addCover.getIntent().getStringExtra("extra_midia_path"));
        assertEquals(10.0, duration(output), 0.3);
    }

    @Test
    public void aVipsDrawnRegionIsBlurredOrCroppedToItsSize() throws Exception {
        ApiStubServer.setVipForNextLogins(System.currentTimeMillis() + 30 * 86400000L);
        File video = makeVideo("logo.mp4", 4);
        VideoImportActivity picker = startAtTheVideoButton(R.id.ivVideoDeWat);
        pickTheVideo(picker);
        click(picker.tvConfirm);
        final VideoDelWatActivity delWat = (VideoDelWatActivity) AppDriver.follow(picker);
        // The delogo screen starts with one region.
        assertEquals(1, delWat.cropImageLayout.getCropCount());

        // Delogo: the region is dragged by its lower right corner, then exported by a tap on tvFinish.
        CropImageView region = delWat.cropImageLayout.getCropImageViewList().get(0);
        RectF before = region.getCropRect();
        // Dragging the lower right corner by 30, 20 must widen the region.
        dragCorner(region, false, 30, 20);
        assertTrue(region.getCropRect().right > before.right);
        AppDriver.screen(delWat, "VideoDelWatActivity-delogo");
        Activity share = export(delWat);
        assertEquals(14, share.getIntent().getIntExtra("share_from", 0));
        File delogo = new File(share.getIntent().getStringExtra("save_path"));
        // Delogo blurs a region but keeps the 320x240 frame.
        assertEquals(Arrays.asList(320, 240), size(delogo));

        // Crop: the window starts over the whole frame; its upper left corner is dragged in.
        click(delWat.tvCrop);
        final CropImageView window = delWat.cropImageLayout.getCropImageViewList().get(0);
        // The crop window is checked only after it has been laid out with a width.
        AppDriver.waitUntil(() -> window.getWidth() > 0, 5000);
        region = window;
        dragCorner(region, true, 40, 30);
        AppDriver.screen(delWat, "VideoDelWatActivity-crop");
        RectF crop = region.getCropRect();
        // The ratio converts the window's bitmap coordinates to video pixels: with a 640-wide
        // bitmap it is 0.5, so a 200-wide window gives a 100-pixel-wide video.
        float ratio = 320f / region.getBitmapWidth();
        share = export(delWat);
        File cropped = new File(share.getIntent().getStringExtra("save_path"));
        List<Integer> croppedSize = size(cropped);
        assertTrue(croppedSize.get(0) < 320 && croppedSize.get(1) < 240);
        // The expected size is the window's size times the ratio, truncated, within 2 pixels.
        assertEquals((int) (crop.right * ratio - crop.left * ratio), croppedSize.get(0), 2);
        assertEquals((int) (crop.bottom * ratio - crop.top * ratio), croppedSize.get(1), 2);
    }

    @Test
    public void aNonVipAskingForDeWatermarkingGetsThePayScreenNotAnExport() throws Exception {
        makeVideo("logo.mp4", 4);
        VideoImportActivity picker = startAtTheVideoButton(R.id.ivVideoDeWat);
        pickTheVideo(picker);
        click(picker.tvConfirm);
        VideoDelWatActivity delWat = (VideoDelWatActivity) AppDriver.follow(picker);

        // A logged-in non-VIP gets the tips dialog, whose button opens payment with refer 1016;
        // nothing is exported.
        List<File> saved = listSaved();
        click(delWat.findViewById(R.id.tvFinish));
        assertEquals("1016", payFromTips(delWat).getIntent().getStringExtra("refer"));
        assertEquals(saved, listSaved());
    }

    /** Starts the app, logs in through the button's login dialog and taps the button again. */
    private VideoImportActivity startAtTheVideoButton(int buttonId) throws Exception {
        MainActivity main = (MainActivity) AppDriver.startApp();
        AppDriver.logIn(main, buttonId);
        // logIn leaves the main screen after the login, so the button is tapped a second time to
        // open the picker.
        click(main.findViewById(buttonId));
        return (VideoImportActivity) AppDriver.follow(main);
    }

    /** Taps the pay button of the tips dialog that the logged-in non-VIP branch opened. */
    private static Activity payFromTips(Activity screen) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tvImmediate));
        // The dialog must close when its button is tapped.
        assertFalse(dialog.isShowing());
        Activity pay = AppDriver.follow(screen);
        assertTrue(pay instanceof PayActivity);
        return pay;
    }

    private void pickTheVideo(VideoImportActivity picker) throws Exception {
        final RecyclerView list = picker.recyclerView;
        // Exactly one video is expected: the one this test added to MediaStoreProvider.
        AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000);
        clickItem(list, 0);
        AppDriver.screen(picker, "VideoImportActivity-picked");
    }

    private static void clickItem(RecyclerView list, int position) {
        // A RecyclerView creates no item views before measure and layout, and
        // findViewHolderForAdapterPosition would then return null; the size is 480 wide and at
        // most 800 high.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A tap; ButterKnife's handlers then ignore taps until the main thread has run once. */
    private static void click(View view) {
        // performClick returns true only when a listener took the click, so a tap on a view with
        // no listener fails here.
        assertTrue(view.performClick());
        AppDriver.idle();
    }

    /**
     * Waits until the screen shows the job done and no ffmpeg runs any more: the cover screen's
     * 1.5 s fallback after 100 % ends its dialog while the last command may still be writing.
     */
    private static void waitForFfmpeg(final Callable<Boolean> done) throws Exception {
        // A one-element array, because the lambda cannot change a local int.
        final int[] quiet = {0};
        AppDriver.waitUntil(() -> {
            boolean idle = done.call() && ProcessHandle.current().children()
                    .noneMatch(p -> p.info().command().orElse("").endsWith("ffmpeg"));
            quiet[0] = idle ? quiet[0] + 1 : 0;
            // Three polls in a row must see the job done and no ffmpeg running; any busy poll sets
            // the count back to 0. The whole wait may take up to 60 s.
            return quiet[0] >= 3;
        }, 60000);
    }

    private static void waitForNextActivity(final Activity from, long ms) throws Exception {
        // peek leaves the intent queued for the follow call that comes next.
        AppDriver.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null, ms);
    }

    private static Activity export(Activity delWat) throws Exception {
        click(delWat.findViewById(R.id.tvFinish));
        waitForNextActivity(delWat, 30000);
        return AppDriver.follow(delWat);
    }

    /** Drags a corner of the window (lower right, or upper left) by dx, dy. */
    private static void dragCorner(CropImageView view, boolean upperLeft, float dx, float dy) {
        RectF rect = viewRect(view);
        // The touch starts on the chosen corner of the window, in view coordinates.
        float x = upperLeft ? rect.left : rect.right;
        float y = upperLeft ? rect.top : rect.bottom;
        long t = SystemClock.uptimeMillis();
        // The down event must be taken, or the view would get no moves.
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0)));
        for (int i = 1; i <= 5; i++) {
            // Five moves of a fifth each: for dx 30 they land 6, 12, 18, 24 and 30 px from the
            // start, 10 ms apart.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x + dx * i / 5, y + dy * i / 5, 0));
        }
        // The up event ends at the full offset, 60 ms after the down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The window in view coordinates. */
    private static RectF viewRect(CropImageView view) {
        try {
            Field f = CropImageView.class.getDeclaredField("cropRect");
            f.setAccessible(true);
            // A copy is returned, so later changes to the view's rectangle do not change the
            // caller's.
            return new RectF((RectF) f.get(view));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own runtime class, not
        // inherited ones.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private List<File> listSaved() {
        // listFiles returns null when the folder is missing; that case gives an empty list.
        File[] files = new File(AppConstants.SAVE_DIR).listFiles((dir, n) -> n.endsWith(".mp4"));
        List<File> list = files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
        // Sorted, so two listings can be compared with equals.
        Collections.sort(list);
        return list;
    }

    /**
     * A 320x240 test pattern with a tone, in DCIM/Camera, listed in MediaStore and known to the
     * metadata retriever as the device's media framework would know it.
     */
    private File makeVideo(String name, int seconds) throws Exception {
        File video = new File(videoDir, name);
        // A test pattern at 24 fps plus a 440 Hz tone, H.264 and AAC, with a keyframe every 24
        // frames, cut to the given number of seconds.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=24",
                "-f", "lavfi", "-i", "sine=frequency=440:sample_rate=44100", "-t", "" + seconds,
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-g", "24", "-c:a", "aac", "-ac", "2",
                "-y", video.getPath());
        File frame = new File(videoDir, name + ".png");
        made.add(video);
        made.add(frame);
        // The first frame, saved as PNG, is what the retriever shadow hands back as every
        // thumbnail.
        run("ffmpeg", "-v", "error", "-i", video.getPath(), "-frames:v", "1", "-y", frame.getPath());
        // The length is measured by ffprobe, not taken from seconds, so the retriever and
        // MediaStore report the real duration in ms.
        long ms = Math.round(duration(video) * 1000);
        String path = video.getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        byte[] png = Files.readAllBytes(frame.toPath());
        // Frames at each whole second, and the middle one that ThumbnailUtils asks for.
        for (long us = 0; us <= ms * 1000; us += 1000000) {
            ShadowMediaMetadataRetriever.addFrame(path, us, BitmapFactory.decodeByteArray(png, 0, png.length));
        }
        // The middle frame, at 2,500,000 µs for 5000 ms, is added separately because it is not at
        // a whole second.
        ShadowMediaMetadataRetriever.addFrame(path, ms * 1000 / 2, BitmapFactory.decodeByteArray(png, 0, png.length));
        // The row matches the provider's columns; the artist is written as "<unknown>".
        MediaStoreProvider.ROWS.add(new Object[]{name, ms, video.length(), path, "<unknown>"});
        return video;
    }

    private static double duration(File file) throws Exception {
        // csv=p=0 prints only the value, so the trimmed output parses as the length in seconds.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getPath()).trim());
    }

    private static List<Integer> size(File file) throws Exception {
        // Reads the first video stream's width and height, printed as "width,height".
        String[] wh = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height", "-of", "csv=p=0", file.getPath()).trim().split(",");
        return Arrays.asList(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]));
    }

    private static String run(String... command) throws Exception {
        // stderr is merged into stdout, so one reader drains all output and a failure message
        // carries ffmpeg's errors.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        // Output is read to the end before waitFor, so the process cannot block on a full pipe.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
        }
        // A non-zero exit code fails the test, with the process's output as the message.
        assertEquals(out.toString(), 0, process.waitFor());
        return out.toString();
    }
}
