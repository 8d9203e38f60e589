/*
 * RecyclerView decoration that draws the theme's list divider between neighbouring items of a
 * linear list. getItemOffsets reserves a gap before every item except the first, and onDrawOver
 * paints the divider into that gap for each visible child after the first, so both must agree on
 * the edge and size they use. Both follow the layout manager's orientation and throw if the list
 * is not laid out by a LinearLayoutManager.
 */
package org.zennora.booster.app.neopax.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    /**
     * Default divider will be used
     */
    public ListDividerDecoration(Context context, AttributeSet attrs) {
        // Reads android:listDivider from the given attributes and theme, and recycles the typed
        // array once the drawable is taken. If the theme defines no divider, divider stays null
        // and the decoration does nothing.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.listDivider });
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (divider != null) {
            // Position 0 gets no offset, so no divider sits above the first item. Vertical lists
            // reserve space on top and horizontal lists on the left.
            if (parent.getChildPosition(view) >= 1) {
                if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                    outRect.top = divider.getIntrinsicHeight();
                } else {
                    outRect.left = divider.getIntrinsicWidth();
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        if (divider == null) {
            super.onDrawOver(c, parent);
            return;
        }

        // Initialization needed to avoid compiler error
        int left = 0, right = 0, top = 0, bottom = 0, size;
        int orientation = getOrientation(parent);
        int childCount = parent.getChildCount();

        if (orientation == LinearLayoutManager.VERTICAL) {
            size = divider.getIntrinsicHeight();
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        } else { //horizontal
            size = divider.getIntrinsicWidth();
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        // Starts at the second visible child, and each divider ends at the child's outer edge less
        // its margin. For a vertical list with a 2 px divider and a child whose top is 100 with a
        // 4 px top margin, the divider spans 94 to 96.
        for (int i = 1; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            if (orientation == LinearLayoutManager.VERTICAL) {
                bottom = child.getTop() - params.topMargin;
                top = bottom - size;
            } else { //horizontal
                right = child.getLeft() - params.leftMargin;
                left = right - size;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException("ListDividerDecoration can only be used with a LinearLayoutManager.");
        }
    }

}
