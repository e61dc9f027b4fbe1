/*
 * Keeps the app's local greenDAO database: it opens the database once, can rebuild every table
 * from bundled asset JSON and from the dynamic data SynchManager supplies, merges later remote
 * change sets, and answers the queries and edits the rest of the API needs. Setup and remote
 * merges route each entity by a name string through getGreenDaoForFileName, while per-entity
 * update and delete rules live in two switch methods. Most reads and writes go through the single
 * user row returned by getUser, whose cached article and slider lists must be reset or edited in
 * step with the tables. Remote merges also change LibraryAPI's temporary values and calculation
 * hash so in-memory state follows the stored data.
 */
package de.belvonia.zollapp.api;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.pririnia.android.internal.helper.JSONImportHelper;
import com.pririnia.android.internal.helper.SharedPreferencesHelper;

import de.belvonia.zollapp.App;
import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.api.response.JsonData;
import de.belvonia.zollapp.domain.Age;
import de.belvonia.zollapp.domain.AgeDao;
import de.belvonia.zollapp.domain.Article;
import de.belvonia.zollapp.domain.BaseEntity;
import de.belvonia.zollapp.domain.Category;
import de.belvonia.zollapp.domain.CategoryDao;
import de.belvonia.zollapp.domain.Country;
import de.belvonia.zollapp.domain.CountryDao;
import de.belvonia.zollapp.domain.Currency;
import de.belvonia.zollapp.domain.CurrencyDao;
import de.belvonia.zollapp.domain.DaoMaster;
import de.belvonia.zollapp.domain.DaoSession;
import de.belvonia.zollapp.domain.Faq;
import de.belvonia.zollapp.domain.FreeAmount;
import de.belvonia.zollapp.domain.FreeAmountDao;
import de.belvonia.zollapp.domain.Product;
import de.belvonia.zollapp.domain.ProductDao;
import de.belvonia.zollapp.domain.ProductGroup;
import de.belvonia.zollapp.domain.ProductGroupDao;
import de.belvonia.zollapp.domain.ProductType;
import de.belvonia.zollapp.domain.ProductTypeDao;
import de.belvonia.zollapp.domain.ProductUnit;
import de.belvonia.zollapp.domain.ProductUnitDao;
import de.belvonia.zollapp.domain.Slider;
import de.belvonia.zollapp.domain.SliderDao;
import de.belvonia.zollapp.domain.SpecialRule;
import de.belvonia.zollapp.domain.SpecialRuleDao;
import de.belvonia.zollapp.domain.Transport;
import de.belvonia.zollapp.domain.TransportDao;
import de.belvonia.zollapp.domain.User;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

import timber.log.Timber;

/**
 * Package-private and final; one instance holds the open session, so every query here shares that
 * session's greenDAO entity cache.
 */
final class DBManager {

    /**
     * Opened once in the constructor and never replaced; dbSetup clears its entity cache after
     * recreating the tables.
     */
    private DaoSession daoSession;
    /**
     * Used by dbSetup to obtain the dynamic data, so it must be assigned before dbSetup runs.
     */
    private SynchManager synchManager;
    private ArrayList<SpecialRule> specialRules;

    /**
     * The database file name depends on Constants.DB_ENCRYPTED, so encrypted and unencrypted data
     * live in separate files; the key of the encrypted one is made for this install (see
     * SharedPreferencesHelper.getDbEncryptionKey). When dbSetupNeeded is set, all tables are rebuilt from bundled and
     * dynamic data.
     */
    DBManager(LibraryAPI.LibraryAPISharedDependency libraryAPISharedDependency, Boolean dbSetupNeeded, SynchManager synchManager) {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes,
        // rather than migrating them.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getAppContext(), Constants.DB_ENCRYPTED
                ? "notes-db-encrypted" : "notes-db");
        Database db = Constants.DB_ENCRYPTED
                ? helper.getEncryptedWritableDb(SharedPreferencesHelper.INSTANCE.getDbEncryptionKey(App.getAppContext()))
                : helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();

