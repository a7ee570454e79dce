/*
 * Static helpers that drive Robolectric screens the way a user would: they lay out a window,
 * search its view tree for texts, click, type and run the main looper. Text lookups go through
 * layout first, so that list rows exist as views before the search. Clicks and taps are followed
 * by idle, so any posted work they cause has run by the time the caller checks the result. sortBy
 * and lastWindow reach popups, which live in their own window outside the activity's decor view.
 */
package com.talranix.blossom;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a user sees and does on a screen: read texts, type, tap (test helpers only). */
public final class TestScreens {
    private TestScreens() { }

    /** Runs one layout pass on a tall window, so every list row is bound. */
    public static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact specs of 1080 by 8000 force a tall window, so lists inflate rows well past a
        // phone's height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        return root;
    }

    /** The shown TextView (or Button) whose text is exactly the given one, or null. */
    public static TextView find(Activity activity, String text) {
        return find(layout(activity), text);
    }

    private static TextView find(View view, String text) {
        // A hidden view is skipped along with its whole subtree, so texts on gone or invisible
        // screens never match.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched last to first, so when two shown views carry the same text,
            // the one drawn on top wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity, text) != null;
    }

    /** Taps the text, that is its nearest clickable ancestor (itself included). */
    public static void tap(Activity activity, String text) {
        View view = find(activity, text);
        assertNotNull("not on screen: " + text, view);
        // Climbs the parents until one is clickable, so the text itself or one of its ancestors in
        // the view tree must be clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        View view = layout(activity).findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /**
     * Unlike click and tap, typing does not idle the main looper afterwards.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void idle() {
        // Runs the tasks already due on the main looper without moving its clock forward; delayed
        // tasks need pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main looper (the screens' 1500 ms HUD delays). */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static List<String> names(RecyclerView recyclerView) {
        return texts(recyclerView, R.id.itemName);
    }

    /** Lays the list out large enough for every row and returns each row's text of one view. */
    public static List<String> texts(RecyclerView recyclerView, int id) {
        // Idles first, so an adapter change posted earlier is applied before measuring.
        idle();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // A layout 20000 pixels tall makes the list create a child for each row up to that height,
        // and the children are read in layout order.
        recyclerView.layout(0, 0, 1080, 20000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            names.add(text(recyclerView.getChildAt(i), id));
        }
        return names;
    }

    /** Opens the sort popup and taps one of its entries, as shown in the popup's list. */
    public static void sortBy(Activity activity, String entry) {
        activity.findViewById(R.id.sortButton).performClick();
        idle();
        // The popup's ListView sits in the newest window, not in the activity's view tree.
        ListView menu = (ListView) findOfType(lastWindow(), ListView.class);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (entry.equals(menu.getAdapter().getItem(i).toString())) {
                // Every entry whose text equals the given one is clicked, each without a row view.
                menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
            }
        }
        idle();
    }

    public static View lastWindow() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            // WindowManagerGlobal keeps each window's root view in its mViews list. The last one
            // is the most recently added window, which here is the popup.
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<?> roots = (List<?>) views.get(instance);
            return (View) roots.get(roots.size() - 1);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    public static View findOfType(View view, Class<?> type) {
        // Searches depth first in child order, including hidden views, and returns the first
        // match.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findOfType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View findText(View view, String text) {
        // Unlike find, this checks views whether or not they are shown, and goes through children
        // front to back.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
