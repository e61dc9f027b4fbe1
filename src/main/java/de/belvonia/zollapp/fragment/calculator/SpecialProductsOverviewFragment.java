/*
 * Shows the list of special products in the calculator tab, with a notification box that says
 * whether the selection stays within the free amount. On view creation it binds the views, sets
 * the hint menu, web view content and toolbar title, and fills the list through
 * SpecialProductAdapter. It also makes sure an empty slider list in LibraryAPI gets a slider, and
 * shows the progress bar only in guided mode. Pressing continue may first let the adapter play a
 * short animation, then posts an EventBus event: in guided mode it pushes the product overview,
 * otherwise it pops back. The Handler field holds the delayed step, and onDestroy clears it.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririnia.android.internal.helper.StringManipulationHelper;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.adapter.SpecialProductAdapter;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.event.PopFragmentEvent;
import de.belvonia.zollapp.event.PushFragmentEvent;
import de.belvonia.zollapp.fragment.BaseFragment;
import de.belvonia.zollapp.view.widget.NotificationBoxWidget;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecialProductsOverviewFragment extends BaseFragment
{
    // view binding vars
    @BindView(R.id.special_products_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.default_notification)
    NotificationBoxWidget notificationBox;

    // misc vars
    SpecialProductAdapter adapter;
    LibraryAPI libraryAPI;
    Handler handler;

    @OnClick(R.id.continue_btn)
    public void onNextClick()
    {
        // startMicroAnimation reports whether an animation was started; the adapter is refreshed
        // in both cases, so the rows redraw with the new state.
        boolean isAnimationStarted = adapter.startMicroAnimation();
        adapter.notifyDataSetChanged();
        if (isAnimationStarted)
        {
            // let the animation play before moving on
            handler = new Handler();
            // The 1000 ms delay gives the animation time to play. The Handler is kept in a field
            // so onDestroy can drop the pending navigation if the fragment goes away first.
            handler.postDelayed(this::showNextFragment,1000);
        }
        else
        {
            showNextFragment();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // handler is only created when an animation was started, so it can still be null here.
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_calculator_overview_special_goods, container, false);
        ButterKnife.bind(this, rootView);

        // API
        tabIdentifier = Constants.ViewStack.CALCULATOR;

        // UI init
        initToolBar();
        initSpecialProductList();

        // add to slider if none selected -> calculator case
        libraryAPI = LibraryAPI.getInstance();
        // Only a slider list that exists and is empty triggers addSliderToUser; a null list and a
        // non-empty list are left alone.
        if (libraryAPI.getUserSlider() != null && libraryAPI.getUserSlider().size() == 0)
        {
            libraryAPI.addSliderToUser();
        }

        // progress bar is only shown in guided mode
        boolean isGuidedMode = LibraryAPI.getInstance().isGuided();
        progressBar.setVisibility(isGuidedMode ? View.VISIBLE : View.GONE);
        updateNotificationBox();
        return rootView;
    }

    /**
     * Called either directly or after the animation delay. Guided mode is read again at call time,
     * not taken from onCreateView.
     */
    public void showNextFragment()
    {
        if (LibraryAPI.getInstance().isGuided())
        {
            // Guided case -> next fragment
            PushFragmentEvent pushFragmentEvent = new PushFragmentEvent(Constants.FragmentName.CALCULATOR_PRODUCT_OVERVIEW);
            EventBus.getDefault().post(pushFragmentEvent);
        }
        else
        {
            // Calculator case -> back (remove from stack)
            PopFragmentEvent event = new PopFragmentEvent();
            EventBus.getDefault().post(event);
        }
    }

    // UI manipulation
    private void initToolBar()
    {
        // options menu
        setOptionsMenuType(Constants.OptionsMenuType.HINT);
        // webview content
        LibraryAPI.getInstance().setWebViewContentType(Constants.WebViewContentType.CALC_OVERVIEW_SPECIAL_PRODUCTS);
        // title text
        navigationActivity.setToolbarTitle(getString(R.string.calc_overview_special_products_title));
    }

    /**
     * The adapter needs a Context, so this runs after the view is inflated. setHasFixedSize tells
     * RecyclerView that changes to the items do not change its own size.
     */
    private void initSpecialProductList()
    {
        adapter = new SpecialProductAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
    }

    /**
     * When no age type or no country is selected, this returns without touching the box, so it
     * keeps whatever it currently shows.
     */
    private void updateNotificationBox()
    {
        Constants.AgeType ageType = LibraryAPI.getInstance().getSelectedAgeType();
        if (ageType == null || LibraryAPI.getInstance().getSelectedCountry() == null)
        {
            return;
        }
        // under 17 outside the EU -> show warning
        if (ageType != Constants.AgeType.OVER_17 && LibraryAPI.getInstance().getSelectedCountry().isEu() != 1)
        {
            // isEu() returns a number, and any value other than 1 counts as outside the EU. So
            // every age type except OVER_17, paired with such a country, gets the red warning.
            notificationBox.setType(NotificationBoxWidget.NotificationBoxWidgetType.RED);
            notificationBox.setText(getString(R.string.under_17_warning));
        }
        else
        {
            // The grey empty hint is set first as a baseline; setCalculationForNotificationBox
            // then replaces the type and text based on the free amounts.
            notificationBox.setText(getResources().getString(R.string.special_products_hint_empty));
            notificationBox.setType(NotificationBoxWidget.NotificationBoxWidgetType.GREY);
            setCalculationForNotificationBox();
        }
    }

    private void setCalculationForNotificationBox()
    {

        // The list can hold several states. OUTSIDE_FREE_AMOUNT is checked first, so one product
        // over its limit turns the box red even when others are inside; for example
        // [INSIDE_FREE_AMOUNT, OUTSIDE_FREE_AMOUNT] gives red.
        List<Constants.SpecialProductFreeAmount> list = LibraryAPI.getInstance().getSpecialProductFreeAmounts();
        if (list.contains(Constants.SpecialProductFreeAmount.OUTSIDE_FREE_AMOUNT))
        {
            notificationBox.setType(NotificationBoxWidget.NotificationBoxWidgetType.RED);
            // Every branch here sets the gravity, so an alignment from an earlier call never
            // carries over.
            notificationBox.setTextViewGravity(Gravity.START);
            // BufferType.SPANNABLE keeps the colour spans in the text returned by the helper.
            notificationBox.setText(StringManipulationHelper.getColorTextForFreeamount(Constants.SpecialProductFreeAmount.OUTSIDE_FREE_AMOUNT,getContext()),
                    TextView.BufferType.SPANNABLE);
        }
        else if (list.contains(Constants.SpecialProductFreeAmount.INSIDE_FREE_AMOUNT))
        {
            notificationBox.setType(NotificationBoxWidget.NotificationBoxWidgetType.GREEN);
            notificationBox.setTextViewGravity(Gravity.START);
            notificationBox.setText(StringManipulationHelper.getColorTextForFreeamount(Constants.SpecialProductFreeAmount.INSIDE_FREE_AMOUNT,getContext()),
                    TextView.BufferType.SPANNABLE);
        }
        else
        {
            //empty
            notificationBox.setType(NotificationBoxWidget.NotificationBoxWidgetType.GREY);
            notificationBox.setTextViewGravity(Gravity.CENTER);
            notificationBox.setText(getString(R.string.special_products_hint_empty));
        }
    }
}
