// Stand-in for SectionedRecyclerViewAdapter of the SectionedRecyclerViewAdapter library
// (io.github.luizgrp.sectionedrecyclerviewadapter), which no registry here serves. Only the members
// the app calls: sections with header/item/footer layouts mapped onto one RecyclerView.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter made of {@link Section}s laid out one after another, each as its optional
 * header, its items and its optional footer. Counts are read from the sections on every call, so
 * after a section's data changes {@code notifyDataSetChanged()} redraws it.
 *
 * <p>Each added section gets its own three view types (header, item, footer), so holders are only
 * recycled within the section that made them.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPES_PER_SECTION = 3;

    /** Sections in display order. */
    private final List<Section> sections = new ArrayList<>();
    /** Every section ever added, indexed by its view-type block (viewType / TYPES_PER_SECTION). */
    private final List<Section> sectionsByType = new ArrayList<>();

    /** Appends a section after the ones already added. */
    public void addSection(Section section) {
        sections.add(section);
        sectionsByType.add(section);
    }

    /**
     * Maps an adapter position to the index of that row among its section's items (0 for the
     * first item after the header).
     *
     * @throws IndexOutOfBoundsException when the position is outside the adapter
     * @throws IllegalArgumentException when the position is a header or footer row
     */
    public int getPositionInSection(int position) {
        Row row = locate(position);
        if (row.type != TYPE_ITEM) {
            throw new IllegalArgumentException("Position " + position + " is a "
                    + (row.type == TYPE_HEADER ? "header" : "footer") + ", not an item");
        }
        return row.index;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.rowCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Row row = locate(position);
        return sectionsByType.indexOf(row.section) * TYPES_PER_SECTION + row.type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = sectionsByType.get(viewType / TYPES_PER_SECTION);
        int type = viewType % TYPES_PER_SECTION;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (type == TYPE_HEADER) {
            View view = inflater.inflate(section.headerLayout(), parent, false);
            holder = section.getHeaderViewHolder(view);
        } else if (type == TYPE_FOOTER) {
            View view = inflater.inflate(section.footerLayout(), parent, false);
            holder = section.getFooterViewHolder(view);
        } else {
            View view = inflater.inflate(section.itemLayout(), parent, false);
            holder = section.getItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Row row = locate(position);
        if (row.type == TYPE_HEADER) {
            row.section.onBindHeaderViewHolder(holder);
        } else if (row.type == TYPE_FOOTER) {
            row.section.onBindFooterViewHolder(holder);
        } else {
            row.section.onBindItemViewHolder(holder, row.index);
        }
    }

    private Row locate(int position) {
        if (position >= 0) {
            int start = 0;
            for (Section section : sections) {
                int rows = section.rowCount();
                if (position < start + rows) {
                    int offset = position - start;
                    if (section.hasHeaderLayout()) {
                        if (offset == 0) {
                            return new Row(section, TYPE_HEADER, 0);
                        }
                        offset--;
                    }
                    if (offset < section.getContentItemsTotal()) {
                        return new Row(section, TYPE_ITEM, offset);
                    }
                    return new Row(section, TYPE_FOOTER, 0);
                }
                start += rows;
            }
        }
        throw new IndexOutOfBoundsException("Invalid adapter position " + position
                + " (item count " + getItemCount() + ")");
    }

    /** One adapter row: its section, whether it is a header, item or footer, and the item index. */
    private static final class Row {
        final Section section;
        final int type;
        final int index;

        Row(Section section, int type, int index) {
            this.section = section;
            this.type = type;
            this.index = index;
        }
    }
}
