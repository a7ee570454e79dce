// Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex), which no registry here
// serves: a material BottomNavigationView plus the one extra member the app calls,
// enableShiftingMode(boolean). Inflatable from layouts.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shifting mode on: only the selected item shows its label and items shift when selected.
     * Off: every item shows its label and keeps its place.
     */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED);
        setItemHorizontalTranslationEnabled(enable);
    }
}
