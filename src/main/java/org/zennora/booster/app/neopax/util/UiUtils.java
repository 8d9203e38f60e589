/*
 * Small view helpers: visibility toggling, integer clamping, toolbar setup with a tinted back
 * arrow, and drawable and color lookups that pick the API call matching the device's Android
 * version.
 */
package org.zennora.booster.app.neopax.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.zennora.booster.app.neopax.R;

public class UiUtils {


    public static void setVisible(View view, boolean visible) {
        // Hiding uses GONE, so the view also gives up its layout space; the call is skipped when
        // the view is already in that state.
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static int clamp(int value, int min, int max) {
        // For example, clamp(70, 0, 60) gives 60 and clamp(-5, 0, 60) gives 0; if min is greater
        // than max, min is returned.
        return Math.max(Math.min(value, max), min);
    }

    public static Toolbar setupToolbar(AppCompatActivity activity, int id, boolean showBackArrow, @Nullable Integer subtitle) {
        Toolbar toolbar = (Toolbar) activity.findViewById(id);
        activity.setSupportActionBar(toolbar);

        // The back arrow is added only when it could be loaded; otherwise the toolbar shows no
        // navigation icon.
        if (showBackArrow) {
            Drawable backArrow = getBackArrow(activity);
            if (backArrow != null) {
                toolbar.setNavigationIcon(backArrow);
                toolbar.setNavigationOnClickListener(new BackClickListener(activity));
            }
        }

        // subtitle is a string resource id; null leaves the toolbar's subtitle unchanged.
        if (subtitle != null) {
            toolbar.setSubtitle(subtitle);
        }
        return toolbar;
    }

    private static Drawable getBackArrow(AppCompatActivity activity) {
        // Any failure while loading or tinting the drawable is logged and turned into null.
        try {
            Drawable backArrow = getDrawableCompat(activity, R.drawable.ic_back_arrow_ffffff_24dp);
            if (backArrow != null) {
                // The white arrow is tinted with the toolbar text color so it matches the title.
                backArrow.setColorFilter(getColorCompat(R.color.toolbar_text, activity), PorterDuff.Mode.SRC_ATOP);
                return backArrow;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Drawable getDrawableCompat(Context context, int res) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? context.getDrawable(res)
                : context.getResources().getDrawable(res);
    }


    public static int getColorCompat(int color, Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? context.getColor(color)
                : context.getResources().getColor(color);
    }
}
