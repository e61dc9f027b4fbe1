/*
 * Wires ZollAndAppDetailWebViewFragment's web view, permission row and analytics switch to its
 * layout, and forwards the switch's checked changes to onSwitchCheckedChange. The switch view is
 * also kept in its own field, so unbind can still remove the listener after the fragment's fields
 * are nulled.
 */
package de.belvonia.zollapp.fragment.zoll_and_app;

import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;

public class ZollAndAppDetailWebViewFragment_ViewBinding implements Unbinder {
  private ZollAndAppDetailWebViewFragment target;

  private View analyticsPermissionSwitchView;

  @UiThread
  public ZollAndAppDetailWebViewFragment_ViewBinding(final ZollAndAppDetailWebViewFragment target,
      View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.zoll_and_app_web_view, "field 'webView'", WebView.class);
    target.analyticsPermissionCheckview = Utils.findRequiredViewAsType(source, R.id.analytics_permission_checkview, "field 'analyticsPermissionCheckview'", ConstraintLayout.class);
    // The switch is first looked up as a plain View, so one reference can be cast into the
    // fragment's Switch field and also receive the listener. The description names both uses for
    // the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.analytics_permission_switch, "field 'analyticsPermissionSwitch' and method 'onSwitchCheckedChange'");
    target.analyticsPermissionSwitch = Utils.castView(view, R.id.analytics_permission_switch, "field 'analyticsPermissionSwitch'", Switch.class);
    // The stored view is used by unbind to detach the listener set up next. That listener captures
    // the final target parameter directly, so it keeps calling the fragment until it is removed.
    analyticsPermissionSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onSwitchCheckedChange(isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    ZollAndAppDetailWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.webView = null;
    target.analyticsPermissionCheckview = null;
    // After this line the fragment no longer holds the switch, so the listener below is removed
    // through analyticsPermissionSwitchView.
    target.analyticsPermissionSwitch = null;

    ((CompoundButton) analyticsPermissionSwitchView).setOnCheckedChangeListener(null);
    analyticsPermissionSwitchView = null;
  }
}
