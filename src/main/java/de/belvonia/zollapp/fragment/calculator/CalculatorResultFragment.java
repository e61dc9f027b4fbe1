/*
 * Shows the calculator result screen: the selected country, age and transport, hint boxes, the
 * per-article duties list and the tax totals in a bottom sheet. onCreateView binds the views and
 * then runs initView, updateView and initObserver in that order. initView sets up the toolbar and
 * bottom sheet, and updateView fills every part from the LibraryAPI singleton's current
 * selections. initObserver subscribes to the library's result and progress streams: progress hides
 * the results behind a progress bar, and a new result refills the list and totals. A
 * ShouldUpdateUIEvent reruns updateView, and onDestroyView clears the subscriptions.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pririnia.android.internal.helper.StringManipulationHelper;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.adapter.ArticleDutiesListAdapter;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Age;
import de.belvonia.zollapp.domain.CalculationResult;
import de.belvonia.zollapp.domain.Country;
import de.belvonia.zollapp.domain.Transport;
import de.belvonia.zollapp.event.PushFragmentEvent;
import de.belvonia.zollapp.event.ShouldUpdateUIEvent;
import de.belvonia.zollapp.fragment.BaseFragment;
import de.belvonia.zollapp.helper.CurrencyHelper;
import de.belvonia.zollapp.view.widget.CustomFontTextView;
import de.belvonia.zollapp.view.widget.NotificationBoxWidget;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class CalculatorResultFragment extends BaseFragment {

    @BindView(R.id.arrival_from_item_icon)
    ImageView flagIconIv;
    @BindView(R.id.arrival_with_item_icon)
    ImageView transportIconIv;
    @BindView(R.id.arrival_from_item_hint_icon)
    ImageView arrivalFromHintIcon;
    @BindView(R.id.arrival_with_item_hint_icon)
    ImageView arrivalWithHintIcon;
    @BindView(R.id.your_age_item_age_value)
    CustomFontTextView ageValueTv;
    @BindView(R.id.your_age_item_hint_icon)
    ImageView yourAgeHintIcon;
    @BindView(R.id.result_article_recycler)
    RecyclerView articleList;
    @BindView(R.id.calculations_sum_container)
    ViewGroup calculationsSumContainer;
    @BindView(R.id.summary_label_container)
    ViewGroup summaryLabelContainer;
    @BindView(R.id.tax_value_text_view)
    TextView taxValueTextView;
    @BindView(R.id.sum_for_amount_text_view)
    TextView sumForAmountTextView;
    @BindView(R.id.bottom_sheet)
    RelativeLayout bottomSheet;
    @BindView(R.id.bottom_sheet_content)
    LinearLayout bottomSheetContentContainer;
    @BindView(R.id.default_notification)
    NotificationBoxWidget defaultNotificationBox;
    @BindView(R.id.special_products_notification)
    NotificationBoxWidget specialProductsNotificationBox;
    @BindView(R.id.products_notification)
    NotificationBoxWidget productsNotificationBox;
    @BindView(R.id.btn_products)
    RelativeLayout productsButton;
    @BindView(R.id.products_button_arrow)
    ImageView productsButtonArrow;
    @BindView(R.id.btn_special_products)
    RelativeLayout specialProductsButton;
    @BindView(R.id.special_products_button_arrow)
    ImageView specialProductsButtonArrow;
    @BindView(R.id.articles_button_title)
    CustomFontTextView productsButtonTitle;
    @BindView(R.id.special_products_button_title)
    CustomFontTextView specialProductsButtonTitle;
    @BindView(R.id.drag_bar_up)
    ImageView dragBarUp;
    @BindView(R.id.drag_bar_down)
    ImageView dragBarDown;
    @BindView(R.id.duties_container_drop_shadow)
    View dutiesContainerDropShadow;
    @BindView(R.id.scroll_view_calculator_card)
    NestedScrollView scrollViewCalculatorCard;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progress_bar_container_layout)
    LinearLayout progressBarContainerLayout;
    @BindView(R.id.progressBarStatusLabel)
    CustomFontTextView progressBarStatusLabel;
    /**
     * The measured height of this view is used both as the bottom sheet's peek height and as the
     * scroll view's bottom margin.
     */
    @BindView(R.id.estimated_duties_container)
    LinearLayout estimatedDutiesContainer;
    @BindView(R.id.result_container_layout)
    LinearLayout resultContainerLayout;
    @BindView(R.id.calculator_card)
    RelativeLayout calculatorCard;



    /**
     * Holds the two library subscriptions made in initObserver. They are cleared in onDestroyView.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Created from bottomSheet in initBottomSheetBehaviour. onViewCreated and dragBarClicked
     * assume it is already set.
     */
    private BottomSheetBehavior bottomSheetBehavior;


    /**
     * Initializes the view
     *
     * @param inflater           the LayoutInflater that will inflate the view
     * @param container          the parent-view the view is added to
     * @param savedInstanceState saved data from the previous state
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculator_result, container, false);
        // Binding must come before initView and updateView, because both read the bound fields.
        ButterKnife.bind(this, view);
        initView();
        updateView();
        // Called last, so the observers only run once the views and the bottom sheet are set up.
        initObserver();
        return view;

    }

    private void initObserver() {

        // Each new CalculationResult replaces the article list and totals, then hides the progress
        // view that the update stream showed.
        Disposable calculationResultDisposable = LibraryAPI.getInstance().getmCalculationResultObservable()
                .subscribe((result -> {
                    Timber.d("result updated");
                    updateResultValues(result);
                    toggleProgressbarVisibility(false);
                }));
        compositeDisposable.add(calculationResultDisposable);

        // Switches to the progress view only while it is still hidden, then pushes the percentage.
        // The null check skips the switch when the field is unset.
        Disposable calculationUpdateDisposable = LibraryAPI.getInstance().getmCalculationUpdateObservable().subscribe(calculationLoader -> {
            if(progressBarContainerLayout != null && progressBarContainerLayout.getVisibility() == View.GONE) {
                toggleProgressbarVisibility(true);
            }
            updateProgressbar(calculationLoader.perc());
        });
        compositeDisposable.add(calculationUpdateDisposable);
    }

    private void destroyObserver() {
        compositeDisposable.clear();
    }

    private void updateProgressbar(int percent) {
        // Skips redundant updates when the percentage is unchanged. For example, 42 sets the bar
        // to 42 and the label to "42 %".
        if(progressBar.getProgress() != percent) {
            progressBar.setProgress(percent);
            progressBarStatusLabel.setText(percent + " %");
        }
    }

    /**
     * Switches between the progress view and the result view. The product hint box is hidden and
     * shown together with the results.
     */
    private void toggleProgressbarVisibility(boolean showProgress) {
        productsNotificationBox.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        resultContainerLayout.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        progressBarContainerLayout.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Heights are zero before the first layout pass. So the peek height set in
        // initBottomSheetBehaviour is set again here, once the duties container has been measured.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so this block runs only after the first layout.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                bottomSheetBehavior.setPeekHeight(estimatedDutiesContainer.getHeight());

                // Fixes the measured height as a minimum, so the container keeps at least its
                // first-layout height later on.
                estimatedDutiesContainer.setMinimumHeight(estimatedDutiesContainer.getHeight());
            }
        });



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyObserver();
    }

    private void initView() {
        initToolbar();
        initBottomSheetBehaviour();
        hasEventListener = true;
        // Guided mode is turned off whenever the result screen is built, whichever path led here.
        LibraryAPI.getInstance().setmGuided(false);
        defaultNotificationBox.setType(NotificationBoxWidget.NotificationBoxWidgetType.ORANGE);
        defaultNotificationBox.setText(getString(R.string.calculator_result_view_default_hint));
    }

    private void initToolbar() {
        tabIdentifier = Constants.ViewStack.CALCULATOR;
        String title = getString(R.string.calc_result_title);
        navigationActivity.setToolbarTitle(title);
        setOptionsMenuType(Constants.OptionsMenuType.USER_RESET);
    }

    @OnClick({R.id.arrival_with_item, R.id.arrival_from_item, R.id.your_age_item, R.id.btn_special_products, R.id.btn_products})
    public void onClick(View v) {
        Constants.FragmentName fragmentNameToShow;

        // All five bound ids have their own case. Any other id falls back to the arrival-from
        // selection.
        switch (v.getId()) {
            case R.id.arrival_with_item:
                fragmentNameToShow = (Constants.FragmentName.SELECT_ARRIVAL_WITH);
                break;

            case R.id.your_age_item:
                fragmentNameToShow = (Constants.FragmentName.SELECT_AGE);
                break;

            case R.id.arrival_from_item:
                fragmentNameToShow = (Constants.FragmentName.SELECT_COUNTRY);
                break;

            case R.id.btn_special_products:
                fragmentNameToShow = (Constants.FragmentName.CALCULATOR_SPECIAL_PRODUCT_OVERVIEW);
                break;

            case R.id.btn_products:
                fragmentNameToShow = (Constants.FragmentName.CALCULATOR_PRODUCT_OVERVIEW);
                break;

            default:
                fragmentNameToShow = (Constants.FragmentName.SELECT_ARRIVAL_FROM);
                break;
        }

        PushFragmentEvent event = new PushFragmentEvent(fragmentNameToShow);
        EventBus.getDefault().post(event);
    }

    @OnClick({R.id.drag_bar_down, R.id.drag_bar_up})
    public void dragBarClicked() {
        // Toggles only between collapsed and expanded. Taps during dragging or settling change
        // nothing.
        switch (bottomSheetBehavior.getState()) {
            case BottomSheetBehavior.STATE_COLLAPSED:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;

            case BottomSheetBehavior.STATE_EXPANDED:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
        }
    }

    private void initBottomSheetBehaviour() {
        this.bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        // The view has not been laid out yet, so this height is still zero. onViewCreated sets the
        // real peek height.
        bottomSheetBehavior.setPeekHeight(estimatedDutiesContainer.getHeight());

        bottomSheetBehavior.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // Collapsed shows only the up bar and expanded shows only the down bar.
                        // Dragging and settling leave the alphas to onSlide.
                        switch (newState) {
                            case BottomSheetBehavior.STATE_COLLAPSED:
                                dragBarUp.setAlpha(1.0f);
                                dragBarDown.setAlpha(0.0f);
                                break;

                            case BottomSheetBehavior.STATE_DRAGGING:
                                break;

                            case BottomSheetBehavior.STATE_EXPANDED:
                                dragBarDown.setAlpha(1.0f);
                                dragBarUp.setAlpha(0.0f);
                                break;

                            case BottomSheetBehavior.STATE_SETTLING:
                                break;
                        }
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                        // Crossfades the two bars as the sheet moves. At offset 0 the up bar gets
                        // 0.8 and the down bar -0.2. At 0.5 both get 0.3. At 1 the down bar gets
                        // 0.8 and the up bar -0.2.
                        dragBarDown.setAlpha(slideOffset - 0.2f);
                        dragBarUp.setAlpha(0.80f - slideOffset);
                    }


                });


        // Both start fully transparent, so the first updateView fades them in.
        dragBarUp.setAlpha(0);
        bottomSheet.setAlpha(0);
    }

    private void updateView() {

        defaultNotificationBox.setVisibility(View.VISIBLE);
        specialProductsNotificationBox.setVisibility(View.GONE);
        productsNotificationBox.setVisibility(View.GONE);


        estimatedDutiesContainer.bringToFront();
        dutiesContainerDropShadow.bringToFront();
        dragBarUp.bringToFront();
        dragBarDown.bringToFront();

        // Runs after the sheet's fade-in. It sets only the scroll view's bottom margin, to the
        // duties container height, and keeps the other margins.
        Runnable endAnimation = () -> {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                    scrollViewCalculatorCard.getLayoutParams();

            // Falls back to 65 pixels if the container has not been measured yet.
            int height = estimatedDutiesContainer.getHeight() > 0 ? estimatedDutiesContainer.getHeight() : 65;

            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, height);
            scrollViewCalculatorCard.setLayoutParams(params);
            scrollViewCalculatorCard.requestLayout();
        };


        // Alpha 0 marks the first display after initBottomSheetBehaviour. Later calls, for example
        // from ShouldUpdateUIEvent, skip the fade.
        if (bottomSheet.getAlpha() == 0) {
            dragBarDown.setAlpha(0f);
            // The sheet fades in over 300 ms after a 300 ms delay, and the up bar follows after
            // 600 ms, so the bar appears once the sheet is visible.
            bottomSheet.animate().alpha(1f).setDuration(300).setStartDelay(300).withEndAction(
                    endAnimation);
            dragBarUp.animate().alpha(1f).setDuration(300).setStartDelay(600);
        }

        LibraryAPI libraryAPI = LibraryAPI.getInstance();
        Country country = libraryAPI.getSelectedCountry();
        Age selectedAge = libraryAPI.getSelectedAge();
        Transport selectedTransport = libraryAPI.getSelectedTransport();

        updatePreSelectionPanel(country, selectedAge, selectedTransport);

        // Both product buttons are first reset to the active colour, arrow and enabled state. The
        // else branch below greys them out again when a selection is missing.
        int activeColor = ContextCompat.getColor(getContext(), R.color.bmf_dark_blue);
        Drawable arrow = ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_right);

        specialProductsButtonTitle.setTextColor(activeColor);
        specialProductsButtonArrow.setImageDrawable(arrow);

        productsButtonTitle.setTextColor(activeColor);
        productsButtonArrow.setImageDrawable(arrow);

        specialProductsButton.setEnabled(true);
        productsButton.setEnabled(true);


        // All three selections present: the hint boxes and the calculation depend on EU membership
        // and on the special-zone flag.
        if (country != null && selectedAge != null && selectedTransport != null) {
            defaultNotificationBox.setVisibility(View.GONE);

            // isEu is numeric, and any value above zero counts as EU.
            Boolean isEU = country.isEu() > 0;
            Boolean isSpecialZone = country.getSpecial_zone();

            updateNotificationBoxes(isEU, isSpecialZone);


            // EU countries outside a special zone get no calculation, so the list and totals are
            // cleared. Otherwise the tax is calculated for the articles and the result the library
            // then holds is shown.
            if (isEU && !isSpecialZone) {
                updateResultValues(null);
            } else {
                LibraryAPI.getInstance().calculateTaxForArticles(null);
                updateResultValues(LibraryAPI.getInstance().getCalculationResult());
            }

        } else {
            // If any selection is missing, both product buttons are greyed out and disabled, and
            // the list and totals are cleared.
            Drawable grayArrow = ContextCompat.getDrawable(getContext(), R.drawable.arrow_grey);
            int grayColor = ContextCompat.getColor(getContext(), R.color.bmf_line_separator_grey);

            specialProductsButtonTitle.setTextColor(grayColor);
            specialProductsButtonArrow.setImageDrawable(grayArrow);

            productsButtonTitle.setTextColor(grayColor);
            productsButtonArrow.setImageDrawable(grayArrow);

            specialProductsButton.setEnabled(false);
            productsButton.setEnabled(false);

            updateResultValues(null);
        }
    }

    private void updatePreSelectionPanel(Country country, Age selectedAge, Transport selectedTransport) {
        // update the visibility of the error-hint-icon
        arrivalFromHintIcon.setVisibility((country == null) ? View.VISIBLE : View.INVISIBLE);
        yourAgeHintIcon.setVisibility((selectedAge == null) ? View.VISIBLE : View.INVISIBLE);
        arrivalWithHintIcon.setVisibility((selectedTransport == null) ? View.VISIBLE : View.INVISIBLE);

        // An empty image file name falls back to the globe icon. getImageFilename must not return
        // null for a selected country, since isEmpty is called on it.
        if(country != null && !country.getImageFilename().isEmpty()) {

            // Use the bundled image from assets/web-api-importer/images as thumbnail
            String assetFlagFileName = "file:///android_asset/web-api-importer/images/" + country.getImageFilename();
            Uri assetFlagUri = Uri.parse(assetFlagFileName);

            RequestBuilder<Drawable> thumbnailRequest = Glide.with(this)
                    .load(assetFlagUri)
                    .fitCenter();

            // load the flag from the API, showing the asset image as thumbnail meanwhile
            Glide.with(this)
                    .load(country.getImage())
                    .fitCenter()
                    .signature(new ObjectKey(country.getModification_date()))
                    .thumbnail(thumbnailRequest)
                    .into(flagIconIv);

        } else {
            // Looked up by name at runtime. getIdentifier returns 0 if no drawable has that name.
            int defaultFlagReference = getResources().getIdentifier("ic_globe_white", "drawable", getContext().getPackageName());
            flagIconIv.setImageResource(defaultFlagReference);
        }

        // set the value for the age ( ex. 0 - 17 ) and in the case of no age selected, leave blank
        String ageValTxt;
        if(selectedAge != null) {
            // The age id is mapped to an AgeType, which supplies the range text shown beside the
            // age item.
            Constants.AgeType ageType = Constants.AgeType.getElement(selectedAge.getId());
            ageValTxt = Constants.AgeType.getAgeValueString(getContext() , ageType);
        } else {
            ageValTxt = "";
        }
        ageValueTv.setText(ageValTxt);

        // load the correct transport icon, if none is selected just display a default icon
        String transportImgPath = "icon_transport_default"; // default filename in case nothing is selected
        if(selectedTransport != null) {
            Constants.TransportType transportType = Constants.TransportType.getElement(selectedTransport.getId());
            transportImgPath = Constants.TransportType.getImgName(transportType);
        }
        // Looked up by name, so the image name returned for the transport type must match a
        // drawable in the package.
        int transportIconImgId = getResources().getIdentifier(transportImgPath, "drawable", getContext().getPackageName());
        transportIconIv.setImageResource(transportIconImgId);
    }

    private void updateNotificationBoxes(Boolean isEU, Boolean isSpecialZone) {
        // Stops with an Error before any box is changed if either flag is null.
        if (isEU == null || isSpecialZone == null) {
            throw new Error("isEU or isSpecialZone flag not set!");
        }

        Constants.AgeType ageType = LibraryAPI.getInstance().getSelectedAgeType();

        // Without an age type, the special-products and products boxes keep the hidden state that
        // updateView gave them.
        if (ageType == null) return;

        // The OVER_17 age type, or any EU country, gets the free-amount status. Any other age from
        // outside the EU gets the red under-17 warning instead.
        if ((ageType == Constants.AgeType.OVER_17) || isEU) {
            updateSpecialProductsNotificationBox();

        } else {
            specialProductsNotificationBox.setType(NotificationBoxWidget.NotificationBoxWidgetType.RED);
            specialProductsNotificationBox.setText(getString(R.string.under_17_warning));

        }
        specialProductsNotificationBox.setVisibility(View.VISIBLE);

        // The free-amount hint is filled with LibraryAPI's getMaxAbs value.
        String productFreeHint = getString(R.string.calculator_result_hint_free_amount, LibraryAPI.getInstance().getMaxAbs());

        String productHint;

        // Same EU and special-zone split as updateView: EU countries outside a special zone get
        // the EU hint, all others get the free-amount hint.
        if (isEU && !isSpecialZone) {
            productHint = getString(R.string.calculator_hint_eu);
        } else {
            productHint = productFreeHint;
        }

        productsNotificationBox.setType(NotificationBoxWidget.NotificationBoxWidgetType.GREEN);
        productsNotificationBox.setText(productHint);

        productsNotificationBox.setVisibility(View.VISIBLE);
    }

    private void updateSpecialProductsNotificationBox() {
        List<Constants.SpecialProductFreeAmount> specialProductFreeAmounts = LibraryAPI.getInstance().getSpecialProductFreeAmounts();
        // OUTSIDE is checked first, so it wins when the list holds both values. A list with
        // neither value gives the grey "not defined" hint with centred text.
        if (specialProductFreeAmounts.contains(Constants.SpecialProductFreeAmount.OUTSIDE_FREE_AMOUNT)) {
            specialProductsNotificationBox.setType(NotificationBoxWidget.NotificationBoxWidgetType.RED);
            specialProductsNotificationBox.setTextViewGravity(Gravity.START);
            specialProductsNotificationBox.setText(StringManipulationHelper.getColorTextForFreeamount(Constants.SpecialProductFreeAmount.OUTSIDE_FREE_AMOUNT, getContext()), TextView.BufferType.SPANNABLE);

        } else if (specialProductFreeAmounts.contains(Constants.SpecialProductFreeAmount.INSIDE_FREE_AMOUNT)) {
            specialProductsNotificationBox.setType(NotificationBoxWidget.NotificationBoxWidgetType.GREEN);
            specialProductsNotificationBox.setTextViewGravity(Gravity.START);
            specialProductsNotificationBox.setText(StringManipulationHelper.getColorTextForFreeamount(Constants.SpecialProductFreeAmount.INSIDE_FREE_AMOUNT, getContext()), TextView.BufferType.SPANNABLE);

        } else {
            specialProductsNotificationBox.setType(NotificationBoxWidget.NotificationBoxWidgetType.GREY);
            specialProductsNotificationBox.setTextViewGravity(Gravity.CENTER);
            specialProductsNotificationBox.setText(getString(R.string.calculator_result_hint_special_products_not_defined));
        }
    }


    private void updateResultValues(CalculationResult result) {
        updateArticleList(result);

        // The defaults show zero in green. They stay when the result is null or has no items.
        String taxValue = "0,00" + " EUR";
        taxValueTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.bmf_green));
        String sumForAmountValue = taxValue;

        // The sum rows are shown only when there is at least one item. Otherwise both containers
        // are hidden.
        if (result != null && result.getItems() != null && result.getItems().size() > 0) {
            calculationsSumContainer.setVisibility(View.VISIBLE);
            summaryLabelContainer.setVisibility(View.VISIBLE);

            taxValue = CurrencyHelper.formatCurrencyAmount(result.getTax()) +" EUR";
            sumForAmountValue = CurrencyHelper.formatCurrencyAmount(result.getSumForAmount()) +" EUR";

            // A positive tax turns the tax total red. It also overrides the green product hint
            // with the overloaded-articles warning, which updateView's later calls may set again.
            if (result.getTax()> 0) {
                productsNotificationBox.setType(NotificationBoxWidget.NotificationBoxWidgetType.RED);
                productsNotificationBox.setText(getString(R.string.result_view_hint_articles_overloaded));

                taxValueTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.bmf_red));
            }

        } else {
            calculationsSumContainer.setVisibility(View.GONE);
            summaryLabelContainer.setVisibility(View.GONE);
        }

        taxValueTextView.setText(taxValue);

        sumForAmountTextView.setText(sumForAmountValue);
    }


    private void updateArticleList(CalculationResult result) {
        ArticleDutiesListAdapter articleDutiesListAdapter;

        // A null result gets an empty adapter, so the list is cleared instead of keeping old rows.
        if(result == null) {
            articleDutiesListAdapter = new ArticleDutiesListAdapter(getContext(), Collections.emptyList());
        } else {
            articleDutiesListAdapter = new ArticleDutiesListAdapter(getContext(), result.getItems());
        }

        articleList.setHasFixedSize(true);
        // A new layout manager is set on every update, not only on the first one.
        articleList.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (articleList.getAdapter() != null) {
            // With false, swapAdapter keeps the current item views so the new adapter can reuse
            // them, instead of removing and recycling them.
            articleList.swapAdapter(articleDutiesListAdapter, false);
        } else {
            articleList.setAdapter(articleDutiesListAdapter);
        }
    }

    /**
     * Delivered on the main thread, so updateView can touch the views directly. It rebuilds the
     * whole screen from the library's current selections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShouldUpdateUIEvent(ShouldUpdateUIEvent event) {
        updateView();
    }
}
