// Stand-in for the sticky-header library's StickyHeaderAdapter
// (ca.barrenechea.widget.recyclerview.decoration), which is not served from Maven Central.
// Written from its callers: the list adapters that StickyHeaderDecoration draws headers for.
package ca.barrenechea.widget.recyclerview.decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /**
     * Rows with the same id form one group, which gets one header.
     */
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Binds the header of the group that the row at position belongs to.
     */
    void onBindHeaderViewHolder(T viewholder, int position);
}
