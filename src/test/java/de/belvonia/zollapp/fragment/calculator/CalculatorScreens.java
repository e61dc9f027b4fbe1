package de.belvonia.zollapp.fragment.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import de.belvonia.zollapp.AppHost;
import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.activity.MainActivity;
import de.belvonia.zollapp.activity.NavigationActivity;
import de.belvonia.zollapp.api.LibraryAPI;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The calculator tab opened from the hub's tile, with the steps a user takes on its screens. */
abstract class CalculatorScreens {
    NavigationActivity activity;

    @Before
    public void start() throws Exception {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.calculator_container).performClick();
        activity = (NavigationActivity) AppHost.nextStartedActivity();
    }

    /** Travel data entered earlier (its own screens are driven in CalculatorTravelTest). */
    void travel(long countryId, Constants.AgeType age, Constants.TransportType transport) {
        LibraryAPI api = LibraryAPI.getInstance();
        api.setSelectedCountry(api.getCountryById(countryId));
        api.setSelectedAge(age);
        api.setSelectedTransport(transport);
    }

    Fragment shown() {
        AppHost.idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void menu(int itemId) {
        ((Toolbar) activity.findViewById(R.id.bmf_toolbar)).getMenu().performIdentifierAction(itemId, 0);
        AppHost.idle();
    }

    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /** Scrolls the list to the row that shows TEXT. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (find(row, text) != null) return row;
        }
        throw new AssertionError("no row " + text);
    }

    static void clickRow(RecyclerView list, String text) {
        View row = row(list, text);
        while (!row.hasOnClickListeners()) row = ((ViewGroup) row).getChildAt(0);
        row.performClick();
        AppHost.idle();
    }

    static String textIn(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
