/*
 * Application subclass that, after the base setup in super.onCreate, obtains the LibraryAPI
 * instance and increments the launch count kept by SharedPreferencesHelper.
 */
package de.belvonia.zollapp;

import com.pririnia.android.internal.application.BaseApplication;
import com.pririnia.android.internal.helper.SharedPreferencesHelper;

import de.belvonia.zollapp.api.LibraryAPI;

public class App extends BaseApplication {

    public App() {
        super(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LibraryAPI.getInstance();
        SharedPreferencesHelper.INSTANCE.incrementLaunchCount(this);
    }
}
