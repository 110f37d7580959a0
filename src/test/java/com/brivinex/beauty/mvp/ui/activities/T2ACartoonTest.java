/*
 * Robolectric tests of the text-to-cartoon flow. openPreview gives ShadowAudioRecord a PCM byte
 * array made by ffmpeg, then starts the stub server and the app, logs in, records and opens the
 * preview screen. The tests then check how far an unbought cartoon plays, the recognised subtitles
 * and their SRT export, the order that buying creates, and the fallback when the server lists no
 * cartoon. @Before resets ClickUtils' static last click time by reflection, and @After stops the
 * server and clears the audio source, since both outlive a test. ffmpeg and ffprobe must be on the
 * PATH.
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
import android.CartoonManager;
import android.ClickUtils;
import android.StoragePaths;
import android.SubtitleItem;
import android.VipManager;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.almefen.texttopicture.R;
import com.brivinex.beauty.AppDriver;
import com.brivinex.beauty.bean.TopicBean;
import com.brivinex.beauty.mvp.ui.fragments.T2APreviewFragment;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.ApiStubServer;

/**
 * Text-to-cartoon from the home screen, logged in: record a voice, see it on the cartoons of the
 * server's list (one at 1.01 not bought, one free) with the recogniser's subtitles, save, buy.
 */
@RunWith(RobolectricTestRunner.class)
public class T2ACartoonTest {

