/*
 * Binds NavigationActivity's bottomNavigationView and toolbarTitle to the views bottom_navigation
 * and toolbar_title. The lookup runs under the window's decor view unless another root is passed.
 * Each lookup uses ButterKnife's findRequiredViewAsType, which fails when the view is missing or
 * has another type. unbind nulls both fields and the target, so a second call throws
 * IllegalStateException.
 */
package de.belvonia.zollapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.view.widget.CustomBottomNavigationView;
import de.belvonia.zollapp.view.widget.CustomFontTextView;

public class NavigationActivity_ViewBinding implements Unbinder {
    private NavigationActivity target;

    public NavigationActivity_ViewBinding(NavigationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
        this.target = target;

        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", CustomBottomNavigationView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", CustomFontTextView.class);
    }

    @Override
    public void unbind() {
        NavigationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomNavigationView = null;
        target.toolbarTitle = null;
    }
}
