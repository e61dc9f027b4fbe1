/*
 * Button whose typeface comes from a font asset. The asset path is read from the first attribute
 * of the CustomFontTextView styleable in its XML. The constructor reads that path, recycles the
 * TypedArray and applies the font; a failed load is logged and the default typeface stays.
 */
package de.belvonia.zollapp.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import de.belvonia.zollapp.R;

import timber.log.Timber;

public class CustomFontButton extends AppCompatButton {

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        setCustomFont(context, a.getString(0));
        a.recycle();
    }

    /**
     * Returns false and leaves the typeface unchanged when createFromAsset throws. It can be
     * called later to swap the font.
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
