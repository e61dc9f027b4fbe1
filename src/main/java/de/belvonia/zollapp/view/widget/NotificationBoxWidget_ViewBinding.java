/*
 * Binds NotificationBoxWidget's container and text view by looking them up in a source view and
 * assigning them to the widget's fields. unbind sets both fields to null and forgets the target,
 * so a second unbind throws IllegalStateException.
 */
package de.belvonia.zollapp.view.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;

public final class NotificationBoxWidget_ViewBinding implements Unbinder {
  private NotificationBoxWidget target;

  public NotificationBoxWidget_ViewBinding(NotificationBoxWidget target) {
    // Uses the widget itself as the view to search.
    this(target, target);
  }

  public NotificationBoxWidget_ViewBinding(NotificationBoxWidget target, View source) {
    this.target = target;

    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.notification_box_widget_main_container, "field 'mainContainer'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.notification_box_widget_text_view, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationBoxWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContainer = null;
    target.textView = null;
  }
}
