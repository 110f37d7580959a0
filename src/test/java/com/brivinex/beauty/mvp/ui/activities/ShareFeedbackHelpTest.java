/*
 * Robolectric tests that drive the app screen by screen through AppDriver against a local
 * ApiStubServer, covering three flows: a camera picture saved and then shared, feedback submitted,
 * and web pages opened from a banner and from a help entry. Each test starts the stub server and
 * the app itself. The @After step runs posted work, stops the server and logs out, because storage
 * paths, settings and the session are process-wide and would otherwise carry into the next test.
 * The picture test needs the ffmpeg command on the PATH. It also registers a fake share target
 * with the shadow PackageManager before the app starts.
 */
package com.brivinex.beauty.mvp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.SettingsPrefs;
import android.TextPictureStorage;
import android.ThirdPartyAuth;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.almefen.texttopicture.R;
import com.brivinex.beauty.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import stubserver.ApiStubServer;

/** Sharing a saved picture (J18), sending feedback (J25), help and web pages (J26). */
@RunWith(RobolectricTestRunner.class)
public class ShareFeedbackHelpTest {

    /** The app's storage paths are static, built on the first test's external storage: keep that one. */
    @Before
    public void keepTheExternalStorage() {
        // Taking the parent of the already computed STORAGE_DIR keeps each later test's external
        // storage directory the one that the static paths from the first test point into.
        ShadowEnvironment.setExternalStorageDirectory(new File(TextPictureStorage.STORAGE_DIR).getParentFile().toPath());
    }

    @After
    public void stopServer() {
        // Runs what a click left posted (ButterKnife re-enables clicks on the next loop).
        AppDriver.idle();
        // The server is stopped only after idling, so work posted by the last click still runs
        // while it can answer.
        ApiStubServer.stop();
        // The session lives in process-wide singletons; the next test starts logged out.
        ThirdPartyAuth.getInstance(RuntimeEnvironment.getApplication()).logout();
    }

    @Test
    public void aSavedPictureIsSharedToQqAndWeChatAndDoneReturnsHome() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // QQ's share activity.
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        shadowOf(pm).addActivityIfNotPresent(qq);
        // The filter matches a send of any image type in the default category, which an implicit
        // share intent carries, so the package manager resolves the share to the registered
        // component.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        shadowOf(pm).addIntentFilterForActivity(qq, send);

        AppDriver.startServer();
        // A first save, as on a fresh install (the settings object outlives a test here).
        SettingsPrefs.getInstance(RuntimeEnvironment.getApplication()).setFristSaveImg(true);
        MainActivity main = (MainActivity) AppDriver.startApp();
        AppDriver.logIn(main, R.id.ivPicAddText);
        main.findViewById(R.id.ivPicAddText).performClick();
        AppDriver.idle();
        Activity photos = AppDriver.follow(main);
        // The camera writes the picture where the app asked it to.
        photos.findViewById(R.id.ivCapture).performClick();
        AppDriver.idle();
        // The for-result record gives the exact intent that receiveResult must answer; the plain
        // started-activity queue is read separately to check the action.
        Intent camera = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(photos).getNextStartedActivity().getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture goes into STORAGE_DIR under the last segment of the output URI the app
        // handed the camera, so the app finds it where it expects.
        File shot = new File(TextPictureStorage.STORAGE_DIR, output.getLastPathSegment());
        shot.getParentFile().mkdirs();
        // The lavfi testsrc source writes one 320x240 frame; ffmpeg picks the image format from
        // the file's extension.
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=320x240", "-frames:v", "1", shot.getAbsolutePath());
        // The result carries no data intent, so the app has to read the picture from the URI it
        // supplied itself.
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
        Activity edit = AppDriver.follow(photos);
        assertTrue(edit instanceof ImgEditActivity);
        edit.findViewById(R.id.ivFinish).performClick();
        // Saving is asynchronous. The wait peeks rather than pops, which leaves the started intent
        // queued for follow.
        AppDriver.waitUntil(() -> shadowOf(edit).peekNextStartedActivity() != null, 10000);
        IMGShareDialogActivity share = (IMGShareDialogActivity) AppDriver.follow(edit);
        assertEquals(10, share.getIntent().getIntExtra("share_from", 0));
        File saved = new File(share.getIntent().getStringExtra("save_path"));
        // A non-empty file shows the save actually wrote bytes, not just a path.
        assertTrue(saved.length() > 0);

