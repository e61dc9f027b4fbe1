/*
 * A process-wide singleton facade that the UI calls for database reads and writes, tax
 * calculation, currency refresh and web view settings. getInstance builds it once, and init wires
 * a WebService, a SynchManager, a DBManager (told whether a first-run or version-change setup is
 * needed) and a CalculationManager; most public methods then delegate to DBManager or
 * CalculationManager. The user record held by DBManager is the shared state: country, age,
 * transport, articles and sliders are read from it on each call, so slider, special product and
 * tax methods need that user to have the relevant fields set first. The latest calculation result
 * is cached in a field and pushed to subscribers through PublishSubjects, and a stored calculation
 * hash is handed to the user to decide whether a new calculation runs.
 */
package de.belvonia.zollapp.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pririnia.android.internal.helper.SharedPreferencesHelper;

import de.belvonia.zollapp.App;
import de.belvonia.zollapp.BuildConfig;
import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.api.response.JsonData;
import de.belvonia.zollapp.domain.Age;
import de.belvonia.zollapp.domain.Article;
import de.belvonia.zollapp.domain.CalculationLoader;
import de.belvonia.zollapp.domain.CalculationResult;
import de.belvonia.zollapp.domain.Category;
import de.belvonia.zollapp.domain.Country;
import de.belvonia.zollapp.domain.Currency;
import de.belvonia.zollapp.domain.DaoMaster;
import de.belvonia.zollapp.domain.Faq;
import de.belvonia.zollapp.domain.FreeAmount;
import de.belvonia.zollapp.domain.Product;
import de.belvonia.zollapp.domain.ProductDao;
import de.belvonia.zollapp.domain.ProductGroup;
import de.belvonia.zollapp.domain.ProductUnit;
import de.belvonia.zollapp.domain.Slider;
import de.belvonia.zollapp.domain.SpecialRule;
import de.belvonia.zollapp.domain.Transport;
import de.belvonia.zollapp.domain.User;
import de.belvonia.zollapp.event.PopFragmentToMainForTabEvent;
import de.belvonia.zollapp.event.ShouldUpdateUIEvent;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Main point for accessing the Library.
 */
public class LibraryAPI {
    /**
     * Preferences key holding the epoch milliseconds of the last successful currency refresh;
     * written by setLastCurrencyRefresh and read by getLastCurrencyRefresh.
     */
    private static final String SHARED_PREFS_RATES_LAST_REFRESH = "ratesLastRefresh";

    // Shared Instance
    private static volatile LibraryAPI mInstance;
    private boolean mGuided;
    /**
     * Created lazily by getTemporaryValues and kept for the life of the singleton.
     */
    private TemporaryValues temporaryValues;

    // Temporary managers
    private WebViewManager mWebViewManager;
    private CalculationManager mCalculationManager;
    private WebService webService;
    /**
     * Last calculation result, returned as is by calculateTaxForArticles when no recalculation is
     * needed.
     */
    private CalculationResult calculationResult;
    /**
     * User calculation hash captured when the last calculation started; passed to
     * User.needsTaxCalculation and cleared by resetCalculationHash.
     */
    private String calculationHash;


    public CalculationResult getCalculationResult() {
        return calculationResult;
    }

    /**
     * A null result is stored but not emitted, because RxJava subjects reject null values;
     * subscribers only ever see non-null results.
     */
    public void setCalculationResult(CalculationResult calculationResult) {
        this.calculationResult = calculationResult;
        if (calculationResult != null) {
            mCalculationResultObservable.onNext(calculationResult);
        }
    }

    private LibraryAPI() {

    }

    public Subject<CalculationResult> getmCalculationResultObservable() {
        return mCalculationResultObservable;
    }

    /**
     * A PublishSubject replays nothing, so a subscriber added after a result was emitted must read
     * getCalculationResult for the current value.
     */
    private Subject<CalculationResult> mCalculationResultObservable = PublishSubject.create();

    public Subject<CalculationLoader> getmCalculationUpdateObservable() {
        return mCalculationUpdateObservable;
    }

    /**
     * Receives the progress values that CalculationManager hands to calculateTaxForArticles.
     */
    private Subject<CalculationLoader> mCalculationUpdateObservable = PublishSubject.create();

    public boolean ismGuided() {
        return mGuided;
    }



