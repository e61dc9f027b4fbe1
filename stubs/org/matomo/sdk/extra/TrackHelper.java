// Stand-in for the Matomo Android SDK's TrackHelper (org.matomo.sdk.extra), which is not served
// from Maven Central. The builders take the event and search values and with(tracker) drops them:
// analytics is not rebuilt. Only the members AnalyticsHelper.kt calls.
package org.matomo.sdk.extra;

import org.matomo.sdk.Tracker;

public class TrackHelper {

    private TrackHelper() {
    }

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public EventBuilder event(String category, String action) {
        return new EventBuilder();
    }

    public SearchBuilder search(String keyword) {
        return new SearchBuilder();
    }

    public static class EventBuilder {

        public EventBuilder name(String name) {
            return this;
        }

        public EventBuilder value(Float value) {
            return this;
        }

        public void with(Tracker tracker) {
        }
    }

    public static class SearchBuilder {

        public SearchBuilder category(String category) {
            return this;
        }

        public SearchBuilder count(Integer count) {
            return this;
        }

        public void with(Tracker tracker) {
        }
    }
}
