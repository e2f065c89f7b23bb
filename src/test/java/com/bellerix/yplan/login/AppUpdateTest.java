/*
 * Tests the version check from the launcher through the splash. setUp resets the Store to serve
 * version 1.1 with a description, mounts external storage, gives the installed package a signature
 * and registers an activity that handles APK views. updatePopup builds the launcher, then the
 * splash from the launcher's started intent, and returns the popup's view. Each test sets the
 * version status, the archive's signature or the server's state around that call. Results are read
 * from the splash's next started activity, the downloaded file, whether the download thread is
 * alive, and which popup buttons show.
 */
package com.bellerix.yplan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.LauncherActivity;
import com.bellerix.yplan.activity.login.GuideActivity;
import com.bellerix.yplan.activity.login.SplashActivity;
import com.bellerix.yplan.setting.AccountTestSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import stub.server.BackendServer;
import stub.server.Store;

/**
 * The version check at the splash: the stand-in names a newer version, the update popup offers it
 * (forced or optional), the package is downloaded from the stand-in and handed to the installer
 * only when it is this app signed like the installed one.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest extends AccountTestSupport {
    /**
     * The MIME type the install intent must carry, and the one the registered installer's filter
     * accepts.
     */
    private static final String APK = "application/vnd.android.package-archive";

    /**
     * Set up in setUp with the installed signature and the installer; archiveSignedWith later sets
     * what the downloaded file reads as.
     */
    private ShadowPackageManager packages;
    /**
     * Set by updatePopup, so tests read started activities from the splash that ran the version
     * check.
     */
    private Activity splash;
    /**
     * Both the download target and the key for the archive info, so the two must name the same
     * path.
     */
    private File apk;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh process and store; the version fields set next are what
        // the version check serves and what the popup shows.
        newProcess();
        BackendServer.start();
        store = Store.reset();
        store.version.code = 2;
        store.version.name = "1.1";
        store.version.description = "修复已知问题";
        // Mounted storage lets getExternalFilesDir return a directory; the name ydzb.apk matches
        // the file provider URI asserted later.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ydzb.apk");
        // The device: the installed app's signature, and a package installer for APK views.
        packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The installed package's signature, which the downloaded archive must match for an
        // install to start.
        packages.getInternalMutablePackageInfo("com.bellerix.yplan").signatures = new Signature[] {new Signature("0a0b0c")};
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        // Registers an activity with a filter for ACTION_VIEW on content URIs of the APK type, so
        // the install intent has somewhere to resolve.
        packages.addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        filter.addDataType(APK);
        packages.addIntentFilterForActivity(installer, filter);
    }

    /** What the system reads from the downloaded archive (the JVM has no APK parser). */
    private void archiveSignedWith(String signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.bellerix.yplan";
        info.signatures = new Signature[] {new Signature(signature)};
        // setPackageArchiveInfo is keyed by path, so it uses the same absolute path the download
        // writes to.
        packages.setPackageArchiveInfo(apk.getAbsolutePath(), info);
    }

    private View updatePopup() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher only starts the splash; building the splash from that recorded intent takes
        // the normal route into the version check.
        splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The version label is "v" plus the version name plus a trailing space.
        assertEquals("v1.1 ", ((TextView) popup.findViewById(R.id.update_window_new_version)).getText().toString());
        assertEquals("修复已知问题", ((TextView) popup.findViewById(R.id.tv_version_update_description)).getText().toString());
        return popup;
    }

    /**
     * True while a thread of the splash's download class is alive; it is matched by class name
     * because the nested class is not referenced directly.
     */
    private static boolean downloading() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().endsWith("SplashActivity$ApkDownloadThread")) return true;
        }
        return false;
    }

    @Test
    public void forcedUpdateDownloadsTheServedPackageAndStartsItsInstall() throws Exception {
        // Status "1" marks the update as forced, which hides the put-off button.
        store.version.status = "1";
        archiveSignedWith("0a0b0c");
        View popup = updatePopup();
        assertEquals(View.GONE, popup.findViewById(R.id.btn_versionupdate_next).getVisibility());

        popup.findViewById(R.id.btn_versionupdate_sure).performClick();
        // The download runs on its own thread, so the test waits for the start request.
        assertTrue(await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK, install.getType());
        // The data is a content URI from the app's file provider, not a file path, and the read
        // grant lets the installer open it.
        assertEquals("content://com.bellerix.yplan.file_provider/download/ydzb.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file holds the text the server returned for the 1.1 package, showing this path was
        // fetched and written.
        assertEquals("stand-in update /Uploads/app/yplan-1.1.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void optionalUpdateInstallsWithNoStoragePermission() {
        // Android 10 and later: the splash asks for no storage permission, and none is granted.
        assertEquals(PackageManager.PERMISSION_DENIED, RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The archive is signed like the installed app, so the install may start.
        archiveSignedWith("0a0b0c");
        updatePopup().findViewById(R.id.btn_versionupdate_sure).performClick();
        assertTrue(await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals("content://com.bellerix.yplan.file_provider/download/ydzb.apk", shadowOf(splash).getNextStartedActivity().getDataString());
        // Nothing is written to a download folder at the storage root; the file stays in the app's
        // own external directory.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "download").exists());
    }

    @Test
    public void packageSignedByAnotherKeyIsDownloadedButNotInstalled() {
        // Differs from the installed signature set in setUp.
        archiveSignedWith("0d0e0f");
        View popup = updatePopup();
        popup.findViewById(R.id.btn_versionupdate_sure).performClick();
        // Waits for the file to exist and the download thread to end, so the signature comparison
        // has already run.
        assertTrue(await(() -> apk.exists() && !downloading()));
        // Idling the main looper runs any posted result before the test checks that nothing was
        // started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The optional update can still be put off.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.btn_versionupdate_next).getVisibility());
    }

    @Test
    public void forcedUpdateWhoseDownloadFailsOffersItsButtonAgain() {
        store.version.status = "1";
        View popup = updatePopup();
        // Stopping the server after the popup shows makes only the download request fail.
        BackendServer.stop(); // the network drops
        popup.findViewById(R.id.btn_versionupdate_sure).performClick();
        assertTrue(await(() -> !downloading()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the failure the sure button is back, the put-off button stays hidden because the
        // update is forced, and the progress bar is hidden again.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.btn_versionupdate_sure).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.btn_versionupdate_next).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.version_update_probar).getVisibility());
    }

    @Test
    public void optionalUpdateCanBePutOffAndTheAppGoesOn() {
        View popup = updatePopup();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.findViewById(R.id.btn_versionupdate_next).performClick();
        // Putting the update off dismisses the popup.
        assertTrue(!window.isShowing());
        // The splash settings load, then the skip countdown runs out.
        assertTrue(await(() -> {
            // Each poll advances the main looper by 500 ms, so the countdown's delayed posts get
            // to run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return shadowOf(splash).peekNextStartedActivity() != null;
        }));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // After putting off the update, the splash's next screen here is GuideActivity.
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // Putting the update off downloads nothing.
        assertTrue(!apk.exists());
    }
}
