/*
 * Shows the product stored in the library's temporary values. onCreateView inflates and binds the
 * layout, sets the toolbar, then calls updateView once to fill the bound views. updateView shows
 * the short description in a container that is hidden when that text is empty. It picks the EU or
 * non-EU description from the selected country and formats duty rate and import tax as
 * percentages. Each description is HTML-decoded first and rendered as HTML only when the tag check
 * finds tags; otherwise it is set as plain text.
 */
package de.belvonia.zollapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnia.android.internal.helper.HTMLTagValidator;
import com.pririnia.android.internal.helper.StringManipulationHelper;
import com.pririnia.android.internal.helper.UtilsKt;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Country;
import de.belvonia.zollapp.domain.Product;
import de.belvonia.zollapp.view.widget.CustomFontTextView;

import java.text.DecimalFormat;

/**
 * Shows detailed information about the selected product.
 */
public class ProductAttentionFragment extends BaseFragment {

    @BindView(R.id.product_title_header)
    CustomFontTextView productTitleHeader;

    @BindView(R.id.detail_attention_container)
    RelativeLayout detailAttentionContainer;

    @BindView(R.id.detail_attention_text)
    TextView detailAttentionTextView;


    @BindView(R.id.product_detail_tv)
    TextView productDetailTextView;

    @BindView(R.id.duty_rate_value)
    TextView dutyRateValue;

    @BindView(R.id.import_tax_value)
    TextView importTax;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_product_attention, container, false);
        // Binding must come before updateView, which writes to every bound field; the binder fills
        // them from rootView.
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(false);

        navigationActivity.setToolbarTitle(getString(R.string.import_information_title));
        navigationActivity.setHomeIsEnabled(true);

        // Runs once per view creation, so a later change to the stored product or country shows
        // only when the view is created again.
        updateView();

        return rootView;
    }

    /**
     * Update/Set the ui components of the view
     */
    private void updateView() {
        LibraryAPI api = LibraryAPI.getInstance();
        Product selectedProduct = api.getTemporaryValues().getProduct();

        if (selectedProduct != null) {
            productTitleHeader.setText(selectedProduct.getTitle());
            // An empty short description hides the whole attention container rather than showing
            // an empty box.
            if (!selectedProduct.getDescription_short().equals("")) {
                detailAttentionContainer.setVisibility(View.VISIBLE);

                // The tag check below runs on the decoded text, so the choice between HTML and
                // plain rendering is made on the text that is displayed.
                final String shortDescriptionText = StringManipulationHelper.decodeHTMLString(selectedProduct.getDescription_short()).toString();
                HTMLTagValidator tagValidator = new HTMLTagValidator();

                boolean stringHasHTMLTags = tagValidator.hasHTMLTags(shortDescriptionText);

                if (stringHasHTMLTags) {
                    UtilsKt.setTextViewHTML(detailAttentionTextView, shortDescriptionText, getContext());
                } else {
                    detailAttentionTextView.setText(shortDescriptionText);
                }
            } else {
                detailAttentionContainer.setVisibility(View.GONE);
            }
            Country country = (LibraryAPI.getInstance().getSelectedCountry());
            String detailText;

            // If there is no country selected use empty string
            if (country != null) {
                // isEu() returns a number that is compared with the ordinal of Region.EU; any
                // other value selects the non-EU description.
                detailText = country.isEu() == Constants.Region.EU.ordinal() ? selectedProduct.getDescription_eu() : selectedProduct.getDescription_non_eu();
            } else {
                detailText = "";
            }

            // decoding the string and set it to the desc.
            detailText = StringManipulationHelper.decodeHTMLString(detailText).toString();

            HTMLTagValidator tagValidator = new HTMLTagValidator();
            boolean stringHasHTMLTags = tagValidator.hasHTMLTags(detailText);

            if (stringHasHTMLTags) {
                UtilsKt.setTextViewHTML(productDetailTextView, detailText, getContext());
            } else {
                productDetailTextView.setText(detailText);
            }

            // show the duty rate and import tax of the product
            DecimalFormat df = new DecimalFormat("#0.00");
            // Rates are stored as fractions: a zollsatz of 0.045 becomes 4.5 and the pattern #0.00
            // gives "4.50%" with the default locale's decimal separator, while 0 gives "0.00%".
            String zollsatz = df.format(selectedProduct.getZollsatz() * 100.0) + "%";
            String eu_st = df.format(selectedProduct.getEu_st() * 100.0) + "%";

            dutyRateValue.setText(zollsatz);
            importTax.setText(eu_st);
        }
    }
}
