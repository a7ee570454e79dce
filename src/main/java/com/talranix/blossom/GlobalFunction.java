package com.talranix.blossom;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Static helpers shared by the screens: rupiah formatting and dp/pixel conversion.
 */
public class GlobalFunction {

    /**
     * Formats an amount as plain rupiah: "Rp " and the whole amount with dots grouping thousands
     * and no decimals, rounded half up. For example, 150000 gives "Rp 150.000". A null amount is
     * shown as "Rp 0".
     */
    public static String formatIDRCurrency(BigDecimal amount) {
        BigDecimal value = (amount != null) ? amount : BigDecimal.ZERO;

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');

        // A new format per call, because DecimalFormat is not thread-safe.
        DecimalFormat format = new DecimalFormat("#,##0", symbols);
        format.setRoundingMode(RoundingMode.HALF_UP);

        return "Rp " + format.format(value);
    }

    /**
     * Converts dp to pixels for the screen density, rounded to the nearest pixel.
     */
    public static int dpToInt(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Converts pixels to dp for the screen density.
     */
    public static float intToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return px / density;
    }
}