    /** Each test is a new start of the app: no earlier click is remembered (static in ClickUtils). */
    @Before
    public void forgetEarlierClicks() throws Exception {
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE keeps a difference like now minus this value positive, whereas
        // now minus Long.MIN_VALUE would overflow past Long.MAX_VALUE into a negative number.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    @After
    public void tearDown() {
        ApiStubServer.stop();
        // Clearing the source keeps the next test from reading this test's PCM.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void anUnboughtCartoonPreviewsFourSecondsAndSavingItAsksToBuy() throws Exception {
        // A 4.5 s tone is 144000 bytes at 32000 bytes per second.
        T2APreviewActivity preview = openPreview(tone(4.5f));
        T2APreviewFragment fragment = preview.previewFragment;

        // The server's list has come (the one shown at first may be kept from an earlier start) when
        // its first cartoon, unbought, plays: it stops at 4 s of the 4.5 s voice with the tip shown.
        final CartoonManager cartoon = CartoonManager.getInstance(preview);
        AppDriver.waitUntil(cartoon::isAudioPlaying, 10000);
        // The fragment reports the voice length in milliseconds, checked to within 50.
        assertEquals(4500, fragment.getDuration(), 50);
        final View tips = preview.findViewById(R.id.tvOnly4Tips);
        final int[] reached = {0};
        // The wait keeps the furthest position seen, so the check is on how far playback got
        // rather than on what the position reads after stopping.
        AppDriver.waitUntil(() -> {
            reached[0] = Math.max(reached[0], cartoon.getPosition());
            return tips.getVisibility() == View.VISIBLE;
        }, 10000);
        // The stop must fall within 300 ms of 4000, before the voice's 4500 ms end.
        assertEquals(4000, reached[0], 300);
        assertFalse(cartoon.isAudioPlaying());
        AppDriver.screen(preview, "T2APreviewActivity-4s");

        // The server's list, not the built-in one (two cartoons at 1.01).
        RecyclerView cars = preview.findViewById(R.id.recyclerCar);
        assertEquals(2, cars.getAdapter().getItemCount());
        View first = cars.getLayoutManager().findViewByPosition(0);
        assertEquals("￥1.01", ((TextView) first.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvBuy).getVisibility());
        View second = cars.getLayoutManager().findViewByPosition(1);
        assertEquals("￥0.0", ((TextView) second.findViewById(R.id.tvPrice)).getText().toString());
        assertFalse(fragment.canPlayCurrent());

        // With subtitles on, saving would first export them as SRT; the purchase check comes first.
        List<File> srt = srtFiles();
        preview.findViewById(R.id.ivZimuSwitch).performClick();
        assertTrue(fragment.isZimuVisible());
        AppDriver.idle();
        preview.findViewById(R.id.tvFinish).performClick();
        AppDriver.idle();
        // Not bought: the buy dialog opens instead of the save.
        Dialog want = ShadowDialog.getLatestDialog();
        assertTrue(want.isShowing());
        assertNotNull(want.findViewById(R.id.tvBuyIt));
        assertNull(shadowOf(preview).getNextStartedActivity());
        // listFiles returns null when the directory does not exist, which counts as nothing saved
        // here.
        File[] saved = new File(AppConstants.CAMERA_DIR).listFiles();
        assertTrue(saved == null || saved.length == 0);
        assertEquals(srt, srtFiles());
        AppDriver.screen(preview, "T2APreviewActivity-buy");
    }

    @Test
    public void theFreeCartoonSpeaksTheRecognisedWordsAsSubtitlesAndSavesThemWithTheVoice() throws Exception {
        // speech() lasts 2.5 s; the two phrases are what the recogniser reports for it.
        T2APreviewActivity preview = openPreview(speech(), "你好，", "我是小熊。");
        T2APreviewFragment fragment = preview.previewFragment;
        final CartoonManager cartoon = CartoonManager.getInstance(preview);
        AppDriver.waitUntil(cartoon::isAudioPlaying, 10000);
        // Each sentence starts where the voice set in after a silence: 0 s and 1.6 s.
        List<SubtitleItem> subtitles = preview.getSections();
        assertEquals(2, subtitles.size());
        assertEquals("你好", subtitles.get(0).getText());
        assertEquals(0.04f, subtitles.get(0).getStartTime(), 0.2f);
        assertEquals("我是小熊", subtitles.get(1).getText());
        assertEquals(1.64f, subtitles.get(1).getStartTime(), 0.2f);

        // Subtitles on, the free cartoon: it plays to the end of the 2.5 s voice, line by line.
        preview.findViewById(R.id.ivZimuSwitch).performClick();
        RecyclerView cars = preview.findViewById(R.id.recyclerCar);
        // The clock is read before the click so the check measures real playback time, at least
        // 2400 ms.
        long started = System.currentTimeMillis();
        cars.getLayoutManager().findViewByPosition(1).performClick();
        AppDriver.idle();
        assertTrue(fragment.canPlayCurrent());
        final TextView line = preview.findViewById(R.id.tvZimuText);
        final List<String> shown = new ArrayList<>();
        // A text is added only when it differs from the last one kept, so the list holds each line
        // once in the order shown. The last two entries must be the two sentences.
        AppDriver.waitUntil(() -> {
            String text = line.getText().toString();
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text)) {
                shown.add(text);
            }
            return !cartoon.isAudioPlaying();
        }, 10000);
        assertTrue(System.currentTimeMillis() - started >= 2400);
        assertEquals(Arrays.asList("你好", "我是小熊"), shown.subList(shown.size() - 2, shown.size()));
        assertEquals(View.INVISIBLE, preview.findViewById(R.id.tvOnly4Tips).getVisibility());
        AppDriver.screen(preview, "T2APreviewActivity-free");

        // Saving with subtitles shown writes them as SRT, each line up to the next, the last to the end.
        List<File> before = srtFiles();
        preview.findViewById(R.id.tvFinish).performClick();
        AppDriver.waitUntil(() -> shadowOf(preview).peekNextStartedActivity() != null, 10000);
        List<File> srt = srtFiles();
        // Removing the earlier files leaves only the file written by this save.
        srt.removeAll(before);
        assertEquals(1, srt.size());
        // Each cue wraps its text in a white font tag. The first runs from 1 ms to 1001 ms and the
        // second from 1001 ms to 2001 ms.
        assertEquals("1\n00:00:00,001 --> 00:00:01,001\n<font color=#ffffff>你好</font>\n\n"
                + "2\n00:00:01,001 --> 00:00:02,001\n<font color=#ffffff>我是小熊</font>\n\n",
                new String(Files.readAllBytes(srt.get(0).toPath()), "UTF-8"));
        T2ASaveActivity save = (T2ASaveActivity) AppDriver.follow(preview);
        // The save screen gets the path of the exported SRT.
        assertEquals(srt.get(0).getPath(), save.srtPath);

