// Stand-in for the support library's RecyclerView: a LinearLayout that creates and binds a holder for every item (no recycling).
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener activeTouchListener;
    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A null adapter throws here, unlike RecyclerView, which takes null to clear the list.
        adapter.recyclerView = this;
        rebuild();
    }

    public Adapter getAdapter() { return adapter; }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        setOrientation(layoutManager.getOrientation());
        rebuild();
    }

    /**
     * Both setters ignore their argument; RecyclerView uses the animator to animate item changes
     * and the fixed-size flag to avoid relayouts.
     */
    public void setItemAnimator(ItemAnimator itemAnimator) { }

    public void setHasFixedSize(boolean hasFixedSize) { }

    void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null || layoutManager == null) return;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.createAndBind(this, position);
            holders.add(holder);
            layoutManager.addItemView(holder.itemView, position);
        }
    }

    public int getChildAdapterPosition(View child) {
        for (int position = 0; position < holders.size(); position++) {
            if (holders.get(position).itemView == child) return position;
        }
        return NO_POSITION;
    }

    public View findChildViewUnder(float x, float y) {
        for (ViewHolder holder : holders) {
            Rect bounds = bounds(holder.itemView);
            if (bounds.contains((int) x + getScrollX(), (int) y + getScrollY())) return holder.itemView;
        }
        return null;
    }

    private Rect bounds(View itemView) {
        Rect bounds = new Rect();
        itemView.getDrawingRect(bounds);
        offsetDescendantRectToMyCoords(itemView, bounds);
        return bounds;
    }

    public void addOnScrollListener(OnScrollListener listener) { scrollListeners.add(listener); }

    public void addOnItemTouchListener(OnItemTouchListener listener) { touchListeners.add(listener); }

    @Override
    public void scrollBy(int dx, int dy) {
        // Unlike RecyclerView, which scrolls on drag and stops at the content's edges, this stub
        // moves only through scrollBy, with no bounds.
        super.scrollBy(dx, dy);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) listener.onScrolled(this, dx, dy);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) activeTouchListener = null;
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                activeTouchListener = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (activeTouchListener != null) {
            activeTouchListener.onTouchEvent(this, e);
        } else if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(e);
        }
        return true;
    }

    public static final int NO_POSITION = -1;

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) { return 0; }

        public long getItemId(int position) { return NO_POSITION; }

        VH createAndBind(ViewGroup parent, int position) {
            VH holder = onCreateViewHolder(parent, getItemViewType(position));
            holder.position = position;
            onBindViewHolder(holder, position);
            return holder;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) recyclerView.rebuild();
        }

        /**
         * Unlike RecyclerView, which updates only the affected item, each notify call here
         * recreates and rebinds every holder.
         */
        public final void notifyItemInserted(int position) { notifyDataSetChanged(); }

        public final void notifyItemRemoved(int position) { notifyDataSetChanged(); }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) { this.itemView = itemView; }

        public final int getAdapterPosition() { return position; }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        abstract int getOrientation();

        void addItemView(View itemView, int position) { recyclerView.addView(itemView); }

        public int getItemCount() { return recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount(); }
    }

    public abstract static class OnScrollListener {

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) { }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class ItemAnimator { }
}
