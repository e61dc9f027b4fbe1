/*
 * Checks the customs calculation through the shared LibraryAPI singleton: the free amount chosen
 * by age and transport, when a recalculation is needed, how duty-free articles are picked, and the
 * duty plus import VAT above the flat rate. Each test starts from the setup's traveller, an adult
 * arriving from Switzerland by plane or ship. Results come back through a callback, so the helper
 * idles the main looper before it reads them.
 */
package de.belvonia.zollapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import de.belvonia.zollapp.Constants.AgeType;
import de.belvonia.zollapp.Constants.TransportType;
import de.belvonia.zollapp.domain.Article;
import de.belvonia.zollapp.domain.CalculationItem;
import de.belvonia.zollapp.domain.CalculationResult;
import de.belvonia.zollapp.domain.Country;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The app (App.onCreate) starts on the bundled data; the calculation runs through LibraryAPI. */
@RunWith(RobolectricTestRunner.class)
public class CalculationManagerTest {

    private LibraryAPI api;

    @Before
    public void travelFromSwitzerlandByPlaneAsAdult() {
        // Runs AsyncTask work on the calling thread at once, so the calculation's background step
        // is already done when the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The same singleton is shared across the app, so the setup re-sets the country, age and
        // transport for every test instead of relying on earlier state.
        api = LibraryAPI.getInstance();
        // Takes the first country matching the name and would throw if the search found none.
        api.setSelectedCountry(api.getCountriesFor("Schweiz").get(0));
        api.setSelectedAge(AgeType.OVER_17);
        api.setSelectedTransport(TransportType.PLANE_OR_SHIP);
    }

    private void addArticle(String productId, double euro) {
        // Both amounts are the same number because the default currency is used, so the foreign
        // and euro values are equal.
        api.addArticle(api.getProduct(productId), api.getDefaultCurrency(), euro, euro);
    }

    private CalculationResult calculate() {
        // A one-element array lets the lambda store the result, since a lambda can only capture an
        // effectively final local.
        CalculationResult[] result = new CalculationResult[1];
        api.calculateTaxForArticles(calculated -> result[0] = calculated);
        // Idling the main looper delivers the callback, so result[0] stays null if the calculation
        // never reports back.
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    @Test
    public void freeAmountFollowsAgeAndTransport() {
        // Free amount for an adult travelling by plane or ship; the next steps show that both
        // transport and age change it.
        assertEquals(430, api.getMaxAbs());
        api.setSelectedTransport(TransportType.OTHER);
        assertEquals(300, api.getMaxAbs());
        api.setSelectedAge(AgeType.UNDER_15);
        assertEquals(175, api.getMaxAbs());
    }

    @Test
    public void recalculationIsNeededOnlyAfterAnInputChanged() {
        // Adding an article is an input change, so a calculation is due.
        addArticle("1", 100d);
        assertTrue(api.needsTaxCalculation());
        calculate();
        assertFalse(api.needsTaxCalculation());

        api.setSelectedTransport(TransportType.OTHER);
        assertTrue(api.needsTaxCalculation());
        calculate();

        Article article = api.getAllArticles().get(0);
        // Updating a copy of the stored article with new amounts is also an input change; here 100
        // becomes 120.
        api.updateArticle(article.copy(), article.getProduct(), article.getForeignCurrency(), 120d, 120d);
        assertTrue(api.needsTaxCalculation());
        calculate();
        assertFalse(api.needsTaxCalculation());

        // Resetting the hash forces a new calculation even though no input changed.
        api.resetCalculationHash();
        assertTrue(api.needsTaxCalculation());
    }

    @Test
    public void largestSubsetWithinTheFreeAmountIsDutyFreeAndTheRestPaysTheFlatRate() {
        // Worked case with a free amount of 430: of 300, 200 and 100, the largest sum that fits is
        // 300 + 100 = 400, while 200 + 100 reaches only 300.
        addArticle("1", 300d);
        addArticle("1", 200d);
        addArticle("1", 100d);

        CalculationResult result = calculate();

        // The sum covers every article, 600, while only the left-over 200 is taxed: 200 × 17.5 %
        // flat rate = 35.
        assertEquals(600d, result.getSumForAmount(), 0);
        assertEquals(200d, result.getSumForTax(), 0);
        assertEquals(35d, result.getTax(), 0);
        List<CalculationItem> items = result.getItems();
        assertTrue(items.get(0).getIsDutyFree());
        assertFalse(items.get(1).getIsDutyFree());
        assertTrue(items.get(2).getIsDutyFree());
        // The whole tax lands on the single taxed item, compared with a small tolerance.
        assertEquals(35d, items.get(1).getTaxSum(), 1e-9);
    }

    @Test
    public void aboveTheFlatRateLimitDutyAndImportVatArePaidPerArticle() {
        // The 100 article fits into the 430 free amount, while the 1000 article alone exceeds it
        // and is taxed per article rather than at the flat rate.
        addArticle("1", 1000d); // duty 12 %, VAT 19 %
        addArticle("2", 100d);  // duty-free

        CalculationResult result = calculate();

        assertEquals(1000d, result.getSumForTax(), 0);
        // Duty 1000 × 12 % = 120, then VAT on value plus duty, (1000 + 120) × 19 % = 212.80, total
        // 332.80.
        assertEquals(120d + 1120d * 0.19, result.getTax(), 1e-9);
        assertTrue(result.getItems().get(1).getIsDutyFree());

        // a special zone that charges no duty leaves the import VAT alone
        Country helgoland = api.getCountriesFor("Helgoland").get(0);
        api.setSelectedCountry(helgoland);
        // Without duty only the VAT on the bare value remains: 1000 × 19 % = 190.
        assertEquals(190d, calculate().getTax(), 1e-9);

        // and one that charges no import VAT either leaves nothing to pay
        helgoland.setCalc_eu_st(false);
        // The flag changes on the country object itself, not through a setter, so the hash is
        // reset to make needsTaxCalculation true again before recalculating.
        api.resetCalculationHash();
        assertEquals(0d, calculate().getTax(), 1e-9);
    }
}
