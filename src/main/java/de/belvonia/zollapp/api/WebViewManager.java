/*
 * Keeps the content type of the next bundled web page and derives two values from it: the asset
 * path, built from the enum constant's lowercased name, and the toolbar title, picked in a fixed
 * switch. Both read the same field, so a caller sets the type first and then asks for path and
 * title; until then the type is BASE. The constructor takes a shared dependency but keeps nothing
 * from it.
 */
package de.belvonia.zollapp.api;

import android.content.Context;

import java.util.Locale;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;

/**
 * Holds the content type of the web view page that is shown next: its bundled HTML page under
 * {@link Constants#WEBVIEW_BASE_URL} and the title of its toolbar.
 */
class WebViewManager {

    /**
     * This is the default before any setter call; BASE has no case of its own in titleFor, so its
     * title is the app name.
     */
    private Constants.WebViewContentType viewContentType = Constants.WebViewContentType.BASE;

    WebViewManager(LibraryAPI.LibraryAPISharedDependency sharedDependency) {
    }

    void setViewContentType(Constants.WebViewContentType viewContentType) {
        this.viewContentType = viewContentType;
    }

    Constants.WebViewContentType getViewContentType() {
        return viewContentType;
    }

    /**
     * One page per content type, named after it: CALC_INTRO -> calc_intro.html
     */
    String getPathToHtml() {
        // Locale.ROOT keeps the lowercasing the same on every device language, so the file name
        // never depends on the user's locale; PRODUCT_SELECTION gives product_selection.html after
        // the base URL.
        return Constants.WEBVIEW_BASE_URL + viewContentType.name().toLowerCase(Locale.ROOT) + ".html";
    }

    /**
     * A help page carries the title of the screen it explains.
     */
    String getToolbarTitle(Context context) {
        return context.getString(titleFor(viewContentType));
    }

    /**
     * Several content types share one title, so their cases fall through in pairs; every type not
     * listed, BASE included, ends at the app name.
     */
    private static int titleFor(Constants.WebViewContentType type) {
        switch (type) {
            case COUNTRY_SELECTION:
            case CALC_COUNTRY_SELECTION:
                return R.string.select_country_title;
            case IMPORT_PRODUCT_INTRO:
            case PRODUCT_SELECTION:
                return R.string.import_products_title;
            case CALC_INTRO:
                return R.string.calc_title;
            case CALC_ARRIVAL_FROM:
                return R.string.calc_arrival_from_title;
            case CALC_SELECT_AGE:
                return R.string.calc_select_age_title;
            case CALC_ARRIVAL_WITH:
                return R.string.calc_arrival_with_title;
            case CALC_OVERVIEW_SPECIAL_PRODUCTS:
                return R.string.calc_overview_special_products_title;
            case CALC_ARTICLE_OVERVIEW:
            case CALC_ARTICLE_OVERVIEW_EU:
                return R.string.calc_overview_products_title;
            case CALC_ARTICLE_CONFIGURATION:
                return R.string.calc_edit_product_title;
            case CALC_SPECIAL_PRODUCT_TOBACCO_EU:
            case CALC_SPECIAL_PRODUCT_TOBACCO_NON_EU:
                return R.string.calc_tobacco_title;
            case CALC_SPECIAL_PRODUCT_ALCOHOL_EU:
            case CALC_SPECIAL_PRODUCT_ALCOHOL_NON_EU:
                return R.string.calc_alcohol_title;
            case CALC_SPECIAL_PRODUCT_FUEL_EU:
            case CALC_SPECIAL_PRODUCT_FUEL_NON_EU:
                return R.string.calc_fuel_title;
            case CALC_SPECIAL_PRODUCT_COFFEE_EU:
                return R.string.calc_coffee_title;
            case ABOUT_ZOLL:
                return R.string.about_zoll_title;
            case CONTACT:
                return R.string.contact_title;
            case DATA_POLICY:
                return R.string.data_policy_title;
            case IMPRINT:
                return R.string.imprint_title;
            default:
                return R.string.app_name;
        }
    }
}
