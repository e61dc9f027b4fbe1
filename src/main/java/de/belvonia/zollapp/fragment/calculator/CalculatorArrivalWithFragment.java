/*
 * Handles the calculator's transport step with two choices, plane or ship and other, each with a
 * marker. onStart restores the choice from LibraryAPI (PLANE_OR_SHIP when none is stored), shows
 * its marker and attaches click listeners that change transportType; onStop detaches them.
 * Continue saves the choice to LibraryAPI first. It then either shows the hint dialog, whose
 * positive button navigates, or navigates at once: forward to the special product overview in
 * guided mode, otherwise back.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Country;
import de.belvonia.zollapp.domain.Transport;
import de.belvonia.zollapp.event.PopFragmentEvent;
import de.belvonia.zollapp.event.PushFragmentEvent;
import de.belvonia.zollapp.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * screen to select the means of transport when calculating import taxes and fees
 */

public class CalculatorArrivalWithFragment extends BaseFragment {

    @BindView(R.id.arrival_with_item_0)
    RelativeLayout arrivalWithItem0;
    @BindView(R.id.arrival_with_item_1)
    RelativeLayout arrivalWithItem1;
    @BindView(R.id.marker_0)
    View marker0;
    @BindView(R.id.marker_1)
    View marker1;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Null until the first onStart; afterwards changed only by the item click listener.
     */
    Constants.TransportType transportType;


    @OnClick(R.id.continue_btn)
    public void onNextButtonClick() {
        // The choice is saved before the dialog check, so it persists even when the dialog
        // interrupts navigation.
        LibraryAPI.getInstance().setSelectedTransport(transportType);

        // When the dialog is shown, navigation is left to its positive button; dismissing it any
        // other way keeps the user on this screen.
        if(showHintDialog(transportType, LibraryAPI.getInstance().getSelectedCountry())) {
            return;
        }
        if(LibraryAPI.getInstance().isGuided()) {
            PushFragmentEvent event = new PushFragmentEvent(Constants.FragmentName.CALCULATOR_SPECIAL_PRODUCT_OVERVIEW);
            EventBus.getDefault().post(event);
        } else {
            PopFragmentEvent event = new PopFragmentEvent();
            EventBus.getDefault().post(event);
        }
    }

    /**
     * The dialog appears only for OTHER transport with a non-null country whose isEu() is 0. It
     * returns true whenever the dialog is shown, with or without its fonts. In every other case it
     * returns false.
     */
    private boolean showHintDialog(Constants.TransportType type, Country country) {
        if(type == Constants.TransportType.OTHER && country != null && country.isEu() == 0) {
            // The positive button repeats the guided/unguided navigation of onNextButtonClick.
            AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle)
                    .setTitle(getString(R.string.hint_title))
                    .setIcon(R.drawable.ic_attention)
                    .setMessage(getString(R.string.warning_only_for_traffic_from_switzerland))
                    .setPositiveButton(getString(R.string.next), (dialogInterface, which) -> {
                        if(LibraryAPI.getInstance().isGuided()) {
                            PushFragmentEvent event = new PushFragmentEvent(Constants.FragmentName.CALCULATOR_SPECIAL_PRODUCT_OVERVIEW);
                            EventBus.getDefault().post(event);
                        } else {
                            PopFragmentEvent event = new PopFragmentEvent();
                            EventBus.getDefault().post(event);
                        }
                    })
                    .show();
            // The message and title views can be found only after show(). If either is missing,
            // the fonts are skipped and true is still returned.
            TextView mainText = dialog.findViewById(android.R.id.message);
            TextView titleText = dialog.findViewById(R.id.alertTitle);
            if(mainText != null && titleText != null) {
                try {
                    // The fonts are loaded from assets. Any failure is logged, and the dialog keeps
                    // its default fonts.
                    Typeface font = Typeface.createFromAsset(getContext().getAssets(), Constants.ALERT_DIALOG_MESSAGE_FONT);
                    Typeface titleFont = Typeface.createFromAsset(getContext().getAssets(), Constants.ALERT_DIALOG_TITLE_FONT);
                    titleText.setTypeface(titleFont);
                    mainText.setTypeface(font);
                } catch (Exception e) {
                    Timber.e(e, "Error to get typeface");
                }
            }
            return true;
        }
        return false;
    }

    //
    // ==== lifecycle ==== //
    //

    @Override
    public void onStop() {
        super.onStop();
        removeListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Setting the state in onStart re-reads the stored transport each time the screen returns
        // to the foreground.
        addListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        tabIdentifier = Constants.ViewStack.CALCULATOR;
        setOptionsMenuType(Constants.OptionsMenuType.HINT);
        LibraryAPI.getInstance().setWebViewContentType(Constants.WebViewContentType.CALC_ARRIVAL_WITH);
        navigationActivity.setToolbarTitle(getString(R.string.calc_arrival_with_title));
        View rootView = inflater.inflate(R.layout.fragment_calculator_arrival_with, container, false);
        ButterKnife.bind(this, rootView);

        boolean guided = LibraryAPI.getInstance().isGuided();
        // The progress bar appears only in guided mode.
        progressBar.setVisibility(guided ? View.VISIBLE : View.GONE);

        return rootView;
    }

    //
    // ==== listeners ==== //
    //

    private void addListeners() {
        Transport selectedTransport = LibraryAPI.getInstance().getSelectedTransport();
        if (selectedTransport != null) {
            // The stored transport's id is mapped to an enum value; any value other than the two
            // items leaves both markers invisible.
            transportType = Constants.TransportType.getElement(selectedTransport.getId());
        } else {
            transportType = Constants.TransportType.PLANE_OR_SHIP;
        }
        setArrivalWithItemState();

        // An unknown id is only logged, and the markers are still refreshed from the unchanged
        // transportType.
        View.OnClickListener listener = view -> {
            switch (view.getId()) {
                case R.id.arrival_with_item_0:
                    transportType = Constants.TransportType.PLANE_OR_SHIP;
                    break;
                case R.id.arrival_with_item_1:
                    transportType = Constants.TransportType.OTHER;
                    break;
                default:
                    Timber.d("ID does not match any item: " + view.getId());
                    break;
            }
            setArrivalWithItemState();
        };
        arrivalWithItem0.setOnClickListener(listener);
        arrivalWithItem1.setOnClickListener(listener);
    }

    private void removeListeners() {
        arrivalWithItem0.setOnClickListener(null);
        arrivalWithItem1.setOnClickListener(null);
    }

    //
    // ==== helper ==== //
    //

    private void setArrivalWithItemState() {
        // Each marker shows only for its own type; INVISIBLE keeps the hidden marker's space in
        // the layout.
        marker0.setVisibility(transportType == Constants.TransportType.PLANE_OR_SHIP ? View.VISIBLE : View.INVISIBLE);
        marker1.setVisibility(transportType == Constants.TransportType.OTHER ? View.VISIBLE : View.INVISIBLE);
    }
}
