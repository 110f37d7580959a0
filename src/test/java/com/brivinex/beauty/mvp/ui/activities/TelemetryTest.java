/*
 * Checks the app's telemetry against the stub server: the event that a tap on the home screen
 * records, the batches that StatsHelper.onEvent posts to the log store, and the error report sent
 * when a platform sign-in fails. Each test starts the server and app itself, and the @After hook
 * stops the server again so the next test can start a fresh one.
 */
package com.brivinex.beauty.mvp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.PutLogResponse;
import android.ReportCallback;
import android.StatsHelper;
import android.VipManager;
import android.app.Dialog;

import com.almefen.texttopicture.R;
import com.brivinex.beauty.AppDriver;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tamic.statinterface.stats.core.TcStatInterface;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.ApiStubServer;

/** Telemetry (J28): the splash report's log client, the screens' events, sign-in error reports. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {

    @After
    public void stopServer() {
        ApiStubServer.stop();
    }

    @Test
    public void theSplashReportPointsTheLogClientAtTheServerAndScreenEventsAreRecorded() throws Exception {
        AppDriver.startServer();
        MainActivity main = (MainActivity) AppDriver.startApp();

        main.ivCenter.performClick();
        // The newest recorded event must come from the tap: the expected id and no parameters.
        TcStatInterface.Event last = TcStatInterface.getEvents().get(TcStatInterface.getEvents().size() - 1);
        assertEquals("100104", last.id);
        assertTrue(last.params.isEmpty());

        // A batch holding a non-object element is dropped whole; the next one goes to the log
        // store the report named, one log item per object.
        final List<PutLogResponse> answers = new ArrayList<>();
        // Collects every answer the log client gives.
        ReportCallback callback = new ReportCallback() {
            @Override
            public void onResult(PutLogResponse response) {
                answers.add(response);
            }
        };
        // The bare 1 is the element that is not an object.
        StatsHelper.onEvent("[{\"e\":\"dropped\"}, 1]", callback);
        StatsHelper.onEvent("[{\"e\":\"100104\"}, {\"e\":\"100105\"}]", callback);
        // One answer is awaited; the server then holds a single post, so the first batch never
        // reached it.
        AppDriver.waitUntil(() -> answers.size() == 1, 10000);

        List<Map<String, String>> logs = ApiStubServer.getLogs();
        assertEquals(1, logs.size());
        assertEquals("app-log", logs.get(0).get("logstore"));
        // The body's __logs__ array holds one item per object in the batch.
        JsonArray items = new JsonParser().parse(logs.get(0).get("body")).getAsJsonObject().getAsJsonArray("__logs__");
        assertEquals(2, items.size());
        JsonObject first = items.get(0).getAsJsonObject();
        // content is the object's JSON text, kept as a string.
        assertEquals("{\"e\":\"100104\"}", first.get("content").getAsString());
        assertEquals(main.getPackageName(), first.get("packageName").getAsString());
        assertEquals("29", first.get("logType").getAsString());
    }

    @Test
    public void aFailedPlatformSignInIsReportedToTheServer() throws Exception {
        AppDriver.startServer();
        MainActivity main = (MainActivity) AppDriver.startApp();
        // Tapping while no one is signed in raises the login dialog.
        main.findViewById(R.id.ivText2Video).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        AppDriver.screen(main, "MainActivity-login");

        // Makes the next platform sign-in fail with this exception.
        UMShareAPI.setNextErrorForTest(new IllegalStateException("platform refused the app"));
        login.findViewById(R.id.llLoginWx).performClick();
        // The report is sent asynchronously, so the test polls for it.
        AppDriver.waitUntil(() -> !ApiStubServer.getErrorReports().isEmpty(), 10000);

        Map<String, String> report = ApiStubServer.getErrorReports().get(0);
        assertEquals("WEIXIN", report.get("media"));
        // The code is the failed action's constant in decimal.
        assertEquals(String.valueOf(UMShareAPI.ACTION_GET_PROFILE), report.get("code"));
        assertTrue(report.get("stackTraceString").contains("platform refused the app"));
        assertEquals("第三方登录失败", ShadowToast.getTextOfLatestToast());
        // The failed sign-in leaves the user signed out, and no login request reaches the server.
        assertFalse(VipManager.isLoggedIn());
        assertTrue(ApiStubServer.getLogins().isEmpty());
    }
}
