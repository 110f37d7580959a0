/*
 * Drives the add-text-to-picture path under Robolectric. AppDriver starts the stub server and the
 * app, openPicker logs in and opens the photo picker, the picker hands a photo to ImgEditActivity,
 * and save taps Done and follows to the share screen. Photos are made with the ffmpeg command line
 * and entered into a MediaStoreProvider registered under the media store authority, so the picker
 * reads them as it would on a device. Saved pictures are decoded and compared with the source:
 * exactly outside the sticker's area, and inside it by colour or by RGB distance.
 */
package com.brivinex.beauty.mvp.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.AppConstants;
import android.SettingsPrefs;
import android.TextPictureStorage;
import android.ThirdPartyAuth;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.almefen.texttopicture.R;
import com.brivinex.beauty.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.kareluo.imaging.view.IMGStickerTextView;
import net.sourceforge.gallarel.wxapi.PayActivity;
import stubserver.ApiStubServer;

/** Add text to a picture: main screen -> photo picker -> text editor -> saved picture -> share screen. */
@RunWith(RobolectricTestRunner.class)
public class ImgEditActivityTest {

    /** The app's storage paths are static, built on an earlier test's external storage: keep that one, as a device would. */
    @Before
    public void keepTheExternalStorage() {
        // Taking the parent of STORAGE_DIR puts the files galleryPhoto writes under
        // Environment.getExternalStorageDirectory() on the same root as the app's folders.
        ShadowEnvironment.setExternalStorageDirectory(new File(TextPictureStorage.STORAGE_DIR).getParentFile().toPath());
    }

    /** The app's singletons outlive a test here as they would a process: log out, put back the default quality. */
    @After
    public void tearDown() {
        ThirdPartyAuth.getInstance(RuntimeEnvironment.getApplication()).logout();
        // The JPEG test switches to normal quality through the settings dialog. Without this
        // reset, a later test that expects a PNG would get a JPEG.
        SettingsPrefs.getInstance(RuntimeEnvironment.getApplication()).setImgQuality(2);
        // Stops the server startServer started, so the next test's startServer can bind the same
        // port again.
        ApiStubServer.stop();
    }

    /**
     * Picks a 640x480 gallery PNG, writes Hello in the fourth colour, saves, and then checks the
     * share intent, the folder, the format, the size and every pixel of the result.
     */
    @Test
    public void aPickedPhotoWithATextIsSavedAsPngOfItsSizeInTheCameraFolder() throws Exception {
        AppDriver.startServer();
        File photo = galleryPhoto("DCIM/Beach/beach.png");
        PhotoDirChoiceActivity picker = openPicker((MainActivity) AppDriver.startApp());
        waitForPhotos(picker);
        // This is the only photo in the provider, so it must be the picker's first item.
        assertEquals(photo.getPath(), picker.photoAdapter.getData().get(0).getPath());
        AppDriver.screen(picker, "PhotoDirChoiceActivity");
        click(picker, R.id.tvConfirm);
        ImgEditActivity edit = (ImgEditActivity) AppDriver.follow(picker);

        IMGStickerTextView sticker = edit.imageCanvas.getCurrentStickerTxv();
        editText(sticker, "Hello");
        click(edit, R.id.llColor);
        // Position 3 is the fourth swatch, which the next assert expects to be #ff1038.
        clickItem(edit.textColorRecyler, 3);
        assertEquals(Color.parseColor("#ff1038"), sticker.getText().getColor());
        AppDriver.screen(edit, "ImgEditActivity-text");
        // stickerArea maps the sticker's box on screen into picture pixels. Pixels outside that
        // box must match the photo exactly.
        Rect area = stickerArea(edit, sticker);

        Activity share = save(edit);
        File saved = new File(share.getIntent().getStringExtra("save_path"));
        // The default of 0 makes a missing extra fail, because this path must send 10.
        assertEquals(10, share.getIntent().getIntExtra("share_from", 0));
        assertEquals(new File(AppConstants.SAVE_DIR), saved.getParentFile());
        assertTrue(AppConstants.SAVE_DIR.endsWith("/DCIM/Camera"));
        // The saved name ends with a dash followed by the photo's own file name.
        assertTrue(saved.getName().endsWith("-beach.png"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Passing options fills outMimeType, which gives the encoded format rather than whatever
        // the file name suggests.
        Bitmap picture = decode(saved, options);
        assertEquals("image/png", options.outMimeType);
        Bitmap original = decode(photo, null);
        assertEquals(original.getWidth(), picture.getWidth());
        assertEquals(original.getHeight(), picture.getHeight());
        // The text is drawn in its colour under the sticker; everything else is the photo.
        int coloured = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                if (area.contains(x, y)) {
                    // A pixel counts only if it has the text colour and also differs from the
                    // photo, so photo pixels that happen to be that colour are not counted.
                    if (picture.getPixel(x, y) == Color.parseColor("#ff1038") && original.getPixel(x, y) != picture.getPixel(x, y)) {
                        coloured++;
                    }
                } else {
                    // Outside the sticker any difference fails the test, so a lossy save or a
                    // misplaced sticker area would fail here.
                    assertEquals(original.getPixel(x, y), picture.getPixel(x, y));
                }
            }
        }
        assertTrue("text pixels: " + coloured, coloured > 100);
    }

