/*
 * Gives each project an application base that sets up logging on construction and keeps a static
 * application context once created. The boolean constructor records the instance and debug flag
 * and plants one Timber tree: a debug tree, or a tree that passes only warnings and errors to Log.
 * onCreate must run before getAppContext returns non-null. getInstance, which getAvailableLocales
 * uses, needs the boolean constructor to have run first. showAlertDialog builds and shows a titled
 * message dialog for a given context.
 */
package com.pririnia.android.internal.application;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * This class must be inherited from and instantiated in each project.
 *
 */
public abstract class BaseApplication extends Application {

    public static final String TAG = BaseApplication.class.getSimpleName();

    public static boolean DEBUG = false;

    @Deprecated
    protected static BaseApplication instance;

    private static Context context;

    public BaseApplication() {
    }

    /**
     *
     * @param debug Debug mode active.
     */
    public BaseApplication(boolean debug) {
        // Set before planting so getInstance works as soon as construction ends.
        instance = this;
        DEBUG = debug;

        if (DEBUG) {
            Timber.plant(new Timber.DebugTree());
        } else {
            Timber.plant(new CrashReportingTree());
        }
    }

    @Deprecated
    public static BaseApplication getInstance() {
        if (instance != null) {
            return instance;
        } else {
            // Reached when only the no-argument constructor ran, since it never assigns instance.
            throw new NullPointerException(TAG + " has not be instanciated");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stores the application context rather than the Application itself; the field stays null
        // until onCreate runs.
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    public static List<Locale> getAvailableLocales() {
        List<Locale> locales = new ArrayList<>();
        int i = 0;
        // The configuration locale goes first and Locale.getDefault() second; if both are equal,
        // the list holds that locale twice.
        Locale locale = BaseApplication.getInstance().getResources().getConfiguration().locale;

        if (locale != null) {
            locales.add(i, locale);
            i++;
        }
        locale = Locale.getDefault();
        if (locale != null) {
            locales.add(i, locale);
        }

        return locales;
    }

    public static void showAlertDialog(Context context, String title, String message) {
        // Returns quietly with an error log instead of passing null to the builder.
        if (context == null) {
            Timber.e("Could not show alert dialog. context was not initialized yet.");
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        AlertDialog dialog = builder.create();

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * A tree which logs only warnings and errors.
     */
    private static class CrashReportingTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Verbose and debug are dropped here; info and assert fall through both branches
            // below, so only ERROR and WARN reach Log.
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return;
            }

            if (priority == Log.ERROR) {
                if (t != null) {
                    Log.e(tag, message, t);
                } else {
                    Log.e(tag, message);
                }
            } else if (priority == Log.WARN) {
                if (t != null) {
                    Log.w(tag, message, t);
                } else {
                    Log.w(tag, message);
                }
            }
        }
    }
}
