/*
 * Callback for an item chosen in a list, giving its view, position and id.
 */
package de.belvonia.zollapp.listener;

import android.view.View;

public interface OnItemSelectedListener {

    void onItemSelected(View view, int position, Long id);

}
