package de.belvonia.zollapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import de.belvonia.zollapp.activity.MainActivity;
import de.belvonia.zollapp.activity.SplashActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its launcher does, under Robolectric as the Android host: the stand-in servers
 * on 127.0.0.1, SplashActivity, the sync, then the hub. It writes a PNG of each screen it reaches
 * to target/screens/. Not a test (the normal test run leaves it out): mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = App.class)
public class StartApp {

    @BeforeClass
    public static void standIns() throws Exception {
        AppHost.startStandIns();
    }

    @Test
    public void start() throws Exception {
        WorkManagerTestSupport.install(RuntimeEnvironment.getApplication());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        AppHost.idle();
        System.out.println("screen: " + AppHost.snapshot(activity.getWindow().getDecorView(), "1-splash"));

        Activity[] current = {activity};
        AppHost.runUntil(() -> {
            try {
                Activity next = AppHost.nextStartedActivity();
                if (next != null) current[0] = next;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return current[0] instanceof MainActivity || ShadowDialog.getLatestDialog() != null;
        }, 60_000);
        AppHost.idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            System.out.println("screen: " + AppHost.snapshot(dialog.getWindow().getDecorView(), "2-sync-failed"));
        } else {
            System.out.println("screen: " + AppHost.snapshot(current[0].getWindow().getDecorView(), "2-hub"));
        }
    }
}
