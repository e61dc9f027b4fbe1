/*
 * Butter Knife binding for AttentionWebViewFragment. The constructor finds R.id.attention_web_view
 * in the inflated view and stores it in the fragment's webView field, and unbind clears that
 * field. A second unbind throws IllegalStateException, because the target reference is already
 * null.
 */
package de.belvonia.zollapp.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;

public class AttentionWebViewFragment_ViewBinding implements Unbinder {
  private AttentionWebViewFragment target;

  public AttentionWebViewFragment_ViewBinding(AttentionWebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.attention_web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AttentionWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