        // Assigned before the dbSetup check because dbSetup calls
        // synchManager.syncLocalDynamicJsonData; swapping the order would make that call hit a
        // null field.
        this.synchManager = synchManager;
        if (dbSetupNeeded) {
            Timber.d("dbSetup started");
            dbSetup();
        } else {
            Timber.d("dbSetup skipped");
        }
    }

    /**
     * Exposes the same session every method here uses, so entities fetched through it share its
     * cache with this class.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    private void dbSetup() {
        // Dropping and recreating every table wipes all data, then clear() empties the session's
        // identity cache so entity objects loaded before the rebuild are not handed out again.
        DaoMaster.dropAllTables(daoSession.getDatabase(), true);
        DaoMaster.createAllTables(daoSession.getDatabase(), true);
        daoSession.clear();
        // Runs deleteAll on every DAO the session knows.
        deleteAllDbEntries();

        // Glide requires clearDiskCache to run off the main thread, hence the separate thread; it
        // is not joined, so the cache may still be clearing while the inserts below run.
        new Thread(() -> {
            Glide.get(App.getAppContext()).clearDiskCache();
        }).start();

        // Static asset tables load first; the dynamic tables follow from the map SynchManager
        // returns.
        syncLocalStaticJsonData();

        Map<String, JsonData<?>> dynamicJsonData = synchManager.syncLocalDynamicJsonData();
        // Map keys are bare entity names such as "Product"; ".json" is appended only to reuse the
        // file-name switch in getGreenDaoForFileName. Only the inserted lists are applied here,
        // with plain inserts, since the tables were just emptied.
        for (Map.Entry<String, JsonData<?>> entry : dynamicJsonData.entrySet()) {
            String filename = entry.getKey();
            JsonData<?> jsonData = entry.getValue();
            AbstractDao dao = getGreenDaoForFileName(filename + ".json");
            // An unknown name throws an Error, which aborts setup with the tables handled before
            // it already filled.
            if (dao == null)
                throw new Error("Dao or type for filename:" + filename + " was null!");
            dao.insertInTx(jsonData.getInserted());

            // Stores the data's last-modified date under the table name, with the same pattern
            // passed for both format arguments; saveDynamicRemoteData stores it the same way after
            // each remote merge.
            SharedPreferencesHelper.INSTANCE.setLastModifiedForDbTable(App.getAppContext(), filename, jsonData.getLastModifiedDate(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'");
        }
    }

    /**
     * Every file under assets/json must be one of the seven names getTypeForString knows, or an
     * Error is thrown; for example "Product.json" has a DAO but no Gson type there, so it would
     * fail.
     */
    private void syncLocalStaticJsonData() {
        AbstractDao dao;
        try {
            // AssetManager.list may return null or an empty array; both simply skip the loop.
            String[] jsonFileNames = App.getAppContext().getAssets().list("json");
            if (jsonFileNames != null) {
                for (String filename : jsonFileNames) {
                    Timber.d("syncLocal fileName: %s", filename);

                    Type t = getTypeForString(filename);

                    dao = getGreenDaoForFileName(filename);

                    // A file needs both a Gson type and a DAO; a missing one throws an Error,
                    // leaving the files processed before it already inserted.
                    if (dao == null || t == null)
                        throw new Error("Dao or type for filename:" + filename + " was null!");

                    // The list importJson returns for this type and file is bulk-inserted in one
                    // transaction.
                    dao.insertInTx(JSONImportHelper.importJson(t, filename));
                }
            }
        } catch (IOException io) {
            // An IOException from listing or importing is only logged, so setup carries on to the
            // dynamic data with whatever static files were inserted before the failure.
            io.printStackTrace();
            Timber.e("IO: JSON not found: %s", String.valueOf(io));
        }
    }

    /**
     * Applies a remote change set entity by entity in the order inserts, updates, deletes, so an
     * id both inserted and deleted in one set ends up deleted. Returns false for a null or empty
     * map without touching any state, and true once every entity has been applied. An unknown
     * entity name throws an Error midway, with earlier entities and their last-modified dates
     * already stored.
     */
    Boolean saveDynamicRemoteData(Map<String, JsonData<?>> dataMap) {
        if (dataMap == null || dataMap.isEmpty()) {
            return false;
        }
        for (Map.Entry<String, JsonData<?>> entry : dataMap.entrySet()) {
            String entity = entry.getKey();
            AbstractDao dao = getGreenDaoForFileName(entity + ".json");
            if (dao == null)
                throw new Error("Dao or type for filename:" + entity + " was null!");
            // insertOrReplace, unlike the plain insert in dbSetup, lets a remote insert overwrite
            // a row that already has the same key.
            dao.insertOrReplaceInTx(entry.getValue().getInserted());

            // Unchecked cast: the updated list is taken as BaseEntity so updateEntryWithId can
            // read each object's id and set its primary key.
            List<BaseEntity> updated = (List<BaseEntity>) entry.getValue().getUpdated();
            for (BaseEntity baseEntity : updated) {
                // Each update is matched to the stored row by its id string, not by primary key.
                updateEntryWithId(entity, baseEntity);
            }

            List<String> ids = entry.getValue().getDeleted();
            for (String id : ids) {
                deleteEntryWithID(entity, id);
            }

            Timber.d("insert remote data for entity " + entity + " finished");
            SharedPreferencesHelper.INSTANCE.setLastModifiedForDbTable(App.getAppContext(), entity, entry.getValue().getLastModifiedDate(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'");
        }
        // After all tables are written, every slider row is attached to the user, the user's
        // cached slider and article lists are dropped so the next access reloads them from the
        // changed tables, and LibraryAPI's calculation hash is reset.
        addSliderToCurrentUser();
        getUser().resetSliders();
        getUser().resetArticles();
        LibraryAPI.getInstance().resetCalculationHash();
        return true;
    }


    /**
     * Removes every row of the named entity whose id equals the given string; an id with no row is
     * a no-op. Product and Country also detach dependent user state first, while the other five
     * handled names only delete rows; any other name is logged and ignored.
     */
    private void deleteEntryWithID(String entity, String id) {
        switch (entity) {
            case "Product":
                QueryBuilder<Product> productQueryBuilder = daoSession.getProductDao().queryBuilder();
                productQueryBuilder.where(ProductDao.Properties.Id.eq(id));

                // No stored product with this id: nothing to detach or delete.
                if (productQueryBuilder.list().isEmpty()) break;
                Product product = productQueryBuilder.list().get(0);
                if (product != null) {
                    // articles whose product is gone or is the deleted one are removed
                    for (Article article : getUser().getArticles()) {
                    // The article's product is looked up through LibraryAPI while the product row
                    // still exists, since the row is deleted only after this loop.
                    Product articleProduct = LibraryAPI.getInstance().getProduct(article.getProductId());
                    if (articleProduct == null || articleProduct.getId().equals(product.getId())) {
                           Timber.d("delete article with this product id %s", id);
                            daoSession.getArticleDao().delete(article);
                    }
                }
                    // Tab slots in the temporary values holding a product with this id are cleared
                    // by index, so no tab keeps the removed product.
                    Product productForTab[] = LibraryAPI.getInstance().getTemporaryValues().getProductForTab();
                    for (int i = 0; i < productForTab.length; i++) {
                        if (productForTab[i] != null) {
                            if (productForTab[i].getId().equals(id)) {
                                LibraryAPI.getInstance().getTemporaryValues().resetProductForTab(i);
                                Timber.d("delete temp product for tabindex %s", i);
                            }
                        }
                    }
                }
                // Deletes every row with this id, duplicates included, after dependent articles
                // and tabs were handled.
                daoSession.getProductDao().deleteInTx(productQueryBuilder.list());
                break;
            case "Category":
                QueryBuilder<Category> categoryQueryBuilder = daoSession.getCategoryDao().queryBuilder();
                categoryQueryBuilder.where(CategoryDao.Properties.Id.eq(id));
                daoSession.getCategoryDao().deleteInTx(categoryQueryBuilder.list());
                break;
            case "ProductGroup":
                QueryBuilder<ProductGroup> productGroupQueryBuilder = daoSession.getProductGroupDao().queryBuilder();
                productGroupQueryBuilder.where(ProductGroupDao.Properties.Id.eq(id));
                daoSession.getProductGroupDao().deleteInTx(productGroupQueryBuilder.list());
                break;
            case "Slider":
                QueryBuilder<Slider> sliderQueryBuilder = daoSession.getSliderDao().queryBuilder();
                sliderQueryBuilder.where(SliderDao.Properties.Id.eq(id));
                daoSession.getSliderDao().deleteInTx(sliderQueryBuilder.list());
                break;
            case "ProductUnit":
                QueryBuilder<ProductUnit> productUnitQueryBuilder = daoSession.getProductUnitDao().queryBuilder();
                productUnitQueryBuilder.where(ProductUnitDao.Properties.Id.eq(id));
                daoSession.getProductUnitDao().deleteInTx(productUnitQueryBuilder.list());
                break;
            case "ProductType":
                QueryBuilder<ProductType> productTypeQueryBuilder = daoSession.getProductTypeDao().queryBuilder();
                productTypeQueryBuilder.where(ProductTypeDao.Properties.Id.eq(id));
                daoSession.getProductTypeDao().deleteInTx(productTypeQueryBuilder.list());
                break;
            case "Country":
                QueryBuilder<Country> countryQueryBuilder = daoSession.getCountryDao().queryBuilder();
                countryQueryBuilder.where(CountryDao.Properties.Id.eq(id));

                // No stored country with this id: the user's selection is left as is and nothing
                // is deleted.
                if (countryQueryBuilder.list().isEmpty()) break;
                Country country = countryQueryBuilder.list().get(0);
                if (country != null) {
                    if (getUser().getCountry() != null) {
                        // When the user's chosen country is the one being deleted, country_id
                        // becomes 0, the value resetUser also uses for no selection, and the user
                        // row is written at once.
                        if (country.getId().equals(getUser().getCountry().getId())) {
                            Timber.d("delete country for user");
                            getUser().setCountry_id(0L);
                            getUser().update();
                        }
                    }
                }
                daoSession.getCountryDao().deleteInTx(countryQueryBuilder.list());
                break;
            default:
                Timber.e("deleteEntryWithID -------- No match found for entity: " + entity + " with id " + id);
                break;
        }
    }

    /**
     * Replaces the stored row that has the same id string with the incoming object. The stored
     * row's primary key is copied onto the incoming object first, so greenDAO's save, which
     * updates when a key is set and inserts otherwise, overwrites that row instead of adding a
     * second one. An id with no stored row is skipped rather than inserted, and the instanceof
     * checks skip objects of another class.
     */
    private void updateEntryWithId(String entity, BaseEntity entityObject) {
        switch (entity) {
            case "Product":
                QueryBuilder<Product> productQueryBuilder = daoSession.getProductDao().queryBuilder();
                productQueryBuilder.where(ProductDao.Properties.Id.eq(entityObject.getId()));
                if (productQueryBuilder.list().isEmpty()) break;
                Product product = productQueryBuilder.list().get(0);
                if (product != null && entityObject instanceof Product) {
                    entityObject.setPrimaryKey(product.getPrimaryKey());
                    Timber.d("update " + entity + " with primary key: " + entityObject.getPrimaryKey() + " and id: " + entityObject.getId());
                    daoSession.getProductDao().save((Product) entityObject);
                    // Articles holding this product get the new object and are written back; when
                    // the article kept in the temporary values has the same id, it is replaced by
                    // the updated instance so both copies agree.
                    for (Article article : getUser().getArticles()) {
                        Product articleProduct = LibraryAPI.getInstance().getProduct(article.getProductId());
                        if (articleProduct != null) {
                            if (articleProduct.getId().equals(entityObject.getId())) {
                               Timber.d("update article with this product");
                                article.setProduct((Product) entityObject);
                                daoSession.getArticleDao().update(article);

                                Article tmpArticle = LibraryAPI.getInstance().getTemporaryValues().getArticle();
                                if (tmpArticle != null) {
                                    if (tmpArticle.getId().equals(article.getId())) {
                                        LibraryAPI.getInstance().getTemporaryValues().setArticle(article);
                                       Timber.d("update temp article ");
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case "Category":
                QueryBuilder<Category> categoryQueryBuilder = daoSession.getCategoryDao().queryBuilder();
                categoryQueryBuilder.where(CategoryDao.Properties.Id.eq(entityObject.getId()));
                if (categoryQueryBuilder.list().isEmpty()) break;
                Category category = categoryQueryBuilder.list().get(0);
                if (category != null && entityObject instanceof Category) {
                    entityObject.setPrimaryKey(category.getPrimaryKey());
                    Timber.d("update " + entity + " with primary key: " + entityObject.getPrimaryKey() + " and id: " + entityObject.getId());
                    daoSession.getCategoryDao().save((Category) entityObject);
                }
                break;
            case "ProductGroup":
                QueryBuilder<ProductGroup> productGroupQueryBuilder = daoSession.getProductGroupDao().queryBuilder();
                productGroupQueryBuilder.where(ProductGroupDao.Properties.Id.eq(entityObject.getId()));
                if (productGroupQueryBuilder.list().isEmpty()) break;
                ProductGroup productGroup = productGroupQueryBuilder.list().get(0);
                if (productGroup != null && entityObject instanceof ProductGroup) {
                    entityObject.setPrimaryKey(productGroup.getPrimaryKey());
                    Timber.d("update " + entity + " with primary key: " + entityObject.getPrimaryKey() + " and id: " + entityObject.getId());
                    daoSession.getProductGroupDao().save((ProductGroup) entityObject);
                }
                break;
            case "Slider":
                QueryBuilder<Slider> sliderQueryBuilder = daoSession.getSliderDao().queryBuilder();
                sliderQueryBuilder.where(SliderDao.Properties.Id.eq(entityObject.getId()));

                if (sliderQueryBuilder.list().isEmpty()) break;
                Slider oldSlider = sliderQueryBuilder.list().get(0);
                if (oldSlider != null && entityObject instanceof Slider) {
                    Slider newSlider = (Slider) entityObject;
                    Double value = oldSlider.getSliderValue();
                    // keep the user's value if it still lies within the new range
                    if (value != null) {
                        // Lower bound is exclusive, upper inclusive: with a new range from 0 to
                        // 100, an old value of 50 or 100 is kept, while 0 or 120 is dropped and
                        // the incoming slider's own value is saved.
                        if (value > newSlider.getFrom() && value <= newSlider.getTo()) {
                            newSlider.setSliderValue(value);
                        }
                    }
                    // The old key is copied onto the new slider, which is the same object, so save
                    // overwrites the old slider row.
                    entityObject.setPrimaryKey(oldSlider.getPrimaryKey());
                    Timber.d("update " + entity + " with primary key: " + entityObject.getPrimaryKey() + " and id: " + entityObject.getId());
                    daoSession.getSliderDao().save(newSlider);
                }
                break;
            case "ProductUnit":
                QueryBuilder<ProductUnit> productUnitQueryBuilder = daoSession.getProductUnitDao().queryBuilder();
                productUnitQueryBuilder.where(ProductUnitDao.Properties.Id.eq(entityObject.getId()));

                if (productUnitQueryBuilder.list().isEmpty()) break;
                ProductUnit productUnit = productUnitQueryBuilder.list().get(0);
                if (productUnit != null && entityObject instanceof ProductUnit) {
                    entityObject.setPrimaryKey(productUnit.getPrimaryKey());
                    Timber.d("update " + entity + " with primary key: " + entityObject.getPrimaryKey() + " and id: " + entityObject.getId());
                    daoSession.getProductUnitDao().save((ProductUnit) entityObject);
                }
                break;
            case "ProductType":
                QueryBuilder<ProductType> productTypeQueryBuilder = daoSession.getProductTypeDao().queryBuilder();
                productTypeQueryBuilder.where(ProductTypeDao.Properties.Id.eq(entityObject.getId()));

                if (productTypeQueryBuilder.list().isEmpty()) break;
                ProductType productType = productTypeQueryBuilder.list().get(0);
                if (productType != null && entityObject instanceof ProductType) {
                    entityObject.setPrimaryKey(productType.getPrimaryKey());
                    Timber.d("update " + entity + " with primary key: " + entityObject.getPrimaryKey() + " and id: " + entityObject.getId());
                    daoSession.getProductTypeDao().save((ProductType) entityObject);
                }
                break;

            case "Country":
                QueryBuilder<Country> countryQueryBuilder = daoSession.getCountryDao().queryBuilder();
                countryQueryBuilder.where(CountryDao.Properties.Id.eq(entityObject.getId()));

                if (countryQueryBuilder.list().isEmpty()) break;
                Country country = countryQueryBuilder.list().get(0);
                if (country != null && entityObject instanceof Country) {
                    entityObject.setPrimaryKey(country.getPrimaryKey());
                    Timber.d("update " + entity + " with primary key: " + entityObject.getPrimaryKey() + " and id: " + entityObject.getId());
                    daoSession.getCountryDao().save((Country) entityObject);
                }
                break;
            default:
                Timber.e("updateEntryWithId --- No match found for entity: " + entity + " with id " + entityObject.getId());
                break;
        }
    }

    /**
     * Maps a bundled file name to the Gson list type used to parse it. The empty anonymous
     * TypeToken subclasses capture the generic List type that erasure would otherwise lose. Only
     * seven names are known; any other logs and returns null, which the caller turns into an
     * Error.
     */
    private static Type getTypeForString(String filename) {
        Type t;
        switch (filename) {
            case "User.json":
                t = new TypeToken<List<User>>() {
                }.getType();
                break;
            case "Age.json":
                t = new TypeToken<List<Age>>() {
                }.getType();
                break;
            case "Transport.json":
                t = new TypeToken<List<Transport>>() {
                }.getType();
                break;
            case "FreeAmount.json":
                t = new TypeToken<List<FreeAmount>>() {
                }.getType();
                break;
            case "Faq.json":
                t = new TypeToken<List<Faq>>() {
                }.getType();
                break;

            case "SpecialRule.json":
                t = new TypeToken<List<SpecialRule>>() {
                }.getType();
                break;
            case "Currency.json":
                t = new TypeToken<List<Currency>>() {
                }.getType();
                break;

            default:
                Timber.e("No fitting entity for Json file title found! %s", filename);
                t = null;
                break;
        }
        return t;
    }

    /**
     * Resolves a name ending in ".json" to its DAO for fourteen entities, serving both asset file
     * names and remote entity names with the suffix added. Unknown names log and return null, and
     * every caller throws an Error on null. A new synced entity needs a case here, plus cases in
     * updateEntryWithId and deleteEntryWithID for its updates and deletions to be applied.
     */
    private AbstractDao getGreenDaoForFileName(String filename) {
        AbstractDao daoToInsert;
        switch (filename) {
            case "User.json":
                daoToInsert = daoSession.getUserDao();
                break;
            case "Age.json":
                daoToInsert = daoSession.getAgeDao();
                break;
            case "Currency.json":
                daoToInsert = daoSession.getCurrencyDao();
                break;
            case "Transport.json":
                daoToInsert = daoSession.getTransportDao();
                break;
            case "SpecialRule.json":
                daoToInsert = daoSession.getSpecialRuleDao();
                break;
            case "FreeAmount.json":
                daoToInsert = daoSession.getFreeAmountDao();
                break;
            case "ProductUnit.json":
                daoToInsert = daoSession.getProductUnitDao();
                break;
            case "Category.json":
                daoToInsert = daoSession.getCategoryDao();
                break;
            case "Faq.json":
                daoToInsert = daoSession.getFaqDao();
                break;
            case "ProductType.json":
                daoToInsert = daoSession.getProductTypeDao();
                break;
            case "Slider.json":
                daoToInsert = daoSession.getSliderDao();
                break;
            case "Product.json":
                daoToInsert = daoSession.getProductDao();
                break;
            case "ProductGroup.json":
                daoToInsert = daoSession.getProductGroupDao();
                break;
            case "Country.json":
                daoToInsert = daoSession.getCountryDao();
                break;
            default:
                Timber.e("No greenDao found for fileName: %s", filename);
                daoToInsert = null;
        }
        return daoToInsert;
    }


    private void testRelations() {
        List<Country> countries = getAllCountries();
        Timber.d("pre ImageName: " + countries.get(0).getImage());

        List<Product> products = getAllProducts();
        Timber.d("pre ImageName: " + products.get(1).getCategory_ids());
        Timber.d("Test relations completed -----------");
    }

    /**
     * Clears every table through its DAO; dbSetup calls it right after the tables are recreated.
     */
    private void deleteAllDbEntries() {
        for (AbstractDao dao : daoSession.getAllDaos()) {
            dao.deleteAll();
        }
        Timber.i("deleteAllDbEntries->completed");
    }


    /**
     * Returns the first row of the user table, and every user-scoped method here acts on that row.
     * An empty table makes get(0) throw IndexOutOfBoundsException; each call reloads the rows,
     * though the session's identity cache can hand back the same instance.
     */
    User getUser() {
        return daoSession.getUserDao().loadAll().get(0);
    }

    /**
     * Returns the user to a blank state: 0 in the age, country and transport ids means nothing
     * selected, as getFreeAmount's checks also assume. Slider values are nulled and saved in one
     * transaction and the articles deleted, and each cached list is reset after its rows change so
     * later reads reload from the tables.
     */
    void resetUser() {
        User user = getUser();
        user.setAge_id(0l);
        user.setCountry_id(0l);
        user.setTransport_id(0l);

        List<Slider> sliderList = user.getSliders();
        for (Slider slider : sliderList) {
            slider.setSliderValue(null);
        }
        daoSession.getSliderDao().updateInTx(sliderList);
        user.resetSliders();


        List<Article> articleList = user.getArticles();
        for (Article article : articleList) {
            daoSession.getArticleDao().delete(article);
        }
        user.resetArticles();

        user.update();
    }


    List<Faq> getFaq() {
        return daoSession.getFaqDao().loadAll();
    }

    List<ProductUnit> getProductUnits() {
        return daoSession.getProductUnitDao().loadAll();
    }

    /**
     * Returns the group only when exactly one row has this id; none or duplicates give null.
     */
    public ProductGroup getProductGroupFor(String id) {
        QueryBuilder<ProductGroup> productGroupQueryBuilder = daoSession.getProductGroupDao().queryBuilder();
        productGroupQueryBuilder.where(ProductGroupDao.Properties.Id.eq(id));
        List<ProductGroup> list = productGroupQueryBuilder.list();
        if (list.size() == 1) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * A null or empty code gives null without a query; otherwise the first currency with that ISO3
     * code, or null.
     */
    Currency getCurrencyForIso3(String iso) {
        if (iso != null && !iso.isEmpty()) {
            QueryBuilder<Currency> builder = daoSession.getCurrencyDao().queryBuilder();
            builder.where(CurrencyDao.Properties.Iso3.eq(iso));
            if (builder.list().size() > 0) {
                return builder.list().get(0);
            }
        }
        return null;
    }

    /**
     * Returns the country only when exactly one row has this id, otherwise null.
     */
    public Country getCountryById(long id) {
        QueryBuilder<Country> builder = daoSession.getCountryDao().queryBuilder();
        builder.where(CountryDao.Properties.Id.eq(id));
        if(builder.list().size() == 1) return builder.list().get(0);
        else return null;
    }


    /**
     * Unfiltered variant passing an empty search text.
     */
    List<Country> getAllCountries() {
        return getAllCountries("");
    }

    /**
     * Sorted by title, then subtitle, with SQLite's LOCALIZED collation so order follows the
     * device locale. searchText must not be null; empty means no filter, otherwise it is a
     * substring match on title or subtitle, in which % and _ in the text act as LIKE wildcards.
     */
    List<Country> getAllCountries(String searchText) {
        QueryBuilder<Country> countryQueryBuilder = daoSession.getCountryDao().queryBuilder()
                .orderCustom(CountryDao.Properties.Title, "COLLATE LOCALIZED")
                .orderCustom(CountryDao.Properties.Subtitle, "COLLATE LOCALIZED");

        if (!searchText.isEmpty()) {
            countryQueryBuilder.whereOr(CountryDao.Properties.Title.like("%" + searchText + "%"), CountryDao.Properties.Subtitle.like("%" + searchText + "%"));
        }
        return countryQueryBuilder.list();
    }

    /**
     * First product with this id string, or null.
     */
    Product getProduct(final String id) {
        QueryBuilder<Product> productQueryBuilder = getProductQueryBuilder();
        productQueryBuilder.where(ProductDao.Properties.Id.eq(id));
        if (productQueryBuilder.list().size() > 0) {
            return productQueryBuilder.list().get(0);
        }
        return null;
    }

    /**
     * Same lookup by the database primary key instead of the id string.
     */
    Product getProduct(final long primaryKey) {
        QueryBuilder<Product> productQueryBuilder = getProductQueryBuilder();
        productQueryBuilder.where(ProductDao.Properties.PrimaryKey.eq(primaryKey));
        if (productQueryBuilder.list().size() > 0) {
            return productQueryBuilder.list().get(0);
        }
        return null;
    }

    /**
     * Unfiltered variant passing an empty search text.
     */
    List<Product> getAllProducts() {
        return getAllProducts("");
    }

    /**
     * searchText must not be null; a non-empty one matches as a substring of the title or the
     * product tags, results ordered by title.
     */
    List<Product> getAllProducts(final String searchText) {
        QueryBuilder<Product> productQueryBuilder = getProductQueryBuilder();
        if (!searchText.isEmpty()) {
            productQueryBuilder.whereOr(ProductDao.Properties.Title.like("%" + searchText + "%"), ProductDao.Properties.Product_tags.like("%" + searchText + "%"));
        }
        return productQueryBuilder.list();
    }

    /**
     * Unlike getAllProducts, a null search text is allowed here. With filtered set, only products
     * whose product type has Type "default" and whose Exclude_from_calculation column is 0 are
     * returned, both added to any search condition.
     */
    List<Product> getProductList(final String searchText, final boolean filtered) {
        QueryBuilder<Product> productQueryBuilder = getProductQueryBuilder();
        if (searchText != null && !searchText.isEmpty()) {
            productQueryBuilder.whereOr(ProductDao.Properties.Title.like("%" + searchText + "%"), ProductDao.Properties.Product_tags.like("%" + searchText + "%"));
        }
        if (filtered) {
            productQueryBuilder.join(ProductDao.Properties.Product_type_id, ProductType.class, ProductTypeDao.Properties.Id)
                    .where(ProductTypeDao.Properties.Type.eq("default"));
            productQueryBuilder.where(ProductDao.Properties.Exclude_from_calculation.eq(0));
        }
        return productQueryBuilder.list();
    }

    /**
     * With a filterId, all products are loaded in title order and filtered in memory to those
     * whose category_ids list contains that id; a null filterId returns every product.
     */
    List<Product> getAllProducts(String filterId, boolean isSpecialCategory) {
        QueryBuilder<Product> productQueryBuilder = getProductQueryBuilder();
        if (filterId != null) {
            List<Product> products = new ArrayList<>();
            for (Product product : productQueryBuilder.list()) {
                if (product.getCategory_ids() != null) {
                    if (!product.getCategory_ids().isEmpty()) {
                        for (String category_id : product.getCategory_ids()) {
                            if (Objects.equals(category_id, filterId)) {
                                products.add(product);
                            }
                        }
                    }
                }
            }
            return products;
        } else {
            return productQueryBuilder.list();
        }
    }

    /**
     * Base query for the product lookups: a fresh builder on each call, ordered by title with the
     * LOCALIZED collation, so where clauses one caller adds never reach another.
     */
    private QueryBuilder<Product> getProductQueryBuilder() {
        return daoSession.getProductDao().queryBuilder()
                .orderCustom(ProductDao.Properties.Title, "COLLATE LOCALIZED");
    }

    /**
     * Matches Product_type_id by LIKE against its decimal text, which without wildcards acts as an
     * equality test on the text, e.g. 3 matches "3" but not "13". Returns null, not an empty list,
     * when nothing matches.
     */
    List<Product> getAllProducts(Long productTypeID) {
        QueryBuilder<Product> productQueryBuilder = getProductQueryBuilder();
        productQueryBuilder.where(ProductDao.Properties.Product_type_id.like(String.valueOf(productTypeID)));

        if (productQueryBuilder.list().size() > 0) {
            return productQueryBuilder.list();
        } else {
            return null;
        }
    }

    /**
     * Only non-special categories (Special 0), title-sorted; searchText must not be null, and a
     * non-empty one narrows by title substring.
     */
    List<Category> getAllCategories(final String searchText) {
        QueryBuilder<Category> categoryQueryBuilder = daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Special.eq(0))
                .orderCustom(CategoryDao.Properties.Title, "COLLATE LOCALIZED");
        if (!searchText.isEmpty()) {
            categoryQueryBuilder.where(CategoryDao.Properties.Title.like("%" + searchText + "%"));
        }
        return categoryQueryBuilder.list();
    }

    /**
     * At most one non-special category with this id, as a list that is empty when none matches.
     */
    List<Category> getCategorieForId(final String id) {
        QueryBuilder<Category> categoryQueryBuilder = daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Special.eq(0))
                .where(CategoryDao.Properties.Id.eq(id)).limit(1);
        return categoryQueryBuilder.list();
    }

    private List<Category> getAllSpecialCategories() {
        return getAllSpecialCategories("");
    }

    /**
     * Special categories (Special 1) counterpart of getAllCategories, with the same sorting and
     * search rules.
     */
    List<Category> getAllSpecialCategories(final String searchText) {
        QueryBuilder<Category> categoryQueryBuilder = daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Special.eq(1))
                .orderCustom(CategoryDao.Properties.Title, "COLLATE LOCALIZED");
        if (!searchText.isEmpty()) {
            categoryQueryBuilder.where(CategoryDao.Properties.Title.like("%" + searchText + "%"));
        }
        return categoryQueryBuilder.list();
    }

    List<ProductGroup> getAllProductGroups() {
        QueryBuilder<ProductGroup> productGroupQueryBuilder = daoSession.getProductGroupDao().queryBuilder()
                .orderCustom(ProductGroupDao.Properties.Title, "COLLATE LOCALIZED");
        return productGroupQueryBuilder.list();
    }

    /**
     * Title-sorted currencies; searchText must not be null, and a non-empty one matches as a
     * substring of title or ISO3 code.
     */
    List<Currency> getAllCurrencies(final String searchText) {
        QueryBuilder<Currency> currencyQueryBuilder = daoSession.getCurrencyDao().queryBuilder()
                .orderCustom(CurrencyDao.Properties.Title, "COLLATE LOCALIZED");
        if (!searchText.isEmpty()) {
            currencyQueryBuilder.whereOr(CurrencyDao.Properties.Title.like("%" + searchText + "%"), CurrencyDao.Properties.Iso3.like("%" + searchText + "%"));
        }
        return currencyQueryBuilder.list();
    }

    /**
     * Returns the user's article relation, which greenDAO loads lazily and caches on the user
     * until it is reset.
     */
    List<Article> getAllArticles() {
        return getUser().getArticles();
    }

    /**
     * Inserts a new article for the user, stamped with the current time, then appends it to the
     * cached list so getAllArticles shows it without a reset.
     */
    void addArticle(Product product, Currency currency, Double foreignAmount, Double euroAmount) {
        User user = getUser();
        List<Article> articles = user.getArticles();

        Article article = new Article();
        article.setUserId(user.getId());
        article.setProduct(product);
        article.setForeignCurrency(currency);
        article.setForeignAmount(foreignAmount);
        article.setEuroAmount(euroAmount);
        article.setTimestamp(new Date());
        daoSession.insert(article);

        articles.add(article);
        user.update();
    }

    /**
     * Every argument is required, otherwise IllegalStateException. The article is found in the
     * user's list by id, and that list instance is changed and written, not the passed object;
     * returns false when the user has no article with that id.
     */
    Boolean updateArticle(Article article, Product product, Currency foreignCurrency, Double foreignAmount, Double euroAmount) {
        if (product == null || article == null || foreignCurrency == null || foreignAmount == null || euroAmount == null) {
            throw new IllegalStateException("One or more Parameters are missing !product : " + product + ", article : " + article + ", foreignCurrency" + foreignCurrency + ", foreignAmount" + foreignAmount + ", euroAmount" + euroAmount);
        }

        User user = getUser();
        List<Article> articles = user.getArticles();
        for (Article a : articles) {
            if (Objects.equals(a.getId(), article.getId())) {
                a.setProduct(product);
                a.setForeignCurrency(foreignCurrency);
                a.setForeignAmount(foreignAmount);
                a.setEuroAmount(euroAmount);
                a.update();
                user.update();
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the article from the cached list, deletes its row, resets the cache and only then
     * calls the callback, directly on the calling thread.
     */
    void removeArticle(Article articleToRemove, LibraryAPI.DBManagerCallback dbManagerCallback) {
        User user = getUser();
        List<Article> articles = user.getArticles();
        articles.remove(articleToRemove);
        articleToRemove.delete();
        user.resetArticles();
        user.update();
        dbManagerCallback.onArticleDeletionComplete();
    }

    /**
     * Clears the whole article table, not only this user's rows, then drops the user's cached
     * list.
     */
    void deleteAllArticles() {
        daoSession.getArticleDao().deleteAll();
        User user = getUser();
        user.resetArticles();
        user.update();
    }

    /**
     * Links the user to the age row whose id equals the enum's id; throws an Error if no such row
     * exists, for example before Age.json was loaded.
     */
    void setSelectedAge(Constants.AgeType identifier) {
        User user = getUser();
        QueryBuilder<Age> ageQueryBuilder = daoSession.getAgeDao().queryBuilder()
                .where(AgeDao.Properties.Id.eq(identifier.getId()));
        if (ageQueryBuilder.list().size() > 0) {
            user.setAge(ageQueryBuilder.list().get(0));
            daoSession.update(user);
        } else {
            throw new Error("Age not set!");
        }
    }

    /**
     * Links the user to the transport row whose id equals the enum's id; throws an Error if no
     * such row exists.
     */
    void setSelectedTransport(Constants.TransportType transportType) {
        User user = getUser();
        QueryBuilder<Transport> transportQueryBuilder = daoSession.getTransportDao().queryBuilder()
                .where(TransportDao.Properties.Id.eq(transportType.getId()));
        if (transportQueryBuilder.list().size() > 0) {
            user.setTransport(transportQueryBuilder.list().get(0));
            daoSession.update(user);
        } else {
            throw new Error("Transport not set!");
        }
    }

    private List<FreeAmount> getAllFreeAmounts() {
        return daoSession.getFreeAmountDao().loadAll();
    }

    /**
     * Both ids must be non-null and non-zero, 0 meaning unselected as resetUser sets it, else an
     * Error is thrown. Returns the first free amount for that age and transport pair, and throws
     * an Error when the pair has none.
     */
    FreeAmount getFreeAmount(Long age_id, Long transport_id) {
        if (age_id == null || age_id == 0 || transport_id == null || transport_id == 0)
            throw new Error("invalid arguments found!");

            getAllFreeAmounts();

            QueryBuilder<FreeAmount> freeAmountQueryBuilder = daoSession.getFreeAmountDao().queryBuilder()
                    .where(FreeAmountDao.Properties.Age_id.eq(age_id))
                    .where(FreeAmountDao.Properties.Transport_id.eq(transport_id));
            if (freeAmountQueryBuilder.list().size() > 0) {
                return freeAmountQueryBuilder.list().get(0);
            } else {
                throw new Error("item not found in db!");
            }
    }

    /**
     * Each incoming slider replaces the entry with the same id in the user's cached list, gets the
     * user's id and has its row updated; incoming sliders with no match in the list are ignored.
     * The nested loops make list size times input size comparisons.
     */
    void updateSliders(List<Slider> updatedSliderList) {
        User user = getUser();
        List<Slider> list = user.getSliders();

        for (Slider newSlider : updatedSliderList) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(newSlider.getId())) {
                    newSlider.setUserId(user.getId());
                    list.set(i, newSlider);
                    getDaoSession().update(newSlider);
                }
            }
        }
        user.update();
    }

    private List<Slider> getAllSlider() {
        return daoSession.getSliderDao().loadAll();
    }

    /**
     * Attaches every stored slider to the current user: all rows are appended to the cached list
     * and each is written back with the user id. saveDynamicRemoteData resets the slider cache
     * right after calling this, so the list then reloads from the table.
     */
    void addSliderToCurrentUser() {
        List<Slider> all = getAllSlider();
        getUser().getSliders().addAll(all);

        for (Slider slider : all) {
            slider.setUserId(getUser().getId());
            getDaoSession().insertOrReplace(slider);
        }
        getUser().update();
    }

    /**
     * Throws before anything is deleted when no EUR row exists. EUR is read first, the table is
     * wiped, and EUR is inserted again with the API currencies. Articles refer to their currency
     * by key, so known currencies (EUR too) keep their keys; new ones are added after them.
     */
    public void updateCurrencyTable(List<Currency> apiCurrencies) {
        Currency eur = getCurrencyForIso3("EUR");
        if (eur == null) {
            throw new IllegalStateException("Could not find default EUR currency on currency table refresh!");
        }
        List<Currency> added = new ArrayList<>();
        for (Currency currency : apiCurrencies) {
            Currency known = getCurrencyForIso3(currency.getIso3());
            // Example: API list [USD, CHF] with USD stored under key 5: USD takes key 5, while CHF
            // keeps a null id and goes to added.
            if (known != null) currency.setId(known.getId()); else added.add(currency);
        }
        CurrencyDao currencyDao = getDaoSession().getCurrencyDao();
        currencyDao.deleteAll();

        for (Currency currency : apiCurrencies) {
            // Known currencies go back under their old keys; new ones still have a null id and are
            // skipped here.
            if (currency.getId() != null) currencyDao.insertOrReplace(currency);
        }
        // If the API list also held EUR, it took EUR's key and was inserted above, and this
        // replaces that row with the stored EUR.
        currencyDao.insertOrReplace(eur);
        // New currencies have null keys, so the database assigns them keys on insert.
        currencyDao.insertInTx(added);
    }

    /**
     * Returns the rule only when exactly one row has this name; none or duplicates give null.
     */
    public SpecialRule getSpecialRuleByName(String name) {
        QueryBuilder<SpecialRule> ruleQueryBuilder = daoSession.getSpecialRuleDao().queryBuilder()
                .where(SpecialRuleDao.Properties.Rule_name.eq(name));
        if (ruleQueryBuilder.list().size() == 1) {
            return ruleQueryBuilder.list().get(0);
        } else {
            return null;
        }
    }
}
