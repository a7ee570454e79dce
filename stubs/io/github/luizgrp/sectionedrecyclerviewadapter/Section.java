// Stand-in for Section of the SectionedRecyclerViewAdapter library
// (io.github.luizgrp.sectionedrecyclerviewadapter), which no registry here serves. Only the members
// the app calls or overrides.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One block of rows in a {@link SectionedRecyclerViewAdapter}: an optional header, then
 * {@link #getContentItemsTotal()} items, then an optional footer. A section has a header (footer)
 * exactly when its {@link SectionParameters} name a header (footer) layout. The adapter inflates
 * each layout and hands the view to the matching {@code get*ViewHolder}, then binds the holder
 * through the matching {@code onBind*}.
 */
public abstract class Section {

    private final int itemResourceId;
    private final Integer headerResourceId;
    private final Integer footerResourceId;

    public Section(SectionParameters sectionParameters) {
        this.itemResourceId = sectionParameters.itemResourceId;
        this.headerResourceId = sectionParameters.headerResourceId;
        this.footerResourceId = sectionParameters.footerResourceId;
    }

    /** The number of item rows, header and footer not counted. */
    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** Binds the item at {@code position}, counted from 0 within this section's items. */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** The header's holder; a plain holder unless the section overrides it. */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new PlainViewHolder(view);
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    /** The footer's holder; a plain holder unless the section overrides it. */
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new PlainViewHolder(view);
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }

    final boolean hasHeaderLayout() {
        return headerResourceId != null;
    }

    final boolean hasFooterLayout() {
        return footerResourceId != null;
    }

    final int itemLayout() {
        return itemResourceId;
    }

    final int headerLayout() {
        return headerResourceId;
    }

    final int footerLayout() {
        return footerResourceId;
    }

    /** Rows this section takes in the adapter: header, items and footer. */
    final int rowCount() {
        return (hasHeaderLayout() ? 1 : 0) + getContentItemsTotal() + (hasFooterLayout() ? 1 : 0);
    }

    static final class PlainViewHolder extends RecyclerView.ViewHolder {
        PlainViewHolder(View view) {
            super(view);
        }
    }
}
