/*
 * Drives the calculator's article screens: adding, editing and swiping away articles, amount input
 * that counts as zero, refreshed exchange rates, the result with its duty-free subset and flat
 * rate, and view recreation. Travel data is set directly through the shared base class, and each
 * step idles the looper before it asserts. Prices assume the bundled US-dollar rate of 1.08 per
 * euro, so 108 USD show as 100 EUR, until a refresh stores 1.0912. Native graphics mode lets the
 * background-drawable test read real pixels and lets the result screen be snapshotted.
 */
package de.belvonia.zollapp.fragment.calculator;

import static de.belvonia.zollapp.AppHost.clickRow;
import static de.belvonia.zollapp.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import de.belvonia.zollapp.AppHost;
import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.fragment.ProductAttentionFragment;
import de.belvonia.zollapp.fragment.import_products.ImportProductListFragment;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 14, 15 and 16: the articles, the exchange rates and the result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleTest extends CalculatorScreens {

    private void openArticles() {
        // The unguided start opens the result, and its products button leads to the article
        // overview.
        click(R.id.unguided_calculator);
        click(R.id.btn_products);
        assertTrue(shown() instanceof ArticleOverviewFragment);
    }

    private void amount(String typed) {
        ((EditText) activity.findViewById(R.id.foreign_amount)).setText(typed);
        AppHost.idle();
    }

    private void swipeLeft(View row) {
        // Builds one swipe from the right edge to x = 0, with ten moves 10 ms apart and a release
        // at 110 ms, sent to the row's parent list so the list's own touch handling sees the whole
        // gesture.
        long t = SystemClock.uptimeMillis();
        RecyclerView list = (RecyclerView) row.getParent();
        float y = row.getY() + row.getHeight() / 2f, x = row.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * x / 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 0, y, 0));
        AppHost.idle();
    }

    @Test
    public void articlesAreAddedEditedAndSwipedAway() {
        travel(10, Constants.AgeType.OVER_17, Constants.TransportType.PLANE_OR_SHIP);
        openArticles();
        click(R.id.btn_enter_product_and_value);
        assertTrue(shown() instanceof ArticleConfigFragment);
        // Continue stays disabled until the article has a product and an amount.
        assertFalse(activity.findViewById(R.id.continue_btn).isEnabled());

        // the amount typed first is kept while the product and the currency are picked
        amount("108");
        click(R.id.select_product_container);
        assertTrue(shown() instanceof ImportProductListFragment);
        // calculator mode: only "default" products that count in the calculation (17 of 30)
        assertEquals(17, list(R.id.list_recycler).getAdapter().getItemCount());
        clickRow(list(R.id.list_recycler), "Bekleidung");
        assertTrue(shown() instanceof ArticleConfigFragment);
        assertEquals("Bekleidung", text(R.id.selected_product_tv));
        assertEquals("108,00", text(R.id.foreign_amount));

        click(R.id.select_currency_container);
        assertTrue(shown() instanceof CalculatorSelectCurrencyFragment);
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.bmf_toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("Dollar", false);
        AppHost.idle();
        // The search "Dollar" leaves two currencies.
        assertEquals(2, list(R.id.currency_recycler).getAdapter().getItemCount());
        clickRow(list(R.id.currency_recycler), "US-Dollar (USD)");
        assertTrue(shown() instanceof ArticleConfigFragment);
        assertEquals("US-Dollar (USD)", text(R.id.select_currency_tv));
        assertEquals("108,00", text(R.id.foreign_amount));
        // With the bundled rate, 108 USD ÷ 1.08 = 100 EUR.
        assertEquals("100,00", text(R.id.euro_amount));

        menu(R.id.action_product_attention);
        assertTrue(shown() instanceof ProductAttentionFragment);
        assertEquals("Bekleidung", text(R.id.product_title_header));
        activity.onBackPressed();
        assertTrue(shown() instanceof ArticleConfigFragment);

        click(R.id.continue_btn);
        assertTrue(shown() instanceof ArticleOverviewFragment);
        // The overview shows the row's euro value and the sum over all articles.
        assertEquals("100,00 EUR", textIn(row(list(R.id.products_recycler), "Bekleidung"), R.id.product_amount_euro_tv));
        assertEquals("100,00 EUR", text(R.id.sumEuroAmount));

        clickRow(list(R.id.products_recycler), "Bekleidung");
        assertTrue(shown() instanceof ArticleConfigFragment);
        amount("216");
        // Editing the same article: 216 ÷ 1.08 = 200 EUR.
        assertEquals("200,00", text(R.id.euro_amount));
        click(R.id.continue_btn);
        assertTrue(shown() instanceof ArticleOverviewFragment);
        assertEquals("200,00 EUR", text(R.id.sumEuroAmount));

        // the app goes to the background and comes back; the list still takes the swipe
        shown().onStop();
        shown().onStart();
        swipeLeft(row(list(R.id.products_recycler), "Bekleidung"));
        // The swipe removes the article from the API's list as well as from the adapter, and the
        // sum drops to zero.
        assertTrue(LibraryAPI.getInstance().articleListIsEmpty());
        assertEquals(0, list(R.id.products_recycler).getAdapter().getItemCount());
        assertEquals("0,00 EUR", text(R.id.sumEuroAmount));
    }

    @Test
    public void anEmptyOrInvalidAmountCountsAsZero() {
        travel(10, Constants.AgeType.OVER_17, Constants.TransportType.PLANE_OR_SHIP);
        openArticles();
        click(R.id.btn_enter_product_and_value);
        click(R.id.select_product_container);
        clickRow(list(R.id.list_recycler), "Bekleidung");
        EditText field = activity.findViewById(R.id.foreign_amount);
        amount("50");
        // The editor action commits the typed amount, which enables Continue.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(activity.findViewById(R.id.continue_btn).isEnabled());

        amount("abc");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Text that is not a number is treated as zero and disables Continue again.
        assertEquals("0,00", text(R.id.euro_amount));
        assertFalse(activity.findViewById(R.id.continue_btn).isEnabled());

        amount("50");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        field.requestFocus();
        amount("");
        // Losing focus with an empty field writes 0,00 into it.
        field.clearFocus();
        AppHost.idle();
        assertEquals("0,00", text(R.id.foreign_amount));
        assertFalse(activity.findViewById(R.id.continue_btn).isEnabled());

        // emptied while the field still has focus, then Continue: nothing of the 50 is kept
        amount("50");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        field.requestFocus();
        amount("");
        // Continue is pressed while the field still holds focus, so the empty text must already
        // count as zero when the article is stored.
        click(R.id.continue_btn);
        assertEquals(0d, LibraryAPI.getInstance().getAllArticles().get(0).getForeignAmount(), 0);
        assertEquals(0d, LibraryAPI.getInstance().getAllArticles().get(0).getEuroAmount(), 0);
    }

    @Test
    public void theFormScrollsWhenDragged() {
        travel(10, Constants.AgeType.OVER_17, Constants.TransportType.PLANE_OR_SHIP);
        openArticles();
        click(R.id.btn_enter_product_and_value);
        ScrollView form = activity.findViewById(R.id.scrollView);
        long t = SystemClock.uptimeMillis();
        // Drags from near the bottom of the form up to y = 10; any nonzero scroll offset
        // afterwards shows the form took the drag.
        float x = form.getWidth() / 2f, y = form.getHeight() - 10;
        form.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            form.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * (y - 10) / 10, 0));
        form.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, 10, 0));
        AppHost.idle();
        assertNotEquals(0, form.getScrollY());
    }

    @Test
    public void refreshedRatesAreStoredAndRecomputeTheArticles() throws Exception {
        travel(10, Constants.AgeType.OVER_17, Constants.TransportType.PLANE_OR_SHIP);
        LibraryAPI api = LibraryAPI.getInstance();
        // One article bought for 108 USD, stored as 100 EUR at the bundled rate.
        api.addArticle(api.getProduct("1"), api.getCurrencyForIso3("USD"), 108d, 100d);
        openArticles();
        assertEquals("100,00 EUR", text(R.id.sumEuroAmount));
        click(R.id.btn_enter_product_and_value);
        click(R.id.refresh_container);
        confirmDialog();
        // Waits up to 10 seconds for the refreshed US-dollar rate to be stored.
        AppHost.runUntil(() -> api.getCurrencyForIso3("USD").getExchange_value() == 1.0912, 10000);
        AppHost.idle();
        // The timestamp next to the rates shows today's date after the refresh.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), text(R.id.timestamp_dynamic_text_view));
        activity.onBackPressed();
        assertTrue(shown() instanceof ArticleOverviewFragment);
        // The stored article is recomputed with the new rate: 108 ÷ 1.0912 ≈ 98.97 EUR.
        assertEquals("98,97 EUR", text(R.id.sumEuroAmount));

        // after a restart the article still refers to its own currency
        AppHost.freshApp();
        // A fresh app reads the article from storage, and it still points to USD rather than to
        // another currency.
        assertEquals("USD", LibraryAPI.getInstance().getAllArticles().get(0).getForeignCurrency().getIso3());
    }

    @Test
    public void aRefreshEndingAfterTheFormIsLeftIsStillStored() throws Exception {
        travel(10, Constants.AgeType.OVER_17, Constants.TransportType.PLANE_OR_SHIP);
        LibraryAPI api = LibraryAPI.getInstance();
        openArticles();
        click(R.id.btn_enter_product_and_value);
        click(R.id.refresh_container);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the progress dialog is cancelled and another tab opened before the rates arrive
        ShadowDialog.getLatestDialog().cancel();
        activity.findViewById(R.id.action_zoll_and_app).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The wait targets the stored rate, since the form that started the refresh is no longer
        // shown.
        AppHost.runUntil(() -> api.getCurrencyForIso3("USD").getExchange_value() == 1.0912, 10000);
        activity.findViewById(R.id.action_calculator).performClick();
        assertTrue(shown() instanceof ArticleConfigFragment);
        // Back on the calculator tab, the form shows today's date for the stored rates.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), text(R.id.timestamp_dynamic_text_view));
    }

    private View resultRow(String product) throws Exception {
        // The result is filled asynchronously, so rows are looked up only once the sum container
        // becomes visible, within 10 seconds.
        AppHost.runUntil(() -> activity.findViewById(R.id.calculations_sum_container).getVisibility() == View.VISIBLE, 10000);
        return row(list(R.id.result_article_recycler), product);
    }

    @Test
    public void resultFreesTheBestSubsetAndTaxesTheRestAtTheFlatRate() throws Exception {
        travel(10, Constants.AgeType.OVER_17, Constants.TransportType.PLANE_OR_SHIP);
        LibraryAPI api = LibraryAPI.getInstance();
        // Worked case with a free amount of 430: among 300, 200 and 150, the best subset is 200 +
        // 150 = 350, since 300 + 150 = 450 and 300 + 200 = 500 exceed it.
        api.addArticle(api.getProduct("1"), api.getDefaultCurrency(), 300d, 300d);
        api.addArticle(api.getProduct("2"), api.getDefaultCurrency(), 200d, 200d);
        api.addArticle(api.getProduct("8"), api.getDefaultCurrency(), 150d, 150d);
        click(R.id.unguided_calculator);
        View clothes = resultRow("Bekleidung");
        assertEquals("Pauschalsteuer (17,50%)", textIn(clothes, R.id.product_taxrate_title));
        // The 300 article left over pays the flat rate: 300 × 17.5 % = 52.50.
        assertEquals("52,50 EUR", textIn(clothes, R.id.product_taxrate_value));
        assertEquals("Pauschalsteuer (keine)", textIn(row(list(R.id.result_article_recycler), "Schuhe"), R.id.product_taxrate_title));
        assertEquals("Pauschalsteuer (keine)", textIn(row(list(R.id.result_article_recycler), "Fernseher"), R.id.product_taxrate_title));
        assertEquals("52,50 EUR", text(R.id.tax_value_text_view));
        // The sum covers all articles: 300 + 200 + 150 = 650.
        assertEquals("650,00 EUR", text(R.id.sum_for_amount_text_view));

        click(R.id.drag_bar_up);
        // Clicking the drag bar expands the result's bottom sheet, and the expanded screen is
        // saved as a snapshot image.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet)).getState());
        AppHost.snapshot(activity.getWindow().getDecorView(), "calc-result-sheet");
    }

    @Test
    public void specialZoneTakesImportVatButNoDuty() throws Exception {
        // The country with id 7 is expected to charge no duty but to take import VAT.
        travel(7, Constants.AgeType.OVER_17, Constants.TransportType.PLANE_OR_SHIP);
        LibraryAPI api = LibraryAPI.getInstance();
        api.addArticle(api.getProduct("8"), api.getDefaultCurrency(), 800d, 800d);
        click(R.id.unguided_calculator);
        View tv = resultRow("Fernseher");
        assertEquals("0,00 EUR", textIn(tv, R.id.product_taxrate_value));
        // Import VAT alone: 800 × 19 % = 152, and that is also the total tax.
        assertEquals("152,00 EUR", textIn(tv, R.id.product_tax_eust_value));
        assertEquals("152,00 EUR", text(R.id.tax_value_text_view));
    }

    @Test
    public void hintBoxesLeaveTheirSharedBackgroundAsItIs() {
        travel(10, Constants.AgeType.OVER_17, Constants.TransportType.PLANE_OR_SHIP);
        click(R.id.unguided_calculator);
        // the boxes shown are grey and green; a box made next starts from the file's grey border
        Drawable next = ContextCompat.getDrawable(activity, R.drawable.notification_box_background);
        Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        next.setBounds(0, 0, 100, 40);
        next.draw(new Canvas(bitmap));
        assertEquals(ContextCompat.getColor(activity, R.color.bmf_gray), bitmap.getPixel(1, 20));
    }

    @Test
    public void aRecreatedResultViewIsTheOnlyOneSubscribed() {
        travel(10, Constants.AgeType.OVER_17, Constants.TransportType.PLANE_OR_SHIP);
        click(R.id.unguided_calculator);
        Fragment result = shown();
        // the view is destroyed while the fragment stays, as on a detach
        FragmentManager manager = activity.getSupportFragmentManager();
        // Detaching keeps the fragment but destroys its view, and then neither result observable
        // may have an observer.
        manager.beginTransaction().detach(result).commitNow();
        assertFalse(LibraryAPI.getInstance().getmCalculationResultObservable().hasObservers());
        assertFalse(LibraryAPI.getInstance().getmCalculationUpdateObservable().hasObservers());
        manager.beginTransaction().attach(result).commitNow();
        // Reattaching recreates the view, which subscribes again.
        assertTrue(LibraryAPI.getInstance().getmCalculationResultObservable().hasObservers());
    }
}
