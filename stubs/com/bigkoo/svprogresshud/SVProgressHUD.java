// Stand-in for the SVProgressHUD Android library (com.bigkoo.svprogresshud.SVProgressHUD), which no
// registry here serves. Only the members the app calls: a progress/status overlay added to the
// activity's content view (android.R.id.content) while shown and removed on dismiss.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A heads-up display over the current activity: a centred dark box holding a spinner (while
 * loading) or a status text (error/success), over a mask that is clear ({@code None}) or black
 * translucent ({@code Black}). A {@code Black} mask also takes every touch, so the screen below
 * cannot be used while the HUD is up; {@code None} lets touches through.
 *
 * <p>The error/success variants dismiss themselves after {@link #STATUS_DISMISS_DELAY_MS}. Each
 * new show or dismiss cancels a pending self-dismiss, so a reused HUD is never closed by an older
 * message's timer. Dismissing removes the overlay at once (there is no exit animation), so
 * {@link #dismiss()} and {@link #dismissImmediately()} behave the same.
 *
 * <p>All view work runs on the main thread (posted there when called from another thread). When
 * the context is not an activity there is no screen to draw on: status messages then fall back to
 * a Toast and the spinner is not shown.
 */
public class SVProgressHUD {

    /** How long an error/success message stays up before the HUD dismisses itself. */
    public static final long STATUS_DISMISS_DELAY_MS = 2000L;

    public enum SVProgressHUDMaskType {
        /** No mask: the screen stays visible and usable. Used by the calls without a mask type. */
        None,
        /** A black translucent mask that also blocks touches on the screen below. */
        Black
    }

    private static final int MASK_BLACK_COLOR = 0x99000000;
    private static final int BOX_COLOR = 0xE6222222;
    private static final int TEXT_COLOR = Color.WHITE;

    private final Context context;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            removeOverlay();
        }
    };

    private FrameLayout overlay;
    private ProgressBar progressBar;
    private TextView iconView;
    private TextView statusView;

    public SVProgressHUD(Context context) {
        this.context = context;
        this.activity = findActivity(context);
    }

    /** Shows the spinner without a mask; stays up until dismissed. */
    public void show() {
        showWithMaskType(SVProgressHUDMaskType.None);
    }

    /** Shows the spinner over the given mask; stays up until dismissed. */
    public void showWithMaskType(final SVProgressHUDMaskType maskType) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                display(maskType, null, null, false);
            }
        });
    }

    public void showErrorWithStatus(String status) {
        showErrorWithStatus(status, SVProgressHUDMaskType.None);
    }

    /** Shows an error mark and the text; dismisses itself after a short delay. */
    public void showErrorWithStatus(final String status, final SVProgressHUDMaskType maskType) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                display(maskType, "\u2715", status, true);
            }
        });
    }

    /** Shows a success mark and the text; dismisses itself after a short delay. */
    public void showSuccessWithStatus(final String status, final SVProgressHUDMaskType maskType) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                display(maskType, "\u2713", status, true);
            }
        });
    }

    public void dismiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                removeOverlay();
            }
        });
    }

    public void dismissImmediately() {
        dismiss();
    }

    private void display(SVProgressHUDMaskType maskType, String icon, String status, boolean autoDismissing) {
        handler.removeCallbacks(autoDismiss);
        if (activity == null) {
            if (status != null) {
                Toast.makeText(context, status, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (overlay == null) {
            buildOverlay();
        }

        boolean black = maskType == SVProgressHUDMaskType.Black;
        overlay.setBackgroundColor(black ? MASK_BLACK_COLOR : Color.TRANSPARENT);
        // A clickable view consumes the touches that reach it; a non-clickable one passes them on.
        overlay.setClickable(black);

        progressBar.setVisibility(status == null ? View.VISIBLE : View.GONE);
        iconView.setText(icon == null ? "" : icon);
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        statusView.setText(status == null ? "" : status);
        statusView.setVisibility(status == null ? View.GONE : View.VISIBLE);

        ViewParent parent = overlay.getParent();
        if (parent != content) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(overlay);
            }
            content.addView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        overlay.bringToFront();

        if (autoDismissing) {
            handler.postDelayed(autoDismiss, STATUS_DISMISS_DELAY_MS);
        }
    }

    private void removeOverlay() {
        handler.removeCallbacks(autoDismiss);
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    private void buildOverlay() {
        overlay = new FrameLayout(activity);
        // Above views that have their own elevation, for drawing and for touch order.
        overlay.setTranslationZ(dp(100));

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = dp(16);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(dp(100));
        box.setMinimumHeight(dp(100));
        GradientDrawable boxBackground = new GradientDrawable();
        boxBackground.setColor(BOX_COLOR);
        boxBackground.setCornerRadius(dp(10));
        box.setBackground(boxBackground);

        progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(TEXT_COLOR));
        box.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        iconView = new TextView(activity);
        iconView.setTextColor(TEXT_COLOR);
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        iconView.setGravity(Gravity.CENTER);
        box.addView(iconView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        statusView = new TextView(activity);
        statusView.setTextColor(TEXT_COLOR);
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        statusView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusParams.topMargin = dp(8);
        box.addView(statusView, statusParams);

        FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        int margin = dp(40);
        boxParams.setMargins(margin, margin, margin, margin);
        overlay.addView(box, boxParams);
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            handler.post(action);
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
