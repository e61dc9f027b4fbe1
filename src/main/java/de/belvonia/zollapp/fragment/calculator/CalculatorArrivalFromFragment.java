/*
 * Handles the calculator's country-of-arrival step and reuses CountrySelectIntroFragment for the
 * country selection itself. onCreateView sets the calculator tab, hint menu, help content and
 * title, binds the views, and sets enabledAlpha to full opacity before the inherited
 * configureButtons runs. The continue button moves on to the age screen in guided mode and
 * otherwise pops back to the previous screen.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.event.PopFragmentEvent;
import de.belvonia.zollapp.event.PushFragmentEvent;
import de.belvonia.zollapp.fragment.CountrySelectIntroFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * screen to select the country of arrival when calculating import taxes and fees
 */

public class CalculatorArrivalFromFragment extends CountrySelectIntroFragment {

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;


    /**
     * The guided flow advances; outside it this screen was opened for a single edit, so it
     * returns.
     */
    @OnClick(R.id.continue_btn)
    public void nextButtonClick() {
        if(LibraryAPI.getInstance().isGuided()) {
            PushFragmentEvent event = new PushFragmentEvent(Constants.FragmentName.SELECT_AGE);
            EventBus.getDefault().post(event);
        } else {
            PopFragmentEvent event = new PopFragmentEvent();
            EventBus.getDefault().post(event);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabIdentifier = Constants.ViewStack.CALCULATOR;
        // Menu type and web view content are set before inflating, so the hint screen shows this
        // step's content.
        setOptionsMenuType(Constants.OptionsMenuType.HINT);
        LibraryAPI.getInstance().setWebViewContentType(Constants.WebViewContentType.CALC_ARRIVAL_FROM);
        navigationActivity.setToolbarTitle(getString(R.string.calc_arrival_from_title));

        View rootView = inflater.inflate(R.layout.fragment_calculator_arrival_from, container, false);
        ButterKnife.bind(this, rootView);

        // An inherited field, set before the inherited configureButtons is called.
        enabledAlpha = 1f;
        configureButtons();

        // The progress bar appears only in guided mode.
        if(!(LibraryAPI.getInstance().isGuided())) {
            mProgressBar.setVisibility(View.GONE);
        }

        // return the inflated View
        return rootView;
    }

}
