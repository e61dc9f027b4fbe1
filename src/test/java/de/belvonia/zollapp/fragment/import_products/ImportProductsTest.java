/*
 * Drives the import-products flow of the navigation activity under Robolectric the way a user
 * would, by tapping views and menu items rather than calling fragments directly. The flow runs
 * from the intro screen to a searchable, letter-grouped country list, then through the continue
 * button into a three-tab pager of products, categories and special restrictions, and on to
 * product details and the hint and attention web pages. Small helpers wrap the toolbar menu, the
 * search field, list rows and tab selection, so each test reads as a sequence of taps. The
 * assertions use exact counts and texts from the bundled data, such as 14 countries and 30
 * products for one country, so changing that data changes these tests.
 */
package de.belvonia.zollapp.fragment.import_products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;
import com.google.android.material.tabs.TabLayout;
import de.belvonia.zollapp.AppHost;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.adapter.ImportGoodsFragmentPagerAdapter;
import de.belvonia.zollapp.adapter.ProductAdapter;
import de.belvonia.zollapp.adapter.ProductDetailExpandableAdapter;
import de.belvonia.zollapp.activity.NavigationActivity;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.fragment.AttentionWebViewFragment;
import de.belvonia.zollapp.fragment.HintWebViewFragment;
import de.belvonia.zollapp.fragment.ProductSelectionFragment;
import de.belvonia.zollapp.fragment.SelectCountryFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4 and 6-10: the import tab from the hub, as a user goes through it. */
@RunWith(RobolectricTestRunner.class)
public class ImportProductsTest {

    private NavigationActivity activity;

    @Before
    public void openImportTab() throws Exception {
        activity = AppHost.openTab(R.id.import_products_container);
    }

    /**
     * Re-read after every tap, because navigation replaces the shown fragment and a reference
     * taken earlier would point at the old screen.
     */
    private Fragment shown() {
        return AppHost.shown(activity);
    }

    private Menu menu() {
        return AppHost.menu(activity);
    }

    /**
     * performIdentifierAction returns false when no item with that id exists or nothing handled
     * it, so a missing menu entry fails here instead of passing silently.
     */
    private void tapMenu(int id) {
        assertTrue(menu().performIdentifierAction(id, 0));
    }

    private String title() {
        return activity.getToolbarTitle();
    }

    /** Types into the toolbar's search field and waits out its delay. */
    private void search(String text) {
        // The item is expanded before the query is set, and setQuery with submit false only
        // changes the text, so any filtering comes from the field's text listener; idle lets any
        // posted work run before the list is read.
        menu().findItem(R.id.action_search).expandActionView();
        ((SearchView) menu().findItem(R.id.action_search).getActionView()).setQuery(text, false);
        AppHost.idle();
    }

    private static RecyclerView list(Fragment page) {
        // The country picker keeps its rows in its own recycler id, while every other list page
        // here uses list_recycler.
        return page.getView().findViewById(page instanceof SelectCountryFragment ? R.id.select_country_recycler : R.id.list_recycler);
    }

    private void chooseCountry(String country) {
        // Starts from the intro screen, because the picker is opened from there, and the first
        // test shows the picker returning to the intro after a row is tapped.
        activity.findViewById(R.id.select_country_products).performClick();
        AppHost.clickRow(list(shown()), country);
    }

