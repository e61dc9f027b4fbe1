/*
 * Shows one seek-bar row per user slider of a chosen special product type, turns each bar position
 * into an amount with its unit, writes that amount back into the Slider, and reports the
 * recalculated free-amount outcome to a listener. updateDataSet fills the list from LibraryAPI's
 * user sliders and refreshes the RecyclerView. onCreateViewHolder groups the sliders by calc group
 * so that binding can space rows that share a group differently. Each bind restores the stored
 * value, sizes the bar from the rule's upper bound and the interval, and attaches a listener that
 * sends every change through setProgressToSeekbar. calculateSpecialProduct is always given the
 * whole dataset, so every row's stored value counts in the result.
 */
package de.belvonia.zollapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.ProductGroup;
import de.belvonia.zollapp.domain.Slider;
import de.belvonia.zollapp.helper.SpecialRuleHelper;
import de.belvonia.zollapp.view.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialProductSliderAdapter extends RecyclerView.Adapter<SpecialProductSliderAdapter.ViewHolder> {

    private final Context context;
    private final LayoutInflater mInflater;
    private List<Slider> dataset;
    /**
     * Maps each calc group to its sliders in dataset order; calcGroups holds one entry per slider,
     * so a group appears there as often as it has members.
     */
    Map<Integer, List<Slider>> itemMap;
    List<Integer> calcGroups;
    List<Slider> libSlider;
    /**
     * Optional; when it is null, values are still stored but no result is reported.
     */
    private CalcResult calcResult;
    /**
     * Overwritten on each bind and only meaningful for the row being bound.
     */
    private Double toValue;

    /**
     * Receives the outcome of calculateSpecialProduct over every slider in the dataset, after a
     * value is restored or changed.
     */
    public interface CalcResult {
        void onCalcResult(Constants.SpecialProductFreeAmount freeAmount);
    }

    public void setCalcResultListener(CalcResult calcResult) {
        this.calcResult = calcResult;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    static class ViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView titleTv, subtitleTv, amountTv;
        SeekBar seekBar;
        LinearLayout subtitleContainer, sliderContainer;

        ViewHolder(View v) {
            super(v);
            titleTv = v.findViewById(R.id.special_product_title);
            subtitleContainer = v.findViewById(R.id.special_product_subtitle_continer);
            subtitleTv = v.findViewById(R.id.special_product_subtitle);
            amountTv = v.findViewById(R.id.special_product_amount);
            seekBar = v.findViewById(R.id.seekBar);
            sliderContainer = v.findViewById(R.id.slider_container);

        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public SpecialProductSliderAdapter(Context context) {
        this.context = context;
        dataset = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }


    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // calcGroups and itemMap are rebuilt from the current dataset each time a holder is
        // created; updateDataSet rebuilds calcGroups too, for holders bound again after it.
        calcGroups = new ArrayList<>();
        itemMap  = new HashMap<>();
        // Sliders of one group are appended in order, so the first slider of a group creates its
        // list. For example, groups 3, 3 and 7 give itemMap {3=[a,b], 7=[c]} and calcGroups
        // [3,3,7].
        for (Slider slider : dataset) {
            if (!itemMap.containsKey(slider.getCalc_group())) {
                List<Slider> sliders = new ArrayList<>();
                sliders.add(slider);
                itemMap.put(slider.getCalc_group(), sliders);
            }
            else {
                List<Slider> sliders = itemMap.get(slider.getCalc_group());

                if (sliders != null) {
                    sliders.add(slider);
                    itemMap.put(slider.getCalc_group(), sliders);
                }

            }
            calcGroups.add(slider.getCalc_group());
        }

        LinearLayout v = (LinearLayout) mInflater
                .inflate(R.layout.list_item_special_product_slider, parent, false);

        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Slider slider = dataset.get(position);
        // The slider's upper bound, or the value a special rule gives it.
        toValue = SpecialRuleHelper.doubleForSliderAndRule(slider, "special_zone_slider_to_value");
        List<Slider> list = LibraryAPI.getInstance().getUserSlider();
        libSlider = new ArrayList<Slider>();
        libSlider.addAll(list);

        if (libSlider == null) {
            libSlider = new ArrayList<>();
        }
        setListItemLayout(holder, slider);



        // The upper bound becomes a progress range. For interval 0.5 and bound 10, max =
        // (int)(10/0.5)+1 = 21 with step 1. For interval 5 and bound 200, max = 205 with step 5.
        // The one extra step past the bound is the position that shows the "max" label.
        final double interval = slider.getInterval();
        int max = 0, step = 1;
        if(interval < 1)  {
            max = ((int) (toValue / interval)) + 1;
        }
        else {
            max = (int) (toValue + slider.getInterval());
            step = slider.getInterval().intValue();
        }

        final int stepSize = step;
        final int maxProgress = max;
        holder.titleTv.setText(slider.getTitle());
        final String subtitle = slider.getSubtitle();
        if(!subtitle.equals("")) {
            holder.subtitleContainer.setVisibility(View.VISIBLE);
            holder.subtitleTv.setVisibility(View.VISIBLE);
            holder.subtitleTv.setText(subtitle);
        }
        else {
            holder.subtitleContainer.setVisibility(View.GONE);
            holder.subtitleTv.setVisibility(View.GONE);
        }

        // A recycled holder still has the listener of the slider it showed before; setMax and
        // setProgress would report to that slider, so it is removed first.
        holder.seekBar.setOnSeekBarChangeListener(null);
        holder.seekBar.setMax(maxProgress);
        // A stored value restores the position and triggers an immediate recalculation; kg sliders
        // below a 0.1 interval store progress / 100, so they restore value * 100. A null value is
        // set to 0.0 so the calculation sees a number, and the row starts as a new one: at 0 with
        // no amount.
        if(slider.getSliderValue() != null) {
            boolean storedPer100 = LibraryAPI.getInstance().getProductUnitFor(slider.getProduct_unit_id()).equals("kg") && interval < 0.1;
            // For example, a stored 0.37 kg on a 0.01 interval restores progress 37.
            int progress = storedPer100 ? (int) Math.round(slider.getSliderValue() * 100) : slider.getSliderValue().intValue();
            holder.seekBar.setProgress(progress);
            setProgressToSeekbar(holder.seekBar, progress, stepSize, holder, maxProgress, interval, slider);
            if (this.calcResult != null) {
                this.calcResult.onCalcResult(LibraryAPI.getInstance().calculateSpecialProduct(dataset));
            }
        }
        else {
            slider.setSliderValue(0.0);
            holder.seekBar.setProgress(0);
            holder.amountTv.setText("");
        }
        // Every change, including the setProgress calls made while snapping, passes through here.
        // The result is recomputed from the whole dataset and not just this row.
        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setProgressToSeekbar(seekBar, progress, stepSize, holder,  maxProgress, interval, slider);
                if (calcResult != null) {
                    calcResult.onCalcResult(LibraryAPI.getInstance().calculateSpecialProduct(dataset));

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

        });
    }

    /**
     * Matches by id and replaces every entry with the same id. When none matches, the slider is
     * appended, so the list grows by at most one.
     */
    public void replaceOrAddUserSlider(List<Slider> libSlider, Slider sliderForRule) {
        boolean replaced = false;
        if(libSlider.size() > 0) {
            for (int i = 0; i < libSlider.size(); i++) {

                if (libSlider.get(i).getId().equals(sliderForRule.getId())) {
                    libSlider.set(i, sliderForRule);
                    replaced = true;
                }
            }
        }
        if (!replaced) {
            libSlider.add(sliderForRule);
        }
    }

    private void setListItemLayout(ViewHolder holder, Slider slider) {
        // Sliders alone in their calc group get a small top margin. Sliders that share a group
        // get the layout's own spacing (1dp) back, which a recycled holder may have lost.
        if (Collections.frequency(calcGroups, slider.getCalc_group()) < 2) {
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(0, Math.round(context.getResources().getDimension(R.dimen._4sdp)), 0, 0);
            holder.sliderContainer.setLayoutParams(lparams);

        }
        else {
            LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) holder.sliderContainer.getLayoutParams();
            lparams.setMargins(0, Math.round(context.getResources().getDisplayMetrics().density), 0, 0);
            holder.sliderContainer.setLayoutParams(lparams);
        }
    }




    /**
     * Snaps the progress, builds the label, stores the value in the Slider and reports the result.
     * Calling setProgress with a changed value fires the listener again with the snapped value,
     * which is already a multiple of the step and so stays put.
     */
    private void setProgressToSeekbar(SeekBar seekBar, int progress, int stepSize, ViewHolder holder, int maxProgress, double interval, Slider slider) {
        String unit = LibraryAPI.getInstance().getProductUnitFor(slider.getProduct_unit_id());

        // Steps of 1 and 2 are not snapped. With step 5, progress 203 becomes 200.
        if (stepSize > 2) {
            holder.seekBar.setProgress((progress / stepSize) * stepSize);
        }
        else {
            holder.seekBar.setProgress(progress);

        }

        String valueText;

        // At the extra top position the label shows the bound itself. Step 5 at 205 shows "max
        // 200", and interval 0.5 at 21 shows 21*0.5-0.5 = 10.0.
        if (seekBar.getProgress() == maxProgress) {
            if (interval >= 1) {
                valueText = context.getString(R.string.max_str) + " " + String.valueOf(seekBar.getProgress() - stepSize);
            }
            else {
                Double showProgress = seekBar.getProgress()*interval - interval ;
                valueText = context.getString(R.string.max_str) + " " + showProgress;
            }
        }
        else if (interval >= 1) {
            valueText = String.valueOf(seekBar.getProgress());
        }
        else {
            Double showProgress = seekBar.getProgress() * interval;
            // Small kg intervals are shown in grams unless the value equals the rule's bound. For
            // example, interval 0.01 at progress 37 gives 0.37 and the label "370 g".
            if(!SpecialRuleHelper.doubleForSliderAndRule(slider, "special_zone_slider_to_value").equals(showProgress) && LibraryAPI.getInstance().getProductUnitFor(slider.getProduct_unit_id()).equals("kg")&& slider.getInterval() < 0.1){
                valueText = String.valueOf((int) (showProgress*1000));
                unit = "g"; //TODO find better Solution

            }
            else {
                valueText = String.valueOf(showProgress);
            }
        }
        // These sliders store progress / 100 (37 becomes 0.37); all others store the raw progress.
        // The restore in onBindViewHolder reverses this.
        if (LibraryAPI.getInstance().getProductUnitFor(slider.getProduct_unit_id()).equals("kg")&& slider.getInterval() < 0.1){
            slider.setSliderValue(((double) seekBar.getProgress() / 100));
        }
        else {
            slider.setSliderValue(((double) seekBar.getProgress()));

        }

        String text = valueText + " " + unit;
        holder.amountTv.setText(text);


        if (calcResult != null) {
            calcResult.onCalcResult(LibraryAPI.getInstance().calculateSpecialProduct(dataset));
        }
    }


    /**
     * Replaces entries whose id matches, or appends the slider when none matches. A null slider
     * changes nothing.
     */
    private void addOrUpdateSlider(Slider slider, List<Slider> list) {
        if (slider == null) return;
        if (list != null) {
            boolean updated = false;
            if(list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(slider.getId())) {
                        list.set(i, slider);
                        updated = true;
                    }
                }
            }
            if (!updated) {
                list.add(slider);
            }
        }
        else {
            list = new ArrayList<>();
            list.add(slider);
        }
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return dataset.size();
    }




    /**
     * Sliders are cleared and refilled in place, so a list already returned by getDataSet shows
     * the new contents. A slider whose product group cannot be found is skipped. Only sliders
     * whose group type equals the type's string are kept, in getUserSlider order.
     */
    public void updateDataSet(Constants.SpecialProductType type) {
        dataset.clear();
        calcGroups = new ArrayList<>();
        List<Slider> userSlider = LibraryAPI.getInstance().getUserSlider();
        for ( Slider slider:userSlider ) {
            ProductGroup productGroup = LibraryAPI.getInstance().getProductGroupFor(slider.getProduct_group_id());
            if (productGroup != null)
            {
                if (productGroup.getType().equals(type.getType()))
                {
                    dataset.add(slider);
                    calcGroups.add(slider.getCalc_group());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list the adapter binds from, not a copy.
     */
    public List<Slider> getDataSet(){
        return dataset;
    }
}
