// Stand-in for StatelessSection of the SectionedRecyclerViewAdapter library
// (io.github.luizgrp.sectionedrecyclerviewadapter), which no registry here serves. The app's
// sections extend it; everything lives in Section.
package io.github.luizgrp.sectionedrecyclerviewadapter;

/** A {@link Section} with no loading/failed/empty states: it always shows its items. */
public abstract class StatelessSection extends Section {

    public StatelessSection(SectionParameters sectionParameters) {
        super(sectionParameters);
    }
}
