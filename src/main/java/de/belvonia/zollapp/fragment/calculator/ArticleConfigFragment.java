/*
 * Lets the user set up one calculator article from a chosen product, a foreign currency and an
 * amount, and shows the euro value as the amount is typed. onCreate fills the fields from
 * LibraryAPI's shared temporary values: the article being edited, or the partial input for a new
 * one. updateView redraws the whole form from those fields. It runs on resume, after a rate
 * refresh and whenever amount editing is committed. Opening a picker first stores the amounts in
 * the temporary values, and onCreate takes a product or currency found there over the article's
 * own. Saving or going back clears the temporary values again.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.pririnia.android.internal.helper.AlertDialogBuilderHelper;
import com.pririnia.android.internal.helper.DateHelper;
import com.pririnia.android.internal.helper.DoubleHelper;
import com.pririnia.android.internal.helper.StringManipulationHelper;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.api.TemporaryValues;
import de.belvonia.zollapp.domain.Article;
import de.belvonia.zollapp.domain.Currency;
import de.belvonia.zollapp.domain.Product;
import de.belvonia.zollapp.event.PopFragmentEvent;
import de.belvonia.zollapp.event.PushFragmentEvent;
import de.belvonia.zollapp.fragment.BaseFragment;
import de.belvonia.zollapp.helper.CurrencyHelper;
import de.belvonia.zollapp.view.widget.CustomFontTextView;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for configuring a calculator article (product, currency and amount).
 */
public class ArticleConfigFragment extends BaseFragment {

    /**
     * Null while a new article is being built; addOrUpdateArticle then adds instead of updating.
     */
    private Article article;
    private Product selectedProduct;
    private Currency selectedForeignCurrency;
    /**
     * Holds the parsed number, not the text. updateForeignAmountTextView rewrites the edit text
     * from it, rounded to Constants.calcDecimalPlaces.
     */
    private Double foreignAmount = 0.0;
    /**
     * Holds the unrounded result from LibraryAPI. Rounding is applied only to the label, so this
     * full value is the one stored.
     */
    private Double euroAmount = 0.0;
    /**
     * Number shown in the badge. For a new article it is one more than the count of stored
     * articles, so three stored articles give 4.
     */
    private int iconNumber;
    private Boolean isUpdate;

    @BindView(R.id.selected_product_tv)
    TextView selectedProductTextView;

    @BindView(R.id.select_currency_tv)
    TextView selectedCurrencyTextView;

    @BindView(R.id.continue_btn)
    Button acceptButton;

    @BindView(R.id.icon_number)
    CustomFontTextView iconNumberTextView;

    @BindView(R.id.foreign_amount)
    EditText foreignAmountEditTextView;

    @BindView(R.id.euro_amount)
    CustomFontTextView euroAmountTv;

    @BindView(R.id.curse_dynamic_text_view)
    CustomFontTextView rateTv;

    @BindView(R.id.timestamp_dynamic_text_view)
    CustomFontTextView timestampTv;

    /**
     * Touching the scroll view while the amount is being edited commits the input.
     */
    @OnTouch(R.id.scrollView)
    boolean onTouch() {
        // Touches while the amount field is unfocused do not refresh the view. The touch is
        // passed on in both branches, so the scroll view still scrolls.
        if (!foreignAmountEditTextView.hasFocus()) return false;
        updateView();
        return false;
    }

