/*
 * Fast-scroll strip for a vertical list with a draggable handle and a title bubble. A drag along
 * the strip puts the handle under the finger, scrolls the LinearLayoutManager to the matching item
 * and shows that item's section title in the bubble. In the other direction, syncWithRecyclerView
 * moves the handle as the list scrolls, except while the handle is held. The handle and bubble are
 * found in onFinishInflate, and attach must supply the adapter and layout manager before any drag.
 */
package x.free.call.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.FastScrollAdapter;

public class FastScroller extends RelativeLayout {

    public FastScrollAdapter adapter;
    /**
     * Set on ACTION_DOWN and cleared on up or cancel, so a drag continues even after the finger
     * leaves the strip.
     */
    public boolean dragging;
    public View handle;
    public LinearLayoutManager layoutManager;
    public TextView bubble;
    /**
     * Width in pixels of the touch strip at the right edge; for example, with a width of 1080 and
     * a strip of 48, touches with x below 1032 go to the superclass.
     */
    public final int scrollerWidth;


    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollerWidth = context.getResources().getDimensionPixelSize(2131165371);
    }

    private void setContainerAndScrollBarPosition(float y) {
        int handleHeight = handle.getHeight();
        int bubbleHeight = bubble.getHeight();
        // The handle is centred on y, and the bubble's bottom edge sits at y, each kept inside the
        // view. Example: height 1000, handle 100, y 980 gives 930, which is clamped to 900.
        handle.setY(clamp(0, getHeight() - handleHeight, (int) (y - handleHeight / 2)));
        bubble.setY(clamp(0, getHeight() - bubbleHeight - handleHeight / 2, (int) (y - bubbleHeight)));
    }

    public final float getPositionFraction(float y) {
        // A handle at the top gives 0 and a handle touching the bottom gives 1, so both ends of
        // the list are reachable; otherwise y is divided by the height.
        if (handle.getY() == 0) return 0f;
        return (handle.getY() + handle.getHeight() >= getHeight())
                ? 1f
                : y / (float) getHeight();
    }

    private void setRecyclerViewPosition(float y) {
        int itemCount = adapter.getItemCount();
        // Example: height 1000, y 250 and 40 items give 0.25 × 40 = item 10.
        int position = clamp(0, itemCount - 1, (int) (getPositionFraction(y) * itemCount));
        layoutManager.scrollToPositionWithOffset(position, 0);
        bubble.setText(adapter.getSectionTitle(position));
        adapter.invalidateSections();
    }

    /**
     * Returns n limited to the range from min to max.
     */
    public final int clamp(int min, int max, int n) {
        return Math.min(Math.max(min, n), max);
    }

    public void attach(FastScrollAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        setVisibility(VISIBLE);
    }

    public void syncWithRecyclerView(RecyclerView recyclerView) {
        // While a drag holds the handle selected, list scrolling does not move it, so it cannot
        // fight the finger.
        if (!handle.isSelected()) {
            // Example: offset 500 and range 3000 with a height of 1000 give 500 / 2000 = 0.25,
            // which puts the handle centre at y 250.
            float proportion = ((float) recyclerView.computeVerticalScrollOffset()) /
                    ((float) recyclerView.computeVerticalScrollRange() - getHeight());
            setContainerAndScrollBarPosition(proportion * getHeight());
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bubble = findViewById(2131296595);
        handle = findViewById(2131296596);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches on the scroller strip at the right edge are handled, unless already dragging.
        if (!dragging && getWidth() - scrollerWidth - event.getX() > 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                bubble.setVisibility(VISIBLE);
                handle.setSelected(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                setContainerAndScrollBarPosition(event.getY());
                setRecyclerViewPosition(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                bubble.setVisibility(INVISIBLE);
                handle.setSelected(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
