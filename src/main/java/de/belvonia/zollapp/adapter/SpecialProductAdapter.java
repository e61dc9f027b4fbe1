package de.belvonia.zollapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pririnia.android.internal.helper.AnimationHelper;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.ProductGroup;
import de.belvonia.zollapp.domain.Slider;
import de.belvonia.zollapp.event.PushFragmentEvent;
import de.belvonia.zollapp.view.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the special product groups. A row is enabled only when the selected age group may bring
 * the product in, and its icon shows the free-amount result for that group's sliders.
 */
public class SpecialProductAdapter extends RecyclerView.Adapter<SpecialProductAdapter.ViewHolder> {

    private final Context mContext; // context
    private List<ProductGroup> mDataset; // List of Products that will be showed in the List
    private List<Slider> sliderForProducts;
    private LayoutInflater mInflater;
    private boolean isNextClick;

    // Provide a suitable constructor (depends on the kind of dataset)
    public SpecialProductAdapter(Context context) {
        mContext = context;
        // The dataset is read once here, so later changes in LibraryAPI show only when a new
        // adapter is created.
        mDataset = LibraryAPI.getInstance().getSpecialProducts();
        mInflater = LayoutInflater.from(context);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout v = (LinearLayout) mInflater
                .inflate(R.layout.list_item_special_product, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.specialProductTitle.setText(mDataset.get(position).getTitle());
        // This must run before setCalcResult, which reads the sliderForProducts field that this
        // call refills for the row being bound.
        initSpecialProductsStatus(mDataset.get(position).getId());
        Constants.AgeType ageType = Constants.AgeType.getElement(LibraryAPI.getInstance().getSelectedAge().getId());
        // The country counts as EU only when one is selected and isEu() is above zero; with no
        // country this is false.
        boolean isEUCountry = (LibraryAPI.getInstance().getSelectedCountry() != null && LibraryAPI.getInstance().getSelectedCountry().isEu() > 0);
        // For UNDER_15 and UNDER_17, an EU country enables every row whatever the product's age
        // flag. OVER_17 depends only on getOver17().
        switch (ageType) {

            case UNDER_15:
                if (!mDataset.get(position).getUnder15() && !isEUCountry) {
                    setItemClickable(holder, position, false);
                }
                else {
                    setItemClickable(holder, position, true);
                    setCalcResult(holder);
                }
                break;
            case UNDER_17:
                if (!mDataset.get(position).getUnder17() && !isEUCountry) {
                    setItemClickable(holder, position, false);
                }
                else {
                    setItemClickable(holder, position, true);
                    setCalcResult(holder);
                }
                break;
            case OVER_17:
                if (mDataset.get(position).getOver17()) {
                    setItemClickable(holder, position, true);
                    setCalcResult(holder);
                }
                else {
                    setItemClickable(holder, position, false);
                }
                break;
        }
    }

    /**
     * Sets the row icon from the calculation over this row's sliders. INIT_CALCULATION shows a
     * grey question mark, and once startMicroAnimation has been called it animates to the green
     * tick.
     */
    private void setCalcResult(ViewHolder holder) {
        Constants.SpecialProductFreeAmount freeAmount = LibraryAPI.getInstance().calculateSpecialProduct(sliderForProducts);
        switch (freeAmount) {
            case INIT_CALCULATION:
                holder.drawablestart.setImageResource(R.drawable.ic_question_grey);
                if(isNextClick){
                    AnimationHelper.ImageViewAnimatedChange(mContext,holder.drawablestart, R.drawable.ic_ok_green);
                }
                break;
            case INSIDE_FREE_AMOUNT:
                holder.drawablestart.setImageResource(R.drawable.ic_ok_green);
                break;
            case OUTSIDE_FREE_AMOUNT:
                holder.drawablestart.setImageResource(R.drawable.ic_nope_red);
                break;
        }
    }

    /**
     * Enabling attaches a click listener that opens the slider screen for the product's type. The
     * position is captured at bind time. Disabling shows the red icon, fades icon and title to 45%
     * and greys the title; enabling undoes that look, which a recycled holder may still have.
     */
    public void setItemClickable(ViewHolder holder, int position, boolean isClickable) {
        holder.specialProductsItem.setClickable(isClickable);
        holder.specialProductsItem.setEnabled(isClickable);
        if(isClickable) {
            holder.drawablestart.setAlpha(1f);
            holder.specialProductTitle.setAlpha(1f);
            holder.specialProductTitle.setTextColor(ContextCompat.getColor(mContext, R.color.bmf_dark_blue));
            holder.specialProductsItem.setOnClickListener(v -> {
                EventBus.getDefault().post(new PushFragmentEvent(Constants.FragmentName.SPECIAL_SLIDER,mDataset.get(position).getType()));
            });
        }
        else {
            holder.drawablestart.setImageResource(R.drawable.ic_nope_red);
            holder.drawablestart.setAlpha(0.45f);
            holder.specialProductTitle.setAlpha(0.45f);
            holder.specialProductTitle.setTextColor(ContextCompat.getColor(mContext, R.color.bmf_dark_gray));
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    /**
     * Arms the grey-to-green animation for every later bind, since nothing here clears
     * isNextClick. Returns true while any free amount is still at INIT_CALCULATION.
     */
    public boolean startMicroAnimation(){
        List<Constants.SpecialProductFreeAmount> freeAmountList  = LibraryAPI.getInstance().getSpecialProductFreeAmounts();
        isNextClick = true;
        return freeAmountList.contains(Constants.SpecialProductFreeAmount.INIT_CALCULATION);
    }

    /**
     * Keeps only the user sliders whose product group id equals the given id. Objects.equals lets
     * a null id match null.
     */
    public void initSpecialProductsStatus(String productGroupId){
        List<Slider> freeAmountSlider = LibraryAPI.getInstance().getUserSlider();
        sliderForProducts = new ArrayList<>();
        for ( Slider slider:freeAmountSlider ) {
            if(Objects.equals(slider.getProduct_group_id(), productGroupId)){
                sliderForProducts.add(slider);
            }
        }
    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView specialProductTitle;
        LinearLayout specialProductsItem;
        ImageView drawablestart;


        public ViewHolder(View v) {
            super(v);
            specialProductTitle = v.findViewById(R.id.special_products_title);
            specialProductsItem = v.findViewById(R.id.special_products_item);
            drawablestart = v.findViewById(R.id.drawable_start);
        }
    }


}