    /**
     * Sets normal quality through Mine and Settings, then takes a 480x640 camera shot. The saved
     * picture must be a JPEG of that size with the placeholder text still on it.
     */
    @Test
    public void aCameraPhotoAtNormalQualityIsSavedAsJpegOfItsSize() throws Exception {
        AppDriver.startServer();
        MainActivity main = (MainActivity) AppDriver.startApp();
        // The user picks normal picture quality in the settings first.
        click(main, R.id.ivCenter);
        MineActivity mine = (MineActivity) AppDriver.follow(main);
        click(mine, R.id.ivSetting);
        SettingActivity setting = (SettingActivity) AppDriver.follow(mine);
        click(setting, R.id.rlImgQuality);
        // The normal option of the quality dialog, which is the latest dialog the settings row
        // opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvNormal));
        // Both screens are finished by hand, so main is the screen openPicker taps next.
        setting.finish();
        mine.finish();

        PhotoDirChoiceActivity picker = openPicker(main);
        click(picker, R.id.ivCapture);
        // This takes the request off the queue. Its intent is handed back in receiveResult below.
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes its picture to the file behind the address it was given.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri uses the app's provider authority. The test resolves its last path
        // segment as a file name under STORAGE_DIR.
        assertEquals("com.almefen.texttopicture.provider", output.getAuthority());
        // A portrait 480x640 shot differs from the 640x480 gallery photo, so the size asserts show
        // that this shot was the one used.
        File shot = ffmpegPhoto(new File(TextPictureStorage.STORAGE_DIR, output.getLastPathSegment()), 480, 640);
        // RESULT_OK arrives with no data intent, so the picker has to find the shot through the
        // file it handed out.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        ImgEditActivity edit = (ImgEditActivity) AppDriver.follow(picker);
        Rect area = stickerArea(edit, edit.imageCanvas.getCurrentStickerTxv());

        Activity share = save(edit);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap picture = decode(new File(share.getIntent().getStringExtra("save_path")), options);
        assertEquals("image/jpeg", options.outMimeType);
        Bitmap original = decode(shot, null);
        assertEquals(480, picture.getWidth());
        assertEquals(640, picture.getHeight());
        // The placeholder text stays on the picture: many pixels under it are far from the photo's.
        int changed = 0;
        for (int y = area.top; y < area.bottom; y++) {
            for (int x = area.left; x < area.right; x++) {
                // A JPEG alters most pixels slightly, so this uses a summed RGB distance instead
                // of exact equality. A distance above 120, out of a possible 765, marks a pixel as
                // clearly changed.
                if (distance(original.getPixel(x, y), picture.getPixel(x, y)) > 120) {
                    changed++;
                }
            }
        }
        assertTrue("changed pixels: " + changed, changed > 100);
    }

    /**
     * Once the text is emptied, the saved picture must equal the photo pixel for pixel, so an
     * empty sticker must draw nothing.
     */
    @Test
    public void anEmptyTextLeavesThePictureAsThePhoto() throws Exception {
        AppDriver.startServer();
        File photo = galleryPhoto("DCIM/Beach/beach.png");
        PhotoDirChoiceActivity picker = openPicker((MainActivity) AppDriver.startApp());
        waitForPhotos(picker);
        click(picker, R.id.tvConfirm);
        ImgEditActivity edit = (ImgEditActivity) AppDriver.follow(picker);
        editText(edit.imageCanvas.getCurrentStickerTxv(), "");

        Bitmap picture = decode(new File(save(edit).getIntent().getStringExtra("save_path")), null);
        // Exact equality also depends on the default quality saving losslessly, as the first
        // test's PNG shows.
        assertArrayEquals(pixels(decode(photo, null)), pixels(picture));
    }

    @Test
    public void aPhotoGoneBeforeEditingClosesTheEditorWithAMessage() throws Exception {
        AppDriver.startServer();
        File photo = galleryPhoto("DCIM/Beach/beach.png");
        PhotoDirChoiceActivity picker = openPicker((MainActivity) AppDriver.startApp());
        waitForPhotos(picker);
        // The picker has already listed the photo, so its provider row now points at a file that
        // no longer exists.
        assertTrue(photo.delete());
        click(picker, R.id.tvConfirm);
        ImgEditActivity edit = (ImgEditActivity) AppDriver.follow(picker);
        assertEquals("您选择的图片不存在，请重新选择", ShadowToast.getTextOfLatestToast());
        // Waits for the editor to finish itself after showing the app's missing-picture toast.
        AppDriver.waitUntil(edit::isFinishing, 5000);
    }

