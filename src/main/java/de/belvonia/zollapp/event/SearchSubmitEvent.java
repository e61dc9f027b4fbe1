package de.belvonia.zollapp.event;

/**
 * Used for informing user has entered a submit
 */
public class SearchSubmitEvent {

    private String searchQuery;

    /**
     * Stores the query unchanged; getSearchQuery returns it as passed, including null.
     */
    public SearchSubmitEvent(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public String getSearchQuery() {
        return searchQuery;
    }
}
