// Stand-in for the Matomo Android SDK's Tracker (org.matomo.sdk), which is not served from Maven
// Central. It only keeps the opt-out flag; nothing is ever sent. Only the members
// AnalyticsHelper.kt calls.
package org.matomo.sdk;

public class Tracker {

    private boolean optOut;

    Tracker() {
    }

    public void setOptOut(boolean optOut) {
        this.optOut = optOut;
    }

    public boolean isOptOut() {
        return optOut;
    }
}
