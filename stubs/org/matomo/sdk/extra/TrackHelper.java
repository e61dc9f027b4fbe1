// Stand-in for the Matomo Android SDK's TrackHelper (org.matomo.sdk.extra), which is not served
// from Maven Central. The builders take the event and search values; with(tracker) hands the
// event's category and action, or the search's keyword and category, to the tracker, which keeps
// them: analytics is not rebuilt. Only the members AnalyticsHelper.kt calls.
package org.matomo.sdk.extra;

import org.matomo.sdk.Tracker;

public class TrackHelper {

    private TrackHelper() {
    }

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public EventBuilder event(String category, String action) {
        return new EventBuilder(category, action);
    }

    public SearchBuilder search(String keyword) {
        return new SearchBuilder(keyword);
    }

    public static class EventBuilder {

        private final String category;
        private final String action;

        EventBuilder(String category, String action) {
            this.category = category;
            this.action = action;
        }

        public void with(Tracker tracker) {
            tracker.keepEvent(category, action);
        }
    }

    public static class SearchBuilder {

        private final String keyword;
        private String category;

        SearchBuilder(String keyword) {
            this.keyword = keyword;
        }

        public SearchBuilder category(String category) {
            this.category = category;
            return this;
        }

        public SearchBuilder count(Integer count) {
            return this;
        }

        public void with(Tracker tracker) {
            tracker.keepSearch(keyword, category);
        }
    }
}
