package de.belvonia.zollapp.event;

/**
 * Event which is called, when user wants to search for a country
 */
public class SearchCountryEvent {

    public String searchText;

    /**
     * searchText is also public, so handlers may read it without the getter.
     */
    public SearchCountryEvent(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchText() { return searchText; }
}
