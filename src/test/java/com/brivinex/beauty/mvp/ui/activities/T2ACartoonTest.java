package com.brivinex.beauty.mvp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.AppConstants;
import android.ClickUtils;
import android.VipManager;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.almefen.texttopicture.R;
import com.brivinex.beauty.AppDriver;
import com.brivinex.beauty.bean.TopicBean;
import com.brivinex.beauty.mvp.ui.fragments.T2APreviewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import stubserver.ApiStubServer;

/**
 * Text-to-cartoon from the home screen, logged in: record a voice, see it on the cartoons of the
 * server's list (one at 1.01 not bought, one free), save, buy.
 */
@RunWith(RobolectricTestRunner.class)
public class T2ACartoonTest {

    /** Each test is a new start of the app: no earlier click is remembered (static in ClickUtils). */
    @Before
    public void forgetEarlierClicks() throws Exception {
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    @After
    public void tearDown() {
        ApiStubServer.stop();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordedVoiceOpensThePreviewWhereSavingAnUnboughtCartoonAsksToBuy() throws Exception {
        T2APreviewActivity preview = openPreview();
        T2APreviewFragment fragment = preview.previewFragment;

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
        File[] saved = new File(AppConstants.CAMERA_DIR).listFiles();
        assertTrue(saved == null || saved.length == 0);
        File[] srt = new File(AppConstants.TEMP_DIR).listFiles((dir, name) -> name.endsWith(".srt"));
        assertTrue(srt == null || srt.length == 0);
        AppDriver.screen(preview, "T2APreviewActivity-buy");
    }

    @Test
    public void buyingACartoonCreatesAnUnpaidOrderAndLeavesItUnbought() throws Exception {
        T2APreviewActivity preview = openPreview();
        T2APreviewFragment fragment = preview.previewFragment;
        RecyclerView cars = preview.findViewById(R.id.recyclerCar);
        cars.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvBuy).performClick();
        AppDriver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBuyIt).performClick();
        AppDriver.idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.rlPayWx).performClick();
        AppDriver.waitUntil(() -> !ApiStubServer.getOrders().isEmpty(), 10000);
        AppDriver.idle();

        Map<String, String> order = ApiStubServer.getOrders().get(0);
        assertEquals("ANIM", order.get("orderItemType"));
        assertEquals("1", order.get("objectId"));
        assertEquals("1010", order.get("refer"));
        assertEquals("1.01", order.get("amount"));
        assertEquals("UNPAID", order.get("status"));
        TopicBean.EffBean bean = fragment.getCurrentBean();
        assertFalse(bean.isIs_buy());
        assertFalse(VipManager.isVip());
        assertFalse(fragment.canPlayCurrent());
    }

    @Test
    public void aServerListWithNoCartoonLeavesTheBuiltInOnes() throws Exception {
        File data = Files.createTempDirectory("stubdata").toFile();
        String json = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), "UTF-8");
        Files.write(new File(data, "data.json").toPath(),
                json.replaceFirst("\"animProducts\": \\[", "\"animProducts\": [], \"unused\": [").getBytes("UTF-8"));
        System.setProperty("stubserver.dir", data.getPath());
        try {
            T2APreviewActivity preview = openPreview();
            RecyclerView cars = preview.findViewById(R.id.recyclerCar);
            assertEquals(2, cars.getAdapter().getItemCount());
            View second = cars.getLayoutManager().findViewByPosition(1);
            assertEquals("￥1.01", ((TextView) second.findViewById(R.id.tvPrice)).getText().toString());
        } finally {
            System.clearProperty("stubserver.dir");
        }
    }

    /** App start -> log in -> text-to-cartoon -> record the test's 3 s tone -> preview. */
    private T2APreviewActivity openPreview() throws Exception {
        final byte[] pcm = tone(3);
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

        record.findViewById(R.id.ivCenter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        final TextView state = record.findViewById(R.id.tvRecordTime);
        AppDriver.waitUntil(() -> "录音完成".equals(state.getText().toString()), 15000);
        AppDriver.screen(record, "T2ARecordActivity-recorded");
        File wav = new File(record.getFilesDir(), "t2a.wav");
        assertEquals(3.0, duration(wav), 0.05);

        record.findViewById(R.id.ivRight).performClick();
        final T2APreviewActivity preview = (T2APreviewActivity) AppDriver.follow(record);
        assertEquals(wav.getPath(), preview.getIntent().getStringExtra("audio_path"));
        final RecyclerView cars = preview.findViewById(R.id.recyclerCar);
        AppDriver.waitUntil(() -> cars.getLayoutManager().findViewByPosition(0) != null, 10000);
        AppDriver.screen(preview, "T2APreviewActivity");
        return preview;
    }

    /** 16 kHz mono 16-bit PCM of a 440 Hz tone, made by ffmpeg. */
    private static byte[] tone(int seconds) throws Exception {
        File out = File.createTempFile("tone", ".pcm");
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-ar", "16000", "-ac", "1", "-f", "s16le", out.getPath());
        return Files.readAllBytes(out.toPath());
    }

    private static double duration(File media) throws Exception {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=nw=1:nk=1", media.getPath()).trim());
    }

    private static String run(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
        if (p.waitFor() != 0) {
            throw new AssertionError(String.join(" ", cmd) + ": " + out);
        }
        return out;
    }
}
