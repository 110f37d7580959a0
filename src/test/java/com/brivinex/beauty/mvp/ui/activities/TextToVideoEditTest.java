/*
 * Drives the app under Robolectric from its start to the text-to-video edit screen, then checks
 * the captions, the rendered preview frames, the backgrounds, the VIP gates, music cutting, voice
 * effects and saving. Each test gets its screen from openPreview, which starts the stub server,
 * logs in, records a three-second tone as narration, types the script lines and follows into
 * PreViewActivity. Helpers then tap views, read the project file t2v.json from the editor's work
 * directory, and draw scene frames onto a bitmap-backed Surface to count coloured pixels. Static
 * app state (tap guard, login, user info, microphone source, server) is reset around each test.
 * The ffmpeg and ffprobe tools are run as processes, and run() asserts that each exits with status
 * 0.
 */
package com.brivinex.beauty.mvp.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.ShotPlayer;
import android.AppConstants;
import android.AudioEffectPlayer;
import android.ClickUtils;
import android.SettingsPrefs;
import android.ThirdPartyAuth;
import android.VideoComposer;
import android.VideoExportHelper;
import android.VipManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.almefen.texttopicture.R;
import com.brivinex.anima.bg.BgStyle;
import com.brivinex.anima.core.AVFileEditor;
import com.brivinex.anima.player.PreviewPlayer;
import com.brivinex.beauty.AppDriver;
import com.brivinex.beauty.edit.EditTextStyleView;
import com.brivinex.beauty.edit.EditTxtView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sourceforge.gallarel.wxapi.PayActivity;

import stubserver.ApiStubServer;

/**
 * Text-to-video steps 2 and 3 from the app's start: the edit screen, its preview and its choices,
 * and saving as MP4 or GIF.
 */
@RunWith(RobolectricTestRunner.class)
public class TextToVideoEditTest {

