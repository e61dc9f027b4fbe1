/*
 * Base class for the calculator tests: before each test it opens the calculator tab through the
 * test host. Its helpers set travel data directly on the shared LibraryAPI and click, read text,
 * use menus and confirm dialogs on the current screen. Helpers that act idle the looper
 * afterwards, so fragment transactions and posted work have run before the next assertion.
 */
package de.belvonia.zollapp.fragment.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import de.belvonia.zollapp.AppHost;
import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.activity.NavigationActivity;
import de.belvonia.zollapp.api.LibraryAPI;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/** The calculator tab opened from the hub's tile, with the steps a user takes on its screens. */
abstract class CalculatorScreens {
    NavigationActivity activity;

    @Before
    public void start() throws Exception {
        // Each test gets a newly opened activity with the calculator tab selected.
        activity = AppHost.openTab(R.id.calculator_container);
    }

    /** Travel data entered earlier (its own screens are driven in CalculatorTravelTest). */
    void travel(long countryId, Constants.AgeType age, Constants.TransportType transport) {
        LibraryAPI api = LibraryAPI.getInstance();
        // Looks up the country by id, so the ids passed in must exist in the bundled data.
        api.setSelectedCountry(api.getCountryById(countryId));
        api.setSelectedAge(age);
        api.setSelectedTransport(transport);
    }

    Fragment shown() {
        return AppHost.shown(activity);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void menu(int itemId) {
        AppHost.menu(activity).performIdentifierAction(itemId, 0);
        AppHost.idle();
    }

    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    static String textIn(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int icon(View row, int id) {
        // Returns the resource id the row's image was loaded from, which lets tests compare icons
        // by resource.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