        // The system creates the save screen's surface: the save plays the voice while it records the
        // cartoon, plays it again into tempAudio.wav, then joins the two. Robolectric's surface holder
        // has no frame to draw in, so no video frame is recorded and the join ends in the save's error.
        ShadowLog.clear();
        SurfaceView surface = save.findViewById(R.id.surfaceView);
        // Robolectric never creates the surface itself, so each registered callback's
        // surfaceCreated is invoked by hand to start the save.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The save's failure shows up only in the log, so the test polls up to 20 s for a message
        // with this prefix under the activity's tag.
        AppDriver.waitUntil(() -> logged("T2ASaveActivity", "error=ffmpeg error"), 20000);
        // The second playback must write bytes identical to the recorded voice.
        assertArrayEquals(Files.readAllBytes(new File(save.audioPath).toPath()),
                Files.readAllBytes(new File(StoragePaths.getTempAudioPath()).toPath()));
        assertNull(shadowOf(save).getNextStartedActivity());
        AppDriver.screen(save, "T2ASaveActivity");
    }

    @Test
    public void buyingACartoonCreatesAnUnpaidOrderAndLeavesItUnbought() throws Exception {
        T2APreviewActivity preview = openPreview(speech());
        T2APreviewFragment fragment = preview.previewFragment;
        RecyclerView cars = preview.findViewById(R.id.recyclerCar);
        // Buy on the first, unbought cartoon opens the buy dialog. Its button then opens the pay
        // dialog.
        cars.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvBuy).performClick();
        AppDriver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBuyIt).performClick();
        AppDriver.idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.rlPayWx).performClick();
        // The order is created over the network. The idle afterwards runs the app's handling of
        // the reply before its state is checked.
        AppDriver.waitUntil(() -> !ApiStubServer.getOrders().isEmpty(), 10000);
        AppDriver.idle();

        Map<String, String> order = ApiStubServer.getOrders().get(0);
        assertEquals("ANIM", order.get("orderItemType"));
        assertEquals("1", order.get("objectId"));
        assertEquals("1010", order.get("refer"));
        assertEquals("1.01", order.get("amount"));
        assertEquals("UNPAID", order.get("status"));
        TopicBean.EffBean bean = fragment.getCurrentBean();
        // An unpaid order changes nothing: the cartoon stays unbought, the user is not VIP, and it
        // still cannot play.
        assertFalse(bean.isIs_buy());
        assertFalse(VipManager.isVip());
        assertFalse(fragment.canPlayCurrent());
    }

    @Test
    public void aServerListWithNoCartoonLeavesTheBuiltInOnes() throws Exception {
        // The stub data is copied to a temporary directory, so the checked-in file stays
        // untouched.
        File data = Files.createTempDirectory("stubdata").toFile();
        String json = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), "UTF-8");
        Files.write(new File(data, "data.json").toPath(),
                json.replaceFirst("\"animProducts\": \\[", "\"animProducts\": [], \"unused\": [").getBytes("UTF-8"));
        // The property is set before openPreview starts the server and cleared in finally, because
        // it is JVM-wide and would otherwise outlast the test.
        System.setProperty("stubserver.dir", data.getPath());
        try {
            T2APreviewActivity preview = openPreview(speech());
            RecyclerView cars = preview.findViewById(R.id.recyclerCar);
            assertEquals(2, cars.getAdapter().getItemCount());
            View second = cars.getLayoutManager().findViewByPosition(1);
            assertEquals("￥1.01", ((TextView) second.findViewById(R.id.tvPrice)).getText().toString());
        } finally {
            System.clearProperty("stubserver.dir");
        }
    }

    /**
     * App start -> log in -> text-to-cartoon -> record the test's pcm (the recogniser is handed the
     * words spoken in it) -> preview.
     */
    private T2APreviewActivity openPreview(final byte[] pcm, String... words) throws Exception {
        // The source serves the PCM in order, with at as the read offset. Each read copies the
        // smaller of the request and what remains, then returns -1 at the end. For 144000 bytes
        // read 4096 at a time, that is 35 full reads, then 640 bytes, then -1.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int at;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                if (at >= pcm.length) {
                    return -1;
                }
                int n = Math.min(sizeInBytes, pcm.length - at);
                System.arraycopy(pcm, at, audioData, offsetInBytes, n);
                at += n;
                return n;
            }
        });
        AppDriver.startServer();
        MainActivity main = (MainActivity) AppDriver.startApp();
        AppDriver.logIn(main, R.id.ivText2Anima);
        main.findViewById(R.id.ivText2Anima).performClick();
        AppDriver.idle();
        final T2ARecordActivity record = (T2ARecordActivity) AppDriver.follow(main);

        // With no words, the recogniser is left as it is.
        if (words.length > 0) {
            SpeechRecognizer.setNextSpeechForTest(words);
        }
        record.findViewById(R.id.ivCenter).performClick();
        // The main looper is advanced by 4 s of fake time, so tasks scheduled within that span
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        final TextView state = record.findViewById(R.id.tvRecordTime);
        // The wait lasts until the record-state label shows the finished text, for up to 15 s.
        AppDriver.waitUntil(() -> "录音完成".equals(state.getText().toString()), 15000);
        AppDriver.screen(record, "T2ARecordActivity-recorded");
        File wav = new File(record.getFilesDir(), "t2a.wav");
        // At 16 kHz mono 16-bit, one second is 32000 bytes; a 4.5 s tone gives 144000 / 32000 =
        // 4.5 s, allowed to differ by 0.05 s.
        assertEquals(pcm.length / 32000.0, duration(wav), 0.05);

        record.findViewById(R.id.ivRight).performClick();
        final T2APreviewActivity preview = (T2APreviewActivity) AppDriver.follow(record);
        assertEquals(wav.getPath(), preview.getIntent().getStringExtra("audio_path"));
        final RecyclerView cars = preview.findViewById(R.id.recyclerCar);
        // The wait lasts until the first cartoon item is laid out, since the list fills
        // asynchronously.
        AppDriver.waitUntil(() -> cars.getLayoutManager().findViewByPosition(0) != null, 10000);
        AppDriver.screen(preview, "T2APreviewActivity");
        return preview;
    }

    /** 16 kHz mono 16-bit PCM of a 440 Hz tone, made by ffmpeg. */
    private static byte[] tone(float seconds) throws Exception {
        return pcm("sine=frequency=440:duration=" + seconds);
    }

    /** 2.5 s of speech: a tone 0-0.6 s, silence, a tone 1.6-2.4 s. */
    private static byte[] speech() throws Exception {
        // The commas inside the expression are escaped because a bare comma would split the filter
        // graph. Each between() is 1 inside its window, so the expression yields a 0.5-amplitude
        // sine there and 0 elsewhere, for 2.5 s at 16000 samples per second.
        return pcm("aevalsrc=if(between(t\\,0\\,0.6)+between(t\\,1.6\\,2.4)\\,0.5*sin(2*PI*440*t)\\,0):s=16000:d=2.5");
    }

    private static byte[] pcm(String source) throws Exception {
        File out = File.createTempFile("voice", ".pcm");
        // -y is needed because createTempFile has already created the file. The output is raw 16
        // kHz mono signed 16-bit little-endian samples with no header.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", source, "-ar", "16000", "-ac", "1", "-f", "s16le", out.getPath());
        return Files.readAllBytes(out.toPath());
    }

    private static List<File> srtFiles() {
        // A missing directory gives null, which is turned into an empty list. The result is a
        // mutable ArrayList so callers can removeAll on it.
        File[] srt = new File(AppConstants.TEMP_DIR).listFiles((dir, name) -> name.endsWith(".srt"));
        return srt == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(srt));
    }

    /**
     * Messages are matched by prefix, so text after the message still counts.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(message)) {
                return true;
            }
        }
        return false;
    }

    private static double duration(File media) throws Exception {
        // With nw=1:nk=1 ffprobe prints the bare number without section wrapper or key; trim drops
        // the trailing newline.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=nw=1:nk=1", media.getPath()).trim());
    }

    private static String run(String... cmd) throws IOException, InterruptedException {
        // Standard error is merged so a failure message carries the tool's output. All output is
        // read before waitFor, so a full pipe cannot block the process.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
        if (p.waitFor() != 0) {
            throw new AssertionError(String.join(" ", cmd) + ": " + out);
        }
        return out;
    }
}