    /** A new process: the app's double-click guard has seen no click yet. */
    @Before
    public void newProcess() {
        // The field is static, so its value survives from one test to the next in the same JVM;
        // without the reset, the first tap of a test could land inside the guard window of the
        // previous test's last tap and be ignored.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    @After
    public void tearDown() {
        // Undoes the singletons that openPreview and the VIP tests set up: the login, the cached
        // user info, the sound fed to the microphone and the stub server. The next test then
        // starts logged out.
        ThirdPartyAuth.getInstance(RuntimeEnvironment.getApplication()).logout();
        VipManager.clearUserInfo();
        ShadowAudioRecord.clearSource();
        ApiStubServer.stop();
    }

    @Test
    public void twoTypedLinesReachThePreviewAndItsProject() throws Exception {
        PreViewActivity preview = openPreview("第一行字幕", "第二行字幕");
        // The narration's real length in seconds, as ffprobe measures the recorded demo.wav; every
        // timing check below is relative to it rather than to a fixed 3 s.
        float seconds = durationMs(new File(preview.getFilesDir(), "demo.wav")) / 1000f;
        // Two typed lines yield three section texts, the last one empty.
        assertEquals(Arrays.asList("第一行字幕", "第二行字幕", ""), preview.sectionTexts);

        // The project: a placeholder section, then each line with its start time.
        JsonObject project = readProject();
        // Index 0 is the placeholder section, so the typed lines sit at indexes 1 and 2 and the
        // size is lines + 1.
        JsonArray styles = project.getAsJsonArray("textStyles");
        assertEquals(3, styles.size());
        assertEquals("第一行字幕", styles.get(1).getAsJsonObject().get("text").getAsString());
        assertEquals(0f, styles.get(1).getAsJsonObject().get("startTime").getAsFloat(), 0.001f);
        assertEquals("第二行字幕", styles.get(2).getAsJsonObject().get("text").getAsString());
        // The second line starts halfway through the narration: for a 3.0 s recording it starts at
        // 1.5 s, within 0.05 s.
        assertEquals(seconds / 2, styles.get(2).getAsJsonObject().get("startTime").getAsFloat(), 0.05f);
        // The total time is kept as a string inside the attributes JSON text, hence the parse; it
        // matches the narration length.
        assertEquals(seconds, Float.parseFloat(attribute(project, "key_t2v_total_time")), 0.05f);

        // Typed text opens on the caption editor: the second line is given the highlight colour.
        EditTextStyleView captions = ReflectionHelpers.getField(preview.videoEditFragment, "editTextStyleView");
        // The caption editor holds one child view per typed line.
        assertEquals(2, captions.getChildCount());
        // Tapping flCColor on the second line's view gives that line the highlight colour that the
        // frame checks below look for as RED.
        captions.getChildAt(1).findViewById(R.id.flCColor).performClick();
        AppDriver.screen(preview, "PreViewActivity-captions");
        // The scene parsed on opening is done before the edit is committed.
        AppDriver.waitUntil(() -> !VideoExportHelper.getInstance().isParsing(), 10000);
        // tvFinish commits the edited lines, and the preview then builds the scene.
        click(preview, R.id.tvFinish);
        final PreviewPlayer player = ReflectionHelpers.getField(preview.previewFragment, "previewPlayer");
        // The PreviewPlayer's inner player field is only non-null once the scene has loaded, so
        // frames can be drawn only after this wait.
        AppDriver.waitUntil(() -> ReflectionHelpers.getField(player, "player") != null, 10000);
        AppDriver.screen(preview, "PreViewActivity-preview");
        ShotPlayer scene = ReflectionHelpers.getField(player, "player");
        // The scene runs at 30 frames a second, truncated: a 3.0 s narration gives 90 frames.
        assertEquals((int) (seconds * 30), scene.getFrameCount());

        // At 1 s only the first line (white) is up; at 2.5 s the second (red) holds the centre.
        Bitmap first = drawFrame(scene, 30, 540, 960);
        Bitmap second = drawFrame(scene, 75, 540, 960);
        savePng(first, "PreViewActivity-frame-1s");
        savePng(second, "PreViewActivity-frame-2.5s");
        // Not a VIP: the mark is drawn.
        assertTrue(markDrawn(first));
        // The 500-pixel threshold separates drawn caption text from stray anti-aliased pixels that
        // happen to fall near the colour.
        assertTrue(pixels(first, WHITE).count > 500);
        assertEquals(0, pixels(first, RED).count);
        Pixels red = pixels(second, RED);
        assertTrue(red.count > 500);
        // The red line's mean row must lie within 120 px of 480, the middle of the 960-px frame.
        // The white first line, still shown, sits above it.
        assertEquals(480, red.meanY, 120);
        assertTrue(pixels(second, WHITE).meanY < red.meanY);

        // Back on the preview (the key as the window hands it to the screen) asks before the
        // screen closes.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // One DispatcherState shared by the down and up events lets the activity track the press,
        // because Android only treats back as pressed when a tracked key comes up. Sending the up
        // event alone would not trigger it.
        KeyEvent.DispatcherState keys = new KeyEvent.DispatcherState();
        back.dispatch(preview, keys, preview);
        KeyEvent.changeAction(back, KeyEvent.ACTION_UP).dispatch(preview, keys, preview);
        AppDriver.idle();
        // The screen stays open and a confirmation dialog is showing instead.
        assertFalse(preview.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppDriver.screen(preview, "PreViewActivity-leave");
    }

    @Test
    public void enterSplitsACaptionAndDeleteOnAnEmptyOneRemovesIt() throws Exception {
        PreViewActivity preview = openPreview("第一行字幕", "第二行字幕");
        EditTextStyleView captions = ReflectionHelpers.getField(preview.videoEditFragment, "editTextStyleView");
        EditText first = caption(captions, 0);
        first.requestFocus();
        // Places the cursor after the three characters of "第一行", so Enter splits the line there.
        first.setSelection(3);
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppDriver.idle();
        // The text after the cursor becomes a new line half a second (the minimum gap) later.
        assertEquals(Arrays.asList("第一行", "字幕", "第二行字幕"), texts(captions));
        // The split-off line is the second child; its start is 0 s plus the 0.5 s gap.
        assertEquals(0.5f, ((EditTxtView) captions.getChildAt(1)).getTxtBean().getStartTime(), 0.001f);
        AppDriver.screen(preview, "PreViewActivity-split");

        EditText split = caption(captions, 1);
        // The line is emptied first; DEL removes a line only when its text is empty.
        split.setText("");
        split.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        AppDriver.idle();
        assertEquals(Arrays.asList("第一行", "第二行字幕"), texts(captions));
        // The cursor goes back to the end of the line before.
        assertTrue(first.hasFocus());
        // Focus returns to the first line with the cursor at its end, offset 3, the length of
        // "第一行".
        assertEquals(3, first.getSelectionStart());

        AppDriver.waitUntil(() -> !VideoExportHelper.getInstance().isParsing(), 10000);
        click(preview, R.id.tvFinish);
        // After the split and the delete, the committed project again has the placeholder plus two
        // lines.
        JsonArray styles = readProject().getAsJsonArray("textStyles");
        assertEquals(3, styles.size());
        assertEquals("第一行", styles.get(1).getAsJsonObject().get("text").getAsString());
        assertEquals("第二行字幕", styles.get(2).getAsJsonObject().get("text").getAsString());

        // The first line is never removed.
        click(preview, R.id.llText);
        first = caption(captions, 0);
        first.setText("");
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("请至少保留一行", ShadowToast.getTextOfLatestToast());
        // The refused delete leaves both lines in place.
        assertEquals(2, captions.getChildCount());
    }

    @Test
    public void aBackgroundPickedFromTheServersListBecomesTheBackground() throws Exception {
        PreViewActivity preview = openPreview("第一行字幕", "第二行字幕");
        click(preview, R.id.tvFinish);
        click(preview, R.id.llBackground);
        click(preview, R.id.llbgKu);
        // The started intent is only peeked here, and it is kept so that it can be handed back as
        // the request in receiveResult below.
        Intent request = shadowOf(preview).peekNextStartedActivity();
        final BgBaseActivity library = (BgBaseActivity) AppDriver.follow(preview);
        // The stub server's background list has two items; the test waits for the adapter to hold
        // both.
        AppDriver.waitUntil(() -> library.adapter.getItemCount() == 2, 10000);
        AppDriver.idle();
        AppDriver.screen(library, "BgBaseActivity");
        item(library.recyclerView, 0).performClick();
        // Picking an item finishes the library screen once its image is ready.
        AppDriver.waitUntil(library::isFinishing, 10000);
        // The library's result is passed to the editor by hand with the request intent kept above.
        shadowOf(preview).receiveResult(request, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        AppDriver.idle();

        // The free item "bg_green": its image, downloaded from the server, is the background.
        BgStyle bg = preview.getBgStyle();
        assertEquals(480, bg.getSize());
        File image = new File(AppConstants.TEMP_DIR, "bg_green.png");
        assertEquals(image.getPath(), bg.getLabel());
        // The downloaded file must be byte for byte the file the stub server serves.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/bg_1.png").toPath()), Files.readAllBytes(image.toPath()));
        // Shot 1 in the project's images array takes the background's path.
        JsonObject shot = readProject().getAsJsonArray("images").get(1).getAsJsonObject();
        assertEquals(image.getPath(), shot.getAsJsonObject("image").get("path").getAsString());
        AppDriver.screen(preview, "PreViewActivity-background");

        // The caption editor shows it behind the lines.
        click(preview, R.id.llText);
        ImageView behind = ReflectionHelpers.getField(preview.videoEditFragment, "ivBackgroud");
        // A drawable on ivBackgroud shows the background was loaded into the caption editor.
        assertNotNull(behind.getDrawable());
    }

    @Test
    public void gatedFontsColoursAndAnOwnPhotoAreNotOpenToANonVip() throws Exception {
        PreViewActivity preview = openPreview("第一行字幕", "第二行字幕");
        // Past the two built-in styles the fonts are for VIPs.
        click(preview, R.id.llTextStyle);
        // Index 2 is the first font past the two built-in styles.
        item(preview.recyclerView, 2).performClick();
        AppDriver.idle();
        AppDriver.screen(preview, "PreViewActivity-fonts");
        assertSentToPay(preview, "1004");
        // The colour list is gated past its sixth colour.
        click(preview, R.id.llTextColor);
        final RecyclerView colours = preview.recyclerView;
        // Index 6 is the seventh colour, the first gated one.
        View gated = item(colours, 6);
        AppDriver.screen(preview, "PreViewActivity-colours");
        EditTextStyleView captions = ReflectionHelpers.getField(preview.videoEditFragment, "editTextStyleView");
        gated.performClick();
        AppDriver.idle();
        assertFalse(VipManager.isVip());
        // The refused colour leaves the captions at their default white.
        assertEquals("#ffffff", captions.getCurrentColor());
        assertSentToPay(preview, "1005");
        // A free colour is applied to the captions.
        item(colours, 5).performClick();
        AppDriver.idle();
        // Index 5 is still free and is applied to the captions from the app's PALETTE_A table.
        assertEquals(AppConstants.PALETTE_A[5], captions.getCurrentColor());

        // An own photo as the background is for VIPs only.
        click(preview, R.id.tvFinish);
        click(preview, R.id.llBackground);
        // llZidingyi is the own-photo background option, checked against refer 1006.
        click(preview, R.id.llZidingyi);
        assertSentToPay(preview, "1006");
    }

    @Test
    public void musicFromThePhoneIsCutFromTheChosenStartAndBecomesTheProjectsMusic() throws Exception {
        File music = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "music.mp3");
        // Makes a 40 s tone at 44.1 kHz whose loudness rises and falls, so the waveform has shape
        // and the duration shown can be checked as 00:40.
        run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "aevalsrc=sin(660*PI*t)*abs(sin(PI*t/5)):s=44100:d=40", music.getPath());
        // Registers the test's MediaStore provider under the "media" authority and points it at
        // this file, so the music list finds exactly one entry.
        Robolectric.setupContentProvider(T2VRecordTest.MediaStoreOf.class, "media");
        T2VRecordTest.MediaStoreOf.file = music;
        PreViewActivity preview = openPreview("第一行字幕", "第二行字幕");
        MediaChoiceActivity choice = openMusicList(preview);
        AppDriver.waitUntil(() -> choice.recyclerView.getAdapter().getItemCount() == 1, 10000);
        View row = item(choice.recyclerView, 0);
        AppDriver.screen(choice, "MediaChoiceActivity-music");
        assertEquals("narration", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("00:40", ((TextView) row.findViewById(R.id.tvDuration)).getText().toString());
        row.performClick();
        returnMusic(preview, choice);

        // The cut panel shows the music's waveform; its window is as long as the narration.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.pannelAudioCut).getVisibility());
        // The assertion compares this value with the music file's length, within 50 ms.
        assertEquals(durationMs(music), preview.wavesfv.O00000oo(), 50);
        // The window dragged a quarter of the way along: it starts at 10 s.
        float x = preview.wavesfv.getWidth() / 4f;
        preview.wavesfv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 50, 0));
        preview.wavesfv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 50, 0));
        assertEquals("00:10", preview.tvBgmTime.getText().toString());
        AppDriver.screen(preview, "PreViewActivity-musiccut");

        // tvCutFinish confirms the cut and writes the music's path and start time into the project
        // attributes.
        click(preview, R.id.tvCutFinish);
        JsonObject project = readProject();
        assertEquals(music.getPath(), attribute(project, "key_t2v_bg_music_path"));
        // The stored start time is 10 s within 0.1 s, the value the drag set.
        assertEquals(10f, Float.parseFloat(attribute(project, "key_t2v_bg_music_start_time")), 0.1f);
        assertEquals("narration", preview.tvBgmName.getText().toString());
        // Once the cut is confirmed, the music's name and its panel appear in the editor.
        assertEquals(View.VISIBLE, preview.llAudioBgmPannel.getVisibility());
    }

    @Test
    public void aPickedFileTheMediaStoreDoesNotAnswerForLeavesNoMusicToConfirm() throws Exception {
        // The phone's MediaStore answers for its music only.
        Robolectric.setupContentProvider(T2VRecordTest.MediaStoreOf.class, "media");
        PreViewActivity preview = openPreview("第一行字幕");
        MediaChoiceActivity choice = openMusicList(preview);
        click(choice, R.id.tvGotoFilemanager);
        // The file-manager button asks the system for any content through ACTION_GET_CONTENT.
        Intent pick = shadowOf(choice).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returns a video URI that the test's provider has no row for, so no music is resolved
        // from it.
        shadowOf(choice).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        AppDriver.idle();
        returnMusic(preview, choice);

        // The cut panel opens empty and says so; confirming says it again and changes nothing.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.pannelAudioCut).getVisibility());
        assertEquals("您尚未选择背景音", ShadowToast.getTextOfLatestToast());
        // The count of toasts shown is kept so the check after confirming sees exactly one new
        // toast.
        int shown = ShadowToast.shownToastCount();
        click(preview, R.id.tvCutFinish);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("您尚未选择背景音", ShadowToast.getTextOfLatestToast());
        // The attributes JSON is checked for the key itself, since no music path was ever stored.
        assertFalse(JsonParser.parseString(readProject().get("attributes").getAsString()).getAsJsonObject()
                .has("key_t2v_bg_music_path"));
    }

    /**
     * Taps away the editor's guide (shown 200 ms after it opens, once a process), commits the
     * lines, then audio, background music, local import.
     */
    static MediaChoiceActivity openMusicList(PreViewActivity preview) throws Exception {
        // The guide is added to the decor view as a second child, so a child count of 2 means it
        // is showing.
        ViewGroup window = (ViewGroup) preview.getWindow().getDecorView();
        // Advances the main looper 300 ms, past the guide's 200 ms delay, so it is on screen if it
        // is going to show at all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        if (window.getChildCount() == 2) {
            View guide = window.getChildAt(1);
            guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            guide.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
            // The tap must remove the guide, or it would cover the buttons clicked next.
            assertEquals(1, window.getChildCount());
        }
        // The audio buttons are only reached once the lines are committed and the preview is
        // loaded.
        commitAndPreview(preview);
        click(preview, R.id.llAudio);
        click(preview, R.id.tvBgm);
        click(preview, R.id.tvLocalImport);
        return (MediaChoiceActivity) AppDriver.follow(preview);
    }

    /** The music list closed with its answer, which the editor receives (request 2). */
    static void returnMusic(PreViewActivity preview, MediaChoiceActivity choice) {
        // The music list must have finished, or its result code and intent would not be final.
        assertTrue(choice.isFinishing());
        // The request intent is rebuilt here for MediaChoiceActivity instead of being peeked from
        // the started activities.
        shadowOf(preview).receiveResult(new Intent(preview, MediaChoiceActivity.class), shadowOf(choice).getResultCode(),
                shadowOf(choice).getResultIntent());
        AppDriver.idle();
    }

    @Test
    public void theServersVoiceEffectsAreOfferedAndAFreeOneIsRenderedForTheExport() throws Exception {
        PreViewActivity preview = openPreview("第一行字幕", "第二行字幕");
        commitAndPreview(preview);
        File voice = new File(preview.getFilesDir(), "demo.wav");
        click(preview, R.id.llAudio);
        final RecyclerView effects = preview.recyclerChangeVoice;
        // Waits until the adapter exists and holds both voice effects from the stub server.
        AppDriver.waitUntil(() -> effects.getAdapter() != null && effects.getAdapter().getItemCount() == 2, 10000);
        assertEquals("萝莉", ((TextView) item(effects, 0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("大叔", ((TextView) item(effects, 1).findViewById(R.id.tvName)).getText().toString());
        AppDriver.screen(preview, "PreViewActivity-voices");

        // The VIP effect: saving offers a non-VIP the upgrade (1014) or a save without the effect.
        item(effects, 1).performClick();
        AppDriver.idle();
        // Each save below follows another tap closely, so the guard is waited out first or the tap
        // would be dropped.
        waitOutTheTapGuard();
        click(preview, R.id.tvFinish);
        // tvRight in the dialog holding tvLeft leads to payment with refer 1014.
        dialogWith(R.id.tvLeft).findViewById(R.id.tvRight).performClick();
        AppDriver.idle();
        assertSentToPay(preview, "1014");
        waitOutTheTapGuard();
        click(preview, R.id.tvFinish);
        // The log is cleared so the failure line waited for next can only come from this save.
        ShadowLog.clear();
        // tvLeft saves without the effect; the export then runs and logs its failure.
        dialogWith(R.id.tvLeft).findViewById(R.id.tvLeft).performClick();
        AppDriver.waitUntil(() -> logged("eg", "onFail--"), 20000);
        // Saving without the effect clears the chosen effect and the adapter's selection (-1).
        assertNull(preview.selectedEffect);
        assertEquals(-1, preview.voiceAdapter.getSelectedPosition());

        // A free effect: the player takes the voice's length through it, plays it in the caption
        // editor to the end, and on saving renders it into changevoi.wav (the stand-in applies no
        // effect), which the exporter then reads.
        waitOutTheTapGuard();
        item(effects, 0).performClick();
        AppDriver.idle();
        // With the free effect chosen, the effect player reports the voice's length within 50 ms.
        assertEquals(durationMs(voice), AudioEffectPlayer.getInstance().getDuration(), 50);
        click(preview, R.id.llText);
        final Object captions = preview.videoEditFragment;
        // soundReady becomes true once the caption editor has its sound prepared; playing before
        // then would not start.
        AppDriver.waitUntil(() -> ReflectionHelpers.getField(captions, "soundReady"), 10000);
        ShadowLog.clear();
        long started = System.currentTimeMillis();
        preview.videoEditFragment.getView().findViewById(R.id.ivCenter).performClick();
        AppDriver.waitUntil(() -> logged("el", "start playing"), 5000);
        AppDriver.screen(preview, "PreViewActivity-voice-playing");
        // A playState of 2 marks the end of playback. The elapsed wall time must cover the voice's
        // length, less 100 ms.
        AppDriver.waitUntil(() -> (int) ReflectionHelpers.getField(captions, "playState") == 2, 10000);
        assertTrue(System.currentTimeMillis() - started >= durationMs(voice) - 100);
        // The first tvFinish commits the caption editor.
        click(preview, R.id.tvFinish);
        File rendered = new File(preview.getCacheDir(), "temp/changevoi.wav");
        // The old render is deleted so that the comparison below can only pass against a file this
        // save writes.
        rendered.delete();
        waitOutTheTapGuard();
        click(preview, R.id.tvFinish);
        AppDriver.waitUntil(() -> logged("eg", "onFail--"), 20000);
        // The export logs the path of the audio it reads, which must be the rendered file.
        assertTrue(logged("text2video----", " a  === " + rendered.getPath()));
        // The rendered file must be byte for byte the recorded voice.
        assertArrayEquals(Files.readAllBytes(voice.toPath()), Files.readAllBytes(rendered.toPath()));
        assertNoSave(preview);
    }

    /** Lets the screen's guard against double taps (up to 2 s) pass before the next tap. */
    static void waitOutTheTapGuard() {
        // Advances the main looper's clock by 2 s without real waiting, so delayed callbacks
        // within that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aVipsOwnPhotoCroppedToNineBySixteenBecomesTheBackground() throws Exception {
        AppDriver.startServer();
        // Logins made after this call are VIP until 30 days from now.
        ApiStubServer.setVipForNextLogins(System.currentTimeMillis() + 30 * DAY);
        // Places a 640x480 photo in the gallery for the photo picker to list.
        ImgEditActivityTest.galleryPhoto("DCIM/Beach/beach.png");
        MainActivity main = (MainActivity) AppDriver.startApp();
        AppDriver.logIn(main, R.id.ivText2Video);
        PreViewActivity preview = openPreview(main, "第一行字幕", "第二行字幕");
        click(preview, R.id.tvFinish);
        click(preview, R.id.llBackground);
        click(preview, R.id.llZidingyi);
        final PhotoDirChoiceActivity picker = (PhotoDirChoiceActivity) AppDriver.follow(preview);
        AppDriver.waitUntil(() -> picker.photoAdapter.getItemCount() > 0, 10000);
        // tvConfirm takes the photo shown in the picker, and the crop screen that follows returns
        // its result.
        click(picker, R.id.tvConfirm);
        AppDriver.followForResult(picker);
        assertTrue(picker.isFinishing());

        // The 640x480 photo, cut to 9:16 in its middle, is the background.
        BgStyle bg = preview.getBgStyle();
        assertEquals(1080, bg.getSize());
        Bitmap cropped = BitmapFactory.decodeFile(bg.getLabel());
        // A 9:16 cut that keeps the full height of 480 is 480 × 9/16 = 270 wide.
        assertEquals(Arrays.asList(270, 480), Arrays.asList(cropped.getWidth(), cropped.getHeight()));
        JsonObject shot = readProject().getAsJsonArray("images").get(1).getAsJsonObject();
        assertEquals(bg.getLabel(), shot.getAsJsonObject("image").get("path").getAsString());
        AppDriver.screen(preview, "PreViewActivity-own-photo");
    }

    @Test
    public void aVipSwitchesTheWatermarkOffAndThePreviewDrawsNone() throws Exception {
        AppDriver.startServer();
        ApiStubServer.setVipForNextLogins(System.currentTimeMillis() + 30 * DAY);
        MainActivity main = (MainActivity) AppDriver.startApp();
        AppDriver.logIn(main, R.id.ivText2Video);
        // ivCenter on the home screen leads to the user's own page and from there to settings.
        click(main, R.id.ivCenter);
        MineActivity mine = (MineActivity) AppDriver.follow(main);
        click(mine, R.id.ivSetting);
        SettingActivity setting = (SettingActivity) AppDriver.follow(mine);
        // A VIP's login turned the mark off; the switch turns it on and off again, without paying.
        SettingsPrefs prefs = SettingsPrefs.getInstance(setting);
        // Each tap on the switch flips the stored flag; the first tap turns the mark on because
        // the VIP login had turned it off.
        click(setting, R.id.cbWmarkSwitch);
        assertTrue(prefs.isWaterMark());
        click(setting, R.id.cbWmarkSwitch);
        assertFalse(prefs.isWaterMark());
        // No screen was started by either tap, so the switch did not send a VIP to payment.
        assertNull(shadowOf(setting).getNextStartedActivity());
        AppDriver.screen(setting, "SettingActivity-vip");
        setting.finish();
        mine.finish();

        PreviewPlayer player = commitAndPreview(openPreview(main, "第一行字幕", "第二行字幕"));
        // Frame 30 is drawn at the same size as in the first test, so markDrawn samples the same
        // points.
        Bitmap frame = drawFrame((ShotPlayer) ReflectionHelpers.getField(player, "player"), 30, 540, 960);
        savePng(frame, "PreViewActivity-vip-frame");
        assertFalse(markDrawn(frame));
    }

    static void assertSentToPay(Activity activity, String refer) {
        // The refer extra tells the payment screen which gated feature sent the user.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        if (VipManager.isLoggedIn()) {
            assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
            assertEquals(refer, pay.getStringExtra("refer"));
        } else {
            // VipManager learns the user from the server's user info, which only the native
            // library decrypts (the stand-in decrypts nothing): the gate asks for a login.
            assertNull(pay);
            // The login dialog is dismissed so that the next dialogWith call does not find it.
            dialogWith(R.id.llLoginWx).dismiss();
        }
    }

    @Test
    public void savingAsMp4ReachesTheEncoderAtTheChosenSizeAndEndsInTheExportersFailure() throws Exception {
        // 720P, as chosen in Settings.
        SettingsPrefs.getInstance(RuntimeEnvironment.getApplication()).setResolution(720);
        PreViewActivity preview = openPreview("第一行字幕", "第二行字幕");
        PreviewPlayer player = commitAndPreview(preview);
        // The preview's aspect is a "WxHx"-style "width x height" string; its pixel count scales
        // the bitrate.
        String[] aspect = player.getAspect().split("x");

        ShadowLog.clear();
        click(preview, R.id.tvFinish);
        AppDriver.waitUntil(() -> logged("eg", "onFail--"), 20000);
        AppDriver.idle();
        // 720P is SizePresets 12; the bitrate rule scales 4147200 by the preview's pixels.
        assertTrue(logged("text2video----", "width=720   height=1280"));
        // For a 540x960 aspect, scale = 4147200 / 518400 = 8, so the bitrate is 720 × 1280 × 8 =
        // 7372800. The test computes it in float, as the log shows it.
        float scale = (float) ((4.1472 * 1000000) / (Integer.parseInt(aspect[0]) * Integer.parseInt(aspect[1])));
        assertTrue(logged("text2video----", "bitrate = " + (int) (720 * 1280 * scale)));
        assertNoSave(preview);

        // The exporter's error: Robolectric's MediaExtractor finds no track in the voice track the
        // player rendered (changevoi.wav).
        final int[] error = {0};
        VideoComposer.getInstance(preview).exportVideoWithListener(false, 720, player.getAspect(), new VideoComposer.ExportListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onFail(int errorCode) {
                error[0] = errorCode;
            }

            @Override
            public void onFinish(File file, float duration) {
                // A success also ends the wait, but with 1 instead of the expected code.
                error[0] = 1;
            }
        });
        AppDriver.waitUntil(() -> error[0] != 0, 20000);
        // The export ends through onFail with -2.
        assertEquals(-2, error[0]);
    }

    @Test
    public void savingASquareProjectAsGifAsksForTheGifSizeAndEndsInTheExportersFailure() throws Exception {
        PreViewActivity preview = openPreview("第一行字幕", "第二行字幕");
        commitAndPreview(preview);
        click(preview, R.id.llFormat);
        click(preview, R.id.llFormat1);
        // llFormat1 picks the square format, an aspect ratio of exactly 1.
        assertEquals(1f, preview.aspectRatio, 0f);

        ShadowLog.clear();
        click(preview, R.id.tvFinish);
        // The save dialog offers a GIF; civSaveGif chooses it.
        dialogWith(R.id.civSaveGif).findViewById(R.id.civSaveGif).performClick();
        AppDriver.idle();
        // The GIF tip shows first.
        dialogWith(R.id.tvIknow).findViewById(R.id.tvIknow).performClick();
        AppDriver.waitUntil(() -> logged("eg", "onFail--"), 20000);
        AppDriver.idle();
        // A GIF is encoded at 480 x 480: the width of SizePresets 16, squared; 4147200 / 480².
        assertTrue(logged("text2video----", "width=480   height=480"));
        // At 480 × 480 the scale is 4147200 / 230400 = 18, and 230400 × 18 gives back 4147200.
        assertTrue(logged("text2video----", "bitrate = 4147200"));
        assertNoSave(preview);
    }

    /** Commits the typed lines ("完成") and waits for the preview to load the scene. */
    static PreviewPlayer commitAndPreview(PreViewActivity preview) throws Exception {
        // Scene parsing started when the screen opened must finish first, or committing may not
        // load the scene.
        AppDriver.waitUntil(() -> !VideoExportHelper.getInstance().isParsing(), 10000);
        click(preview, R.id.tvFinish);
        final PreviewPlayer player = ReflectionHelpers.getField(preview.previewFragment, "previewPlayer");
        // The caller gets a player whose scene is loaded and ready to draw.
        AppDriver.waitUntil(() -> ReflectionHelpers.getField(player, "player") != null, 10000);
        AppDriver.idle();
        return player;
    }

    /** Nothing was written to DCIM/Camera, no share screen opened, no wait dialog is left. */
    static void assertNoSave(PreViewActivity preview) {
        // list() returns null when the folder does not exist, which counts as nothing saved.
        String[] saved = new File(AppConstants.CAMERA_DIR).list();
        assertTrue(saved == null || saved.length == 0);
        assertNull(shadowOf(preview).getNextStartedActivity());
        // The wait dialog is read by reflection; it may never have been created.
        Dialog wait = ReflectionHelpers.getField(preview, "waitDialog");
        assertTrue(wait == null || !wait.isShowing());
    }

    /** The row of a list at this position, scrolled into view. */
    static View item(final RecyclerView list, final int position) throws Exception {
        // Rows of a RecyclerView exist only once they are laid out, so the row is scrolled to and
        // then awaited.
        list.scrollToPosition(position);
        AppDriver.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The showing dialog that holds a view with this id. */
    static Dialog dialogWith(int id) {
        // The first shown dialog that is still showing and contains the id wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        // The failure names the view's resource entry rather than its number.
        throw new AssertionError("no dialog shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /**
     * Matches only messages exactly equal to the given text under the given tag.
     */
    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /** Draws one frame the way the encoder does: onto a Surface, here one over a bitmap. */
    static Bitmap drawFrame(ShotPlayer scene, int frame, int width, int height) {
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The Surface subclass gives the scene a Canvas over the bitmap on both lock paths, so the
        // frame is painted straight into it.
        Surface surface = new Surface() {
            @Override
            public Canvas lockCanvas(Rect dirty) {
                return new Canvas(bitmap);
            }

            @Override
            public Canvas lockHardwareCanvas() {
                return new Canvas(bitmap);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }
        };
        scene.drawSurface(surface, frame);
        return bitmap;
    }

    /** From the app's start: log in through the gated button and go on to the edit screen. */
    static PreViewActivity openPreview(String... lines) throws Exception {
        // Starts the server and the app, then logs in through the text-to-video button.
        AppDriver.startServer();
        MainActivity main = (MainActivity) AppDriver.startApp();
        AppDriver.logIn(main, R.id.ivText2Video);
        return openPreview(main, lines);
    }

    /**
     * From the home screen of a logged-in user: record a narration (the microphone hears a tone
     * made by the test), type the lines in the script editor, switch to typed text and go on to
     * the edit screen.
     */
    static PreViewActivity openPreview(MainActivity main, String... lines) throws Exception {
        // Robolectric has no decoder: MediaPlayer learns a file's length from ffprobe.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The shadow keeps its source in a dataSource field, read by reflection; a source that
            // is not a file gets no media info.
            File file = new File((String) ReflectionHelpers.getField(source, "dataSource"));
            return file.isFile() ? new ShadowMediaPlayer.MediaInfo(durationMs(file), 0) : null;
        });
        click(main, R.id.ivText2Video);
        final T2VRecordActivity record = (T2VRecordActivity) AppDriver.follow(main);

        // Three seconds of 440 Hz as raw mono 16-bit little-endian samples at 16 kHz, written to
        // stdout and captured.
        final byte[] tone = run("ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=3", "-ac", "1", "-ar", "16000", "-f", "s16le", "-");
        // The captured samples are fed to the microphone for the recording below.
        AppDriver.hear(tone);
        // tvSecTimer is tapped before recording starts; ivCenter then starts and stops the
        // recording.
        click(record, R.id.tvSecTimer);
        click(record, R.id.ivCenter);
        final long until = System.currentTimeMillis() + 3000;
        // Waits 3 s of real time so the recording covers the whole tone; waitUntil's 4 s limit
        // leaves room.
        AppDriver.waitUntil(() -> System.currentTimeMillis() > until, 4000);
        click(record, R.id.ivCenter);
        // The recording must be saved and recognition finished before the input type is switched.
        AppDriver.waitUntil(() -> record.recorded && !record.recognizing, 5000);

        click(record, R.id.tvInputType);
        click(record, R.id.tvActorTips);
        ActorActivity actor = (ActorActivity) AppDriver.follow(record);
        click(actor, R.id.ivAdd);
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.etContent)).setText(String.join("\n", lines));
        editor.findViewById(R.id.tvToUse).performClick();
        Intent request = shadowOf(record).getNextStartedActivityForResult().intent;
        // Hands the actor screen's result to the record screen under the request it started.
        shadowOf(record).receiveResult(request, shadowOf(actor).getResultCode(), shadowOf(actor).getResultIntent());
        AppDriver.idle();
        // The record screen holds the typed lines in order.
        assertEquals(Arrays.asList(lines), record.actorLines);
        // ivRight goes on to the edit screen.
        click(record, R.id.ivRight);
        return (PreViewActivity) AppDriver.follow(record);
    }

    static int durationMs(File file) {
        // ffprobe prints the duration in seconds, e.g. "3.000000" gives 3000 ms after rounding.
        try {
            return Math.round(Float.parseFloat(new String(run("ffprobe", "-v", "error", "-show_entries",
                    "format=duration", "-of", "csv=p=0", file.getPath()), "UTF-8").trim()) * 1000);
        } catch (Exception e) {
            // Wrapped as an AssertionError so callers, including lambdas, need not declare checked
            // exceptions.
            throw new AssertionError(e);
        }
    }

    static byte[] run(String... command) throws Exception {
        // stderr goes to the test's console, while stdout is returned.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        byte[] out;
        try (InputStream in = process.getInputStream()) {
            // stdout is read to its end before waitFor, so a process with large output cannot
            // block on a full pipe.
            out = readAll(in);
        }
        // The failure message is the command line, and any non-zero exit fails the test.
        assertEquals(String.join(" ", command), 0, process.waitFor());
        return out;
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[65536];
        // read returns -1 at the end of the stream, which stops the loop; with a 64 KiB buffer it
        // does not return 0 otherwise.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    static void savePng(Bitmap bitmap, String name) throws Exception {
        // Frames go to target/screens as PNGs named after the step they show.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Milliseconds in a day.
     */
    static final long DAY = 86400000L;

    /** Whether the mark (ic_mark, a light box) lies over the lower right of a frame. */
    static boolean markDrawn(Bitmap frame) {
        // Samples the row at 95% of the height at 80% and at 20% of the width; on 540x960 that is
        // y = 912, x = 432 against x = 108.
        int y = frame.getHeight() * 95 / 100;
        // The mark counts as drawn when the right sample is more than 40 redder than the left one.
        return Color.red(frame.getPixel(frame.getWidth() * 4 / 5, y)) - Color.red(frame.getPixel(frame.getWidth() / 5, y)) > 40;
    }

    static final int WHITE = 0xffffffff;
    static final int RED = 0xffff1038;

    /**
     * Holds how many pixels matched and their mean row.
     */
    static class Pixels {
        int count;
        float meanY;
    }

    /** Where the pixels near a colour are in a frame. */
    static Pixels pixels(Bitmap bitmap, int color) {
        Pixels found = new Pixels();
        long sumY = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                // A pixel matches when each of its red, green and blue channels is within 40 of
                // the target colour's.
                if (Math.abs(Color.red(p) - Color.red(color)) < 40 && Math.abs(Color.green(p) - Color.green(color)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 40) {
                    found.count++;
                    sumY += y;
                }
            }
        }
        // The mean row is -1 when nothing matched, so an empty result is never placed in the
        // frame.
        found.meanY = found.count == 0 ? -1 : (float) sumY / found.count;
        return found;
    }

    static JsonObject readProject() throws Exception {
        // The project is read from t2v.json in the editor's work directory, as it stands after the
        // last commit.
        File json = new File(AVFileEditor.getInstance().getWorkDir(), "t2v.json");
        return JsonParser.parseString(new String(Files.readAllBytes(json.toPath()), "UTF-8")).getAsJsonObject();
    }

    /** One of the project's settings, kept as a JSON text in "attributes". */
    static String attribute(JsonObject project, String key) {
        // attributes is a JSON text inside the JSON, so it is parsed a second time before the key
        // is read.
        return JsonParser.parseString(project.get("attributes").getAsString()).getAsJsonObject().get(key).getAsString();
    }

    static EditText caption(EditTextStyleView captions, int i) {
        // Returns the EditText of the i-th line view.
        return ((EditTxtView) captions.getChildAt(i)).getFuckEdittext();
    }

    static List<String> texts(EditTextStyleView captions) {
        List<String> texts = new ArrayList<>();
        // Collects the texts of all line views in display order.
        for (int i = 0; i < captions.getChildCount(); i++) {
            texts.add(caption(captions, i).getText().toString());
        }
        return texts;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper after the tap so that the work the tap posted has run before the
        // caller checks anything.
        AppDriver.idle();
    }
}
