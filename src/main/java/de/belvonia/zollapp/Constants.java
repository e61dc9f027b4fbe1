/*
 * Holds shared configuration values: the database name, preference keys, date formats, server and
 * asset paths, content ids, entity type names and calculation constants. It also holds the enums
 * that name screens, menus, web content and travel choices. SpecialProductType, TransportType and
 * AgeType each carry a key and build an unmodifiable map from key to constant in a static block.
 * This lets a stored string or id be turned back into a constant, with null for an unknown key.
 * TransportType and AgeType also map each constant to an image name or a localized string,
 * throwing for a value their switch does not cover.
 */
package de.belvonia.zollapp;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * All global Constants or enums are reliably available in this class!
 */
public final class Constants {

    /**
     * Global Constants
     */
    public static final Boolean DEBUG_OVERRIDE_FIRST_LAUNCH = false;
    /**
     * Tied to DEBUG_OVERRIDE_FIRST_LAUNCH rather than set on its own, so both are false together
     * and changing one changes the other.
     */
    public static final Boolean DB_ENCRYPTED = DEBUG_OVERRIDE_FIRST_LAUNCH;
    public static final String DB_NAME = "app-db";
    /**
     * Not final, unlike most fields here, so any code can reassign this key at run time.
     */
    public static String ACTION_ID = "action_id";
    public static final String IS_ANALYTICS_DISABLED = "is_analytics_disabled";

    public static final String PRODUCTS_NO_RESTRICTION = "default";
    public static final String PRODUCTS_SPECIAL = "vst";
    public static final String PRODUCTS_SPECIAL_RESTRICTION = "vub";

    public static final int IS_ALLOWED = 1;

    /**
     * ALERT DIALOG
     */
    public static final int ZOLL_UND_APP_SUGGEST_APP_POSITION = 5;
    public static final int ZOLL_UND_APP_FAQ_POSITION = 1;

    /**
     * These two asset font paths are also non-final and can be reassigned.
     */
    public static String ALERT_DIALOG_MESSAGE_FONT = "fonts/SF_UI_Display_Regular.otf";
    public static String ALERT_DIALOG_TITLE_FONT = "fonts/SF_UI_Display_Medium.otf";

    /**
     * Default date format
     */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * The long format writes 'Z' as a literal letter, giving for example 2020-01-31T12:00:00Z; it
     * does not parse or print a zone offset. The short format gives 31.01.2020 for the same day.
     */
    public static final String DEFAULT_DATE_FORMAT_SHORT = "dd.MM.yyyy";

    /**
     * Server db updates
     */
    public static final String LAST_MODIFIED_POSTFIX = "_last_modified_date";
    /**
     * Appending LAST_MODIFIED_POSTFIX to a content id such as "laender" gives
     * "laender_last_modified_date".
     */
    public static final String JSON_PATH = "json";
    public static final String JSON_POSTFIX = ".json";

    /**
     * UI
     */
    public static final String BASE_PATH = "/SiteGlobals/Functions/Apps/retrieve/{contentId}?view=renderJson[App]";
    public static final String WEBVIEW_BASE_URL = "file:///android_asset/content/html/";
    public static final String HTML_TEMPLATE_FILENAME = "template.html";
    public static final String HTML_BODY_PLACEHOLDER = "[BODY_TO_REPLACE]";

    /**
     * API
     */
    public static final String CLIENT = "ZUR";

    /**
     * EXTERNE
     */
    public static final String EXCHANGERATE_URL = System.getProperty("zollapp.exchangeRateUrl", "https://www.zoll.de/");

    /**
     * Einheiten
     */
    public static final String GRAMM = "g";
    public static final String KILOGRAMM = "kg";

    /**
     * Content Id's
     */
    public static final String CONTENT_ID_COUNTRIES = "laender";
    public static final String CONTENT_ID_CATEGORIES = "kategorien";
    public static final String CONTENT_ID_PRODUCT_GROUPS = "produktgruppen";
    public static final String CONTENT_ID_PRODUCT_TYPES = "produkttypen";
    public static final String CONTENT_ID_PRODUCT_UNITS = "produkteinheiten";
    public static final String CONTENT_ID_PRODUCTS = "produkte";
    public static final String CONTENT_ID_SLIDER = "slider";

    /**
     * Content Entity Types
     */
    public static final String ENTITY_TYPE_COUNTRY = "Country";
    public static final String ENTITY_TYPE_CATAGORY = "Category";
    public static final String ENTITY_TYPE_PRODUCT_GROUP = "ProductGroup";
    public static final String ENTITY_TYPE_PRODUCT_TYPE = "ProductType";
    public static final String ENTITY_TYPE_PRODUCT_UNIT = "ProductUnit";
    public static final String ENTITY_TYPE_CURRENCY = "Currency";
    public static final String ENTITY_TYPE_SLIDER = "Slider";
    public static final String ENTITY_TYPE_USER = "User";
    public static final String ENTITY_TYPE_SPECIAL_RULE = "SpecialRule";
    public static final String ENTITY_TYPE_FAQ = "Faq";
    public static final String ENTITY_TYPE_PRODUCT = "Product";
    public static final String ENTITY_TYPE_TRANSPORT = "Transport";
    public static final String ENTITY_TYPE_AGE = "Age";
    public static final String ENTITY_TYPE_FREE_AMOUNT = "FreeAmount";

