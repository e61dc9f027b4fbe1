/*
 * Shows one row per calculated article with its euro value, the customs duty and the import sales
 * tax, each labelled with its rate and colored green when nothing is due or red otherwise. The
 * caller supplies the list of calculation items, and updateList redraws every row after that list
 * changes. onBindViewHolder chooses the row's layout from two flags on each item. If the duty-free
 * flag is set, every rate reads "keine". If the flat-rate flag is set, the tax container is hidden
 * and only a flat-tax title is shown. Otherwise the duty rate may be replaced by a capped euro
 * amount.
 */
package de.belvonia.zollapp.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.domain.CalculationItem;
import de.belvonia.zollapp.helper.CurrencyHelper;
import de.belvonia.zollapp.view.widget.CustomFontTextView;

import java.util.List;

public class ArticleDutiesListAdapter extends RecyclerView.Adapter<ArticleDutiesListAdapter.ViewHolder> {

    /**
     * Used both for inflating rows and for resolving color resources while binding.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Kept by reference, so updateList shows any later changes the caller makes to this list.
     */
    private List<CalculationItem> mDataSet;

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mListItemLayout;
        CustomFontTextView iconNumberTv;
        CustomFontTextView productNameTv;
        CustomFontTextView productEurAmountTv;
        CustomFontTextView amountForeignTv;
        CustomFontTextView productTaxrateTitleTv;
        CustomFontTextView productTaxrateValueTv;
        CustomFontTextView productTaxEuStTitleTv;
        CustomFontTextView productTaxEuStValueTv;
        CustomFontTextView productTitleTv;
        /**
         * Holds the import sales tax title and value, and is hidden for flat-rate items.
         */
        LinearLayout tax_euSt_container;