    /**
     * Created in init and shared with DBManager; this is the instance getSynchManager returns.
     */
    private SynchManager synchManager;
    private DBManager mDBManager;
    private SynchManager mSynchManager;



    /**
     * Afterwards needsTaxCalculation passes null to the user instead of the last captured hash.
     */
    public void resetCalculationHash() {
        calculationHash = null;
    }

    public List<Constants.SpecialProductFreeAmount> getSpecialProductFreeAmounts() {
        return mCalculationManager.getSpecialProductFreeAmounts();
    }


    public Double getSlideValue(List<Slider> sliders) {
        return mCalculationManager.getSlideValue(sliders);
    }

    public int getMaxEuProgress(List<Slider> sliders) {
        return mCalculationManager.getMaxEuProgress(sliders);
    }

    /**
     * Pipeline: region-filtered user sliders, kept only if their product group is one of
     * getSpecialProducts, grouped by group id, then reduced to the titles of groups matching the
     * given classification.
     */
    public List<String> getUserSliderFreeamounts(Constants.SpecialProductFreeAmount specialProductFreeAmount) {
        return getFreeAmountTitleStrings(specialProductFreeAmount, groupAvailableSliders(getSliderListForAvailableProducts(getUserSlider())));
    }

    /**
     * For each group, CalculationManager classifies the group's sliders; a title is added when the
     * class equals the argument, the group exists in the database and the slider total is
     * positive. Example: sliders 0.5 and 0.0 sum to 0.5 and are listed, all-zero sliders are
     * skipped. Titles follow HashMap iteration order, not slider order.
     */
    public List<String> getFreeAmountTitleStrings(Constants.SpecialProductFreeAmount specialProductFreeAmount, Map<String, List<Slider>> availableSliders) {
        List<String> freeAmountGroups = new ArrayList<>();

        for (Map.Entry<String, List<Slider>> entry : availableSliders.entrySet()) {
            List<Slider> groupSliders = entry.getValue();
            if (mCalculationManager.calculateSpecialProductFreeAmount(groupSliders) == specialProductFreeAmount) {
                ProductGroup g = mDBManager.getProductGroupFor(entry.getKey());
                double sum = 0;
                for (Slider s : entry.getValue()) {
                    // A double sum keeps values below 1 (kg sliders), so such a group is listed.
                    // Slider values must be non-null; groupAvailableSliders replaces nulls with 0.0.
                    sum += s.getSliderValue();
                }
                if (g != null && sum > 0) {
                    freeAmountGroups.add(g.getTitle());
                }
            }
        }

        return freeAmountGroups;
    }


    public ProductGroup getProductGroupFor(String productGroupId) {
        return mDBManager.getProductGroupFor(productGroupId);
    }

    /**
     * Groups sliders by product group id, keeping input order within each group; a null group id
     * becomes its own key. Null slider values are replaced with 0.0 on the Slider objects
     * themselves, so callers see that change.
     */
    public Map<String, List<Slider>> groupAvailableSliders(List<Slider> sliderList) {
        Map<String, List<Slider>> grouped = new HashMap<>();

        for (Slider s : sliderList) {
            Double sliderValue = 0.0;
            if (s.getSliderValue() != null) {
                sliderValue = s.getSliderValue();
            } else {
                // Writes 0.0 back so later sums over these objects never unbox a null.
                s.setSliderValue(sliderValue);
            }

            if (!grouped.containsKey(s.getProduct_group_id())) {
                List<Slider> templist = new ArrayList<>();
                templist.add(s);
                grouped.put(s.getProduct_group_id(), templist);
            } else {
                List<Slider> templist = grouped.get(s.getProduct_group_id());
                if (templist != null) {
                    templist.add(s);
                    grouped.put(s.getProduct_group_id(), templist);
                }
            }
        }
        return grouped;
    }

    /**
     * Keeps each slider whose group id equals the id of a group returned by getSpecialProducts;
     * that call may itself add sliders to the user when the region-filtered list is empty.
     */
    public List<Slider> getSliderListForAvailableProducts(List<Slider> userSlider) {
        List<ProductGroup> productList = getInstance().getSpecialProducts();

        List<Slider> availableSliders = new ArrayList<>();
        for (Slider s : userSlider) {
            for (ProductGroup p : productList) {
                if (Objects.equals(s.getProduct_group_id(), p.getId())) {
                    availableSliders.add(s);
                }
            }
        }

        return availableSliders;
    }


