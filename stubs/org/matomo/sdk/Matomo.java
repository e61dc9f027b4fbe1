// Stand-in for the Matomo Android SDK's Matomo class (org.matomo.sdk), which is not served from
// Maven Central. Analytics is not rebuilt: this holds no state and sends nothing. Only the members
// AnalyticsHelper.kt calls.
package org.matomo.sdk;

import android.content.Context;

public class Matomo {

    private static Matomo instance;

    private Matomo() {
    }

    public static synchronized Matomo getInstance(Context context) {
        if (instance == null) {
            instance = new Matomo();
        }
        return instance;
    }
}