    private Fragment page(int index) {
        // Casts the shown fragment, so this only works while the product selection pager is on
        // screen, which is after continue or after pressing back from a detail.
        ProductSelectionFragment selection = (ProductSelectionFragment) shown();
        ((TabLayout) selection.getView().findViewById(R.id.select_product_tablayout)).getTabAt(index).select();
        // Idling lets the tab selection reach the pager; the following assertion checks that the
        // pager really moved to the requested page.
        AppHost.idle();
        ViewPager pager = selection.getView().findViewById(R.id.select_product_viewpager);
        assertEquals(index, pager.getCurrentItem());
        return ((ImportGoodsFragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    @Test
    public void countryIsChosenFromTheSearchableListAndShownOnTheIntro() throws Exception {
        // Before any country is chosen, the intro shows the prompt text and continue stays
        // disabled; both change once a country is picked.
        assertTrue(shown() instanceof ImportProductIntroFragment);
        assertEquals(activity.getString(R.string.select_country), ((TextView) activity.findViewById(R.id.country_title_label)).getText().toString());
        assertTrue(!activity.findViewById(R.id.continue_btn).isEnabled());

        activity.findViewById(R.id.select_country_products).performClick();
        Fragment countries = shown();
        assertTrue(countries instanceof SelectCountryFragment);
        RecyclerView list = list(countries);
        // The bundled data yields 14 countries, so a fast scroll to the end must leave position 13
        // as the last one visible.
        assertEquals(14, list.getAdapter().getItemCount());
        assertTrue(list.getItemDecorationAt(0) instanceof StickyHeaderDecoration);
        assertTrue(list.getChildAt(0).getTop() > 0); // the letter header sits above the first row
        View scroller = countries.getView().findViewById(R.id.fastscroll);
        // Down and up share the same down time t, with the up 50 ms later, forming one tap at the
        // bottom-right corner of the fast scroller, which moves the list to its end.
        long t = SystemClock.uptimeMillis();
        scroller.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, scroller.getWidth() - 1, scroller.getHeight() - 1, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, scroller.getWidth() - 1, scroller.getHeight() - 1, 0));
        AppHost.idle();
        assertEquals(13, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
        // Searching for Schw leaves exactly one of the 14 rows, and tapping it returns to the
        // intro.
        search("Schw");
        assertEquals(1, list.getAdapter().getItemCount());
        AppHost.clickRow(list, "Schweiz");

        // The choice is stored in the LibraryAPI singleton, and the intro then shows it and
        // enables continue.
        assertEquals("Schweiz", LibraryAPI.getInstance().getSelectedCountry().getTitle());
        assertTrue(shown() instanceof ImportProductIntroFragment);
        assertEquals("Schweiz", ((TextView) activity.findViewById(R.id.country_title_label)).getText().toString());
        assertTrue(activity.findViewById(R.id.continue_btn).isEnabled());
    }

    @Test
    public void productListSearchesAndOpensTheProductExpanded() throws Exception {
        chooseCountry("Schweiz");
        activity.findViewById(R.id.continue_btn).performClick();
        Fragment products = page(0);
        assertTrue(products instanceof ImportProductListFragment);
        assertNotNull(menu().findItem(R.id.action_hint));
        assertNotNull(menu().findItem(R.id.action_search));
        assertNotNull(menu().findItem(R.id.action_update_data));
        RecyclerView list = list(products);
        // Schweiz yields 30 products, and the query qqq, which matches none of them, filters that
        // down to zero.
        assertEquals(30, list.getAdapter().getItemCount());

        search("qqq");
        assertEquals(0, list.getAdapter().getItemCount());
        search("Zigar");
        assertEquals(2, list.getAdapter().getItemCount());
        AppHost.clickRow(list, "Zigarren und Zigarillos");

        // The detail page is titled with the product's category, not the product itself; it lists
        // the category's six products as groups, and the loop below checks that only the tapped
        // one is expanded.
        assertTrue(shown() instanceof ImportProductDetailFragment);
        assertEquals("Alkohol und Tabakwaren", title());
        ExpandableListView detail = activity.findViewById(R.id.product_detail_list);
        assertEquals(6, detail.getExpandableListAdapter().getGroupCount());
        for (int i = 0; i < 6; i++) {
            boolean tapped = "Zigarren und Zigarillos".equals(detail.getExpandableListAdapter().getGroup(i));
            assertEquals(tapped, detail.isGroupExpanded(i));
        }
    }

    @Test
    public void categoryAndSpecialRestrictionPagesOpenTheirProducts() throws Exception {
        chooseCountry("Schweiz");
        activity.findViewById(R.id.continue_btn).performClick();

        // The categories page offers hint and data update but no search item, unlike the products
        // page.
        Fragment categories = page(1);
        assertTrue(categories instanceof CategoryListFragment);
        assertNotNull(menu().findItem(R.id.action_hint));
        assertNotNull(menu().findItem(R.id.action_update_data));
        assertNull(menu().findItem(R.id.action_search));
        AppHost.clickRow(list(categories), "Elektronik");
        assertTrue(shown() instanceof ImportProductDetailFragment);
        assertEquals("Elektronik", title());
        assertEquals(5, ((ExpandableListView) activity.findViewById(R.id.product_detail_list)).getExpandableListAdapter().getGroupCount());

        // Back returns to the pager, which page requires, before the special restrictions tab is
        // selected.
        activity.onBackPressed();
        Fragment special = page(2);
        assertTrue(special instanceof SpecialRestrictionListFragment);
        assertNotNull(menu().findItem(R.id.action_hint));
        assertNotNull(menu().findItem(R.id.action_update_data));
        AppHost.clickRow(list(special), "Arzneimittel");
        assertEquals("Arzneimittel", title());
        ExpandableListView detail = activity.findViewById(R.id.product_detail_list);
        // The Arzneimittel restriction opens a detail with two groups, the first of which is
        // Nahrungsergänzungsmittel.
        assertEquals(2, detail.getExpandableListAdapter().getGroupCount());
        assertEquals("Nahrungsergänzungsmittel", detail.getExpandableListAdapter().getGroup(0));
    }

    @Test
    public void specialProductsListedFirstGetTheirLetterHeaders() {
        // Tests the adapter alone, without a list view: after filterSpecialProducts five items
        // remain, and the rows at positions 1 and 2 share section K and one non-negative header
        // id, so the decoration draws one header over both.
        ProductAdapter adapter = new ProductAdapter(activity);
        adapter.filterSpecialProducts();
        assertEquals(5, adapter.getItemCount());
        assertEquals("K", adapter.getSectionTitle(1));
        assertEquals("K", adapter.getSectionTitle(2));
        assertTrue(adapter.getHeaderId(1) >= 0);
        assertEquals(adapter.getHeaderId(1), adapter.getHeaderId(2));
    }

    @Test
    public void detailWithoutACountryShowsTheRatesAndNoDescription() {
        // Asserts first that no country is selected, since this test depends on that state.
        assertNull(LibraryAPI.getInstance().getSelectedCountry());
        // The category is placed in LibraryAPI's temporary values before the adapter is built and
        // asked for a child view.
        LibraryAPI.getInstance().getTemporaryValues().setCategory(LibraryAPI.getInstance().getAllCategoriesFor("Elektronik").get(0));
        // Passing null as the recycled view makes the adapter build a fresh child row, with a bare
        // FrameLayout as its parent.
        View detail = new ProductDetailExpandableAdapter(activity).getChildView(0, 0, true, null, new FrameLayout(activity));
        assertEquals("", ((TextView) detail.findViewById(R.id.product_detail_tv)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_royalty_rates).getVisibility());
    }

    /** Opens the detail of the cigarettes (product 76) from the product search. */
    private View cigarettesDetail() {
        // Expects a country to be chosen already, as the continue button stays disabled until one
        // is.
        activity.findViewById(R.id.continue_btn).performClick();
        shown();
        search("Zigaretten");
        AppHost.clickRow(list(page(0)), "Zigaretten");
        shown();
        return activity.findViewById(R.id.product_detail_list);
    }

    @Test
    public void detailShowsTheRegionsDescriptionAndRatesAndOpensTheAttentionPage() throws Exception {
        chooseCountry("Schweiz");
        View detail = cigarettesDetail();
        assertTrue(((TextView) detail.findViewById(R.id.product_detail_tv)).getText().toString().startsWith("Aus Nicht-EU-Ländern sind 200 Zigaretten"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_royalty_rates).getVisibility());
        // The patterns accept a dot or a comma before the decimals, so the check holds under
        // either number format.
        assertTrue(((TextView) detail.findViewById(R.id.duty_rate_value)).getText().toString().matches("57[.,]60%"));
        assertTrue(((TextView) detail.findViewById(R.id.import_tax_value)).getText().toString().matches("19[.,]00%"));

        tapMenu(R.id.action_attention);
        Fragment attention = shown();
        assertTrue(attention instanceof AttentionWebViewFragment);
        assertEquals("file:///android_asset/content/html/product_selection.html",
                shadowOf((WebView) attention.getView().findViewById(R.id.attention_web_view)).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.import_information_title), title());

        // The three presses go from the attention page to the detail, from the detail to the
        // pager, and from the pager back to the intro.
        activity.onBackPressed();
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(shown() instanceof ImportProductIntroFragment);
        chooseCountry("Frankreich");
        detail = cigarettesDetail();
        // The rule special_zone_product_id76 gives EU travellers its own text for product 76.
        assertTrue(((TextView) detail.findViewById(R.id.product_detail_tv)).getText().toString().contains("Sondergebieten"));
        // For this country the rates block is hidden, while for Schweiz it is visible.
        assertEquals(View.GONE, detail.findViewById(R.id.detail_royalty_rates).getVisibility());
    }

    @Test
    public void hintShowsThePageAndTitleOfTheScreen() throws Exception {
        assertHint("import_product_intro.html", R.string.import_products_title);
        activity.findViewById(R.id.select_country_products).performClick();
        shown();
        assertHint("country_selection.html", R.string.select_country_title);
    }

    /**
     * Checks one screen's hint: the web view's asset URL, that the asset file exists, and the
     * screen's own toolbar title; then done must close the hint page.
     */
    private void assertHint(String page, int title) throws Exception {
        tapMenu(R.id.action_hint);
        Fragment hint = shown();
        assertTrue(hint instanceof HintWebViewFragment);
        String url = shadowOf((WebView) hint.getView().findViewById(R.id.hint_web_view)).getLastLoadedUrl();
        assertEquals("file:///android_asset/content/html/" + page, url);
        // AssetManager.open throws IOException for a missing file, so a hint URL pointing at an
        // absent page fails the test here.
        activity.getAssets().open("content/html/" + page).close();
        assertEquals(activity.getString(title), title());
        tapMenu(R.id.action_done);
        assertTrue(!(shown() instanceof HintWebViewFragment));
    }
}