    public interface CurrencyRefreshCallback {
        void onCurrencyRefreshCompleted(boolean isSuccesfull, List<Currency> currencies);
    }

    /**
     * A new client is built per call. On error the callback gets false and null; when currencies
     * arrive the stored rates are updated, every article's euro amount is recomputed, the refresh
     * time is saved and the callback gets true with the list.
     */
    private void getCurrencyRates(CurrencyRefreshCallback callback) {
        CurrencyUpdateClient currencyUpdateClient = new CurrencyUpdateClient(Constants.EXCHANGERATE_URL);
        currencyUpdateClient.getCurrencyRates((currencies, error) -> {
            if (error != null) {
                Timber.w("Error refreshing currency rates: %s", error.getMessage());
                error.printStackTrace();
                if (callback != null) {
                    callback.onCurrencyRefreshCompleted(false, null);
                }
            }
            if (currencies != null) {
                // The currency table is updated before recomputing, because
                // updateEuroAmountForAllArticles reads rates back through getCurrencyForIso3.
                mDBManager.updateCurrencyTable(currencies);
                updateEuroAmountForAllArticles();
                setLastCurrencyRefresh(new Date());
                if (callback != null) {
                    callback.onCurrencyRefreshCompleted(true, currencies);
                }
            }
        });
    }


    /**
     * The callback may be null; results are then only written to the database.
     */
    public void refreshCurrencyRates(CurrencyRefreshCallback callback) {
        getCurrencyRates(callback);
    }




    // /////////////////// //
    // //// CONSTRUCT //// //
    // /////////////////// //
    public static LibraryAPI getInstance() {

        // Use the Double-check Locking Pattern
        // to avoid re-initialization of the Singleton

        if (mInstance == null) {

            // Locks on the class object so only one thread can run the construction and init
            // below.
            synchronized (LibraryAPI.class) {

                if (mInstance == null) {

                    // Published only once init has run, so the unlocked check above never hands
                    // out an instance whose managers are not set yet.
                    LibraryAPI instance = new LibraryAPI();
                    instance.init();
                    mInstance = instance;

                }

            }

        }

        // After the first call this returns the published instance through a single volatile read,
        // without locking.
        return mInstance;



    }

    /**
     * Order matters: synchManager must exist before DBManager receives it, and needsDbSetup is
     * evaluated here once per construction. Calling init again replaces all four managers with new
     * ones.
     */
    public void init() {
        LibraryAPISharedDependency sharedDependency = new LibraryAPISharedDependency();
        webService = WebService.getInstance();
        synchManager = new SynchManager(webService);
        boolean needsDbSetup = needsDbSetup(App.getAppContext());
        mDBManager = new DBManager(sharedDependency, needsDbSetup, synchManager);
        mCalculationManager = new CalculationManager();
    }

    /**
     * Setup is needed when any of these holds: first launch, the debug override constant, a
     * changed version code or name, or a stored database schema version differing from
     * DaoMaster.SCHEMA_VERSION.
     */
    private static boolean needsDbSetup(Context context) {
        Boolean firstLaunch = SharedPreferencesHelper.INSTANCE.isFirstLaunch(context);
        Boolean versionCodeChanged = SharedPreferencesHelper.INSTANCE.versionCodeChanged(context);
        Boolean versionNameChanged = SharedPreferencesHelper.INSTANCE.versionNameChanged(context);
        Boolean dbVersionChanged = SharedPreferencesHelper.INSTANCE.dbVersionHasChanged(context, DaoMaster.SCHEMA_VERSION);
        Timber.i("dbSetup needed? --  \nfirstLaunch " + firstLaunch + "\nversioncode change " + versionCodeChanged + "\nversionsName : " + versionNameChanged + " \ndbversion " + dbVersionChanged);
        return firstLaunch || Constants.DEBUG_OVERRIDE_FIRST_LAUNCH || versionCodeChanged || versionNameChanged || dbVersionChanged;
    }

    // Container for dependencies needed by multiple different components.
    class LibraryAPISharedDependency {

        /**
         * Private, so only LibraryAPI can create one; as an inner class it also needs an enclosing
         * instance.
         */
        private LibraryAPISharedDependency() {
        }

    }




    public SynchManager getSynchManager() {
        return synchManager;
    }

