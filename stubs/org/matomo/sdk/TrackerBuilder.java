// Stand-in for the Matomo Android SDK's TrackerBuilder (org.matomo.sdk), which is not served from
// Maven Central. The URL and site id are ignored, as the built Tracker sends nothing. Only the
// members AnalyticsHelper.kt calls.
package org.matomo.sdk;

public class TrackerBuilder {

    private TrackerBuilder() {
    }

    public static TrackerBuilder createDefault(String apiUrl, int siteId) {
        return new TrackerBuilder();
    }

    public Tracker build(Matomo matomo) {
        return new Tracker();
    }
}
