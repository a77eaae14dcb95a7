/*
 * Adds a gap of spacing pixels above and to the right of each grid cell, and drops the right gap
 * for the item that ends each row of spanCount items.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int spanCount;

    public SpaceItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams lmParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        lmParams.getViewLayoutPosition();

        // Resets all four sides first, so left and bottom stay at zero whatever the rect held
        // before.
        outRect.set(0, 0, 0, 0);
        outRect.top = spacing;
        outRect.right = spacing;
        // no right spacing for the last item of each row
        if ((parent.getChildLayoutPosition(view) + 1) % spanCount == 0) {
            // With spanCount 3, positions 2, 5 and 8 give (pos + 1) % 3 == 0 and get no right gap.
            // A spanCount of 0 makes this modulo throw ArithmeticException.
            outRect.right = 0;
        }
    }
}
