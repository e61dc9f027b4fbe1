/*
 * Connects the fragment's view fields and event methods to the views of its inflated layout, and
 * detaches them again in unbind. The constructor looks up each view by id in the source view and
 * stores it in the fragment. It then attaches listeners that forward clicks, editor actions, focus
 * changes, text changes and touches to the matching fragment methods. Each view that gets a
 * listener is also kept in a field here, so unbind can remove exactly those listeners.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.view.widget.CustomFontTextView;

public class ArticleConfigFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null target means the bindings are gone, and a second unbind throws.
   */
  private ArticleConfigFragment target;

  private View view7f090065;

  private View view7f0900a7;

  /**
   * Kept so that this exact watcher instance can be removed, since a view may hold several text
   * watchers.
   */
  private TextWatcher view7f0900a7TextWatcher;

  private View view7f09011a;

  private View view7f090143;

  private View view7f090140;

  private View view7f09012a;

  public ArticleConfigFragment_ViewBinding(final ArticleConfigFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // string names the field in that error.
    target.selectedProductTextView = Utils.findRequiredViewAsType(source, R.id.selected_product_tv, "field 'selectedProductTextView'", TextView.class);
    target.selectedCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.select_currency_tv, "field 'selectedCurrencyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'acceptButton' and method 'onClickContinue'");
    target.acceptButton = Utils.castView(view, R.id.continue_btn, "field 'acceptButton'", Button.class);
    view7f090065 = view;
    // DebouncingOnClickListener ignores clicks that follow one another in quick succession, so a
    // double tap reaches onClickContinue once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue(p0);
      }
    });
    target.iconNumberTextView = Utils.findRequiredViewAsType(source, R.id.icon_number, "field 'iconNumberTextView'", CustomFontTextView.class);
    // One view carries three listeners, so the description names the field and all three methods.
    view = Utils.findRequiredView(source, R.id.foreign_amount, "field 'foreignAmountEditTextView', method 'onEditorAction', method 'onEditTextSelected', and method 'afterTextChanged'");
    target.foreignAmountEditTextView = Utils.castView(view, R.id.foreign_amount, "field 'foreignAmountEditTextView'", EditText.class);
    view7f0900a7 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The TextView argument is dropped; the fragment's method takes only the action id and key
        // event.
        return target.onEditorAction(p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditTextSelected(p0, p1);
      }
    });
    // Only afterTextChanged forwards to the fragment; the other two callbacks do nothing.
    view7f0900a7TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900a7TextWatcher);
    target.euroAmountTv = Utils.findRequiredViewAsType(source, R.id.euro_amount, "field 'euroAmountTv'", CustomFontTextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.curse_dynamic_text_view, "field 'rateTv'", CustomFontTextView.class);
    target.timestampTv = Utils.findRequiredViewAsType(source, R.id.timestamp_dynamic_text_view, "field 'timestampTv'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_container, "method 'onClickRefresh'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_product_container, "method 'onClickSelectProduct'");
    view7f090143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectProduct(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_currency_container, "method 'onClickSelectCurrency'");
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectCurrency(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scrollView, "method 'onTouch'");
    view7f09012a = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The fragment's return value decides whether the touch counts as consumed.
        return target.onTouch();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so that it keeps no views after unbinding.
    target.selectedProductTextView = null;
    target.selectedCurrencyTextView = null;
    target.acceptButton = null;
    target.iconNumberTextView = null;
    target.foreignAmountEditTextView = null;
    target.euroAmountTv = null;
    target.rateTv = null;
    target.timestampTv = null;

    // Listeners are removed from the stored views, so those views no longer call into the
    // fragment.
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
    ((TextView) view7f0900a7).setOnEditorActionListener(null);
    view7f0900a7.setOnFocusChangeListener(null);
    ((TextView) view7f0900a7).removeTextChangedListener(view7f0900a7TextWatcher);
    view7f0900a7TextWatcher = null;
    view7f0900a7 = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f090143.setOnClickListener(null);
    view7f090143 = null;
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
    view7f09012a.setOnTouchListener(null);
    view7f09012a = null;
  }
}
