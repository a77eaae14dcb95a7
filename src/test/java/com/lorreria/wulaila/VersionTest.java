/*
 * Tests the app's update check. The server's advertised version, notes, download URL and forced
 * flag (last argument, 0 or 1) are set through server.setAppVersion, and any newer version brings
 * up an UpgradeDialog fragment tagged "AppUpdateDialogFragment". Confirming opens the URL with
 * ACTION_VIEW. Cancelling a non-forced update stores the version under "ignoreVersion", so later
 * launches skip it. Cancelling a forced update from the main screen finishes it, but not from the
 * About screen. After each test the server goes back to "1.0.0", so later tests see no update.
 */
package com.lorreria.wulaila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorreria.wulaila.view.activity.AboutActivity;
import com.lorreria.wulaila.view.activity.MainActivity;

import org.junit.After;
import org.junit.Test;

import app.binding.AboutBinding;
import app.dialog.UpgradeDialog;
import app.util.PreferenceCache;

public class VersionTest extends AppTestCase {

    @After
    public void noNewVersion() {
        server.setAppVersion("1.0.0", "", "", 0);
    }

    static UpgradeDialog upgradeDialog(androidx.fragment.app.FragmentActivity a) {
        // The dialog is looked up by fragment tag; idling afterwards lets it create its views
        // before the test reads its binding.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("AppUpdateDialogFragment") != null);
        shadowOf(Looper.getMainLooper()).idle();
        return (UpgradeDialog) a.getSupportFragmentManager().findFragmentByTag("AppUpdateDialogFragment");
    }

    @Test
    public void newerVersionOnMainOffersDownloadAndCancelIgnoresIt() {
        loginNewUser();
        server.setAppVersion("1.1", "修复问题", "http://127.0.0.1/app.apk", 0); // fewer parts than the app's 1.0.0
        MainActivity main = start(MainActivity.class, null);
        UpgradeDialog dialog = upgradeDialog(main);
        assertEquals("V1.1", dialog.binding.versionText.getText().toString());
        assertEquals("修复问题", dialog.binding.detailText.getText().toString());
        dialog.binding.confirmBtn.performClick();
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/app.apk", download.getDataString());

        MainActivity again = start(MainActivity.class, null);
        // A second launch still shows the dialog, since nothing was ignored yet; cancelling there
        // stores the offered version.
        upgradeDialog(again).binding.cancelBtn.performClick();
        assertEquals("1.1", PreferenceCache.getString(context(), "ignoreVersion"));
        assertFalse(again.isFinishing());

        MainActivity third = start(MainActivity.class, null);
        // Waits for any progress dialog to close and then a further second, so a dialog that was
        // going to appear would have appeared.
        waitFor(() -> third.progressDialog == null || !third.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(third.getSupportFragmentManager().findFragmentByTag("AppUpdateDialogFragment"));
    }

    @Test
    public void forcedUpdateCancelClosesTheApp() {
        loginNewUser();
        // The last argument 1 marks the update forced, so cancelling must close the main screen.
        server.setAppVersion("2.0.0", "必须更新", "http://127.0.0.1/app.apk", 1);
        MainActivity main = start(MainActivity.class, null);
        upgradeDialog(main).binding.cancelBtn.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutChecksForUpdatesOnItsRow() {
        loginNewUser();
        AboutActivity about = start(AboutActivity.class, null);
        AboutBinding b = (AboutBinding) about.binding;
        b.checkUpdateItem.rootView.performClick();
        // With the server at 1.0.0, the row's text reports the app as up to date instead of
        // opening a dialog.
        waitFor(() -> "已是最新版本".equals(b.checkUpdateItem.contentText.getText().toString()));

        // Even this forced version, once cancelled on the About screen, leaves the screen open and
        // removes the dialog.
        server.setAppVersion("1.0.1-beta", "新功能", "http://127.0.0.1/app.apk", 1);
        b.checkUpdateItem.rootView.performClick();
        UpgradeDialog dialog = upgradeDialog(about);
        dialog.binding.cancelBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(about.isFinishing());
        assertNull(about.getSupportFragmentManager().findFragmentByTag("AppUpdateDialogFragment"));
    }
}