    /**
     * Hands the decoded remote payload, keyed by name, to DBManager and returns its result.
     */
    public Boolean saveDynamicRemoteData(Map<String, JsonData<?>> map) {
        return mDBManager.saveDynamicRemoteData(map);
    }

    // ///////////////////////////////// //
    // //// Calculate tax for User ///// //
    // ///////////////////////////////// //

    public interface TaxCalculationCallback {
        void taxCalculationCompleted(CalculationResult calculationResult);
    }

    /**
     * The user compares its current state against the hash captured by the last calculation.
     */
    public Boolean needsTaxCalculation() {
        return mDBManager.getUser().needsTaxCalculation(calculationHash);
    }

    /**
     * Returns the cached result when no recalculation is needed. Otherwise it requires a selected
     * country and a product on every article, throwing Error if either is missing, and hands the
     * articles, the free amount and the country's flags to CalculationManager. With no articles
     * the result becomes null, and the callback, if any, gets null.
     */
    public void calculateTaxForArticles(TaxCalculationCallback callback) {
        if (!needsTaxCalculation()) {
            if (callback != null) callback.taxCalculationCompleted(calculationResult);
            return;
        }
        // Recorded before any of the checks below, so the new hash is kept even when the method
        // then returns early or throws.
        calculationHash = mDBManager.getUser().getCalculationHash();
        // Clearing emits nothing, since setCalculationResult only publishes non-null values.
        setCalculationResult(null);
        Country country = getSelectedCountry();
        if (country == null) {
            // Thrown as Error, so a catch of Exception in a caller does not catch it.
            throw new Error("country not set!");
        }
        List<Article> articles = getAllArticles();

        if (articles == null || articles.size() == 0) {
            if (callback != null) {
                setCalculationResult(null);
                callback.taxCalculationCompleted(null);
            }
            return;
        }

        for (Article article : articles) {
            if (article.getProduct() == null) {
                throw new Error("product for article is null");
            }
        }

        // getFreeAmount returns null when age or transport is unset or no row matches, so both
        // must be selected before this call.
        Double freeAmount = getFreeAmount().getValue();

        // Passes the country's special-zone, customs and EU VAT flags, a consumer for the final
        // result and a consumer for progress updates.
        mCalculationManager.calculateTax(articles, freeAmount, country.getSpecial_zone(), country.getCalc_zoll(), country.getCalc_eu_st(), calculationResult -> {

                    if (calculationResult != null) {
                        setCalculationResult(calculationResult);
                        if (callback != null) callback.taxCalculationCompleted(calculationResult);
                    } else {
                        // The field was cleared to null above, so unless another call has set it
                        // since, the callback receives null and nothing is emitted.
                        setCalculationResult(this.calculationResult);
                        if (callback != null) callback.taxCalculationCompleted(this.calculationResult);
                    }
                }//Consumer<CalculationResult>
                , calculationLoader -> {
                    mCalculationUpdateObservable.onNext(calculationLoader);
                }
        );
    }

    /**
     * Looks up the free amount row for the selected age id and transport id; null when either
     * selection is missing or no row exists.
     */
    private FreeAmount getFreeAmount() {

        Age age = getSelectedAge();
        Transport transport = getSelectedTransport();

        if (age == null || transport == null) {
            return null;
        }

        FreeAmount freeAmount = mDBManager.getFreeAmount(age.getId(), transport.getId());

        if (freeAmount != null) {
            return freeAmount;
        } else {
            return null;
        }
    }

    /**
     * Truncates the free amount to an int, for example 430.0 gives 430 and 175.5 gives 175; 0 when
     * no free amount resolves.
     */
    public int getMaxAbs() {

        FreeAmount freeAmount = getFreeAmount();

        if (freeAmount != null) {
            return freeAmount.getValue().intValue();
        } else {
            return 0;
        }

    }

    public Double calculateSumForAmount() {
        List<Article> articles = getAllArticles();
        return mCalculationManager.calculateSumForAmount(articles);
    }

    /**
     * A null name returns null without querying the database.
     */
    public SpecialRule getSpecialRuleByName(String country) {
        if (country == null) {
            return null;
        }
        return mDBManager.getSpecialRuleByName(country);
    }

    // ///////////////////// //
    // //// User Actions //// //
    // ///////////////////// //

