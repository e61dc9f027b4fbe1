package de.belvonia.zollapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import de.belvonia.zollapp.activity.MainActivity;
import de.belvonia.zollapp.activity.NavigationActivity;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.stub.ContentServer;
import de.belvonia.zollapp.stub.ExchangeRateServer;
import de.belvonia.zollapp.stub.StubServer;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the Android host's part for the start and the tests under Robolectric: the stand-in servers
 * with the app's settings pointed at them, WorkManager's provider, the activities the app starts,
 * and the clock while the app waits.
 */
public final class AppHost {
    private AppHost() {}

    private static StubServer content;

    /**
     * The app reads its server settings once, when their classes load; so the servers start once
     * per sandbox (this class's statics live in it), before the Application is created (TestApp,
     * or StartApp's @BeforeClass).
     */
    public static void startStandIns() throws Exception {
        if (content == null) {
            content = ContentServer.start(0);
            System.setProperty("zollapp.baseUrl", content.getUrl());
            System.setProperty("zollapp.exchangeRateUrl", ExchangeRateServer.start(0).getUrl());
        }
    }

    /** Stops the content stand-in (the app's requests then fail), or starts it again on its port. */
    public static void contentServer(boolean up) throws Exception {
        if (up) content = ContentServer.start(content.getPort());
        else content.stop();
    }

    /** Drops the app's singletons, as a new process would start without them. */
    static void forgetSingletons() throws Exception {
        forget(LibraryAPI.class, "mInstance");
        forget(EventBus.class, "defaultInstance");
    }

    /**
     * The app as a new process of it finds its stored data: the singletons built anew. Tests start
     * on a fresh TestApp already; this is for a restart within a test.
     */
    public static Application freshApp() throws Exception {
        forgetSingletons();
        LibraryAPI.getInstance();
        return RuntimeEnvironment.getApplication();
    }

    private static void forget(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper, with its clock, in real time until the condition holds. */
    public static void runUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The activity the app started last, created and shown as the host would, or null. */
    public static Activity nextStartedActivity() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return null;
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The hub, and the tab that a tap on its tile (R.id.*_container) opens. */
    public static NavigationActivity openTab(int tile) throws ClassNotFoundException {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(tile).performClick();
        return (NavigationActivity) nextStartedActivity();
    }

    /** The screen the tab shows once the main looper has run. */
    public static Fragment shown(NavigationActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The toolbar's menu, as the screens have built it. */
    public static Menu menu(NavigationActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.bmf_toolbar)).getMenu();
    }

    /** Scrolls the list to the row that shows the text. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (find(row, text) != null) return row;
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the row that shows the text, as a user would. */
    public static void clickRow(RecyclerView list, String text) {
        View row = row(list, text);
        while (!row.hasOnClickListeners()) row = ((ViewGroup) row).getChildAt(0);
        row.performClick();
        idle();
    }

    public static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Draws the view (an activity's or a dialog's window) into target/screens/NAME.png. */
    public static File snapshot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
