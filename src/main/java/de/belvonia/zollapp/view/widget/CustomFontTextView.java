/*
 * Text view that applies a font asset named in its XML through the CustomFontTextView styleable's
 * first attribute. The constructor reads the path, releases the TypedArray, then loads the font.
 * An asset that can't be loaded is logged, and the default typeface stays in place.
 */
package de.belvonia.zollapp.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import de.belvonia.zollapp.R;

import timber.log.Timber;

public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        setCustomFont(context, a.getString(0));
        a.recycle();
    }

    /**
     * Can also be called directly to change the font. A false result means createFromAsset threw
     * and the current typeface was kept.
     */
    public boolean setCustomFont(Context context, String asset) {
        Typeface tf;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), asset);
        } catch (Exception e) {
            Timber.e(e, "Error to get typeface %s. ex: %s", asset, e.getMessage());
            return false;
        }

        setTypeface(tf);
        return true;
    }

}
