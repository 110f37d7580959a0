/*
 * Drives the app's start under Robolectric against a stub API server, with AppDriver launching the
 * app and the server stopped after every test. One test checks that the server's banner items and
 * their images reach MainActivity. One checks that error answers leave the home screen open with
 * no banner items. One checks that the splash screen's skip button, tapped twice, and its timed
 * request together open MainActivity only once.
 */
package com.brivinex.beauty.mvp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.almefen.texttopicture.R;
import com.brivinex.beauty.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.ApiStubServer;

/** The start: launcher -> splash -> MainActivity, with the home screen's banners from the server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void stopServer() {
        ApiStubServer.stop();
    }

    @Test
    public void splashLeadsToMainWithTheServersBanners() throws Exception {
        AppDriver.startServer();
        Activity started = AppDriver.startApp();
        assertTrue(started instanceof MainActivity);
        final MainActivity main = (MainActivity) started;
        assertNotNull(main.banner);
        assertNotNull(main.ivCenter);
        // Banner items come back asynchronously, so the test polls for up to 10 s instead of
        // checking right after start.
        AppDriver.waitUntil(() -> !main.bannerItems.isEmpty(), 10000);
        assertEquals("新手教程", main.bannerItems.get(0).getTitle());
        assertEquals(View.VISIBLE, main.banner.getVisibility());
        // The banner's pages show the images the server serves for its items.
        final ViewGroup pager = (ViewGroup) main.banner.getChildAt(0);
        // Images load after the items do, so the wait also needs the first page's ImageView to
        // hold a drawable.
        AppDriver.waitUntil(() -> pager.getChildCount() > 0
                && ((ImageView) pager.getChildAt(0)).getDrawable() != null, 10000);
        AppDriver.screen(main, "MainActivity-banners");
    }

    @Test
    public void anErrorAnswerFromTheServerLeavesTheHomeScreenRunning() throws Exception {
        AppDriver.startServer();
        ApiStubServer.answerErrors(true);
        final MainActivity main = (MainActivity) AppDriver.startApp();
        // The pause gives the error answers time to come back before the home screen's state is
        // checked.
        Thread.sleep(500);
        AppDriver.idle();
        assertFalse(main.isFinishing());
        assertTrue(main.bannerItems.isEmpty());
        assertEquals(View.VISIBLE, main.banner.getVisibility());
    }

    @Test
    public void twoSkipTapsOpenTheHomeScreenOnceAndTheTimedRequestDoesNotOpenItAgain() throws Exception {
        AppDriver.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The signature and the three permissions are set before the splash screen is built,
        // because setup() runs its creation at once.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[] {new Signature("0102030405")};
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.skip_view).performClick();
        splash.findViewById(R.id.skip_view).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity above already took the skip's start, so a null after three
        // seconds of main-looper time means the timed request started nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
