/*
 * Drives the app under Robolectric from its main screen against the stub HTTP server to check
 * account flows: the login behind a gated button, failed logins, settings, logout, VIP renewal
 * prompts, the VIP period on the Me page and a second login elsewhere. Each test asserts both the
 * app's state (ThirdPartyAuth, VipManager, visible views, toasts) and what the server recorded,
 * through getLogins or a direct checkLogin request. The helpers click and logInWith run
 * AppDriver.idle or AppDriver.waitUntil after every tap, so posted work finishes before the next
 * assertion. ThirdPartyAuth, VipManager, VipLoginChecker and the Rx scheduler hooks keep their
 * state from one test to the next, so tearDown resets them and stops the server.
 */
package com.brivinex.beauty.mvp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.DateUtils;
import android.SettingsPrefs;
import android.ThirdPartyAuth;
import android.VipLoginChecker;
import android.VipManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.almefen.texttopicture.R;
import com.brivinex.beauty.AppDriver;

import net.sourceforge.gallarel.wxapi.PayActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import stubserver.ApiStubServer;

/** Log in, the Me page, Settings and logout, from the app's start against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    /** The app's singletons outlive a test here as they would a process: end the session. */
    @After
    public void tearDown() {
        // Logs out first so the stored union id, user id and platform token are empty again for
        // the next test's checks.
        ThirdPartyAuth.getInstance(RuntimeEnvironment.getApplication()).logout();
        VipManager.clearUserInfo();
        VipLoginChecker.getInstance().dispose();
        // Undoes the computation scheduler handler installed by the poll test, so a TestScheduler
        // never carries into another test.
        RxJavaPlugins.reset();
        ApiStubServer.stop();
    }

    @Test
    public void loggingInFromAGatedButtonOpensItsScreenAndShowsTheServersUserOnTheMePage() throws Exception {
        AppDriver.startServer();
        MainActivity main = (MainActivity) AppDriver.startApp();
        click(main, R.id.ivText2Video);
        // Not logged in: the feature stays closed and the login dialog opens instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        logInWith(R.id.llLoginWx);

        // getLogins lists one entry per login request the server received, with the platform,
        // openid and the token it handed out.
        List<Map<String, String>> logins = ApiStubServer.getLogins();
        assertEquals(1, logins.size());
        assertEquals("WEIXIN", logins.get(0).get("platform"));
        assertEquals("wx-local-user", logins.get(0).get("openid"));
        ThirdPartyAuth auth = ThirdPartyAuth.getInstance(RuntimeEnvironment.getApplication());
        // The app stores the server's token as its union id and the openid as its user id, and
        // getPlatformToken returns the platform name, not a token.
        assertEquals(logins.get(0).get("token"), auth.getUnionId());
        assertEquals("wx-local-user", auth.getUserId());
        assertEquals("WEIXIN", auth.getPlatformToken());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(VipManager.isVip());

        // The same button now opens its screen.
        click(main, R.id.ivText2Video);
        // follow starts the activity the tap queued and returns it, so the type check shows which
        // screen opened.
        assertTrue(AppDriver.follow(main) instanceof T2VRecordActivity);

        click(main, R.id.ivCenter);
        MineActivity mine = (MineActivity) AppDriver.follow(main);
        // This is the name the stub server gives the logged-in user; the account screen in the
        // logout test shows the same text.
        assertEquals("本地用户", mine.tvLogin.getText().toString());
        // The user is not VIP, so the VIP tag stays hidden.
        assertEquals(View.GONE, mine.ivVipTag.getVisibility());
        AppDriver.screen(mine, "MineActivity-logged-in");

        // The upgrade stand-in finds no new version; the Me page says so.
        click(mine, R.id.rlUpdate);
        assertEquals(mine.getString(R.string.string_noversion), ShadowToast.getTextOfLatestToast());

        click(mine, R.id.rlAbout);
        AboutActivity about = (AboutActivity) AppDriver.follow(mine);
        assertEquals(mine.getString(R.string.app_name), about.tvAppName.getText().toString());
    }

    @Test
    public void aFailedServerLoginStoresNothing() throws Exception {
        AppDriver.startServer();
        MainActivity main = (MainActivity) AppDriver.startApp();
        // The server answers every request with an error from here on.
        ApiStubServer.answerErrors(true);
        click(main, R.id.ivText2Video);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.llLoginQQ).performClick();
        // The dialog closes on failure as well, so its closing marks the end of the attempt;
        // waitUntil gives it up to 10000 ms.
        AppDriver.waitUntil(() -> !dialog.isShowing(), 10000);

        assertEquals("登录失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(ApiStubServer.getLogins().isEmpty());
        assertFalse(VipManager.isLoggedIn());
        ThirdPartyAuth auth = ThirdPartyAuth.getInstance(RuntimeEnvironment.getApplication());
        // An empty string, not null, is the logged-out value of both ids.
        assertEquals("", auth.getUnionId());
        assertEquals("", auth.getUserId());
    }

    @Test
    public void withoutWeChatInstalledTheLoginSaysSoAndStoresNothing() throws Exception {
        AppDriver.startServer();
        MainActivity main = (MainActivity) AppDriver.startApp();
        // Removes that package from Robolectric's package manager, so the app's installed check
        // fails before any request goes out.
        shadowOf(main.getPackageManager()).deletePackage("com.tencent.mm");
        click(main, R.id.ivText2Video);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.llLoginWx).performClick();
        // Nothing reaches the server on this path, so one idle pass is enough instead of a timed
        // wait.
        AppDriver.idle();

        assertEquals("您还未安装微信，无法登陆", ShadowToast.getTextOfLatestToast());
        assertTrue(ApiStubServer.getLogins().isEmpty());
        assertEquals("", ThirdPartyAuth.getInstance(RuntimeEnvironment.getApplication()).getUnionId());
        assertFalse(VipManager.isLoggedIn());
    }

    @Test
    public void settingsStoreEachChoiceAndTheWatermarkSwitchSendsANonVipToPay() throws Exception {
        AppDriver.startServer();
        MainActivity main = (MainActivity) AppDriver.startApp();
        click(main, R.id.ivCenter);
        MineActivity mine = (MineActivity) AppDriver.follow(main);
        click(mine, R.id.ivSetting);
        SettingActivity setting = (SettingActivity) AppDriver.follow(mine);
        SettingsPrefs prefs = SettingsPrefs.getInstance(setting);

        click(setting, R.id.rlImgQuality);
        clickInDialog(R.id.tvLow);
        // The low choice is stored as 0, and the label shows the matching string resource.
        assertEquals(0, prefs.getImgQuality());
        assertEquals(setting.getString(R.string.str_low_quality), setting.tvImgQuality.getText().toString());

        click(setting, R.id.rlVideoFormat);
        clickInDialog(R.id.tv720);
        assertEquals(720, prefs.getResolution());
        assertEquals("720P", setting.tvVideoFormat.getText().toString());

        // The starting value is read first, so the toggle check holds whichever value the prefs
        // start with.
        boolean time30 = prefs.is30TimeEnabled();
        click(setting, R.id.cb30timeSwitch);
        assertEquals(!time30, prefs.is30TimeEnabled());
        AppDriver.screen(setting, "SettingActivity-chosen");

        // Logged out and not VIP: the switch asks for a login and keeps the watermark.
        click(setting, R.id.cbWmarkSwitch);
        // Logged out, the tap starts no activity; logInWith below asserts that the login dialog is
        // showing instead.
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertTrue(prefs.isWaterMark());
        logInWith(R.id.llLoginQQ);

        // Logged in, still not VIP: the switch leads to payment, the watermark stays on.
        click(setting, R.id.cbWmarkSwitch);
        assertTrue(prefs.isWaterMark());
        // peek leaves the intent queued, so AppDriver.follow at the end can still start the
        // payment screen.
        Intent pay = shadowOf(setting).peekNextStartedActivity();
        assertNotNull(pay);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1002", pay.getStringExtra("refer"));
        AppDriver.follow(setting);
    }

    @Test
    public void loggingOutClearsTheUserAndTheServersToken() throws Exception {
        // startServer returns the server's base URL, used below for direct checkLogin requests.
        String base = AppDriver.startServer();
        MainActivity main = (MainActivity) AppDriver.startApp();
        click(main, R.id.ivCenter);
        MineActivity mine = (MineActivity) AppDriver.follow(main);
        // Logged out, the header opens the login dialog.
        click(mine, R.id.lllogin);
        logInWith(R.id.llLoginWx);
        String token = ApiStubServer.getLogins().get(0).get("token");
        // The server answers ret 0 for a token that is still logged in.
        assertTrue(get(base + "checkLogin?token=" + token).contains("\"ret\":0"));

        // Now logged in, the same header opens the account screen instead of the login dialog.
        click(mine, R.id.lllogin);
        AccountAcitivity account = (AccountAcitivity) AppDriver.follow(mine);
        assertEquals("本地用户", account.tvName.getText().toString());
        click(account, R.id.tvLogout);
        AppDriver.waitUntil(account::isFinishing, 10000);
        // The server-side logout can arrive after the screen has finished, so the check is polled
        // rather than made once.
        AppDriver.waitUntil(() -> get(base + "checkLogin?token=" + token).contains("not logged in"), 10000);

        ThirdPartyAuth auth = ThirdPartyAuth.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("", auth.getUnionId());
        assertEquals("", auth.getUserId());
        assertEquals("", auth.getPlatformToken());
        assertFalse(VipManager.isLoggedIn());
        // The Me page behind it heard of the logout and is back in the logged-out state.
        assertEquals(mine.getString(R.string.login), mine.tvLogin.getText().toString());
        AppDriver.screen(mine, "MineActivity-logged-out");
        // The features are closed again: the button shows the login dialog.
        mine.finish();
        click(main, R.id.ivText2Video);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.llLoginWx));
    }

    @Test
    public void aVipWhoseMembershipEndsWithinADayIsAskedToRenewOnceThatDay() throws Exception {
        // Robolectric's clock starts in 1970: the phone's clock is set to today.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        AppDriver.startServer();
        // 5 * 3600000 = 18,000,000 ms, so the membership ends five hours from now, inside the
        // one-day window.
        ApiStubServer.setVipForNextLogins(System.currentTimeMillis() + 5 * 3600000L);
        MainActivity main = (MainActivity) AppDriver.startApp();
        AppDriver.logIn(main, R.id.ivText2Video);
        // The latest dialog is the renewal tips; its tvImmediate button leads to payment.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        AppDriver.screen(main, "MainActivity-vip-ends");
        tips.findViewById(R.id.tvImmediate).performClick();
        assertFalse(tips.isShowing());
        assertEquals("1008", AppDriver.follow(main).getIntent().getStringExtra("refer"));

        // The app starts again that day, the stored login brings the user back: no second ask.
        VipManager.clearUserInfo();
        MainActivity again = (MainActivity) AppDriver.startApp();
        AppDriver.waitUntil(VipManager::isVip, 10000);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Fails if any dialog that is still showing has the renew button.
            assertFalse(dialog.isShowing() && dialog.findViewById(R.id.tvImmediate) != null);
        }
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void theMePageShowsAVipsTagAndPeriodInRedWhenItEndsWithinTenDays() throws Exception {
        // Robolectric's clock starts in 1970: the phone's clock is set to today.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        AppDriver.startServer();
        // 5 * 86400000 ms is five days from now, inside the ten-day window.
        long end = System.currentTimeMillis() + 5 * 86400000L;
        ApiStubServer.setVipForNextLogins(end);
        MainActivity main = (MainActivity) AppDriver.startApp();
        click(main, R.id.ivCenter);
        MineActivity mine = (MineActivity) AppDriver.follow(main);
        AppDriver.logIn(mine, R.id.lllogin);
        assertEquals(View.VISIBLE, mine.ivVipTag.getVisibility());
        // The period is today's date and the end date, both formatted by DateUtils and joined by
        // the character between them.
        assertEquals(DateUtils.formatDate(System.currentTimeMillis()) + "至" + DateUtils.formatDate(end),
                mine.tvVipTimer.getText().toString());
        assertEquals(mine.getResources().getColor(R.color.red_press), mine.tvVipTimer.getCurrentTextColor());
        AppDriver.screen(mine, "MineActivity-vip");
    }

    @Test
    public void aSecondLoginOfAVipElsewhereLogsThisAppOutWithTheOtherLoginDialog() throws Exception {
        // The app's 30-second poll runs on this clock.
        TestScheduler clock = new TestScheduler();
        // Installed before startApp so the poll is scheduled on this clock; the poll then moves
        // only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        String base = AppDriver.startServer();
        // 30 * 86400000 ms gives a 30-day membership.
        ApiStubServer.setVipForNextLogins(System.currentTimeMillis() + 30 * 86400000L);
        MainActivity main = (MainActivity) AppDriver.startApp();
        AppDriver.logIn(main, R.id.ivText2Video);
        String token = ApiStubServer.getLogins().get(0).get("token");

        // The same user logs in on another phone; the next poll hears of it.
        post(base + "user/login", "platform=WEIXIN&openid=wx-local-user");
        // Advancing 30 s fires the poll once.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        // Waits for both sides: the app logged out and the server rejecting the old token.
        AppDriver.waitUntil(() -> !VipManager.isLoggedIn()
                && get(base + "checkLogin?token=" + token).contains("not logged in"), 10000);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        // The dialog with tvIknow is the other-login notice, not the login dialog.
        assertNotNull(tips.findViewById(R.id.tvIknow));
        assertEquals("", ThirdPartyAuth.getInstance(RuntimeEnvironment.getApplication()).getUnionId());
        AppDriver.screen(main, "MainActivity-other-login");
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Lets ButterKnife's debounce take the next click.
        AppDriver.idle();
    }

    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppDriver.idle();
    }

    /** Taps a platform in the open login dialog and waits for the app to store the server's token. */
    private static void logInWith(int platformId) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(platformId).performClick();
        // Both must hold: the app has stored the login and the dialog has closed, within 10000 ms.
        AppDriver.waitUntil(() -> VipManager.isLoggedIn() && !dialog.isShowing(), 10000);
        // A non-empty union id shows the server's token was stored.
        assertFalse(ThirdPartyAuth.getInstance(app).getUnionId().isEmpty());
    }

    private static void post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form is written as UTF-8 bytes; getResponseCode then completes the request and must
        // return 200.
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body; an empty body makes next() throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        } finally {
            // Runs on both success and failure so the connection is always released.
            connection.disconnect();
        }
    }
}