    public enum EntityType {};

    /**
     * Free amount related
     */
    public static final Double flatTaxRate = 0.175;
    /**
     * As a fraction, 0.175 is 17.5 percent, so 0.175 × 400.0 = 70.0. These fields and
     * calcDecimalPlaces are boxed types, so == between two of them compares references; use equals
     * or unbox instead.
     */
    public static final Double maxFlatTaxAmount = 700.0;

    /**
     * Calculation specific
     */
    public static final Integer calcDecimalPlaces = 2;

    /**
     * Search type
     */
    public static final String SEARCH_RESULT = "Suchergebnis";
    public static final String SEARCH_KEYWORD = "Suchbegriff";

    /**
     * Json Importer
     */
    public static final String IMPORTER_JSON_PATH = "web-api-importer/json/";
    public static final String IMPORTER_IMAGE_PATH = "file:///android_asset/web-api-importer/images/";

    /**
     * Default Currency on App Load before getting propper autorative currency
     */
    public static final String DEFAULT_CURRENCY_ISO_3 = "EUR";
    public static final boolean UPDATE_CURRENCY_ON_DB_SETUP = false;

    /**
     * Shared Prefs
     */
    public static final String PREF_USER_FIRST_TIME = "user_first_time";

    /**
     * Matomo
     */
    public static final int MATOMO_SITE_ID = 93;

    /**
     * With NumberFormat.getCurrencyInstance, this locale formats 1234.5 euros as 1.234,50 €, using
     * a comma for decimals and a dot for thousands.
     */
    public static final Locale MONETARY_LOCALE = new Locale("de", "DE");

    /**
     * View Stack - Fragment View Viewpager
     */
    public static enum ViewStack {
        IMPORT_PRODUCTS,
        CALCULATOR,
        ZOLL_AND_APP
    }

    /**
     * SearchView
     */
    public static enum SearchViewType {
        COUNTRY_SELECTION,
        PRODUCT_SELECTION,
        CURRENCY_SELECTION
    }

    /**
     * Use when a new fragment with webview shall be launched and the content loaded to it determines the kind of html content shown
     */
    public static enum WebViewContentType {
        BASE,
        COUNTRY_SELECTION,
        IMPORT_PRODUCT_INTRO,
        PRODUCT_SELECTION,

        CALC_INTRO,
        CALC_ARRIVAL_FROM,
        CALC_COUNTRY_SELECTION,
        CALC_SELECT_AGE,
        CALC_ARRIVAL_WITH,

        CALC_OVERVIEW_SPECIAL_PRODUCTS,
        CALC_ARTICLE_OVERVIEW,
        CALC_ARTICLE_OVERVIEW_EU,
        CALC_ARTICLE_CONFIGURATION,
        CALC_SPECIAL_PRODUCT_TOBACCO_EU,
        CALC_SPECIAL_PRODUCT_TOBACCO_NON_EU,
        CALC_SPECIAL_PRODUCT_ALCOHOL_EU,
        CALC_SPECIAL_PRODUCT_ALCOHOL_NON_EU,
        CALC_SPECIAL_PRODUCT_FUEL_EU,
        CALC_SPECIAL_PRODUCT_FUEL_NON_EU,
        CALC_SPECIAL_PRODUCT_COFFEE_EU,

        ABOUT_ZOLL,
        CONTACT,
        DATA_POLICY,
        IMPRINT
    }

    /**
     * Use to initializes the base fragment stack
     */
    public static enum FragmentName {
        SELECT_COUNTRY,

        IMPORT_PRODUCT_LIST,
        IMPORT_PRODUCT_DETAIL,

        SELECT_AGE,
        SELECT_ARRIVAL_WITH,
        SELECT_ARRIVAL_FROM,

        CALCULATOR_PRODUCT_OVERVIEW,
        CALCULATOR_SPECIAL_PRODUCT_OVERVIEW,
        CALCULATOR_PRODUCT_CONFIG,

        CURRENCY,
        PRODUCT_SELECTION,
        SPECIAL_SLIDER,
        CALCULATOR_RESULT,

        ZOLL_UND_APP_FAQ,
        ZOLL_UND_APP_FAQ_DETAIL,
        ZOLL_UND_APP_DETAIL_WEB_VIEW,
        ZOLL_UND_APP_SUGGEST_APP,

        INFO_HINT,
        INFO_ATTENTION,
        PRODUCT_ATTENTION
    }