        // The first picture saved asks for a rating; confirming opens the store page.
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.tvConfirm).performClick();
        Intent store = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI is built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=" + share.getPackageName()), store.getData());

        RecyclerView targets = share.findViewById(R.id.recyclerView);
        // Position 0 is the registered target. Its click must send an explicit ACTION_SEND to that
        // component.
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toQq = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, toQq.getAction());
        assertEquals(qq, toQq.getComponent());
        Uri stream = toQq.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI rather than a file path is what the receiving app gets.
        assertEquals("content", stream.getScheme());
        // The app's FileProvider resolves it to the saved file.
        try (Cursor file = share.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            // A query with a null projection returns the OpenableColumns; both the name and the
            // size must match the saved file.
            assertEquals(saved.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(saved.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }

        // The second target goes through its SDK, which puts the path under a key the test does
        // not fix. So every extra is scanned, and any value whose string form equals the absolute
        // path passes.
        targets.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toWeChat = shadowOf(share).getNextStartedActivity();
        assertNotNull("the WeChat SDK sent nothing", toWeChat);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        boolean carriesTheFile = false;
        for (String key : toWeChat.getExtras().keySet()) {
            carriesTheFile |= saved.getAbsolutePath().equals(String.valueOf(toWeChat.getExtras().get(key)));
        }
        assertTrue(carriesTheFile);

        share.findViewById(R.id.tv_done).performClick();
        // Done leads back to the home screen.
        assertTrue(AppDriver.follow(share) instanceof MainActivity);
    }

    @Test
    public void feedbackReachesTheServerWithTheContactAndAnEmptyOneIsRefused() throws Exception {
        AppDriver.startServer();
        Activity main = AppDriver.startApp();
        main.findViewById(R.id.ivCenter).performClick();
        Activity mine = AppDriver.follow(main);
        mine.findViewById(R.id.rlfeedBack).performClick();
        FeedBackActivity feedback = (FeedBackActivity) AppDriver.follow(mine);

        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("qq 10001");
        feedback.findViewById(R.id.submit_btn).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // Idling lets the refused click finish so that the next click is accepted.
        AppDriver.idle();

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("保存按钮太小了");
        feedback.findViewById(R.id.submit_btn).performClick();
        // Submitting goes over the network, so the test polls for the success toast for up to 10
        // s.
        AppDriver.waitUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Exactly one record proves the refused attempt never reached the server.
        assertEquals(1, ApiStubServer.getFeedback().size());
        Map<String, String> sent = ApiStubServer.getFeedback().get(0);
        assertEquals("保存按钮太小了", sent.get("content"));
        assertEquals("qq 10001", sent.get("contact"));
        // After success the content field is cleared.
        assertEquals("", ((EditText) feedback.findViewById(R.id.feedback_content)).getText().toString());
    }

    @Test
    public void aHelpEntryAndABannerOpenWebActivityOnTheServersPage() throws Exception {
        String base = AppDriver.startServer();
        final MainActivity main = (MainActivity) AppDriver.startApp();
        // Banner items arrive from the server asynchronously; the click needs at least one.
        AppDriver.waitUntil(() -> !main.bannerItems.isEmpty(), 10000);
        AppDriver.screen(main, "MainActivity-banner");
        // Banner 0 is of type 1.
        ((ViewGroup) main.banner.getChildAt(0)).getChildAt(0).performClick();
        WebActivity bannerPage = (WebActivity) AppDriver.follow(main);
        // The loaded URL is the stub server's base plus the page path, so the page comes from this
        // server.
        assertEquals(base + "pageCode/1020", shadowOf((WebView) bannerPage.findViewById(R.id.id_webview)).getLastLoadedUrl());

        main.findViewById(R.id.ivCenter).performClick();
        Activity mine = AppDriver.follow(main);
        mine.findViewById(R.id.rlChiken).performClick();
        Activity help = AppDriver.follow(mine);
        assertTrue(help instanceof ChikenActivity);
        help.findViewById(R.id.tvPatchi2).performClick();
        WebActivity page = (WebActivity) AppDriver.follow(help);
        String url = shadowOf((WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl();
        assertEquals(base + "pageCode/1002", url);
        // Fetching the URL checks the served body. With the \A delimiter, next() returns the whole
        // stream as one token.
        try (Scanner served = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(served.useDelimiter("\\A").next().contains("如何修改文字颜色"));
        }
    }

    /**
     * The command is the four fixed arguments (overwrite, errors-only logging) followed by the
     * caller's. Output goes to the test's console, and a non-zero exit fails the test.
     */
    private static void ffmpeg(String... args) throws Exception {
        String[] command = new String[args.length + 4];
        command[0] = "ffmpeg";
        command[1] = "-y";
        command[2] = "-loglevel";
        command[3] = "error";
        System.arraycopy(args, 0, command, 4, args.length);
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }
}
