package de.belvonia.zollapp.event;

/**
 * Event which is called, when user wants to search for a product
 */
public class SearchProductEvent {

    private String searchText;

    /**
     * Stores the search text exactly as given, with no trimming or null check.
     */
    public SearchProductEvent(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchText() {
        return searchText;
    }
}