        ViewHolder(View itemView) {
            super(itemView);
            mListItemLayout = itemView.findViewById(R.id.list_item_layout);
            iconNumberTv = itemView.findViewById(R.id.icon_number);
            productNameTv = itemView.findViewById(R.id.product_name);
            productEurAmountTv = itemView.findViewById(R.id.product_eur_amount);
            productTaxrateTitleTv = itemView.findViewById(R.id.product_taxrate_title);
            productTaxrateValueTv = itemView.findViewById(R.id.product_taxrate_value);
            productTaxEuStTitleTv = itemView.findViewById(R.id.product_tax_eu_st_title);
            productTaxEuStValueTv = itemView.findViewById(R.id.product_tax_eust_value);
            productTitleTv = itemView.findViewById(R.id.product_title);
            tax_euSt_container = itemView.findViewById(R.id.tax_euSt_container);
        }
    }

    public ArticleDutiesListAdapter(Context context, List<CalculationItem> dataSet) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDataSet = dataSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout v = (LinearLayout) mInflater.inflate(R.layout.list_item_article_duties, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CalculationItem calculationItem = mDataSet.get(position);

        String amountEurString = CurrencyHelper.formatCurrencyAmount(calculationItem.getEuroAmount()) + " EUR";
        String taxrateValueString = "keine";
        String taxEuStEurString = "";

        // The stored rates are fractions, so multiplying by 100 gives the percentage shown, for
        // example 0.12 becomes 12.
        Double taxzollsatzAmount = calculationItem.getProductZollsatz() * 100;
        // This is the absolute duty amount in euros that the value text view shows at the end, not
        // a rate.
        Double taxzollAmount = calculationItem.getTaxZollSatz();

        Double taxEuStAmount = calculationItem.getProductEuSt() * 100;
        Double taxEuStAmountAbsolute = calculationItem.getTaxEuSt();

        Double maxZollValue = calculationItem.getMaxZollValue();
        Double euroValue = calculationItem.getEuroAmount();
        Double productZollsatz = calculationItem.getProductZollsatz();

        boolean isZollFree = calculationItem.getIsDutyFree();

        // Both value colors are set in each branch because recycled holders would otherwise keep
        // the color of a row bound earlier.
        if (!isZollFree) {
            taxrateValueString = CurrencyHelper.formatCurrencyAmount(taxzollsatzAmount) + "%";
            taxEuStEurString = CurrencyHelper.formatCurrencyAmount(taxEuStAmount, 1) + "%";
            holder.productTaxEuStValueTv.setTextColor(ContextCompat.getColor(mContext, R.color.bmf_red));
            holder.productTaxrateValueTv.setTextColor(ContextCompat.getColor(mContext,R.color.bmf_red));
        } else {
            holder.productTaxEuStValueTv.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.productTaxrateValueTv.setTextColor(ContextCompat.getColor(mContext,R.color.green));
            taxEuStEurString = "keine";
            // A duty-free row shows a duty amount of 0 EUR, whatever the item itself stores.
            taxzollAmount = 0d;
        }
        // taxrate
        String taxrateTitle;
        // Flat-rate items reuse the percentage or "keine" prepared above and skip the whole import
        // sales tax block.
        if (calculationItem.getIsFlatTaxRate()) {
            taxrateTitle = "Pauschalsteuer (" + taxrateValueString + ")";
            // The visibility is set in both branches so a recycled row shows the tax container
            // exactly when the item needs it.
            holder.tax_euSt_container.setVisibility(View.GONE);
        } else {

            if (!calculationItem.getIsDutyFree()) {
                // When the capped duty applies, the label shows the cap instead of the rate. For
                // example, 500 EUR at a fraction of 0.12 gives 60, and with a cap of 50 the label
                // becomes "max. " plus the formatted 50 and " EUR".
                Double taxZollAbsoluteValue = euroValue * productZollsatz;
                // A null or non-positive cap means there is no cap, so the plain percentage is
                // shown.
                if ((maxZollValue != null) && maxZollValue > 0) {
                    if (taxZollAbsoluteValue > maxZollValue) {
                        taxrateValueString = "max. " + CurrencyHelper.formatCurrencyAmount(maxZollValue) + " EUR";
                    } else {
                        taxrateValueString = CurrencyHelper.formatCurrencyAmount(taxzollsatzAmount) + "%";
                    }

                } else {
                    taxrateValueString = CurrencyHelper.formatCurrencyAmount(taxzollsatzAmount) + "%";
                }
            } else {
                taxrateValueString = "keine";
            }
            taxrateTitle = "Zolltarif (" + taxrateValueString + ")";

            // In this branch taxEuStEurString is always a percentage or "keine" and never empty,
            // so charAt(0) below has a character to read.
            String euStTitle = "Einfuhrumsatzsteuer (" + taxEuStEurString + ")";
            Spannable euStTitleSpannable = new SpannableString(euStTitle);

            if (taxEuStEurString.contains("keine")) {
                // The colored range starts where the value's first character first occurs in the
                // title. This only lands on the value because that character does not appear in
                // the fixed prefix before the opening parenthesis.
                euStTitleSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.bmf_green)), euStTitle.indexOf(taxEuStEurString.charAt(0)),
                        euStTitle.indexOf(taxEuStEurString.charAt(0)) + taxEuStEurString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                euStTitleSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.bmf_red)), euStTitle.indexOf(taxEuStEurString.charAt(0)),
                        euStTitle.indexOf(taxEuStEurString.charAt(0)) + taxEuStEurString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.productTaxEuStTitleTv.setText(euStTitleSpannable);
            // The title carries the rate, while the value view shows the absolute import sales tax
            // in euros.
            String taxEuStWithCurrencyIso = CurrencyHelper.formatCurrencyAmount(calculationItem.getTaxEuSt()) + " EUR";
            holder.productTaxEuStValueTv.setText(taxEuStWithCurrencyIso);
            holder.tax_euSt_container.setVisibility(View.VISIBLE);
        }


        Spannable taxrateTitleSpannable = new SpannableString(taxrateTitle);

        // The same first-character search colors the part inside the parentheses: green for
        // "keine", red for a percentage or a "max." cap.
        if (taxrateValueString.contains("keine")) {
            taxrateTitleSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.bmf_green)), taxrateTitle.indexOf(taxrateValueString.charAt(0)),
                    taxrateTitle.indexOf(taxrateValueString.charAt(0)) + taxrateValueString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            taxrateTitleSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.bmf_red)), taxrateTitle.indexOf(taxrateValueString.charAt(0)),
                    taxrateTitle.indexOf(taxrateValueString.charAt(0)) + taxrateValueString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.productTaxrateTitleTv.setText(taxrateTitleSpannable);



        // set strings to view
        holder.iconNumberTv.setText(String.valueOf(position + 1));
        holder.productNameTv.setText(!calculationItem.getProductTitle().isEmpty() ? calculationItem.getProductTitle() : "");
        holder.productEurAmountTv.setText(amountEurString);


        // The duty value view shows the euro amount from getTaxZollSatz, or 0 for duty-free items.
        String taxAmountWithCurrencyIso = CurrencyHelper.formatCurrencyAmount(taxzollAmount) + " EUR";
        holder.productTaxrateValueTv.setText(taxAmountWithCurrencyIso);


    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void updateList() {
        // Redraws every row, because no item-level change information is tracked.
        notifyDataSetChanged();
    }
}
