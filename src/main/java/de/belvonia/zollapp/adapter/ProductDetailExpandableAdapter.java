/*
 * Drives an expandable list of product details: each group is a product title and holds exactly
 * one child view with that product's notes, description and rates. The products are read from the
 * shared temporary values (a special category, else a normal one) when the adapter is built and
 * again on every notifyDataSetChanged. Each load rebuilds the title and product lists in the same
 * order, so a group position is also an index into both. The child view picks the EU or non-EU
 * description by the selected country, may swap in the text of the special rule
 * special_zone_product_id76, and hides parts for some countries. getGroupPositionFor maps a
 * product back to its group by id.
 */
package de.belvonia.zollapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pririnia.android.internal.helper.HTMLTagValidator;
import com.pririnia.android.internal.helper.StringManipulationHelper;
import com.pririnia.android.internal.helper.UtilsKt;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.api.TemporaryValues;
import de.belvonia.zollapp.domain.Category;
import de.belvonia.zollapp.domain.Country;
import de.belvonia.zollapp.domain.Product;
import de.belvonia.zollapp.helper.SpecialRuleHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ProductDetailExpandableAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<String> mDetailHeader;
    /**
     * Products in group order; getChildView looks up a group's product here by group position.
     */
    private List<Product> mListDetailChild;
    /**
     * Source for both group lists and for getGroupPositionFor; it is replaced on each load.
     */
    private List<Product> mProductList;
    private boolean isSpecialCategory;

    /**
     * Loads right away, so the temporary values must hold a category or a special category before
     * construction, or the constructor throws IllegalStateException.
     */
    public ProductDetailExpandableAdapter(Context context) {
        this.mContext = context;
        mProductList = new ArrayList<>();
        updateListData();
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloading before the base call means every refresh also picks up a category that has
        // changed in the temporary values.
        updateListData();
        super.notifyDataSetChanged();
    }

    private void updateListData() {
        loadProductList();
        // Fresh lists are created on each load instead of cleared, so no entries from the previous
        // category remain.
        mListDetailChild = new ArrayList<>();
        mDetailHeader = new ArrayList<>();

        for (Product product : mProductList) {
            mListDetailChild.add(product);
            mDetailHeader.add(product.getTitle());
        }
    }

    private void loadProductList() {
        LibraryAPI libraryAPI = LibraryAPI.getInstance();
        TemporaryValues temporaryValues = libraryAPI.getTemporaryValues();
        Category category = temporaryValues.getCategory();

        // A special category takes precedence over a normal one and loads its own products. With
        // neither set, this throws.
        if (temporaryValues.getSpecialCategory() != null) {
            isSpecialCategory = true;
            mProductList = libraryAPI.getAllProductsFor(temporaryValues.getSpecialCategory().getId(), true);
        } else if (category != null)
            mProductList = libraryAPI.getAllProductsFor(category.getId(), false);
        else
            throw new IllegalStateException("ProductDetailExpandableAdapter category in TemporaryValues must not be null!");
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Each group has exactly one child, the detail panel of that group's product. getChild returns
     * null and all ids are 0, so the data is found by group position only.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.product_detail_item, null);
        }

        // product detail layout
        RelativeLayout detailAttentionContainer = convertView.findViewById(R.id.detail_attention_container);
        TextView detailAttentionText = convertView.findViewById(R.id.detail_attention_text);
        LinearLayout detailRoyaltyRates = convertView.findViewById(R.id.detail_royalty_rates);
        TextView productDetailTv = convertView.findViewById(R.id.product_detail_tv);


        TextView dutyRateTv = convertView.findViewById(R.id.duty_rate_value);
        TextView importTaxTv = convertView.findViewById(R.id.import_tax_value);

        // The product is read by group position, since each group has only one child.
        Product product = mListDetailChild.get(groupPosition);

        if (product != null) {

            // prüfe ob description_short nicht leer ist, andernfalls blende
            // RelativeLayout mit ID detail_attention_container aus;
            if (!product.getDescription_short().equals("")) {
                detailAttentionContainer.setVisibility(View.VISIBLE);
                // The short text is HTML-decoded first. It is shown as HTML only when the decoded
                // text still contains tags, and as plain text otherwise.
                final CharSequence description_short = StringManipulationHelper.decodeHTMLString(product.getDescription_short());

                if (new HTMLTagValidator().hasHTMLTags(description_short.toString()))
                    UtilsKt.setTextViewHTML(detailAttentionText, description_short.toString(), mContext);
                else
                    detailAttentionText.setText(description_short.toString());
            } else {
                detailAttentionContainer.setVisibility(View.GONE);
            }

            // hier wird das Land der Suche ermittelt, damit je nach Region die entprechende description
            // (eu oder non_eu) angezeigt werden
            Country selectedCountry = LibraryAPI.getInstance().getSelectedCountry();

            String description;
            if (selectedCountry != null) {

                // isEu() is compared with the ordinal of Constants.Region.EU; any other value
                // selects description_non_eu.
                if (selectedCountry.isEu() == Constants.Region.EU.ordinal()) {

                    // wenn das Land EU Mitglied ist nutze description_eu
                    description = product.getDescription_eu();

                    // verweist die Special Rule special_zone_product_id76 auf dieses Produkt und
                    // liefert sie eine Beschreibung, wird stattdessen diese genutzt

                    long ruleProductId = 0;
                    // A null or non-numeric rule value makes parseLong throw, which leaves
                    // ruleProductId at 0; the check below treats 0 as no override, and the error
                    // is only logged.
                    try {
                        ruleProductId = Long.parseLong(SpecialRuleHelper.valueForRule("special_zone_product_id76"));
                    } catch (NumberFormatException nfe) {
                        Timber.d(nfe.getLocalizedMessage());
                    }

                    String rule76Description = SpecialRuleHelper.descriptionForRule("special_zone_product_id76");

                    // The product id is a string, compared with the parsed number written back as
                    // text. Example: a rule value "42" matches a product with id "42" but not one
                    // with "042". A matching product keeps its EU description when the rule has no
                    // description.
                    if (ruleProductId != 0 && product.getId().equals(String.valueOf(ruleProductId))) {
                        if (rule76Description != null)
                            description = rule76Description;
                    }
                } else {
                    // wenn nicht nutze description_non_eu
                    description = product.getDescription_non_eu();
                }
            } else
                description = "";


            // With no selected country the empty description still goes through decoding and is
            // set, which clears any text left in a reused view.
            final CharSequence descriptionHtmlString = StringManipulationHelper.decodeHTMLString(description);

            if (new HTMLTagValidator().hasHTMLTags(descriptionHtmlString.toString()))
                UtilsKt.setTextViewHTML(productDetailTv, descriptionHtmlString.toString(), mContext);
            else
                productDetailTv.setText(descriptionHtmlString.toString());

            // Royaltys based on percent numbers
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");

            // Rates are stored as fractions and shown as percent with two decimals. Example: a
            // duty rate of 0.125 becomes 12.5, is formatted as "12.50" and gets "%" appended. The
            // decimal separator follows the default locale, so it may read "12,50%".
            String dutyrate = decimalFormat.format((product.getZollsatz() * 100));
            String importtax = decimalFormat.format((product.getEu_st() * 100));

            importtax = importtax + "%";
            dutyrate = dutyrate + "%";

            dutyRateTv.setText(dutyrate);
            importTaxTv.setText(importtax);
        }

        // The selected country is read again after the product branch, so this check also runs
        // when the product is null; a missing country counts as 0.
        int selectedCountryIsEu = LibraryAPI.getInstance().getSelectedCountry() != null ? LibraryAPI.getInstance().getSelectedCountry().isEu() : 0;
        // When isEu() returns 1, the attention box and the rates are hidden. This overrides the
        // visibility set above. Without a country nothing is hidden.
        if (selectedCountryIsEu == 1) {
            detailAttentionContainer.setVisibility(View.GONE);
            detailRoyaltyRates.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {

        // An out-of-range position yields an empty title instead of an exception.
        if (mDetailHeader.size() <= groupPosition)
            return "";

        return mDetailHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return mDetailHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.product_detail_group, null);
        }

        TextView lblListHeader = convertView.findViewById(R.id.lblListHeader);

        // Bold style and colors are set on every call because convertView may be a recycled view
        // from a group in the other expanded state.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        // Set up colors based on whether group is expanded.
        int backgroundColor;
        int textColor;
        if (isExpanded) {
            backgroundColor = ContextCompat.getColor(mContext, R.color.bmf_dark_blue);
            textColor = ContextCompat.getColor(mContext, R.color.white);
        } else {
            backgroundColor = ContextCompat.getColor(mContext, R.color.bmf_light_greyish);
            textColor = ContextCompat.getColor(mContext, R.color.bmf_dark_gray);
        }
        convertView.setBackgroundColor(backgroundColor);
        lblListHeader.setTextColor(textColor);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    /**
     * Throws IllegalArgumentException for a null product or for an id that matches no loaded
     * product. Otherwise it returns the index of the first product with that id, which is also its
     * group position.
     */
    public int getGroupPositionFor(final Product product) {

        if (product == null)
            throw new IllegalArgumentException("ProductDetailExpandableAdapter getGroupPositionFor(Product product) product must not be null!");

        for (Product prodFromList : mProductList) {

            if (prodFromList.getId().equals(product.getId())) {

                return mProductList.indexOf(prodFromList);
            }
        }
        throw new IllegalArgumentException("ProductDetailExpandableAdapter getGroupPositionFor(Product product): product id does not match any product id in product list!");
    }
}
