/*
 * Drives the text-to-video record screen end to end under Robolectric, with each test starting the
 * stub server and app and logging in through openRecordScreen. Tests feed the shadow microphone
 * PCM built by ffmpeg through record, then follow whatever screen is opened next: the script
 * editor, the preview, the importer or the cutter. AppDriver.follow and returnResult carry results
 * back between screens. Every audio length, on both sides of each assertion, comes from ffprobe
 * through durationMs, which the @Before hook also installs as MediaPlayer's media-info source.
 * tearDown signs out, clears VIP data and the microphone source and stops the server, so no test
 * inherits another's state.
 */
package com.brivinex.beauty.mvp.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.AppConstants;
import android.ThirdPartyAuth;
import android.VipManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.almefen.texttopicture.R;
import com.brivinex.beauty.AppDriver;
import com.brivinex.beauty.bean.ActorBean;
import com.brivinex.beauty.media.video.MediaCutView;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import stubserver.ApiStubServer;

/**
 * Text-to-video step 1 from the app's start: the record screen, typed and picked scripts with their
 * sample voice, spoken text timed by the volume, and a narration imported and cut through ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public class T2VRecordTest {

    /**
     * Runs before each test, so every MediaPlayer in it learns its length from ffprobe; a path
     * that is not a regular file gets null and so no media info.
     */
    @Before
    public void mediaFramework() {
        // Robolectric has no decoder: MediaPlayer learns a file's length from ffprobe.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The shadow keeps its source in a private field, read here by reflection; the cast
            // expects the source to have been set from a path string.
            File file = new File((String) ReflectionHelpers.getField(source, "dataSource"));
            // The second argument is the preparation delay, so 0 lets prepare complete at once.
            return file.isFile() ? new ShadowMediaPlayer.MediaInfo(durationMs(file), 0) : null;
        });
    }

    @After
    public void tearDown() {
        // Clears the sign-in that openRecordScreen made, so the next test must log in again.
        ThirdPartyAuth.getInstance(RuntimeEnvironment.getApplication()).logout();
        VipManager.clearUserInfo();
        // Drops the PCM that record handed to the shadow microphone.
        ShadowAudioRecord.clearSource();
        ApiStubServer.stop();
    }

    @Test
    public void typedTextReachesThePreviewWithTheRecording() throws Exception {
        T2VRecordActivity rec = openRecordScreen();
        record(rec, speech(), 3000);
        File wav = new File(rec.getFilesDir(), "demo.wav");
        // A finished recording is written as demo.wav in the files dir, and audioPath must point
        // to it.
        assertEquals(wav.getPath(), rec.audioPath);

        // Switches the input to typed mode; the label checked next shows that the switch took.
        click(rec, R.id.tvInputType);
        assertEquals("手动输入", rec.tvInputType.getText().toString());
        click(rec, R.id.tvActorTips);
        ActorActivity actor = (ActorActivity) AppDriver.follow(rec);
        click(actor, R.id.ivAdd);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etContent)).setText("今天天气很好我们一起去公园散步吧\n好的");
        AppDriver.screen(actor, "ActorActivity-typed");
        edit.findViewById(R.id.tvToUse).performClick();
        returnResult(actor, rec);
        // Lines are cut into pieces of at most 10 characters.
        List<String> lines = Arrays.asList("今天天气很好我们一起", "去公园散步吧", "好的");
        // Trace: the first typed line has 16 characters, so it becomes pieces of 10 and 6, and the
        // text after the newline, 2 characters, stays a piece of its own.
        assertEquals(lines, rec.actorLines);
        AppDriver.screen(rec, "T2VRecordActivity-typed");

        click(rec, R.id.ivRight);
        // peek only inspects the queued intent; the preview is never created in this test.
        Intent preview = shadowOf(rec).peekNextStartedActivity();
        assertNotNull(preview);
        assertEquals(PreViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(lines, preview.getSerializableExtra("section_txt"));
        // Hand mode spreads the lines evenly over the recording.
        float seconds = durationMs(wav) / 1000f;
        // With three lines and a recording of s seconds, line i starts at i·s/3, so a 3 s file
        // gives 0, 1 and 2 s; the list is compared exactly.
        assertEquals(Arrays.asList(0f, seconds / 3, seconds * 2 / 3), preview.getSerializableExtra("section_time"));
        assertEquals(wav.getPath(), preview.getStringExtra("audio_path"));
        assertTrue(preview.getBooleanExtra("is_hand", false));
    }

    @Test
    public void spokenWordsBecomeSentencesTimedByTheVolumeAndOpenThePreview() throws Exception {
        T2VRecordActivity rec = openRecordScreen();
        // The test hands the recogniser the words of the speech the microphone is about to hear.
        SpeechRecognizer.setNextSpeechForTest("你好，", "今天天气真好。");
        record(rec, speech(), 3000);
        assertTrue(rec.timeChat < 300);
        File wav = new File(rec.getFilesDir(), "demo.wav");
        // The last tone in speech() ends at 2.4 s, and the recorder ran for about 3 s, so the file
        // must hold at least that much.
        assertTrue(durationMs(wav) >= 2400);
        // Each sentence starts where the voice set in after a silence: 0 s, then 1.6 s after a
        // silence of a second; the marks are left out of the text.
        assertEquals(2, rec.sentences.size());
        assertEquals("你好", rec.sentences.get(0).getText());
        assertEquals(0.04f, rec.sentences.get(0).getTime(), 0.2f);
        assertEquals("今天天气真好", rec.sentences.get(1).getText());
        assertEquals(1.64f, rec.sentences.get(1).getTime(), 0.2f);

        click(rec, R.id.ivRight);
        PreViewActivity preview = (PreViewActivity) AppDriver.follow(rec);
        // The default of true makes this fail unless the extra is present and false, which marks
        // voice mode.
        assertFalse(preview.getIntent().getBooleanExtra("is_hand", true));
        // The edit screen adds a closing empty section 0.1 s after the last.
        assertEquals(Arrays.asList("你好", "今天天气真好", ""), preview.sectionTexts);
        float last = rec.sentences.get(1).getTime();
        assertEquals(Arrays.asList(rec.sentences.get(0).getTime(), last, last + 0.1f), preview.sectionTimes);
    }

    @Test
    public void anEmptyTextIsRefused() throws Exception {
        T2VRecordActivity rec = openRecordScreen();
        // With nothing recorded yet, going on is refused with a toast.
        click(rec, R.id.ivRight);
        assertEquals("请先录音", ShadowToast.getTextOfLatestToast());

        // Empty PCM means the microphone hears only silence, so the recogniser returns no text and
        // a different toast appears.
        record(rec, new byte[0], 1500);
        click(rec, R.id.ivRight);
        assertEquals("未识别到文字，请重新录制或手动输入", ShadowToast.getTextOfLatestToast());

        // An empty text typed in the script editor clears the script.
        click(rec, R.id.tvInputType);
        click(rec, R.id.tvActorTips);
        ActorActivity actor = (ActorActivity) AppDriver.follow(rec);
        click(actor, R.id.ivAdd);
        // Tapping use while the editor is still empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvToUse).performClick();
        // The result carries a dialogue whose title is CLEAR, and the record screen reads that
        // title as the order to empty its script.
        assertEquals("CLEAR", ((ActorBean.ResultBean.DataListBean.DialogueListBean)
                shadowOf(actor).getResultIntent().getSerializableExtra("extra_actor")).getTitle());
        returnResult(actor, rec);
        assertTrue(rec.actorLines.isEmpty());
        // The hint comes back once the script is empty.
        assertEquals(View.VISIBLE, rec.tvActorTips.getVisibility());
        click(rec, R.id.ivRight);
        assertEquals("请先输入文字", ShadowToast.getTextOfLatestToast());
        // Nothing is left in the start queue, so the refusal opened no screen.
        assertNull(shadowOf(rec).getNextStartedActivity());
    }

    @Test
    public void aScriptPickedFromTheServersListComesBack() throws Exception {
        T2VRecordActivity rec = openRecordScreen();
        click(rec, R.id.tvActorTips);
        final ActorActivity actor = (ActorActivity) AppDriver.follow(rec);
        // The two dialogues load asynchronously from the stub server, so the test polls for up to
        // 10 s.
        AppDriver.waitUntil(() -> actor.dialogueAdapter.getItemCount() == 2, 10000);
        AppDriver.idle();
        AppDriver.screen(actor, "ActorActivity-list");
        // Tapping the first row opens the sample dialog and starts downloading its voice.
        actor.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.idle();
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvToUse) != null, 10000);
        Dialog preview = ShadowDialog.getLatestDialog();
        // The sample voice, downloaded and decrypted (the stand-in passes the bytes on) to a temp
        // file, plays by itself.
        AppDriver.waitUntil(() -> actor.player.isPlaying(), 10000);
        File decrypted = new File(actor.getCacheDir(), "tmp/tempoDFile.wav");
        // The player must be playing the decrypted file in the cache dir, not the downloaded one.
        assertEquals(decrypted.getPath(), ReflectionHelpers.getField(actor.player, "dataSource"));
        // The server's file is read relative to the test's working directory, and the decrypted
        // copy must match it byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/voice_1.wav").toPath()),
                Files.readAllBytes(decrypted.toPath()));
        AppDriver.screen(actor, "ActorActivity-sample");
        preview.findViewById(R.id.tvToUse).performClick();
        returnResult(actor, rec);
        assertEquals(Arrays.asList("你好呀", "今天天气真好"), rec.actorLines);
        assertEquals("小熊", rec.actorBean.getTitle());
        // Once a script is chosen, the hint is hidden.
        assertEquals(View.GONE, rec.tvActorTips.getVisibility());
        AppDriver.screen(rec, "T2VRecordActivity-script");
    }

    @Test
    public void anImportedNarrationIsCutToTheChosenRange() throws Exception {
        final File audio = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "narration.mp3");
        // A 40 s tone at 44.1 kHz, longer than the 30 s cap, so the cap applies.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=330:duration=40", "-ar", "44100", audio.getPath());
        final int length = durationMs(audio);
        // The shadow retriever knows only the metadata registered with it; duration is stored as a
        // string of milliseconds.
        ShadowMediaMetadataRetriever.addMetadata(audio.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + length);
        // Registers the provider under the authority that MediaStore URIs use, so the importer's
        // queries reach it.
        Robolectric.setupContentProvider(MediaStoreOf.class, "media");
        // Set after setup; the provider reads this static field only when queried.
        MediaStoreOf.file = audio;

        T2VRecordActivity rec = openRecordScreen();
        click(rec, R.id.ivLeft);
        final MediaImportActivity importer = (MediaImportActivity) AppDriver.follow(rec);
        final RecyclerView list = importer.findViewById(R.id.recyclerAudio);
        AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000);
        AppDriver.idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        final MediaCutActivity cut = (MediaCutActivity) AppDriver.follow(importer);
        // The importer finishes itself as soon as it opens the cut screen.
        assertTrue(importer.isFinishing());
        final MediaCutView view = cut.mediaCutView;
        // The strip's thumbnails are built asynchronously, so the test waits for its adapter.
        AppDriver.waitUntil(() -> view.findViewById(R.id.obscrollview) != null
                && ((RecyclerView) view.findViewById(R.id.obscrollview)).getAdapter() != null, 10000);
        AppDriver.screen(cut, "MediaCutActivity");
        // Not VIP: the range is capped at 30 s and the upgrade offer shows.
        assertEquals(0, view.getCutStartTime());
        assertEquals(30000, view.getCutEndTime());
        assertEquals(View.VISIBLE, cut.tvUprageVip.getVisibility());

        // The left handle to the first pixel past 6 s: a start (6.0xx s) whose milliseconds need
        // leading zeros in ffmpeg's time.
        View strip = view.findViewById(R.id.obscrollview);
        // Trace for a 1080 px strip covering 30 s: 6000·1080/30000 = 216, ceil keeps 216, and the
        // +0.5 moves the handle to 216.5 px, just past 6 s.
        drag(view.findViewById(R.id.iv_left), (float) Math.ceil(6000f * strip.getWidth() / 30000f) + 0.5f);
        int start = view.getCutStartTime();
        int end = view.getCutEndTime();
        assertEquals(6, start / 1000);
        // For example, 6036 ms must reach ffmpeg as 6.036, not 6.36.
        assertTrue(start % 1000 < 100);
        // Moving the left handle leaves the end at the 30 s cap.
        assertEquals(30000, end);

        click(cut, R.id.ivFinish);
        // The cut runs ffmpeg before the screen finishes, so the wait is longer.
        AppDriver.waitUntil(cut::isFinishing, 20000);
        File temp = new File(AppConstants.TEMP_DIR, "temp.wav");
        // Trace: a start of 6036 and an end of 30000 expect 23.964 s, within 50 ms.
        assertEquals((end - start) / 1000f, durationMs(temp) / 1000f, 0.05f);
        assertEquals(temp.getPath(), rec.audioPath);
        // An imported narration counts as a recording and switches the screen to typed mode.
        assertTrue(rec.isHandMode);
        assertTrue(rec.recorded);
    }

    /** The content provider Robolectric lacks for MediaStore: one audio file. */
    public static class MediaStoreOf extends ContentProvider {
        /**
         * Static, so the instance Robolectric creates sees the file the test set; it must be set
         * before the first query.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the external audio URI is answered; any other URI gets null.
            if (!uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) {
                return null;
            }
            // A single row whose values follow the order of the requested projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : projection) {
                if (MediaStore.Audio.Media.DATA.equals(column)) {
                    row.add(file.getPath());
                } else if (MediaStore.Audio.Media.TITLE.equals(column)) {
                    row.add("narration");
                } else if (MediaStore.Audio.Media.DURATION.equals(column)) {
                    // The same ffprobe length the test registered with the metadata retriever.
                    row.add(durationMs(file));
                } else if (MediaStore.Audio.Media.SIZE.equals(column)) {
                    row.add(file.length());
                } else {
                    // Any column ending in _id gets 1; any other unknown column gets the title
                    // text.
                    row.add(column.endsWith("_id") || column.equals("_id") ? 1 : "narration");
                }
            }
            return cursor;
        }

        /**
         * Only queries are served; type lookups return null and writes change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Start, log in through the login dialog's WeChat button, then the text-to-video button. */
    private static T2VRecordActivity openRecordScreen() throws Exception {
        // The server must be running before the app starts.
        AppDriver.startServer();
        MainActivity main = (MainActivity) AppDriver.startApp();
        // Logs in through the dialog that this button raises while no one is signed in.
        AppDriver.logIn(main, R.id.ivText2Video);
        click(main, R.id.ivText2Video);
        return (T2VRecordActivity) AppDriver.follow(main);
    }

    /** Records with the countdown off while the microphone hears pcm, then silence. */
    private static void record(final T2VRecordActivity rec, final byte[] pcm, long ms) throws Exception {
        // The PCM must be queued before the recording starts.
        AppDriver.hear(pcm);
        // Turns the countdown off so recording starts at the first tap.
        if (rec.countdownSecs > 0) {
            click(rec, R.id.tvSecTimer);
        }
        // The first tap starts the recording, which the selected state confirms.
        click(rec, R.id.ivCenter);
        assertTrue(rec.ivCenter.isSelected());
        // Waits real time rather than the looper clock, so the recorder captures about ms of
        // audio; 1 s of slack keeps waitUntil from timing out first.
        final long until = System.currentTimeMillis() + ms;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > until, ms + 1000);
        AppDriver.screen(rec, "T2VRecordActivity-recording");
        click(rec, R.id.ivCenter);
        // The second tap stops recording; recognition ends afterwards, so the test waits until it
        // has finished too.
        AppDriver.waitUntil(() -> rec.recorded && !rec.recognizing, 5000);
        assertFalse(rec.ivCenter.isSelected());
    }

    /** 16 kHz mono speech made by ffmpeg: a tone 0-0.6 s, silence, a tone 1.6-2.4 s. */
    private static byte[] speech() throws Exception {
        File raw = File.createTempFile("speech", ".raw");
        // between() is 1 inside each range, so the tone plays only there; 3 s at 16000 Hz is 48000
        // samples, which is 96000 bytes of 16-bit mono.
        run("ffmpeg", "-y", "-f", "lavfi", "-i",
                "aevalsrc=if(between(t\\,0\\,0.6)+between(t\\,1.6\\,2.4)\\,0.5*sin(2*PI*440*t)\\,0):s=16000:d=3",
                "-f", "s16le", "-ac", "1", raw.getPath());
        return Files.readAllBytes(raw.toPath());
    }

    /**
     * One drag of the handle: down at x = 1, then move and up at 1 + dx, 50 ms apart, then the
     * looper runs so the view can update.
     */
    private static void drag(View handle, float dx) {
        long t = System.currentTimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 1 + dx, 1, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1 + dx, 1, 0));
        AppDriver.idle();
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    private static void returnResult(Activity from, Activity to) {
        // The source screen must already have called finish, or there is no result to return.
        assertTrue(from.isFinishing());
        // Takes the request from the target's queue of started-for-result screens and replays the
        // source's code and data into it.
        Intent request = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppDriver.idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the looper so handlers posted by the click take effect before the next assertion.
        AppDriver.idle();
    }

    static int durationMs(File file) {
        try {
            // ffprobe prints the duration in seconds, such as 40.000000, so this returns 40000.
            return Math.round(Float.parseFloat(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", file.getPath()).trim()) * 1000);
        } catch (Exception e) {
            // Any failure becomes an AssertionError, so lambdas and the provider can call this
            // without handling checked exceptions.
            throw new AssertionError(e);
        }
    }

    private static String run(String... command) throws IOException, InterruptedException {
        // stderr is merged into stdout, so an error message ends up in the thrown text.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out;
        try (InputStream in = process.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter reads the whole stream as one token; no output yields an empty
            // string. Reading before waitFor keeps a full pipe from blocking the process.
            out = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
        // A non-zero exit throws with the command and its output.
        if (process.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + ": " + out);
        }
        return out;
    }
}