    public void resetUser() {
        // The events are posted after the reset, so subscribers that read the user see the reset
        // data: one asks for a UI refresh, the other pops the import products tab back to its main
        // screen.
        mDBManager.resetUser();

        EventBus.getDefault().post(new ShouldUpdateUIEvent());
        EventBus.getDefault().post(new PopFragmentToMainForTabEvent(Constants.ViewStack.IMPORT_PRODUCTS));

    }

    public Country getSelectedCountry() {
        return mDBManager.getUser().getCountry();
    }

    /**
     * Persists the change immediately through the DAO session.
     */
    public void setSelectedCountry(Country country) {
        User user = mDBManager.getUser();
        user.setCountry(country);
        mDBManager.getDaoSession().update(user);
    }


    public Country getCountryById(long countryId) {
        return mDBManager.getCountryById(countryId);
    }

    public void setSelectedAge(Constants.AgeType selectedAge) {
        mDBManager.setSelectedAge(selectedAge);
    }

    public Age getSelectedAge() {
        return mDBManager.getUser().getAge();
    }

    /**
     * Maps the user's age id to an AgeType; returns null when no age is chosen and throws Error
     * when there is no user.
     */
    public Constants.AgeType getSelectedAgeType() {

        User user = mDBManager.getUser();

        if (user != null) {

            Age age = user.getAge();
            if (age == null){
                return null;
            } else {
                return Constants.AgeType.getElement(user.getAge().getId());
            }

        } else {
            throw new Error("User is null!");
        }

    }

    public void setSelectedTransport(Constants.TransportType selectedTransport) {
        mDBManager.setSelectedTransport(selectedTransport);
    }

    public Transport getSelectedTransport() {
        return mDBManager.getUser().getTransport();
    }


    public boolean isGuided() {
        return mGuided;
    }

    public void setmGuided(boolean mGuided) {
        this.mGuided = mGuided;
    }


    // ///////////////////// //
    // //// Temp Values //// //
    // ///////////////////// //

    /**
     * Return Currently Used TemporaryValues
     */
    public TemporaryValues getTemporaryValues() {
        if (temporaryValues == null) {
            temporaryValues = new TemporaryValues();
        }
        return temporaryValues;
    }


    // ///////////////////////// //
    // //// WebView Handling //// //
    // ///////////////////////// //

    /**
     * Return WebViewManager
     */
    private WebViewManager getWebViewManager() {
        if (mWebViewManager == null) {
            // Each manager gets its own shared dependency instance.
            mWebViewManager = new WebViewManager(new LibraryAPISharedDependency());
        }
        return mWebViewManager;
    }

    /**
     * Wrapper
     * Set the content type to be used when accessing webview
     *
     * @param viewContentType WebViewContentType
     */
    public void setWebViewContentType(Constants.WebViewContentType viewContentType) {
        getWebViewManager().setViewContentType(viewContentType);
    }


    /**
     * Wrapper
     * Return Type of Webviewcontent to be shown
     */
    public Constants.WebViewContentType getWebViewContentType() {
        return getWebViewManager().getViewContentType();
    }


    /**
     * Wrapper
     * Return Path to Temporary html
     */
    public String getPathToHtml() {
        return getWebViewManager().getPathToHtml();
    }


    /**
     * Wrapper
     * Return Toolbartitle for Webview
     */
    public String getToolbarTitle(Context context) {
        return getWebViewManager().getToolbarTitle(context);
    }


    // ///////////////////////// //
    // ////// Country DB ////// //
    // ///////////////////////// //
    public List<Country> getAllCountries() {
        return mDBManager.getAllCountries();
    }

    public List<Country> getCountriesFor(String filterString) {
        return mDBManager.getAllCountries(filterString);
    }


    // ///////////////////////// //
    // ////// Product DB ////// //
    // ///////////////////////// //
    public ProductDao getProductDao() {
        return mDBManager.getDaoSession().getProductDao();
    }

    public Product getProduct(String productId) {
        return mDBManager.getProduct(productId);
    }

    public Product getProduct(long productId) {
        return mDBManager.getProduct(productId);
    }

    public List<Product> getAllProducts() {
        return mDBManager.getAllProducts();
    }

    public List<Product> getAllProductsFor(String filterString, boolean isSpecialCategory) {
        return mDBManager.getAllProducts(filterString, isSpecialCategory);
    }