    /**
     * Position 1 is bold, position 2 downloads a font, and position 6 opens PayActivity for a
     * non-VIP instead of changing the sticker.
     */
    @Test
    public void theStylesSetTheTypefaceOfTheStickerAndThoseAfterTheSixthAreForVips() throws Exception {
        AppDriver.startServer();
        galleryPhoto("DCIM/Beach/beach.png");
        PhotoDirChoiceActivity picker = openPicker((MainActivity) AppDriver.startApp());
        waitForPhotos(picker);
        click(picker, R.id.tvConfirm);
        ImgEditActivity edit = (ImgEditActivity) AppDriver.follow(picker);
        final IMGStickerTextView sticker = edit.imageCanvas.getCurrentStickerTxv();
        click(edit, R.id.llStyle);
        // The two built-in styles, then the five downloadable ones.
        assertEquals(7, edit.styleAdapter.getItemCount());

        clickItem(edit.textStyleRecyler, 1);
        // DEFAULT_BOLD is a shared constant, so the typeface here is that same object.
        assertEquals(Typeface.DEFAULT_BOLD, sticker.getText().getTypeface());
        AppDriver.screen(edit, "ImgEditActivity-bold");
        // The first downloadable style (key dejavu-sans) is fetched from the web-font service,
        // saved in the app's temp folder and set on the sticker.
        File[] before = new File(AppConstants.TEMP_DIR).listFiles();
        clickItem(edit.textStyleRecyler, 2);
        // The font arrives over the network off the main thread, so the looper runs until the
        // typeface changes, for up to 10 s.
        AppDriver.waitUntil(() -> sticker.getText().getTypeface() != Typeface.DEFAULT_BOLD, 10000);
        AppDriver.screen(edit, "ImgEditActivity-font");
        // Removing the earlier listing leaves only the files the download added. Exactly one must
        // be new.
        List<File> fonts = new ArrayList<>(Arrays.asList(new File(AppConstants.TEMP_DIR).listFiles()));
        fonts.removeAll(Arrays.asList(before));
        assertEquals(1, fonts.size());
        // The saved file must be byte for byte the reference font under target/fonts.
        assertArrayEquals(Files.readAllBytes(Paths.get("target/fonts/dejavu-sans.ttf")), Files.readAllBytes(fonts.get(0).toPath()));
        // Typefaces loaded from one file are different objects, so the test compares the measured
        // width of a line instead. The next assert shows that width differs from the default
        // font's.
        assertEquals(width(Typeface.createFromFile(fonts.get(0))), width(sticker.getText().getTypeface()), 0.01f);
        assertNotEquals(width(Typeface.DEFAULT), width(sticker.getText().getTypeface()), 0.01f);

        // The seventh style sends a non-VIP to pay and leaves the sticker as it is.
        Typeface typeface = sticker.getText().getTypeface();
        clickItem(edit.textStyleRecyler, 6);
        Intent pay = shadowOf(edit).getNextStartedActivity();
        // refer carries the string 1001 on this path to the pay screen.
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1001", pay.getStringExtra("refer"));
        // The same typeface object as before the tap, so the VIP style was not applied.
        assertEquals(typeface, sticker.getText().getTypeface());
    }

    /** The width of a test line in a typeface: tells fonts apart. */
    static float width(Typeface typeface) {
        // Measures at the Paint's default text size. Widths within 0.01 of each other are taken as
        // the same font.
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        return paint.measureText("Hello, world");
    }

    /** Main screen's picture button: logged out it asks for a login, logged in it opens the picker. */
    private static PhotoDirChoiceActivity openPicker(MainActivity main) throws Exception {
        // logIn taps the button once to get the login dialog. After login, the second tap below
        // opens the picker.
        AppDriver.logIn(main, R.id.ivPicAddText);
        click(main, R.id.ivPicAddText);
        return (PhotoDirChoiceActivity) AppDriver.follow(main);
    }

