package de.belvonia.zollapp.event;

/**
 * Event which is called, when user wants to search for a currency
 */
public class SearchCurrencyEvent {

    private String searchText;

    /**
     * Stores the search text exactly as given, with no trimming or null check.
     */
    public SearchCurrencyEvent(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchText() {
        return searchText;
    }
}