    public List<Product> getAllProductsFor(Long id) {
        return mDBManager.getAllProducts(id);
    }

    public List<Product> getProductList(String searchString, boolean isLongPress) {
        return mDBManager.getProductList(searchString, isLongPress);
    }

    public List<Category> getAllCategoriesFor(String searchString) {
        return mDBManager.getAllCategories(searchString);
    }

    public List<Category> getAllCategoriesForId(String id) {
        return mDBManager.getCategorieForId(id);
    }

    public List<Category> getAllSpecialCategoriesFor(String searchString) {
        return mDBManager.getAllSpecialCategories(searchString);
    }


    /**
     * Requires the user to have country, age and transport set, since each is dereferenced below.
     * Walks the region-filtered sliders in order, maps each to its product group, skips ids with
     * no group and keeps each group once when it fits the user.
     */
    public List<ProductGroup> getSpecialProducts() {
        List<ProductGroup> productList = new ArrayList<>();

        // Empty also covers a user whose sliders all belong to the other region, because
        // getUserSlider filters by region.
        if (getUserSlider() == null || getUserSlider().isEmpty()) {
            addSliderToUser();
        }

        //retrieve user data
        List<Slider> userSlider = getUserSlider();
        Boolean isInEurope = mDBManager.getUser().getCountry().getEu();
        Boolean isSpecialZone = mDBManager.getUser().getCountry().getSpecial_zone();
        Boolean isUnder17 = Constants.AgeType.getElement(mDBManager.getUser().getAge().getId()).equals(Constants.AgeType.UNDER_17);
        Boolean isUnder15 = Constants.AgeType.getElement(mDBManager.getUser().getAge().getId()).equals(Constants.AgeType.UNDER_15);
        Boolean isOver17 = Constants.AgeType.getElement(mDBManager.getUser().getAge().getId()).equals(Constants.AgeType.OVER_17);
        Boolean fliesWithPlane = Constants.TransportType.getElement(mDBManager.getUser().getTransport().getId()).equals(Constants.TransportType.PLANE_OR_SHIP);
        Boolean travelsWithoutFlight = Constants.TransportType.getElement(mDBManager.getUser().getTransport().getId()).equals(Constants.TransportType.OTHER);
        // A special-zone country counts as non-EU here, the same rule getUserSlider applies.
        if (isSpecialZone){
            isInEurope = false;
        }
        // Example: a user in an EU country outside a special zone, over 17, travelling by plane,
        // keeps a group with eu true, over17 true and flight true; a group with only non_flight
        // set fails the transport clause and is dropped.
        for (Slider s : userSlider) {
            ProductGroup p = mDBManager.getProductGroupFor(s.getProduct_group_id());
            if (p == null)
                continue;

            // A group is kept when its region flags and its age flags each have at least one equal
            // to the user's value, one of its transport flags is set for the user's transport, and
            // it is not already listed. The region and age clauses test equality, so a group flag
            // of false also matches a user value of false: groups not meant for the user's age stay
            // in the list, and SpecialProductAdapter shows them disabled.
            if ((p.getEu() == isInEurope || p.getNon_eu() == !isInEurope)
                    && (p.getUnder15() == isUnder15 || p.getUnder17() == isUnder17 || p.getOver17() == isOver17)
                    && (p.getFlight() && fliesWithPlane || p.getNon_flight() && travelsWithoutFlight)
                    && (!productList.contains(p))) {

                productList.add(p);
            }
        }

        return productList;
    }

    // ///////////////////////// //
    // ///////// Currency ////// //
    // ///////////////////////// //

    /**
     * Updates the cached Euro Amount of all articles with the current Currency Exchange Rate
     */
    public void updateEuroAmountForAllArticles() {

        User user = mDBManager.getUser();

        for (Article article : mDBManager.getUser().getArticles()) {
            // Example: a foreign amount of 100 with an exchange value of 1.25 stores 80.0.
            article.setEuroAmount(getEuroAmountForCurrentExchangeValue(article.getForeignCurrency().getIso3(), article.getForeignAmount()));
            article.update();
        }

        user.update();
    }

    public Currency getCurrencyForIso3(String iso3) {
        return mDBManager.getCurrencyForIso3(iso3);
    }

    public List<Currency> getAllCurrenciesFor(String searchString) {
        return mDBManager.getAllCurrencies(searchString);
    }


