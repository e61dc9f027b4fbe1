package de.belvonia.zollapp;

/**
 * The app as the tests start it (robolectric.properties): the stand-in servers run and the app's
 * singletons of an earlier test in this sandbox are dropped before App.onCreate starts it, and
 * WorkManager is set up after, as its provider would be.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            AppHost.startStandIns();
            AppHost.forgetSingletons();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        WorkManagerTestSupport.install(this);
    }
}
