/*
 * Checks that a remote product change set is written to the database by server id. One product is
 * inserted, one updated and one deleted, and the data is then read back after a simulated app
 * restart. It also checks that stored articles follow their products: the article for the deleted
 * product disappears, and the one for the updated product sees its new duty rate.
 */
package de.belvonia.zollapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.Moshi;
import de.belvonia.zollapp.AppHost;
import de.belvonia.zollapp.api.response.JsonData;
import de.belvonia.zollapp.api.response.ProductJson;
import de.belvonia.zollapp.domain.Article;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app (App.onCreate) starts on the bundled data in its SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    @Test
    public void remoteChangesInsertUpdateAndDeleteRowsByServerId() throws Exception {
        LibraryAPI api = LibraryAPI.getInstance();
        // One article per product that the change set touches, so the effects of the update and
        // the delete on articles can be checked.
        api.addArticle(api.getProduct("1"), api.getDefaultCurrency(), 50d, 50d);
        api.addArticle(api.getProduct("2"), api.getDefaultCurrency(), 60d, 60d);
        // Parses the change set with the same Moshi mapping the app uses for responses, so
        // inserted, updated and deleted lists arrive as they would from the server.
        ProductJson changes = new Moshi.Builder().build().adapter(ProductJson.class).fromJson("{\"data\": {"
                + "\"last_modified_date\": \"2024-07-01T08:00:00Z\","
                + "\"inserted\": [{\"id\": \"31\", \"title\": \"Sonnenbrille\", \"category_ids\": [\"4\"], \"zollsatz\": 0.029}],"
                + "\"updated\": [{\"id\": \"1\", \"title\": \"Kleidung\", \"category_ids\": [\"2\"], \"zollsatz\": 0.1}],"
                + "\"deleted\": [\"2\"]}}");
        Map<String, JsonData<?>> map = new HashMap<>();
        // The map is keyed by the data type's name, and here only products are changed.
        map.put("Product", changes.getData());

        assertTrue(api.saveDynamicRemoteData(map));

        // Rebuilds the app so that the following reads come from storage rather than from objects
        // still held in memory.
        AppHost.freshApp(); // a new start reads what was stored
        api = LibraryAPI.getInstance();
        assertEquals("Sonnenbrille", api.getProduct("31").getTitle());
        assertEquals("Kleidung", api.getProduct("1").getTitle());
        assertNull(api.getProduct("2"));
        // One inserted and one deleted product leave the count at 30.
        assertEquals(30, api.getAllProducts().size());
        List<Article> articles = api.getAllArticles();
        // The article for deleted product "2" is gone along with its product.
        assertEquals(1, articles.size());
        // The remaining article's product now carries the updated rate of 0.1.
        assertEquals(0.1, articles.get(0).getProduct().getZollsatz(), 0);
    }
}
