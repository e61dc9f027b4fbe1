/*
 * Connects FaqDetailFragment's two text view fields to views in its inflated layout and clears
 * them again on unbind. The constructor does the lookup, and unbind can succeed only once per
 * instance.
 */
package de.belvonia.zollapp.fragment.zoll_and_app;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.view.widget.CustomFontTextView;

public class FaqDetailFragment_ViewBinding implements Unbinder {
  private FaqDetailFragment target;

  @UiThread
  public FaqDetailFragment_ViewBinding(FaqDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // CustomFontTextView, so a layout mismatch fails at bind time.
    target.faqTitleTv = Utils.findRequiredViewAsType(source, R.id.faq_title, "field 'faqTitleTv'", CustomFontTextView.class);
    target.faqDescriptionTv = Utils.findRequiredViewAsType(source, R.id.faq_description, "field 'faqDescriptionTv'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    FaqDetailFragment target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.faqTitleTv = null;
    target.faqDescriptionTv = null;
  }
}
