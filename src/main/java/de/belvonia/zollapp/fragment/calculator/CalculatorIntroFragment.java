/*
 * Entry screen of the calculator flow. It inflates its layout, sets the hint options menu, the
 * web-view content type and the toolbar title, then offers two buttons. Each button stores the
 * guided flag in the LibraryAPI singleton and then posts a PushFragmentEvent on the default
 * EventBus, so the flag is already set when the next screen is pushed. The guided path starts at
 * the arrival-from selection, and the unguided path goes straight to the result screen.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.event.PushFragmentEvent;
import de.belvonia.zollapp.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class CalculatorIntroFragment extends BaseFragment {

    /**
     * Initializes the view
     *
     * @param inflater           the LayoutInflater that will inflate the view
     * @param container          the parent-view the view is added to
     * @param savedInstanceState saved data from the previous state
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setOptionsMenuType(Constants.OptionsMenuType.HINT);

        LibraryAPI.getInstance().setWebViewContentType(Constants.WebViewContentType.CALC_INTRO);

        navigationActivity.setToolbarTitle(getString(R.string.calc_title));

        View view = inflater.inflate(R.layout.fragment_calculator_intro, container, false);

        // Binding after inflation attaches the two @OnClick handlers below to their buttons in
        // this view.
        ButterKnife.bind(this, view);

        return view;

    }


    @OnClick(R.id.guided_calculator)
    public void guidedCalculatorClick() {
        LibraryAPI.getInstance().setmGuided(true);

        // The guided path begins with choosing the country of arrival. The result screen later
        // resets the guided flag to false on its own.
        PushFragmentEvent event = new PushFragmentEvent(Constants.FragmentName.SELECT_ARRIVAL_FROM);
        EventBus.getDefault().post(event);
    }


    @OnClick(R.id.unguided_calculator)
    public void unguidedCalculatorClick() {
        LibraryAPI.getInstance().setmGuided(false);

        PushFragmentEvent event = new PushFragmentEvent(Constants.FragmentName.CALCULATOR_RESULT);
        EventBus.getDefault().post(event);
    }
}
