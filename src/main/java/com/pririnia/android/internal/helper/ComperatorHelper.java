package com.pririnia.android.internal.helper;

import java.util.Comparator;

/**
 * Compares two values by their natural order.
 */
public class ComperatorHelper<T extends Comparable<T>> implements Comparator<T> {
    /*
     * (non-Javadoc)
     *
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(T one, T other) {
        // Orders by natural order only, so a null first argument throws NullPointerException.
        return (one.compareTo(other));
    }

}
