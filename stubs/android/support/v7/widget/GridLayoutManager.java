// Stand-in for the support library's GridLayoutManager: lays out every item in rows of spanCount spans.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;
    private SpanSizeLookup spanSizeLookup;
    private LinearLayout row;
    private int rowSpans;

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }

    public int getSpanCount() { return spanCount; }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) { this.spanSizeLookup = spanSizeLookup; }

    @Override
    void addItemView(View itemView, int position) {
        int spans = spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
        // Unlike GridLayoutManager, which throws when an item needs more spans than spanCount,
        // this stub puts that item alone in a row.
        if (row == null || row.getParent() != recyclerView || rowSpans + spans > spanCount) {
            row = new LinearLayout(recyclerView.getContext());
            row.setWeightSum(spanCount);
            recyclerView.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowSpans = 0;
        }
        row.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, spans));
        rowSpans += spans;
    }
}
