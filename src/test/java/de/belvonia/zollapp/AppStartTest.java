package de.belvonia.zollapp;

import static org.junit.Assert.assertEquals;

import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Country;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the first start imports the bundled data into SQLite; a later start keeps what is stored. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartImportsTheBundledDataOnce() throws Exception {
        LibraryAPI api = LibraryAPI.getInstance();
        // assets/json (Gson) and assets/web-api-importer/json (Moshi), read back through greenDAO
        assertEquals(6, api.getFaqs().size());
        assertEquals("US-Dollar", api.getCurrencyForIso3("USD").getTitle());
        assertEquals(30, api.getAllProducts().size());
        assertEquals("Laptop", api.getProduct("6").getTitle());
        assertEquals(14, api.getAllCountries().size());

        Country country = api.getAllCountries().get(0);
        api.setSelectedCountry(country);
        AppHost.freshApp();
        // A second start does not import again, which would reset the user's country.
        assertEquals(country.getId(), LibraryAPI.getInstance().getSelectedCountry().getId());
    }
}
