/*
 * Connects CountrySelectIntroFragment's four view fields and its select-country click to the
 * inflated layout, and undoes that on unbind. The constructor fills each field by id and type,
 * then routes clicks on the select-country container through a debouncing listener to
 * selectCountryClick; unbind nulls the fields and detaches the listener.
 */
package de.belvonia.zollapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;

public class CountrySelectIntroFragment_ViewBinding implements Unbinder {
  private CountrySelectIntroFragment target;

  private View selectCountryProductsView;

  @UiThread
  public CountrySelectIntroFragment_ViewBinding(final CountrySelectIntroFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.continue_btn, "field 'nextBtn'", Button.class);
    target.countryIcon = Utils.findRequiredViewAsType(source, R.id.country_image, "field 'countryIcon'", ImageView.class);
    target.countryTitleLabel = Utils.findRequiredViewAsType(source, R.id.country_title_label, "field 'countryTitleLabel'", TextView.class);
    target.countrySubtitleLabel = Utils.findRequiredViewAsType(source, R.id.country_subtitle_label, "field 'countrySubtitleLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_country_products, "method 'selectCountryClick'");
    selectCountryProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectCountryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the view fields can still be nulled
    // after this binding is marked cleared; a second call throws.
    CountrySelectIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.countryIcon = null;
    target.countryTitleLabel = null;
    target.countrySubtitleLabel = null;

    selectCountryProductsView.setOnClickListener(null);
    selectCountryProductsView = null;
  }
}
