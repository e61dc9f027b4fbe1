/*
 * Changes the image of an ImageView in two stages: a fade-out plays first, and only when it ends
 * does its listener swap the drawable and start the fade-in, so the new image never shows before
 * the old one has faded. Both animations are loaded from resources on each call.
 */
package com.pririnia.android.internal.helper;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import de.belvonia.zollapp.R;

/**
 * Helpers for small view animations.
 */
public class AnimationHelper {

    /**
     * Fades the image view out, swaps its image and fades it in again.
     */
    public static void ImageViewAnimatedChange(Context context, final ImageView imageView, final int newImageResId) {
        final Animation fadeOut = AnimationUtils.loadAnimation(context, R.anim.fadeout);
        final Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fadein);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Swapping the resource inside onAnimationEnd makes the change happen while the
                // view is faded out.
                imageView.setImageResource(newImageResId);
                imageView.startAnimation(fadeIn);
            }
        });
        imageView.startAnimation(fadeOut);
    }
}
