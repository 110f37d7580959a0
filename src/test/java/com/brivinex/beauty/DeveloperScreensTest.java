package com.brivinex.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.almefen.texttopicture.R;
import com.brivinex.beauty.photo.data.Cover;
import com.iflytek.cloud.SpeechRecognizer;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.ApiStubServer;

/**
 * The developer screens (linked from nowhere), each started by an explicit intent once the app
 * has started and the user has logged in: RecordActivity records through the recogniser and hands
 * its sentences on to TestActivity; TestActivity cuts the first second of the audio its code names.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperScreensTest {

    @After
    public void tearDown() {
        // TestActivity runs its command again after each finish; a cancel ends the cycle.
        RxFFmpegInvoke.getInstance().exit();
        ShadowAudioRecord.clearSource();
        ApiStubServer.stop();
    }

    @Test
    public void theRecordScreenTurnsSpokenWordsIntoTimedSentencesForTheTestScreen() throws Exception {
        final RecordActivity record = (RecordActivity) open(RecordActivity.class);
        final byte[] pcm = pcm("aevalsrc=if(between(t\\,0\\,0.6)+between(t\\,1.6\\,2.4)\\,0.5*sin(2*PI*440*t)\\,0):s=16000:d=2.5");
        AppDriver.hear(pcm);
        SpeechRecognizer.setNextSpeechForTest("你好，", "今天天气真好。");
        record.findViewById(R.id.btnStart).performClick();
        final long until = System.currentTimeMillis() + 2800;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > until, 4000);
        record.findViewById(R.id.btnStop).performClick();
        AppDriver.waitUntil(() -> record.isLastSegment && record.sentences.size() == 2, 5000);
        AppDriver.screen(record, "RecordActivity");

        record.findViewById(R.id.btnGoto).performClick();
        Intent next = shadowOf(record).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("你好", "今天天气真好"), next.getSerializableExtra("sectionTxts"));
        // Each sentence's time is where the voice set in after a silence: 0 s and 1.6 s.
        List<?> times = (List<?>) next.getSerializableExtra("sectionTimes");
        assertEquals(0.04f, (Float) times.get(0), 0.2f);
        assertEquals(1.64f, (Float) times.get(1), 0.2f);
        File wav = new File(record.getFilesDir(), "demo.wav");
        assertEquals(wav.getPath(), next.getStringExtra("audioPath"));
        assertTrue(wav.length() > 2 * 16000 * 2);

        // A second recording hands on its own sentences only.
        assertEquals(Arrays.asList("再见"), recordAgain(record, pcm, "再见", "再见。"));
        // A result that ends on a mark (真的吗？, then the closing ！) keeps its words.
        assertEquals(Arrays.asList("真的吗"), recordAgain(record, pcm, "真的吗", "真的吗 ？！"));
    }

    @Test
    public void theTestScreenCutsTheFirstSecondOfTheAudioItsCodeNames() throws Exception {
        File source = new File(Cover.AUDIO_SOURCE_PATH);
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-c:a", "aac", source.getPath());
        ShadowLog.clear();
        Activity screen = open(TestActivity.class);
        final File cut = new File(Cover.TOP_AUDIO_PATH);
        AppDriver.waitUntil(() -> ShadowLog.getLogsForTag("TestActivity").stream()
                .anyMatch(item -> "onFinish".equals(item.msg)), 20000);
        AppDriver.screen(screen, "TestActivity");
        assertEquals(1.0, Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", cut.getPath()).trim()), 0.1);

        // Closing the screen ends the cycle: only the run under way may still finish.
        AppDriver.closeScreens();
        Callable<Long> finishes = () -> ShadowLog.getLogsForTag("TestActivity").stream()
                .filter(item -> "onFinish".equals(item.msg)).count();
        final long settled = System.currentTimeMillis() + 1500;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > settled, 3000);
        final long afterClose = finishes.call();
        final long later = System.currentTimeMillis() + 1500;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > later, 3000);
        assertEquals(afterClose, (long) finishes.call());
    }

    /** Records the speech once more and returns the sentences the screen hands on, once the last is in. */
    private static Object recordAgain(final RecordActivity record, byte[] pcm, final String last, String... speech)
            throws Exception {
        AppDriver.hear(pcm);
        SpeechRecognizer.setNextSpeechForTest(speech);
        record.findViewById(R.id.btnStart).performClick();
        final long until = System.currentTimeMillis() + 2800;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > until, 4000);
        record.findViewById(R.id.btnStop).performClick();
        AppDriver.waitUntil(() -> record.isLastSegment && !record.sentences.isEmpty()
                && last.equals(record.sentences.get(record.sentences.size() - 1).getText()), 5000);
        record.findViewById(R.id.btnGoto).performClick();
        return shadowOf(record).getNextStartedActivity().getSerializableExtra("sectionTxts");
    }

    /** App start, log in, then the screen by an explicit intent. */
    private static Activity open(Class<? extends Activity> screen) throws Exception {
        AppDriver.startServer();
        Activity main = AppDriver.startApp();
        AppDriver.logIn(main, R.id.ivText2Video);
        main.startActivity(new Intent(main, screen));
        return AppDriver.follow(main);
    }

    private static byte[] pcm(String source) throws Exception {
        File out = File.createTempFile("voice", ".pcm");
        run("ffmpeg", "-y", "-f", "lavfi", "-i", source, "-f", "s16le", "-ac", "1", out.getPath());
        return Files.readAllBytes(out.toPath());
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), "UTF-8");
        if (process.waitFor() != 0) {
            throw new AssertionError(String.join(" ", command) + ": " + out);
        }
        return out;
    }
}
