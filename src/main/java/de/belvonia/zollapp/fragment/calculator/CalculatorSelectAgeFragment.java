/*
 * Lets the user pick one of three age brackets, marks the chosen row, and on continue saves the
 * choice to LibraryAPI and navigates. Row listeners are attached in onStart and removed in onStop,
 * and each start re-reads the saved age, so a choice not yet confirmed is lost if the fragment
 * stops and restarts. In guided mode a progress bar shows and continue pushes the next step;
 * otherwise continue pops back to the previous screen.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.belvonia.zollapp.Constants.AgeType;
import de.belvonia.zollapp.Constants.FragmentName;
import de.belvonia.zollapp.Constants.OptionsMenuType;
import de.belvonia.zollapp.Constants.ViewStack;
import de.belvonia.zollapp.Constants.WebViewContentType;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Age;
import de.belvonia.zollapp.event.PopFragmentEvent;
import de.belvonia.zollapp.event.PushFragmentEvent;
import de.belvonia.zollapp.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class CalculatorSelectAgeFragment extends BaseFragment {
    @BindView(R.id.select_age_item_0)
    RelativeLayout selectAgeItem0;
    @BindView(R.id.select_age_item_1)
    RelativeLayout selectAgeItem1;
    @BindView(R.id.select_age_item_2)
    RelativeLayout selectAgeItem2;
    @BindView(R.id.marker_0)
    View marker0;
    @BindView(R.id.marker_1)
    View marker1;
    @BindView(R.id.marker_2)
    View marker2;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Current, unsaved choice; it is written to LibraryAPI only by onNextButtonClick.
     */
    AgeType ageType;

    @Override
    public void onStop() {
        super.onStop();
        removeListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        addListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Tab, hint menu, help content type and toolbar title are set before inflating, since none
        // of them needs the bound views.
        tabIdentifier = ViewStack.CALCULATOR;

        setOptionsMenuType(OptionsMenuType.HINT);
        LibraryAPI.getInstance().setWebViewContentType(WebViewContentType.CALC_SELECT_AGE);
        navigationActivity.setToolbarTitle(getString(R.string.calc_select_age_title));

        View view = inflater.inflate(R.layout.fragment_calculator_select_age, container, false);

        // Binds the fields above and the continue button; it must come before the progressBar
        // access below, or that field would still be null.
        ButterKnife.bind(this, view);

        boolean isGuided = LibraryAPI.getInstance().isGuided();
        progressBar.setVisibility(isGuided ? View.VISIBLE : View.GONE);

        return view;
    }


    @SuppressWarnings("ResourceType")
    private void addListeners() {
        // With no saved age the default is OVER_17, so a first visit shows the third marker.
        Age selectedAge = LibraryAPI.getInstance().getSelectedAge();

        if (selectedAge != null) {
            ageType = AgeType.getElement(selectedAge.getId());
        } else {
            ageType = AgeType.OVER_17;
        }

        setSelectAgeItemState();

        // One listener serves all three rows and chooses the age by id; an unknown id only logs,
        // leaving ageType as it was before the markers are redrawn.
        OnClickListener onClickListener = view -> {
            switch (view.getId()) {
                case R.id.select_age_item_0:
                    ageType = AgeType.UNDER_15;
                    break;
                case R.id.select_age_item_1:
                    ageType = AgeType.UNDER_17;
                    break;
                case R.id.select_age_item_2:
                    ageType = AgeType.OVER_17;
                    break;
                default:
                    Timber.d("ID does not match any item: " + view.getId());
                    break;
            }
            setSelectAgeItemState();
        };

        selectAgeItem0.setOnClickListener(onClickListener);
        selectAgeItem1.setOnClickListener(onClickListener);
        selectAgeItem2.setOnClickListener(onClickListener);
    }

    /**
     * Clearing the listeners in onStop drops each row's hold on the lambda and the fragment it
     * captures; addListeners sets them again on the next start.
     */
    private void removeListeners() {
        selectAgeItem0.setOnClickListener(null);
        selectAgeItem1.setOnClickListener(null);
        selectAgeItem2.setOnClickListener(null);
    }

    /**
     * Shows one marker for each known age type and hides the other two; any other ageType value
     * shows none. INVISIBLE keeps each marker's space, so the rows do not shift when the selection
     * changes.
     */
    private void setSelectAgeItemState() {
        marker0.setVisibility(ageType == AgeType.UNDER_15 ? View.VISIBLE : View.INVISIBLE);
        marker1.setVisibility(ageType == AgeType.UNDER_17 ? View.VISIBLE : View.INVISIBLE);
        marker2.setVisibility(ageType == AgeType.OVER_17 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.continue_btn)
    public void onNextButtonClick() {
        // The guided flow continues to the arrival-with step; otherwise the screen is simply
        // closed.
        if (LibraryAPI.getInstance().isGuided()) {
            PushFragmentEvent pushFragmentEvent = new PushFragmentEvent(FragmentName.SELECT_ARRIVAL_WITH);
            EventBus.getDefault().post(pushFragmentEvent);
        } else {
            PopFragmentEvent popFragmentEvent = new PopFragmentEvent();
            EventBus.getDefault().post(popFragmentEvent);
        }

        // Saved after the navigation event is posted, using the ageType held at the time of the
        // click.
        LibraryAPI.getInstance().setSelectedAge(ageType);
    }
}
