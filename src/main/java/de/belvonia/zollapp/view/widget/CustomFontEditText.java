/*
 * Edit text that loads its typeface from the font asset named by the first CustomFontTextView
 * styleable attribute. The constructor reads the attribute, recycles the TypedArray and applies
 * the font. If loading fails, it logs the error and keeps the default typeface.
 */
package de.belvonia.zollapp.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import de.belvonia.zollapp.R;

import timber.log.Timber;

public class CustomFontEditText extends AppCompatEditText {

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        setCustomFont(context, a.getString(0));
        a.recycle();
    }

    /**
     * Returns true only when the asset loaded and was applied. On any exception it logs and
     * returns false without touching the typeface.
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
