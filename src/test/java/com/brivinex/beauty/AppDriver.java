package com.brivinex.beauty;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.TextPictureStorage;
import android.VipManager;
import android.view.View;

import com.almefen.texttopicture.R;
import com.brivinex.beauty.mvp.ui.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.ApiStubServer;

/**
 * Runs the app in Robolectric the way Android starts it: the stub server on 127.0.0.1 (the
 * app.server setting points the app at it), permissions granted, the launcher activity, and each
 * screen it moves to, with a PNG of every screen under target/screens/.
 */
public final class AppDriver {
    /**
     * Static helpers only; never instantiated.
     */
    private AppDriver() {
    }

    /** The app keeps its server's address in singletons, so every start in one JVM uses one port. */
    private static int port;
    /** The screens follow started, until closeScreens ends them. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /**
     * Returns the base address the app is pointed at. The first call passes port 0, and later
     * calls pass back the port saved from it.
     */
    public static String startServer() throws IOException {
        // The app's folders are static too: keep every test on the external storage they were made on.
        ShadowEnvironment.setExternalStorageDirectory(
                new File(TextPictureStorage.STORAGE_DIR).getParentFile().toPath());
        // A new server knows no session: the app starts logged out, as after a reinstall.
        VipManager.clearUserInfo();
        String base = ApiStubServer.start(port);
        // Keeps the port the server reports, so every later start in this JVM reuses it.
        port = ApiStubServer.getPort();
        // startApp has to follow this, because this setting points the app at the stub.
        System.setProperty("app.server", base);
        return base;
    }

    /** Starts the launcher activity and follows the splash to the screen it opens. */
    public static Activity startApp() throws Exception {
        // An installed app is signed; Robolectric's package has no signature until given one.
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[] {new Signature("0102030405")};
        // A phone that signs in has the platforms' apps (unless the test installed its own); WeChat
        // bears the certificate its SDK checks.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        // The field is private, so it must be made accessible before it is read with a null
        // instance.
        certificate.setAccessible(true);
        for (String platform : new String[] {"com.tencent.mm", "com.tencent.mobileqq"}) {
            // A package a test already installed keeps its own signature.
            if (shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(platform) != null) {
                continue;
            }
            PackageInfo info = new PackageInfo();
            info.packageName = platform;
            info.signatures = new Signature[] {new Signature((String) certificate.get(null))};
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Granted before the splash starts, so no permission request interrupts the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        // setup() runs create, start and resume. The splash is not added to screens, so
        // closeScreens leaves it alone.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen(splash, "splash");
        // Advances the main looper's clock by 3 s so the splash's delayed posts run. The splash
        // must have started its next activity by then, or follow throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(splash);
    }

    /** Starts the activity that {@code from} last started, as the system would. */
    public static Activity follow(Activity from) throws Exception {
        // This consumes the intent, so a second follow from the same activity gets the next intent
        // or none.
        final Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                intent.getComponent().getClassName());
        // The intent is handed to the new activity, so its extras reach it.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        Activity next = controller.get();
        // Posted work runs before the screenshot, so the picture shows the screen after its first
        // updates.
        idle();
        screen(next, cls.getSimpleName());
        return next;
    }

    /** Ends the screens follow started, as the end of the app's process does. */
    public static void closeScreens() {
        for (ActivityController<? extends Activity> screen : screens) {
            // Drives each activity through pause, stop and destroy.
            screen.close();
        }
        screens.clear();
    }

    /** Starts the activity that {@code from} last started for a result and hands its result back. */
    public static Activity followForResult(Activity from) throws Exception {
        // The peek leaves the request queued for follow to consume; it is kept so the result can
        // be matched to its request.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity next = follow(from);
        // If next set no result, the shadow's default code and intent are handed back.
        shadowOf(from).receiveResult(request, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
        idle();
        return next;
    }

    /**
     * Logs in as a user does: taps a button that needs a logged-in user, picks WeChat in the login
     * dialog that opens, and waits until the server's user info has reached VipManager.
     */
    public static void logIn(Activity screen, int gatedButtonId) throws Exception {
        screen.findViewById(gatedButtonId).performClick();
        idle();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // The gate holds only if a showing dialog opened and no activity was started; the peek
        // leaves the queue untouched.
        if (dialog == null || !dialog.isShowing() || shadowOf(screen).peekNextStartedActivity() != null) {
            throw new AssertionError("the login gate did not hold");
        }
        dialog.findViewById(R.id.llLoginWx).performClick();
        // Login finishes on other threads that post back, so the looper is run until it lands, for
        // up to 10 s.
        waitUntil(() -> VipManager.isLoggedIn() && !dialog.isShowing(), 10000);
    }

    /** The microphone hears pcm (16-bit mono), then silence. */
    public static void hear(final byte[] pcm) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Read position in pcm. It is kept across reads, so the sound plays once.
            int at;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // Bytes past the end of pcm are zero, which is silence in 16-bit PCM.
                    data[offset + i] = at < pcm.length ? pcm[at++] : 0;
                }
                // Always the full size, so the recorder never sees a short read or an end of
                // stream.
                return size;
            }
        });
    }

    /** Lets the main thread run what is posted to it now. */
    public static void idle() {
        // Runs only tasks due now; delayed tasks wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (work on other threads posts back to it). */
    public static void waitUntil(Callable<Boolean> condition, long timeoutMs) throws Exception {
        // A wall-clock deadline. The looper's own clock is advanced separately below.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Moves the looper's clock 50 ms per pass, so delayed posts come due even though each
            // pass takes only about 20 ms of wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The sleep gives background threads time to post back.
            Thread.sleep(20);
        }
    }

    /** Writes a PNG of the activity's window under target/screens/. */
    public static File screen(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Before the first layout the window reports 0, so a 480 x 800 frame is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        // Only an unlaid window is measured, so a laid-out one keeps its real size.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // A screen of the same name overwrites the earlier file.
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen reached: " + name + " -> " + file);
        return file;
    }
}
