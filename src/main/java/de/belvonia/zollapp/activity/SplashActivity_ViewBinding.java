/*
 * Connects eight SplashActivity view fields to views by id, from the spinner and both logos to the
 * progress text and background image. When no source view is passed, it searches under the
 * activity window's decor view. Each lookup uses ButterKnife's findRequiredViewAsType, which fails
 * with a message naming the field when the id is missing or the view has a different type. unbind
 * nulls all eight fields so the activity stops holding those views.
 */
package de.belvonia.zollapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.view.widget.CustomFontTextView;

public final class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are already
     * released.
     */
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.spinner = Utils.findRequiredViewAsType(source, R.id.splash_spinner, "field 'spinner'", ImageView.class);
        target.headerContainer = Utils.findRequiredViewAsType(source, R.id.splash_header_container, "field 'headerContainer'", RelativeLayout.class);
        target.bmfLogo = Utils.findRequiredViewAsType(source, R.id.splash_bmf_logo, "field 'bmfLogo'", ImageView.class);
        target.zollLogo = Utils.findRequiredViewAsType(source, R.id.splash_zoll_logo, "field 'zollLogo'", ImageView.class);
        target.titleContainer = Utils.findRequiredViewAsType(source, R.id.splash_title_container, "field 'titleContainer'", LinearLayout.class);
        target.spinnerContainer = Utils.findRequiredViewAsType(source, R.id.splash_spinner_container, "field 'spinnerContainer'", RelativeLayout.class);
        target.progressTv = Utils.findRequiredViewAsType(source, R.id.splash_progress_tv, "field 'progressTv'", CustomFontTextView.class);
        target.backgroundContainer = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'backgroundContainer'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // Clearing target before the fields means a repeated unbind finds null here and throws
        // IllegalStateException instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinner = null;
        target.headerContainer = null;
        target.bmfLogo = null;
        target.zollLogo = null;
        target.titleContainer = null;
        target.spinnerContainer = null;
        target.progressTv = null;
        target.backgroundContainer = null;
    }
}