    /** Taps a view and lets the main thread run what the tap posted (ButterKnife re-arms its clicks there). */
    private static void click(View view) {
        view.performClick();
        AppDriver.idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void waitForPhotos(final PhotoDirChoiceActivity picker) throws Exception {
        // Photos load off the main thread, so the looper runs until the adapter has an item, for
        // up to 10 s.
        AppDriver.waitUntil(() -> picker.photoAdapter.getItemCount() > 0, 10000);
    }

    /** Double-taps the sticker and writes text into the edit dialog that opens. */
    static void editText(IMGStickerTextView sticker, String text) {
        // Two down/up pairs 100 ms apart at the sticker's centre fall within the platform's
        // double-tap timeout (300 ms by default), so the sticker sees a double tap.
        long t = SystemClock.uptimeMillis();
        float x = sticker.getWidth() / 2f;
        float y = sticker.getHeight() / 2f;
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, x, y, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle();
        // The edit dialog is the latest one shown. Its EditText is found by walking the window's
        // views.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        // Checks that the positive button wrote the text to the sticker, including an empty
        // string.
        assertEquals(text, sticker.getText().getText());
    }

    /**
     * Depth-first search over the view tree that returns the first EditText found, or null if
     * there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickItem(RecyclerView list, int position) {
        // Scrolling alone does not lay the list out. Measuring and laying it out at its current
        // size creates the holder for that position, so findViewHolderForAdapterPosition can
        // return it.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idle();
    }

    /** Where the sticker lies on the picture, in the picture's pixels. */
    private static Rect stickerArea(ImgEditActivity edit, View sticker) {
        RectF frame = edit.imageCanvas.getClickFrame();
        // One scale serves both axes: picture width divided by the frame's width on screen. For
        // example, a 640 px photo shown 320 px wide gives 2, so a sticker 10 px right of the
        // frame's left edge starts at picture x 20.
        float scale = edit.originalBitmap.getWidth() / frame.width();
        // Each edge is rounded to a whole pixel, so the box can be one pixel off on any side.
        return new Rect(Math.round((sticker.getX() - frame.left) * scale), Math.round((sticker.getY() - frame.top) * scale),
                Math.round((sticker.getX() + sticker.getWidth() - frame.left) * scale),
                Math.round((sticker.getY() + sticker.getHeight() - frame.top) * scale));
    }

    /** Taps Done; the picture is saved and the share screen opens. */
    private static Activity save(ImgEditActivity edit) throws Exception {
        // Remembers the latest queued intent, so the wait below ends only once saving has queued a
        // new one. Peeking leaves the queue unchanged for follow.
        final Intent before = shadowOf(edit).peekNextStartedActivity();
        click(edit, R.id.ivFinish);
        AppDriver.waitUntil(() -> shadowOf(edit).peekNextStartedActivity() != before, 10000);
        return AppDriver.follow(edit);
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            // With null options no metadata comes back. With options, outMimeType and the sizes
            // are filled in.
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Row-major pixels with a stride equal to the width, so two bitmaps of the same size
        // compare index by index.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static int distance(int a, int b) {
        // Sums the absolute per-channel differences and ignores alpha, giving a value from 0 to
        // 765.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }

    private static File ffmpegPhoto(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        // One frame of ffmpeg's testsrc pattern. -y overwrites an existing file, and the extension
        // picks the output format.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=" + width + "x" + height, "-frames:v", "1", file.getPath())
                .redirectErrorStream(true).start();
        assertEquals(0, p.waitFor());
        return file;
    }

    /** A 640x480 photo on the external storage, entered in the media store as the system's scanner would. */
    static File galleryPhoto(String name) throws Exception {
        File file = ffmpegPhoto(new File(Environment.getExternalStorageDirectory(), name), 640, 480);
        // Registers a new, empty MediaStoreProvider under the media store authority, so the insert
        // below and the picker's queries reach it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreProvider());
        return addToGallery(file);
    }

    /** Enters a picture in the media store, as the system's scanner would. */
    static File addToGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        // The bucket id is the folder path's hashCode as a string, so every photo in one folder,
        // such as DCIM/Beach, shares a bucket.
        values.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(file.getParent().hashCode()));
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Read after ffmpeg has written the file, so this is its real byte count.
        values.put(MediaStore.Images.Media.SIZE, file.length());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** The part of the system's media store the picker reads: image rows, optionally of one bucket. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Rows are kept in insertion order, and each row's _ID is its list index plus 1.
         */
        private final List<ContentValues> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A selection that starts with the bucket column is treated as a filter on one bucket,
            // with args[0] as its value. Any other selection returns every image.
            boolean oneBucket = selection != null && selection.startsWith(MediaStore.Images.Media.BUCKET_ID);
            // Only the external images uri has rows. Any other uri gets an empty cursor with the
            // requested columns.
            for (ContentValues image : uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? images : new ArrayList<ContentValues>()) {
                if (!oneBucket || args[0].equals(image.getAsString(MediaStore.Images.Media.BUCKET_ID))) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        // Columns the stored row lacks come back as null.
                        row[i] = image.get(projection[i]);
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            // _ID counts from 1 in insertion order, and DATE_ADDED is stored in seconds.
            row.put(MediaStore.Images.Media._ID, images.size() + 1);
            row.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                images.add(row);
            }
            // The returned uri ends in the current row count, which equals the new row's _ID when
            // the row was stored.
            return Uri.withAppendedPath(uri, String.valueOf(images.size()));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Apart from insert the provider changes nothing: delete and update report 0 rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