    @OnEditorAction(R.id.foreign_amount)
    boolean onEditorAction(int actionId, KeyEvent keyEvent) {
        // The IME Done action can arrive with a null key event, so the key event is null-checked
        // before the Enter code is compared. Returning true consumes the action.
        if ((keyEvent != null && (keyEvent.getKeyCode()) == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            updateView();
            return true;
        }
        return false;
    }

    /**
     * Called when editing the "foreign amount" edit text. Calculates the euro amount on-the-fly.
     */
    @OnTextChanged(value = R.id.foreign_amount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        String s = String.valueOf(editable);
        // Empty text counts as zero, as when the field is left empty (onEditTextSelected).
        if (s != null && s.length() > 0) {
            try {
                // Parses the same formatted text the field displays. On ParseException the amount
                // falls to 0, so the euro label shows zero rather than a stale figure.
                foreignAmount = CurrencyHelper.parseCurrencyAmount(s).doubleValue();
            } catch (ParseException e) {
                e.printStackTrace();
                foreignAmount = 0.0d;
            }
        } else {
            foreignAmount = 0d;
        }
        // Runs on every keystroke and also when updateView rewrites the field, so the euro label
        // follows each change without a full redraw.
        calculateEuroAmount();
    }

    /**
     * Called when selecting or unselecting the edit text. Clears a zero amount on focus and
     * resets the amount when the field is left empty.
     */
    @OnFocusChange(R.id.foreign_amount)
    void onEditTextSelected(View view, boolean hasFocus) {
        String textViewText = String.valueOf(foreignAmountEditTextView.getText());
        if (hasFocus) {
            // Compares against the same formatting that updateView writes. A field showing the
            // formatted zero is emptied for typing, while any other amount stays.
            if (textViewText.equalsIgnoreCase(formatAmountText(0d))) {
                foreignAmountEditTextView.setText("");
            }
        } else {
            // afterTextChanged has already set the amount to 0 for empty text; updateView now
            // writes the formatted zero back into the field.
            if (textViewText.isEmpty()) {
                foreignAmount = 0d;
                updateView();
            }
        }
    }

    @OnClick(R.id.refresh_container)
    public void onClickRefresh(View view) {
        // Without a context no dialog can be built.
        if (getContext() == null) return;
        // Runs only when the alert's button is pressed, so the refresh starts only after the user
        // confirms.
        DialogInterface.OnClickListener listener = (dialog, which) -> {

            ProgressDialog progress = new ProgressDialog(getContext(), R.style.AlertDialogStyle);
            progress.setMessage(getString(R.string.article_currency_refresh_progress_label));
            progress.setCancelable(true);
            progress.setIndeterminate(true);
            progress.show();

            // The callback closes the progress dialog first, whatever the outcome.
            LibraryAPI.getInstance().refreshCurrencyRates((success, message) -> {
                progress.dismiss();
                // A screen left meanwhile shows its rates anew when it comes back (onResume).
                if (!isAdded()) return;
                if (!success) {
                    Toast.makeText(getActivity(), R.string.article_currency_refresh_failed, Toast.LENGTH_SHORT).show();
                }
               // Redraws after both success and failure, so the rate and its date show whatever
               // LibraryAPI holds afterwards.
               updateView();
            });
        };
        AlertDialogBuilderHelper.INSTANCE.showAlertMessage(Objects.requireNonNull(getContext()), R.drawable.ic_attention, getResources().getString(R.string.hint_internet), getResources().getString(R.string.internet_connection), AlertDialogBuilderHelper.TYPE.UPDATE, listener);
    }

    @OnClick(R.id.select_product_container)
    public void onClickSelectProduct(View view) {
        keepAmountsForPicker();
        PushFragmentEvent event = new PushFragmentEvent(Constants.FragmentName.IMPORT_PRODUCT_LIST);
        EventBus.getDefault().post(event);
    }

    @OnClick(R.id.select_currency_container)
    public void onClickSelectCurrency(View view) {
        keepAmountsForPicker();
        PushFragmentEvent event = new PushFragmentEvent(Constants.FragmentName.CURRENCY);
        EventBus.getDefault().post(event);
    }

    @OnClick(R.id.continue_btn)
    public void onClickContinue(View view) {
        // Reachable only while updateView has enabled the button, that is with a product chosen
        // and an amount above zero.
        addOrUpdateArticle();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Loads the article being edited, or prepares a new one, from the temporary values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TemporaryValues outlives this fragment and carries both the article to edit and any
        // choices made while this screen was away.
        TemporaryValues temporaryValues = LibraryAPI.getInstance().getTemporaryValues();
        article = temporaryValues.getArticle();
        if(article != null) {
            isUpdate = true;
            // A product there that differs from the article's own is a newer choice and wins.
            // Otherwise the article's product is written back, so the next onCreate compares
            // against it.
            if (temporaryValues.getProduct() != null && !Objects.equals(article.getProduct().getId(), temporaryValues.getProduct().getId())) {
                selectedProduct = temporaryValues.getProduct();
            } else {
                selectedProduct = article.getProduct();
                temporaryValues.setProduct(selectedProduct);
            }
            // The currency follows the same rule, with ids compared as long values. For an edited
            // article the amounts always come from the article itself.
            if (temporaryValues.getCurrency() != null && article.getForeignCurrency().getId().longValue() != temporaryValues.getCurrency().getId().longValue()) {
                selectedForeignCurrency = temporaryValues.getCurrency();
            } else {
                selectedForeignCurrency = article.getForeignCurrency();
                temporaryValues.setCurrency(selectedForeignCurrency);
            }
            foreignAmount = article.getForeignAmount();
            euroAmount = article.getEuroAmount();
            iconNumber = article.getIconNumber();
        } else {
            isUpdate = false;
            // For example, two stored articles make this one number 3.
            iconNumber = (LibraryAPI.getInstance().getAllArticles().size() + 1);
            selectedProduct = temporaryValues.getProduct();
            if (temporaryValues.getCurrency() != null) {
                selectedForeignCurrency = temporaryValues.getCurrency();
            } else {
                // With no currency chosen yet, the new article starts with LibraryAPI's default
                // currency.
                selectedForeignCurrency = LibraryAPI.getInstance().getDefaultCurrency();
            }
            // Restores amounts saved by keepAmountsForPicker; without them both amounts start at
            // zero.
            if (temporaryValues.getForeignAmount() != null) {
                foreignAmount = temporaryValues.getForeignAmount();
            } else {
                foreignAmount = 0d;
            }
            if (temporaryValues.getEuroAmount() != null) {
                euroAmount = temporaryValues.getEuroAmount();
            } else {
                euroAmount = 0d;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen, including from a picker, redraws from the fields set in
        // onCreate.
        updateView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        navigationActivity.setToolbarTitle(getString(R.string.calc_edit_product_title));
        View view = inflater.inflate(R.layout.fragment_article_config, container, false);
        // Binding must precede any use of the view fields; updateView first runs in onResume,
        // after this.
        ButterKnife.bind(this, view);
        this.acceptButton.setText(R.string.product_configuration_accept_button_title);
        return view;
    }

    /**
     * Updates the view data and display accordingly.
     */
    private void updateView(){

        // Hiding the keyboard and clearing focus ends editing. The focus loss also reaches
        // onEditTextSelected.
        navigationActivity.hideKeyboard();
        foreignAmountEditTextView.clearFocus();

        iconNumberTextView.setText(String.valueOf(iconNumber));
        if (selectedProduct != null) {
            // The options menu depends on whether a product is chosen. Only the hint case also
            // sets which web content LibraryAPI shows.
            setOptionsMenuType(Constants.OptionsMenuType.PRODUCT_ATTENTION);
            selectedProductTextView.setText(selectedProduct.getTitle());
        } else {
            setOptionsMenuType(Constants.OptionsMenuType.HINT);
            LibraryAPI.getInstance().setWebViewContentType(Constants.WebViewContentType.CALC_ARTICLE_CONFIGURATION);
            selectedProductTextView.setText(getString(R.string.select_product));
        }

        selectedCurrencyTextView.setText(selectedForeignCurrency.getTitle() + " ("+selectedForeignCurrency.getIso3()+")");
        // This unformatted value is short-lived. Setting the amount text below fires
        // afterTextChanged, which recomputes the euro value and overwrites the label with the
        // formatted result.
        euroAmountTv.setText(String.valueOf(this.euroAmount));

        // Rewriting the field reparses the formatted text. foreignAmount therefore takes the
        // rounded value before the euro amount is recalculated.
        updateForeignAmountTextView();

        // The shown rate is the inverse of the stored exchange value, rounded to six places. For
        // example, an exchange value of 4 gives 0.250000.
        double currencyRate = 1.0 / LibraryAPI.getInstance().getCurrencyForIso3(selectedForeignCurrency.getIso3()).getExchange_value();
        currencyRate = DoubleHelper.round(currencyRate, 6);
        String rateText = formatAmountText(currencyRate, 6);

        // For the euro only the first character of the formatted rate is kept, so a rate formatted
        // as 1 with six decimals shows as plain 1.
        if (selectedForeignCurrency.getIso3().equalsIgnoreCase("EUR")) {
            rateText = rateText.substring(0, 1);
        }

        rateTv.setText(rateText);
        refreshCurrencyTimestamp();

        // Accepting needs a chosen product and a positive amount; a disabled button is dimmed to
        // 30 % opacity.
        boolean enable = selectedProduct != null && foreignAmount > 0.0;
        acceptButton.setEnabled(enable);
        acceptButton.setAlpha(enable ? 1.0f : 0.3f);

    }

    private void updateForeignAmountTextView() {
        // Rounds to Constants.calcDecimalPlaces but formats with the two decimals of
        // formatAmountText.
        double rounded = DoubleHelper.round(foreignAmount, Constants.calcDecimalPlaces);
        foreignAmountEditTextView.setText(formatAmountText(rounded));
    }

    private void refreshCurrencyTimestamp() {
        // Falls back to this text when LibraryAPI has no refresh date.
        String timestamp = getString(R.string.article_currency_last_refresh_never);
        Date lastCurrencyRefresh = LibraryAPI.getInstance().getLastCurrencyRefresh();
        if (lastCurrencyRefresh != null) {
            String dateFormat = "dd.MM.yyyy";
            timestamp = DateHelper.dateToString(lastCurrencyRefresh, dateFormat);
        }
        timestampTv.setText(timestamp);
    }

    /**
     * Calculates the euro amount for the current currency and foreign amount.
     */
    private void calculateEuroAmount() {
        // Uses LibraryAPI's current exchange value for the currency's ISO code. Only the label
        // text is rounded.
        this.euroAmount = LibraryAPI.getInstance().getEuroAmountForCurrentExchangeValue(this.selectedForeignCurrency.getIso3(), this.foreignAmount);
        double roundedEuroAmount = DoubleHelper.round(this.euroAmount, Constants.calcDecimalPlaces);
        String euroAmountText = formatAmountText(roundedEuroAmount);
        euroAmountTv.setText(euroAmountText);
    }

    /**
     * Stores the calculation as an article and closes the fragment.
     */
    private void addOrUpdateArticle() {
        if(article != null) {
            LibraryAPI.getInstance().updateArticle(this.article, this.selectedProduct, this.selectedForeignCurrency, this.foreignAmount, this.euroAmount);
        } else {
            LibraryAPI.getInstance().addArticle(this.selectedProduct, this.selectedForeignCurrency, this.foreignAmount, this.euroAmount);
        }
        // Cleared after saving so the next article screen starts without this article or its
        // choices.
        resetTemporaryValues();
        EventBus.getDefault().post(new PopFragmentEvent());
    }

    private void resetTemporaryValues() {
        LibraryAPI.getInstance().getTemporaryValues().setProduct(null);
        LibraryAPI.getInstance().getTemporaryValues().setCurrency(null);
        LibraryAPI.getInstance().getTemporaryValues().setArticle(null);
        LibraryAPI.getInstance().getTemporaryValues().setForeignAmount(null);
        LibraryAPI.getInstance().getTemporaryValues().setEuroAmount(null);
    }

    /**
     * The screen is created again when a picker returns to it, so a new article's amounts wait in
     * the temporary values.
     */
    private void keepAmountsForPicker() {
        LibraryAPI.getInstance().getTemporaryValues().setForeignAmount(foreignAmount);
        LibraryAPI.getInstance().getTemporaryValues().setEuroAmount(euroAmount);
    }

    @Override
    public void onBackPressed() {
        // Leaving without saving also discards the chosen product, currency and amounts.
        resetTemporaryValues();
        super.onBackPressed();
    }

    private String formatAmountText(double amount) {
        // Amounts use two decimals; the rate line passes six instead.
        return formatAmountText(amount, 2);
    }

    private String formatAmountText(double amount, int decimalPlaces) {
        return StringManipulationHelper.formatCurrencyAmount(
                amount,
                decimalPlaces,
                Constants.MONETARY_LOCALE);
    }
}
