/*
 * Drives the product selection screen in the import-products tab against the app's test host. It
 * covers the update menu, which confirms, syncs from the content server and refreshes the list in
 * place; a failed sync, which shows an error and keeps the old list; search and event tracking
 * through the analytics helper; and the same list pushed onto the calculator tab without tabs. A
 * country is chosen before the tab opens, and Continue leads to the selection.
 */
package de.belvonia.zollapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import de.belvonia.zollapp.AppHost;
import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.activity.NavigationActivity;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.event.PushFragmentEvent;
import de.belvonia.zollapp.fragment.import_products.ImportProductListFragment;
import de.belvonia.zollapp.helper.AnalyticsHelper;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the update menu asks, syncs and refreshes the product list; a search is tracked with the user's text. */
@RunWith(RobolectricTestRunner.class)
public class ProductSelectionFragmentTest {

    private NavigationActivity activity;

    @Before
    public void openProducts() throws Exception {
        // The country step is job 6; here a country is chosen already.
        LibraryAPI.getInstance().setSelectedCountry(LibraryAPI.getInstance().getAllCountries().get(0));
        activity = AppHost.openTab(R.id.import_products_container);
        // Continue from the tab's first screen leads to the product selection shown below.
        activity.findViewById(R.id.continue_btn).performClick();
        AppHost.idle();
    }

    private Menu menu() {
        return AppHost.menu(activity);
    }

    private RecyclerView productList() {
        Fragment selection = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The list sits in a child fragment of the selection fragment, so the search goes through
        // the child fragment manager; without a product page it fails the test.
        for (Fragment page : selection.getChildFragmentManager().getFragments()) {
            if (page instanceof ImportProductListFragment) return page.getView().findViewById(R.id.list_recycler);
        }
        throw new AssertionError("no product page");
    }

    /** The title of every row the list's adapter holds, bound as the list would bind them. */
    private static List<String> titles(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        // Every position is bound into a new holder, so rows off screen count too, not only the
        // attached views.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.list_item_title_tv)).getText().toString());
        }
        return titles;
    }

    /** Update menu, then "Aktualisieren" in the dialog that names the data's date. */
    private void update() {
        menu().performIdentifierAction(R.id.action_update_data, 0);
        AppHost.idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog title names the date of the data currently stored.
        assertEquals("Datenstand: 01.06.2024", ((TextView) ask.findViewById(R.id.alertTitle)).getText().toString());
        // The positive button starts the sync.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void updateMenuSyncsAndRefreshesTheList() throws Exception {
        // The RecyclerView is taken before the update, so the later checks prove that this same
        // list was refreshed rather than replaced.
        RecyclerView list = productList();
        assertTrue(titles(list).contains("Fahrrad"));
        update();
        // Waits up to 30 seconds for a title that only the server's data contains.
        AppHost.runUntil(() -> titles(list).contains("Sonnenbrille"), 30_000);
        assertTrue(titles(list).contains("Laptop und Tablet"));
        // The sync also removes products, so an entry from the bundled data disappears.
        assertFalse(titles(list).contains("Fahrrad"));
    }

    @Test
    public void failedUpdateShowsAnErrorAndKeepsTheList() throws Exception {
        RecyclerView list = productList();
        AlertDialog ask;
        // Switches the test content server off so the sync fails, and the finally block turns it
        // back on for later tests.
        AppHost.contentServer(false);
        try {
            update();
            // Remembers whichever dialog is latest right after confirming, so the wait below only
            // ends when a newer alert, the error, appears.
            ask = (AlertDialog) ShadowDialog.getLatestDialog();
            AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != ask, 30_000);
        } finally {
            AppHost.contentServer(true);
        }
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Daten konnten nicht aktualisiert werden", ((TextView) error.findViewById(R.id.alertTitle)).getText().toString());
        // After the failure the list still holds the bundled products.
        assertTrue(titles(list).contains("Fahrrad"));
    }

    @Test
    public void searchIsTrackedWithTheUsersText() {
        SearchView search = (SearchView) menu().findItem(R.id.action_search).getActionView();
        // Setting the query without submitting is enough for the search to be tracked.
        search.setQuery("Laptop", false);
        AppHost.idle();
        assertEquals("Laptop", AnalyticsHelper.INSTANCE.getTracker().getSearchKeyword());
        assertEquals("Suchbegriff", AnalyticsHelper.INSTANCE.getTracker().getSearchCategory());
    }

    @Test
    public void eventIsTrackedWithItsNameAndValue() {
        AnalyticsHelper.INSTANCE.trackEvent("Produkt", "Laptop und Tablet");
        assertEquals("Produkt", AnalyticsHelper.INSTANCE.getTracker().getEventCategory());
        assertEquals("Laptop und Tablet", AnalyticsHelper.INSTANCE.getTracker().getEventAction());
    }

    @Test
    public void onAnotherTabTheListShowsWithoutTabs() {
        // Moves to the calculator tab before pushing the product selection there.
        activity.findViewById(R.id.action_calculator).performClick();
        AppHost.idle();
        EventBus.getDefault().post(new PushFragmentEvent(Constants.FragmentName.PRODUCT_SELECTION));
        assertTrue(AppHost.shown(activity) instanceof ProductSelectionFragment);
        // Outside the import-products tab the selection hides its tab layout but still lists the
        // products.
        assertEquals(View.GONE, activity.findViewById(R.id.select_product_tablayout).getVisibility());
        assertTrue(titles(productList()).contains("Fahrrad"));
    }
}
