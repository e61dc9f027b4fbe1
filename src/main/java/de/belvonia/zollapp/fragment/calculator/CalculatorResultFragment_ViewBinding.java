/*
 * Looks up every view the calculator result screen needs from an inflated layout, stores them in
 * the fragment's fields, and wires seven clickable views to the fragment's handlers. The
 * constructor does all lookups and listener setup at once, so the fragment's fields are usable as
 * soon as it returns, and unbind reverses both steps. Both drag bars call dragBarClicked, while
 * the two product buttons and the three summary rows all call onClick with the clicked view, so
 * the fragment must tell those five apart by id. Each clickable view is kept in a private field
 * here so unbind can later remove its listener.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.view.widget.CustomFontTextView;
import de.belvonia.zollapp.view.widget.NotificationBoxWidget;

public class CalculatorResultFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private CalculatorResultFragment target;

  /**
   * Holds the down drag bar so unbind can detach its click listener; the six View fields below
   * serve the same purpose for their views.
   */
  private View dragBarDownView;

  private View dragBarUpView;

  private View specialProductsButtonView;

  private View productsButtonView;

  /**
   * The three summary rows get a listener but no fragment field, so these references are the only
   * handle left for clearing their listeners.
   */
  private View arrivalFromItemView;

  private View yourAgeItemView;

  private View arrivalWithItemView;

  /**
   * source must be the root of the inflated result layout. Every lookup is required, so a missing
   * id or a view of the wrong class makes ButterKnife throw an IllegalStateException whose message
   * uses the description string to name the field or method.
   */
  public CalculatorResultFragment_ViewBinding(final CalculatorResultFragment target, View source) {
    this.target = target;

    View view;
    target.calculatorCard = Utils.findRequiredViewAsType(source, R.id.calculator_card, "field 'calculatorCard'", RelativeLayout.class);
    target.scrollViewCalculatorCard = Utils.findRequiredViewAsType(source, R.id.scroll_view_calculator_card, "field 'scrollViewCalculatorCard'", NestedScrollView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", RelativeLayout.class);
    target.estimatedDutiesContainer = Utils.findRequiredViewAsType(source, R.id.estimated_duties_container, "field 'estimatedDutiesContainer'", LinearLayout.class);
    // No type is requested, so any view class is accepted for the drop shadow.
    target.dutiesContainerDropShadow = Utils.findRequiredView(source, R.id.duties_container_drop_shadow, "field 'dutiesContainerDropShadow'");
    // Finding and casting in two steps lets the untyped view receive the listener while the
    // fragment field receives the ImageView; the description names both the field and the method
    // so a failure points at either use.
    view = Utils.findRequiredView(source, R.id.drag_bar_down, "field 'dragBarDown' and method 'dragBarClicked'");
    target.dragBarDown = Utils.castView(view, R.id.drag_bar_down, "field 'dragBarDown'", ImageView.class);
    dragBarDownView = view;
    // DebouncingOnClickListener ignores a further click that arrives before its re-enable step
    // runs on the main thread, so a quick double tap triggers dragBarClicked once. The anonymous
    // class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dragBarClicked();
      }
    });
    // The up bar shares the same handler, so dragBarClicked gets no argument telling which bar was
    // tapped.
    view = Utils.findRequiredView(source, R.id.drag_bar_up, "field 'dragBarUp' and method 'dragBarClicked'");
    target.dragBarUp = Utils.castView(view, R.id.drag_bar_up, "field 'dragBarUp'", ImageView.class);
    dragBarUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dragBarClicked();
      }
    });
    target.articleList = Utils.findRequiredViewAsType(source, R.id.result_article_recycler, "field 'articleList'", RecyclerView.class);
    target.bottomSheetContentContainer = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_content, "field 'bottomSheetContentContainer'", LinearLayout.class);
    target.taxValueTextView = Utils.findRequiredViewAsType(source, R.id.tax_value_text_view, "field 'taxValueTextView'", TextView.class);
    target.sumForAmountTextView = Utils.findRequiredViewAsType(source, R.id.sum_for_amount_text_view, "field 'sumForAmountTextView'", TextView.class);
    target.defaultNotificationBox = Utils.findRequiredViewAsType(source, R.id.default_notification, "field 'defaultNotificationBox'", NotificationBoxWidget.class);
    target.specialProductsNotificationBox = Utils.findRequiredViewAsType(source, R.id.special_products_notification, "field 'specialProductsNotificationBox'", NotificationBoxWidget.class);
    target.productsNotificationBox = Utils.findRequiredViewAsType(source, R.id.products_notification, "field 'productsNotificationBox'", NotificationBoxWidget.class);
    // Both product buttons forward the clicked view to onClick; together with the three summary
    // rows, that makes five views sharing one handler.
    view = Utils.findRequiredView(source, R.id.btn_special_products, "field 'specialProductsButton' and method 'onClick'");
    target.specialProductsButton = Utils.castView(view, R.id.btn_special_products, "field 'specialProductsButton'", RelativeLayout.class);
    specialProductsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_products, "field 'productsButton' and method 'onClick'");
    target.productsButton = Utils.castView(view, R.id.btn_products, "field 'productsButton'", RelativeLayout.class);
    productsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings with no click handling; the articles_button_title id feeds
    // productsButtonTitle.
    target.productsButtonTitle = Utils.findRequiredViewAsType(source, R.id.articles_button_title, "field 'productsButtonTitle'", CustomFontTextView.class);
    target.specialProductsButtonTitle = Utils.findRequiredViewAsType(source, R.id.special_products_button_title, "field 'specialProductsButtonTitle'", CustomFontTextView.class);
    target.specialProductsButtonArrow = Utils.findRequiredViewAsType(source, R.id.special_products_button_arrow, "field 'specialProductsButtonArrow'", ImageView.class);
    target.productsButtonArrow = Utils.findRequiredViewAsType(source, R.id.products_button_arrow, "field 'productsButtonArrow'", ImageView.class);
    // The icons inside the three summary rows are bound to fields individually, whereas the rows
    // themselves, found further down, receive only listeners.
    target.flagIconIv = Utils.findRequiredViewAsType(source, R.id.arrival_from_item_icon, "field 'flagIconIv'", ImageView.class);
    target.ageValueTv = Utils.findRequiredViewAsType(source, R.id.your_age_item_age_value, "field 'ageValueTv'", CustomFontTextView.class);
    target.transportIconIv = Utils.findRequiredViewAsType(source, R.id.arrival_with_item_icon, "field 'transportIconIv'", ImageView.class);
    target.arrivalFromHintIcon = Utils.findRequiredViewAsType(source, R.id.arrival_from_item_hint_icon, "field 'arrivalFromHintIcon'", ImageView.class);
    target.yourAgeHintIcon = Utils.findRequiredViewAsType(source, R.id.your_age_item_hint_icon, "field 'yourAgeHintIcon'", ImageView.class);
    target.arrivalWithHintIcon = Utils.findRequiredViewAsType(source, R.id.arrival_with_item_hint_icon, "field 'arrivalWithHintIcon'", ImageView.class);
    target.calculationsSumContainer = Utils.findRequiredViewAsType(source, R.id.calculations_sum_container, "field 'calculationsSumContainer'", ViewGroup.class);
    target.summaryLabelContainer = Utils.findRequiredViewAsType(source, R.id.summary_label_container, "field 'summaryLabelContainer'", ViewGroup.class);
    // Loading indicator views are looked up in the same source as the result views, so both sets
    // must exist in one layout.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressBarStatusLabel = Utils.findRequiredViewAsType(source, R.id.progressBarStatusLabel, "field 'progressBarStatusLabel'", CustomFontTextView.class);
    target.resultContainerLayout = Utils.findRequiredViewAsType(source, R.id.result_container_layout, "field 'resultContainerLayout'", LinearLayout.class);
    target.progressBarContainerLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_container_layout, "field 'progressBarContainerLayout'", LinearLayout.class);
    // Only a method is bound here, so the description names just onClick; the view goes to a
    // private field and never onto the fragment.
    view = Utils.findRequiredView(source, R.id.arrival_from_item, "method 'onClick'");
    arrivalFromItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.your_age_item, "method 'onClick'");
    yourAgeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrival_with_item, "method 'onClick'");
    arrivalWithItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once; afterwards the fragment no longer references any bound view.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first; a second call then finds null and throws
    // instead of touching the views again.
    CalculatorResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every fragment field lets the view hierarchy be collected while the fragment
    // instance lives on; fragment code that reads these fields after unbind gets null.
    target.calculatorCard = null;
    target.scrollViewCalculatorCard = null;
    target.bottomSheet = null;
    target.estimatedDutiesContainer = null;
    target.dutiesContainerDropShadow = null;
    target.dragBarDown = null;
    target.dragBarUp = null;
    target.articleList = null;
    target.bottomSheetContentContainer = null;
    target.taxValueTextView = null;
    target.sumForAmountTextView = null;
    target.defaultNotificationBox = null;
    target.specialProductsNotificationBox = null;
    target.productsNotificationBox = null;
    target.specialProductsButton = null;
    target.productsButton = null;
    target.productsButtonTitle = null;
    target.specialProductsButtonTitle = null;
    target.specialProductsButtonArrow = null;
    target.productsButtonArrow = null;
    target.flagIconIv = null;
    target.ageValueTv = null;
    target.transportIconIv = null;
    target.arrivalFromHintIcon = null;
    target.yourAgeHintIcon = null;
    target.arrivalWithHintIcon = null;
    target.calculationsSumContainer = null;
    target.summaryLabelContainer = null;
    target.progressBar = null;
    target.progressBarStatusLabel = null;
    target.resultContainerLayout = null;
    target.progressBarContainerLayout = null;

    // Removing the listeners breaks the reference each anonymous listener keeps to the fragment;
    // the stored views are non-null here because the constructor either set all seven or threw.
    dragBarDownView.setOnClickListener(null);
    dragBarDownView = null;
    dragBarUpView.setOnClickListener(null);
    dragBarUpView = null;
    specialProductsButtonView.setOnClickListener(null);
    specialProductsButtonView = null;
    productsButtonView.setOnClickListener(null);
    productsButtonView = null;
    arrivalFromItemView.setOnClickListener(null);
    arrivalFromItemView = null;
    yourAgeItemView.setOnClickListener(null);
    yourAgeItemView = null;
    arrivalWithItemView.setOnClickListener(null);
    arrivalWithItemView = null;
  }
}