    /**
     * Looks up the euro currency by its ISO code.
     */
    public Currency getDefaultCurrency() {
        return mDBManager.getCurrencyForIso3("EUR");
    }


    /**
     * Get the date of the last refresh of the currency rates, or the build time if they were never refreshed.
     *
     * @return Date
     */
    public Date getLastCurrencyRefresh() {
        // The contains check means the -1 default is never returned; without a stored value the
        // build time is used instead.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        if (sharedPreferences.contains(SHARED_PREFS_RATES_LAST_REFRESH)) {
            return new Date(sharedPreferences.getLong(SHARED_PREFS_RATES_LAST_REFRESH, -1));

        }
        return BuildConfig.BUILD_TIME;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    private void setLastCurrencyRefresh(Date date) {
        PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).edit().putLong(SHARED_PREFS_RATES_LAST_REFRESH, date.getTime()).apply();
    }

    /**
     * The division treats exchange_value as foreign units per euro, for example 50 at 0.5 gives
     * 100.0; an exchange value of 0 yields Infinity because this is double division.
     */
    public Double getEuroAmountForCurrentExchangeValue(final String iso3, final Double foreignAmount) {
        final Currency currentCurrency = getCurrencyForIso3(iso3);
        return foreignAmount / currentCurrency.getExchange_value();
    }

    // ///////////////////////// //
    // ////////// Article ////// //
    // ///////////////////////// //

    /**
     * Add a new Article associating the product
     */
    public void addArticle(Product product, Currency currency, Double foreignAmount, Double euroAmount) {
        mDBManager.addArticle(product, currency, foreignAmount, euroAmount);
    }

    /**
     * Associate a new Product to an Article
     */
    public void updateArticle(Article article, Product product, Currency currency, Double foreignAmount, Double euroAmount) {
        mDBManager.updateArticle(article, product, currency, foreignAmount, euroAmount);
    }

    /**
     * Removes Article to Associations with Product and user
     */
    public void removeArticle(Article article, DBManagerCallback callback) {
        mDBManager.removeArticle(article, callback);
    }

    /**
     * Simply delete all Articles
     */
    public void deleteAllArticles() {
        mDBManager.deleteAllArticles();
    }


    public List<Article> getAllArticles() {
        return mDBManager.getAllArticles();
    }

    /**
     * Runs a full article query just to test for emptiness.
     */
    public Boolean articleListIsEmpty() {
        return getAllArticles().size() == 0;
    }

    public Constants.SpecialProductFreeAmount calculateSpecialProduct(List<Slider> sliders) {
        return mCalculationManager.calculateSpecialProductFreeAmount(sliders);
    }

    /**
     * Creates sliders for the user when there are none, then keeps only the sliders whose eu flag
     * equals the user's region, with a special-zone country counted as non-EU. The returned list
     * is new, but its Slider objects are the user's.
     */
    public List<Slider> getUserSlider() {
        List<Slider> slider = mDBManager.getUser().getSliders();
        if (slider == null || slider.isEmpty()) {
            addSliderToUser();
            slider = mDBManager.getUser().getSliders();
        }
        List<Slider> userSlider = new ArrayList<>();
        Country country = mDBManager.getUser().getCountry();
        Boolean isInEurope = mDBManager.getUser().getCountry().getEu();
        if (country.getSpecial_zone()){
            isInEurope = false;
        }

        for (Slider s : slider) {
            if (s.getEu().equals(isInEurope)) {
                userSlider.add(s);
            }
        }

        return userSlider;
    }

    public void updateSliders(List<Slider> sliders) {

        mDBManager.updateSliders(sliders);
    }

    public void addSliderToUser() {
        mDBManager.addSliderToCurrentUser();
    }

    public interface DBManagerCallback {
        void onArticleDeletionComplete();
    }

    public List<Faq> getFaqs() {
        return mDBManager.getFaq();
    }

    /**
     * Linear scan over all product units, returning the title of the first unit whose id equals
     * unitId, or an empty string when none matches, including when unitId is null.
     */
    public String getProductUnitFor(String unitId) {
        List<ProductUnit> units = mDBManager.getProductUnits();

        for (ProductUnit unit : units) {
            if (unit.getId().equals(unitId)) {
                return unit.getTitle();
            }
        }

        return "";
    }
}