    /**
     * Use to determine the option menu search / info icon
     */
    public static enum OptionsMenuType {
        NONE,
        HINT,
        HINT_UPDATE,
        PRODUCT_ATTENTION,
        ATTENTION,
        HINT_SEARCH_UPDATE,
        SEARCH,
        SEARCH_UPDATE,

        CLOSE,
        USER_RESET
    }

    /**
     * Use to determine the tax rate
     */
    public static enum Region {
        NON_EU,
        EU
    }

    /**
     * Use to determine the special product
     */
    public static enum SpecialProductType {

        /**
         * The string passed to each constant is the key for getElement, so these strings must stay
         * distinct or one constant would replace another in the map.
         */
        TOBACCO("tobacco"),
        ALCOHOL("alcohol"),
        FUEL("fuel"),
        OTHERS("others"),
        COFFEE("coffee");

        /**
         * Filled in the static block because enum constants are constructed before static
         * initializers run, so the constructor cannot add itself to a static map.
         */
        private final static Map<String, SpecialProductType> ELEMENTS;

        static {
            Map<String, SpecialProductType> map = new HashMap<>();
            for (SpecialProductType element : SpecialProductType.values()) {
                map.put(element.getType(), element);
            }
            // Wrapped as unmodifiable, so the lookup cannot be altered after class initialization.
            ELEMENTS = Collections.unmodifiableMap(map);
        }

        private final String type;

        SpecialProductType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Exact, case-sensitive lookup: getElement("alcohol") returns ALCOHOL, while "Alcohol" or
         * an unknown key returns null.
         */
        static public SpecialProductType getElement(String type) {
            return ELEMENTS.get(type);
        }
    }

    /**
     * Use to determine all products in free amount
     */
    public static enum SpecialProductFreeAmount {
        INIT_CALCULATION,
        INSIDE_FREE_AMOUNT,
        OUTSIDE_FREE_AMOUNT
    }

    /**
     * Use to determine transport type
     */
    public static enum TransportType {
        /**
         * The ids 1L and 2L are the lookup keys for getElement and must stay unique.
         */
        PLANE_OR_SHIP(1L), OTHER(2L);

        private final static Map<Long, TransportType> ELEMENTS;

        static {
            Map<Long, TransportType> map = new HashMap<>();
            for (TransportType element : TransportType.values()) {
                map.put(element.getId(), element);
            }
            ELEMENTS = Collections.unmodifiableMap(map);
        }

        private final Long id;

        TransportType(Long id) {
            this.id = id;
        }

        public Long getId() {
            return id;
        }

        /**
         * Map.get compares Long values with equals, so any Long equal to 2 returns OTHER, while 3L
         * or null returns null.
         */
        static public TransportType getElement(Long id) {
            return ELEMENTS.get(id);
        }

        /**
         * A null argument throws NullPointerException at the switch, before the default branch is
         * reached.
         */
        static public String getImgName(TransportType transportType) {
            switch (transportType) {
                case PLANE_OR_SHIP:
                    return "icon_flug_schiff_active";
                case OTHER:
                    return "icon_andere_verkehrsmittel_def";
                // Reached only if a constant is added without a matching case, which turns the
                // omission into an exception at first use.
                default:
                    throw new IllegalArgumentException("TransportType.getImgName() - Could not provide a String resource for unknown transportType: " + transportType);
            }
        }
    }

    /**
     * Use to determine age type
     */
    public static enum AgeType {
        /**
         * The ids run 1 to 3, while the string resources used below run 0 to 2. OVER_17 (id 3)
         * therefore reads age_selection_value_2.
         */
        UNDER_15(1L), UNDER_17(2L), OVER_17(3L);

        private final static Map<Long, AgeType> ELEMENTS;

        static {
            Map<Long, AgeType> map = new HashMap<>();
            for (AgeType element : AgeType.values()) {
                map.put(element.getId(), element);
            }
            ELEMENTS = Collections.unmodifiableMap(map);
        }

        private final Long id;

        AgeType(Long id) {
            this.id = id;
        }

        public Long getId() {
            return id;
        }

        /**
         * Returns null for an id outside 1 to 3, so callers must handle a missing match.
         */
        static public AgeType getElement(Long id) {
            return ELEMENTS.get(id);
        }

        /**
         * Resolves the label through the given context's resources, so the text follows that
         * context's locale configuration.
         */
        static public String getAgeValueString(Context context, AgeType ageType) {
            switch (ageType) {
                case UNDER_15:
                    return context.getResources().getString(R.string.age_selection_value_0);
                case UNDER_17:
                    return context.getResources().getString(R.string.age_selection_value_1);
                case OVER_17:
                    return context.getResources().getString(R.string.age_selection_value_2);
                // As with getImgName, a new AgeType without a case here throws
                // IllegalArgumentException when its label is first requested.
                default:
                    throw new IllegalArgumentException("getAgeValueString() - Could not provide a String resource for unknown ageType: " + ageType);
            }
        }
    }
}
