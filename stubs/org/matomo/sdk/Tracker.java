// Stand-in for the Matomo Android SDK's Tracker (org.matomo.sdk), which is not served from Maven
// Central. It keeps the opt-out flag and the last event and search it would have sent; nothing
// is ever sent. Only the members AnalyticsHelper.kt calls, and the getters of what it keeps.
package org.matomo.sdk;

public class Tracker {

    private boolean optOut;
    private String searchKeyword;
    private String searchCategory;
    private String eventCategory;
    private String eventAction;

    Tracker() {
    }

    public void setOptOut(boolean optOut) {
        this.optOut = optOut;
    }

    public boolean isOptOut() {
        return optOut;
    }

    /**
     * Called by TrackHelper's search builder in place of sending the search.
     */
    public void keepSearch(String keyword, String category) {
        this.searchKeyword = keyword;
        this.searchCategory = category;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public String getSearchCategory() {
        return searchCategory;
    }

    /**
     * Called by TrackHelper's event builder in place of sending the event.
     */
    public void keepEvent(String category, String action) {
        this.eventCategory = category;
        this.eventAction = action;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public String getEventAction() {
        return eventAction;
    }
}
