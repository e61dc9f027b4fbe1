package de.belvonia.zollapp.event;

/**
 * Used for informing user has entered a submit
 */
public class SearchSubmitEvent {

    private String searcHQuery;

    /**
     * Stores the query unchanged; getSearchQuery returns it as passed, including null.
     */
    public SearchSubmitEvent(String searcHQuery) {
        this.searcHQuery = searcHQuery;
    }

    public String getSearchQuery() {
        return searcHQuery;
    }
}
