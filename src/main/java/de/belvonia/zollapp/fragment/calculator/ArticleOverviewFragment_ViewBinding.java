/*
 * Binds ArticleOverviewFragment's @BindView fields and @OnClick methods for ButterKnife. The
 * constructor looks up each required view by id in source, stores it in the fragment's
 * package-visible fields, and wires the two buttons to onEnterProductAndValueClick and
 * onNextClicked. unbind reverses this: it nulls every field and clears both click listeners, using
 * the views kept in view7f090049 and view7f090065. target becomes null on the first unbind, so a
 * second call throws IllegalStateException.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.view.widget.CustomFontTextView;
import de.belvonia.zollapp.view.widget.NotificationBoxWidget;

public class ArticleOverviewFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private ArticleOverviewFragment target;

  /**
   * Kept only so unbind can remove the click listener from the enter-product button.
   */
  private View view7f090049;

  /**
   * Kept only so unbind can remove the click listener from the continue button.
   */
  private View view7f090065;

  public ArticleOverviewFragment_ViewBinding(final ArticleOverviewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent from source or
    // the view has another type, so a layout change breaks binding immediately.
    target.articleListContainer = Utils.findRequiredViewAsType(source, R.id.article_list_container, "field 'articleListContainer'", LinearLayout.class);
    target.articleList = Utils.findRequiredViewAsType(source, R.id.products_recycler, "field 'articleList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.btn_products_under, "field 'leftButton'", RelativeLayout.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.btn_products_over, "field 'rightButton'", RelativeLayout.class);
    // The markers are plain View fields, so no type check is needed.
    target.marker0 = Utils.findRequiredView(source, R.id.marker_0, "field 'marker0'");
    target.marker1 = Utils.findRequiredView(source, R.id.marker_1, "field 'marker1'");
    target.sumEuroAmountTextView = Utils.findRequiredViewAsType(source, R.id.sumEuroAmount, "field 'sumEuroAmountTextView'", TextView.class);
    target.articlesValueLeftButton = Utils.findRequiredViewAsType(source, R.id.btn_articles_value_left, "field 'articlesValueLeftButton'", CustomFontTextView.class);
    target.articlesValueRightButton = Utils.findRequiredViewAsType(source, R.id.btn_articles_value_right, "field 'articlesValueRightButton'", CustomFontTextView.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", LinearLayout.class);
    target.mainNotificationBox = Utils.findRequiredViewAsType(source, R.id.main_notification_box, "field 'mainNotificationBox'", NotificationBoxWidget.class);
    target.infoNotificationBox = Utils.findRequiredViewAsType(source, R.id.info_notification_box, "field 'infoNotificationBox'", NotificationBoxWidget.class);
    view = Utils.findRequiredView(source, R.id.btn_enter_product_and_value, "method 'onEnterProductAndValueClick'");
    view7f090049 = view;
    // ButterKnife's DebouncingOnClickListener ignores repeated clicks that arrive in quick
    // succession and forwards the accepted one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterProductAndValueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onNextClicked'");
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleOverviewFragment target = this.target;
    // Guards against a double unbind; this.target is cleared before the fields, so a second call
    // always lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleListContainer = null;
    target.articleList = null;
    target.progressBar = null;
    target.leftButton = null;
    target.rightButton = null;
    target.marker0 = null;
    target.marker1 = null;
    target.sumEuroAmountTextView = null;
    target.articlesValueLeftButton = null;
    target.articlesValueRightButton = null;
    target.mainContainer = null;
    target.mainNotificationBox = null;
    target.infoNotificationBox = null;

    // Removing the listeners drops the anonymous classes that still hold the fragment.
    view7f090049.setOnClickListener(null);
    view7f090049 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
  }
}
