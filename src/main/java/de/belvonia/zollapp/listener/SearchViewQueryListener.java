/*
 * Turns SearchView input into search events on the default EventBus, choosing the event class by
 * the SearchViewType set through setSearchViewType. That setter must run before any input, because
 * switching on a null type throws NullPointerException. A submit posts at once, while text changes
 * are debounced.
 */
package de.belvonia.zollapp.listener;

import android.os.Handler;

import androidx.appcompat.widget.SearchView;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.event.SearchCountryEvent;
import de.belvonia.zollapp.event.SearchCurrencyEvent;
import de.belvonia.zollapp.event.SearchProductEvent;

import org.greenrobot.eventbus.EventBus;

public class SearchViewQueryListener implements SearchView.OnQueryTextListener {

    /**
     * Debounce delay in milliseconds. The field is public and not final, so other code can change
     * it.
     */
    public static long INPUT_DELAY = 500;

    private Handler handler = new Handler();
    private Constants.SearchViewType searchViewType;

    public void setSearchViewType(Constants.SearchViewType searchViewType) {
        this.searchViewType = searchViewType;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        postSelectionEvent(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Removing every pending callback cancels the previous delayed post. Typing "a" then "ab"
        // within 500 ms posts only "ab".
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> postSelectionEvent(newText), INPUT_DELAY);
        return false;
    }

    private void postSelectionEvent(String query) {
        switch (searchViewType) {
            case COUNTRY_SELECTION:
                EventBus.getDefault().post(new SearchCountryEvent(query));
                break;
            case PRODUCT_SELECTION:
                EventBus.getDefault().post(new SearchProductEvent(query));
                break;
            case CURRENCY_SELECTION:
                EventBus.getDefault().post(new SearchCurrencyEvent(query));
                break;
        }
    }

}
