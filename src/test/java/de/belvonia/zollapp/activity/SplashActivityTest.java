package de.belvonia.zollapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import de.belvonia.zollapp.AppHost;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: the splash screen syncs with the content server, then opens the hub; a failed sync offers continue or retry. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Runs the clock until the app starts an activity, and checks that it is the hub. */
    private static void hubOpens() throws InterruptedException {
        Intent[] started = {null};
        // getNextStartedActivity consumes the intent, so the one-element array keeps it for the
        // assertion; a lambda can only capture effectively final locals.
        AppHost.runUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 30_000);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
    }

    /** With the content server down: the sync fails and the retry dialog shows; nothing is started. */
    private static AlertDialog failedSync() throws Exception {
        AppHost.contentServer(false);
        // The finally block brings the server back even if the dialog never appears, so a retry,
        // or a later test in this sandbox, reaches it again.
        try {
            launch();
            AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 30_000);
        } finally {
            AppHost.contentServer(true);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Daten konnten nicht aktualisiert werden", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Weiter", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Erneut versuchen", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Nothing has been started while the dialog is showing; the hub waits for a button.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return dialog;
    }

    @Test
    public void syncSavesTheContentChangesThenOpensTheHub() throws Exception {
        SplashActivity splash = launch();
        hubOpens();
        assertTrue(splash.isFinishing());
        LibraryAPI api = LibraryAPI.getInstance();
        // After the sync, product 31 is added, 6 has a new title and 30 is gone, compared with the
        // bundled data.
        assertEquals("Sonnenbrille", api.getProduct("31").getTitle());
        assertEquals("Laptop und Tablet", api.getProduct("6").getTitle());
        assertNull(api.getProduct("30"));
    }

    @Test
    public void continueAfterAFailedSyncOpensTheHub() throws Exception {
        // The positive button continues without the server's data, so 31 stays absent.
        failedSync().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        hubOpens();
        assertNull(LibraryAPI.getInstance().getProduct("31"));
    }

    @Test
    public void retryAfterAFailedSyncSyncsAgain() throws Exception {
        // Retry runs the sync again with the server back up, so this time 31 arrives.
        failedSync().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        hubOpens();
        assertNotNull(LibraryAPI.getInstance().getProduct("31"));
    }
}
