/*
 * Shows the sliders for one special product category, chosen by the specialProductId argument, and
 * reports the calculated free amount state as an icon next to the title. onCreateView requires
 * arguments and maps the id to a SpecialProductType. For each of the four handled types it sets
 * the hint web view content (EU or non-EU variant), the toolbar title and the adapter's data set;
 * any other type throws. The adapter calls back through CalcResult, and onDestroy detaches that
 * listener. Accepting writes the adapter's sliders to LibraryAPI and pops this fragment through
 * EventBus.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.adapter.SpecialProductSliderAdapter;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Slider;
import de.belvonia.zollapp.event.PopFragmentEvent;
import de.belvonia.zollapp.fragment.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecialProductsSliderFragment extends BaseFragment implements SpecialProductSliderAdapter.CalcResult
{
    // view binding vars
    @BindView(R.id.slider_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.title_tv)
    TextView titleTv;

    // misc vars
    private SpecialProductSliderAdapter adapter;
    private List<Slider> sliders;
    private Constants.SpecialProductType specialProductType;

    @OnClick(R.id.accept_btn)
    public void onAcceptClick()
    {
        // The sliders are handed to LibraryAPI before the pop event is posted, so the store is
        // updated by the time navigation starts.
        LibraryAPI.getInstance().updateSliders(adapter.getDataSet());
        // go back
        PopFragmentEvent event = new PopFragmentEvent();
        EventBus.getDefault().post(event);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_calculator_slider, container, false);
        ButterKnife.bind(this, rootView);

        // get the special product id from the arguments
        if (getArguments() == null) throw new NullPointerException("arguments are null");
        // The caller must pass the id under the key specialProductId; getElement maps it to the
        // category the switch below uses.
        String specialProductId = getArguments().getString("specialProductId");

        // UI init
        adapter = new SpecialProductSliderAdapter(getContext());
        // The fragment itself receives onCalcResult; onDestroy clears this reference.
        adapter.setCalcResultListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        specialProductType = Constants.SpecialProductType.getElement(specialProductId);

        // set options menu icon
        setOptionsMenuType(Constants.OptionsMenuType.HINT);

        // The country's isEu value is compared with the EU ordinal of Constants.Region. A null
        // selected country would throw here, so a country must be chosen before this screen opens.
        boolean isEu = LibraryAPI.getInstance().getSelectedCountry().isEu() == Constants.Region.EU.ordinal();

        // check which SpecialProductType we have to update our dataSet
        switch (specialProductType)
        {
            case TOBACCO:
                LibraryAPI.getInstance().setWebViewContentType(isEu ? Constants.WebViewContentType.CALC_SPECIAL_PRODUCT_TOBACCO_EU : Constants.WebViewContentType.CALC_SPECIAL_PRODUCT_TOBACCO_NON_EU);
                navigationActivity.setToolbarTitle(getString(R.string.calc_tobacco_title));
                adapter.updateDataSet(specialProductType);
                break;
            case ALCOHOL:
                LibraryAPI.getInstance().setWebViewContentType(isEu ? Constants.WebViewContentType.CALC_SPECIAL_PRODUCT_ALCOHOL_EU : Constants.WebViewContentType.CALC_SPECIAL_PRODUCT_ALCOHOL_NON_EU);
                navigationActivity.setToolbarTitle(getString(R.string.calc_alcohol_title));
                adapter.updateDataSet(specialProductType);
                break;
            case FUEL:
                LibraryAPI.getInstance().setWebViewContentType(isEu ? Constants.WebViewContentType.CALC_SPECIAL_PRODUCT_FUEL_EU : Constants.WebViewContentType.CALC_SPECIAL_PRODUCT_FUEL_NON_EU);
                navigationActivity.setToolbarTitle(getString(R.string.calc_fuel_title));
                adapter.updateDataSet(specialProductType);
                break;
            case COFFEE:
                // Coffee has only an EU hint. Outside the EU, the hint menu is turned off instead
                // of setting web view content.
                if(isEu)
                    LibraryAPI.getInstance().setWebViewContentType(Constants.WebViewContentType.CALC_SPECIAL_PRODUCT_COFFEE_EU);
                else
                    setOptionsMenuType(Constants.OptionsMenuType.NONE);
                navigationActivity.setToolbarTitle(getString(R.string.calc_coffee_title));
                adapter.updateDataSet(specialProductType);
                break;
            // Any enum value other than the four above stops view creation with an exception.
            default:
                throw new IllegalArgumentException("SpecialProductsSliderFragment - Invalid SpecialProductType. Could not update dataSet.");
        }

        sliders = adapter.getDataSet();
        return rootView;
    }



    @Override
    public void onCalcResult(Constants.SpecialProductFreeAmount freeAmount)
    {
        // Only the title's end icon changes: grey question mark for INIT_CALCULATION, red for
        // outside the free amount, green for inside. Any other value leaves the icon as it is.
        switch (freeAmount)
        {
            case INIT_CALCULATION:
                titleTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_placeholder, 0, R.drawable.ic_question_grey, 0);
                break;
            case OUTSIDE_FREE_AMOUNT:
                titleTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_placeholder, 0, R.drawable.ic_nope_red, 0);
                break;
            case INSIDE_FREE_AMOUNT:
                titleTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_placeholder, 0, R.drawable.ic_ok_green, 0);
                break;
            default:
                break;
        }
        double totalCost = LibraryAPI.getInstance().getSlideValue(adapter.getDataSet());
        if (LibraryAPI.getInstance().getSelectedCountry().isEu() != 1)
        {
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clearing the listener keeps the adapter from calling onCalcResult on a destroyed
        // fragment.
        adapter.setCalcResultListener(null);
    }
}
