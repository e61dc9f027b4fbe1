/*
 * Drives the calculator's travel screens: the guided walk through country, age and transport, the
 * unguided start straight to the result, the special-goods sliders with their free-amount hints,
 * recycled list rows, and the reset. Most tests set travel data through the base class and then go
 * through the screens with its click and idle helpers. Expected texts and icons depend on the
 * bundled limits for the chosen country, age and transport.
 */
package de.belvonia.zollapp.fragment.calculator;

import static de.belvonia.zollapp.AppHost.clickRow;
import static de.belvonia.zollapp.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import de.belvonia.zollapp.AppHost;
import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.adapter.SpecialProductSliderAdapter;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.event.ShouldUpdateUIEvent;
import de.belvonia.zollapp.fragment.SelectCountryFragment;
import de.belvonia.zollapp.view.widget.NotificationBoxWidget;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 11, 12, 13 and 17: the intro, the travel data, the special goods and the reset. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTravelTest extends CalculatorScreens {

    @Test
    public void guidedStartWalksThroughTheTravelData() {
        click(R.id.guided_calculator);
        assertTrue(shown() instanceof CalculatorArrivalFromFragment);
        // The arrival screen shows a progress bar and keeps Continue disabled until a country is
        // picked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertFalse(activity.findViewById(R.id.continue_btn).isEnabled());

        click(R.id.select_country_products);
        assertTrue(shown() instanceof SelectCountryFragment);
        clickRow(list(R.id.select_country_recycler), "Schweiz");
        assertTrue(shown() instanceof CalculatorArrivalFromFragment);
        assertEquals("Schweiz", text(R.id.country_title_label));

        click(R.id.continue_btn);
        assertTrue(shown() instanceof CalculatorSelectAgeFragment);
        // The first age option stores UNDER_17.
        click(R.id.select_age_item_1);
        click(R.id.continue_btn);
        assertEquals(Constants.AgeType.UNDER_17, LibraryAPI.getInstance().getSelectedAgeType());

        // "other" transport from outside the EU: the Switzerland hint first, then one step on
        assertTrue(shown() instanceof CalculatorArrivalWithFragment);
        click(R.id.arrival_with_item_1);
        // With "other" transport from outside the EU, Continue first shows a hint dialog and stays
        // on the transport screen until it is confirmed.
        click(R.id.continue_btn);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertTrue(shown() instanceof CalculatorArrivalWithFragment);
        confirmDialog();
        assertTrue(shown() instanceof SpecialProductsOverviewFragment);
        // The selected transport is compared through its id, mapped back to the enum.
        assertEquals(Constants.TransportType.OTHER, Constants.TransportType.getElement(LibraryAPI.getInstance().getSelectedTransport().getId()));
        activity.onBackPressed();
        assertTrue(shown() instanceof CalculatorArrivalWithFragment);
    }

    @Test
    public void unguidedStartOpensTheResult() {
        click(R.id.unguided_calculator);
        assertTrue(shown() instanceof CalculatorResultFragment);
        // Without travel data the hint icon shows and the article buttons stay disabled.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.arrival_from_item_hint_icon).getVisibility());
        assertFalse(activity.findViewById(R.id.btn_products).isEnabled());

        // the travel data is completed and the shown result updates
        travel(10, Constants.AgeType.OVER_17, Constants.TransportType.PLANE_OR_SHIP);
        // Setting travel data alone does not refresh the result screen, so the event that asks the
        // UI to update is posted.
        EventBus.getDefault().post(new ShouldUpdateUIEvent());
        AppHost.idle();
        assertTrue(activity.findViewById(R.id.btn_products).isEnabled());
        assertTrue(activity.findViewById(R.id.btn_special_products).isEnabled());
    }

    private NotificationBoxWidget box() {
        return activity.findViewById(R.id.default_notification);
    }

    private View slider(String title, int progress) {
        View row = row(list(R.id.slider_recycler), title);
        // A negative progress leaves the slider untouched, so the row can be read as it is.
        if (progress >= 0) ((SeekBar) row.findViewById(R.id.seekBar)).setProgress(progress);
        return row;
    }

    private int groupIcon(String group) {
        return icon(row(list(R.id.special_products_recycler), group), R.id.drawable_start);
    }

    @Test
    public void specialGoodsShowInsideOrOutsideTheFreeAmounts() {
        travel(1, Constants.AgeType.OVER_17, Constants.TransportType.OTHER);
        click(R.id.unguided_calculator);
        click(R.id.btn_special_products);
        assertTrue(shown() instanceof SpecialProductsOverviewFragment);
        // The overview shows four special-goods groups, each with a grey question icon until its
        // amounts are accepted.
        assertEquals(4, list(R.id.special_products_recycler).getAdapter().getItemCount());
        assertEquals(R.drawable.ic_question_grey, groupIcon("Tabakwaren"));

        // the EU smoking-tobacco slider counts in 0.01 kg steps, shown in g
        clickRow(list(R.id.special_products_recycler), "Tabakwaren");
        assertTrue(shown() instanceof SpecialProductsSliderFragment);
        assertEquals("Tabakwaren", activity.getToolbarTitle());
        // The smoking-tobacco slider counts in 0.01 kg steps, so progress 25 shows 0.25 kg = 250
        // g.
        assertEquals("250 g", textIn(slider("Rauchtabak", 25), R.id.special_product_amount));
        click(R.id.accept_btn);
        assertEquals(R.drawable.ic_ok_green, groupIcon("Tabakwaren"));
        // Accepting amounts within the limit turns the group's icon green and names it in the
        // notification box.
        assertEquals("Innerhalb der Freimengen: Tabakwaren", box().getText());

        clickRow(list(R.id.special_products_recycler), "Tabakwaren");
        View tobacco = slider("Rauchtabak", -1);
        // Reopening the group shows the slider value that was accepted before.
        assertEquals(25, ((SeekBar) tobacco.findViewById(R.id.seekBar)).getProgress());
        assertEquals("250 g", textIn(tobacco, R.id.special_product_amount));
        activity.onBackPressed();

        assertTrue(shown() instanceof SpecialProductsOverviewFragment);
        clickRow(list(R.id.special_products_recycler), "Alkohol");
        assertEquals("Alkohol", activity.getToolbarTitle());
        // Progress 11 for spirits is past the limit, so the label shows the maximum of 10 l and
        // the group turns red.
        assertEquals("max. 10 l", textIn(slider("Spirituosen", 11), R.id.special_product_amount));
        click(R.id.accept_btn);
        assertEquals(R.drawable.ic_nope_red, groupIcon("Alkohol"));
        assertEquals(NotificationBoxWidget.NotificationBoxWidgetType.RED, box().getType());
        assertEquals("Außerhalb der Freimengen: Alkohol", box().getText());

        for (String group : new String[] {"Kraftstoff", "Kaffee"}) {
            clickRow(list(R.id.special_products_recycler), group);
            assertEquals(group, activity.getToolbarTitle());
            // Each of these groups has a differently named slider, and a small value keeps both
            // within their free amounts.
            slider(group.equals("Kaffee") ? "Kaffee" : "Kraftstoff im Reservekanister", 5);
            click(R.id.accept_btn);
            assertEquals(R.drawable.ic_ok_green, groupIcon(group));
        }
    }

    @Test
    public void aRowRecycledFromADisabledGroupShowsEnabled() {
        // Under 17 the tobacco group is disabled, which gives a disabled row to recycle.
        travel(10, Constants.AgeType.UNDER_17, Constants.TransportType.OTHER);
        click(R.id.unguided_calculator);
        click(R.id.btn_special_products);
        RecyclerView list = list(R.id.special_products_recycler);
        View fuel = row(list, "Kraftstoff");
        RecyclerView.ViewHolder tobacco = list.getChildViewHolder(row(list, "Tabakwaren"));
        assertFalse(tobacco.itemView.isEnabled());

        // the disabled tobacco row's holder, recycled for the fuel row as a scroll would
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(tobacco, list.getChildAdapterPosition(fuel));
        TextView title = tobacco.itemView.findViewById(R.id.special_products_title);
        assertEquals("Kraftstoff", title.getText().toString());
        assertTrue(tobacco.itemView.isEnabled());
        assertEquals(1f, title.getAlpha(), 0f);
        assertEquals(1f, tobacco.itemView.findViewById(R.id.drawable_start).getAlpha(), 0f);
        assertEquals(((TextView) fuel.findViewById(R.id.special_products_title)).getCurrentTextColor(), title.getCurrentTextColor());
    }

    @Test
    public void aRecycledSliderRowShowsAndStoresOnlyItsOwnSlider() {
        travel(1, Constants.AgeType.OVER_17, Constants.TransportType.OTHER);
        // The adapter is used without a RecyclerView, so holders are created against a plain
        // FrameLayout parent and bound by hand.
        SpecialProductSliderAdapter adapter = new SpecialProductSliderAdapter(activity);
        adapter.updateDataSet(Constants.SpecialProductType.TOBACCO);
        RecyclerView.Adapter rows = adapter;
        RecyclerView.ViewHolder row = rows.createViewHolder(new FrameLayout(activity), 0);
        SeekBar seekBar = row.itemView.findViewById(R.id.seekBar);

        rows.bindViewHolder(row, 0);
        // Moving the slider stores its value in the row's item, here 100 cigarettes.
        seekBar.setProgress(100);
        assertEquals("Zigaretten", textIn(row.itemView, R.id.special_product_title));
        // the row recycled for the cigarillos, which have no value yet, as a scroll would
        rows.bindViewHolder(row, 1);
        assertEquals("Zigarillos", textIn(row.itemView, R.id.special_product_title));
        // A recycled row must not show the previous item's slider: it shows 0 and an empty amount.
        assertEquals(0, seekBar.getProgress());
        assertEquals("", textIn(row.itemView, R.id.special_product_amount));
        seekBar.setProgress(50);
        // and back for the cigarettes: each slider keeps its own value
        rows.bindViewHolder(row, 0);
        assertEquals(100, seekBar.getProgress());
        assertEquals("100 Stück", textIn(row.itemView, R.id.special_product_amount));
        // The value set on the recycled row went to the cigarillos' item, while the cigarettes
        // kept 100.
        assertEquals(50d, adapter.getDataSet().get(1).getSliderValue(), 0d);
    }

    @Test
    public void resetClearsTravelDataAndArticles() {
        travel(12, Constants.AgeType.OVER_17, Constants.TransportType.PLANE_OR_SHIP);
        LibraryAPI api = LibraryAPI.getInstance();
        api.addArticle(api.getProduct("1"), api.getDefaultCurrency(), 100d, 100d);
        click(R.id.unguided_calculator);
        // With full travel data the hint icon is hidden, which is the state the reset must undo.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.arrival_from_item_hint_icon).getVisibility());

        menu(R.id.action_user_reset);
        // The reset happens only after its confirmation dialog, and then travel data and articles
        // are cleared and the result screen returns to its empty state.
        confirmDialog();
        assertNull(api.getSelectedCountry());
        assertNull(api.getSelectedAge());
        assertNull(api.getSelectedTransport());
        assertTrue(api.articleListIsEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.arrival_from_item_hint_icon).getVisibility());
        assertFalse(activity.findViewById(R.id.btn_products).isEnabled());
    }
}
