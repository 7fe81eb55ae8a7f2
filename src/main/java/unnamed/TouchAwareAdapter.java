/*
 * Abstract RecyclerView adapter that turns touches on its item views into click callbacks with
 * pressed highlighting. Once attached, it records the RecyclerView and context and listens for
 * child views attaching; each attached child gets touchListener if a listener is set by then. On
 * touch down the deepest hit descendant gets a pressed background state and hotspot. Moving past
 * touch slop, lifting or cancelling clears that state, and a lift within slop reports the touched
 * child and the item at the holder's binding position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sky.com.App;

public abstract class TouchAwareAdapter
        extends RecyclerView.Adapter {

    /**
     * items may stay null; getItemCount then reports 0 and no click is ever reported.
     */
    public List items;
    public ItemClickListener listener;
    public Context context;
    public RecyclerView recyclerView;

    @Override
    public final int getItemCount() {
        List items = this.items;
        return items == null ? 0 : items.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, Object item);
    }

    /**
     * One instance is shared by all item views, so the stored down coordinates always belong to
     * the latest gesture.
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {

        public float downX, downY, downRawX, downRawY;
        // Read once when the adapter is constructed, so App.instance must already be set by then.
        public final int touchSlop =
                ViewConfiguration.get(App.instance).getScaledTouchSlop();

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            // The view's own touch handling runs first, so its normal behaviour happens whether or
            // not a click is reported.
            view.onTouchEvent(event);
            TouchAwareAdapter outer = TouchAwareAdapter.this;
            if (outer.listener != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downRawX = event.getRawX();
                        downY = event.getY();
                        downRawY = event.getRawY();
                        findTouchedChild(view, event);
                        // Returning true claims the gesture, so this listener also receives the
                        // MOVE and UP events that follow.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are used while moving, so a view that shifts
                        // under the finger, as during scrolling, does not hide the drift.
                        // Exceeding the slop on either axis clears the highlight.
                        float absX = Math.abs(downRawX - event.getRawX());
                        float absY = Math.abs(downRawY - event.getRawY());
                        if (absX > touchSlop || absY > touchSlop) {
                            resetHighlight(view);
                        }
                        return false;
                    case MotionEvent.ACTION_UP:
                        resetHighlight(view);
                        // The lift test uses view-local coordinates, and a tap counts only if
                        // neither axis moved more than touchSlop. Example: with a slop of 8, moves
                        // of 5 and 7 pixels still count as a tap.
                        float newAbsX = Math.abs(downX - event.getX());
                        float newAbsY = Math.abs(downY - event.getY());
                        if (!(newAbsX > touchSlop) && !(newAbsY > touchSlop)) {
                            View child = findTouchedChild(view, event);
                            if (child != null) {
                                // position of the touched item within its binding adapter
                                RecyclerView.ViewHolder holder = outer.recyclerView.getChildViewHolder(view);
                                int index = holder.getBindingAdapterPosition();
                                // getBindingAdapterPosition returns RecyclerView.NO_POSITION,
                                // which is -1, when the holder has no valid position, and this
                                // check rejects it.
                                if (index >= 0) {
                                    List items = outer.items;
                                    if (items != null && items.size() > 0) {
                                        outer.listener.onItemClick(child, outer.items.get(index));
                                        return true;
                                    }
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        resetHighlight(view);
                        break;
                }
            }
            return false;
        }

        // Recursively restores the non-pressed background state with a (0, 0) hotspot. For a
        // group, only its descendants are reset, not the group's own background.
        public static void resetHighlight(View view) {
            if (view instanceof ViewGroup) {
                for (int index = ((ViewGroup) view).getChildCount() - 1;
                        index >= 0; index--) {
                    View child = ((ViewGroup) view).getChildAt(index);
                    Drawable background = null;
                    if ((background = child.getBackground())
                            != null) {
                        background.setHotspot(0, 0);
                        background.setState(new int[] { android.R.attr.state_window_focused,
                                android.R.attr.state_enabled, android.R.attr.state_accelerated
                        });
                    }
                    resetHighlight(child);
                }
            } else {
                Drawable background = null;
                if ((background = view.getBackground())
                        != null) {
                    background.setHotspot(0, 0);
                    background.setState(new int[] { android.R.attr.state_window_focused,
                            android.R.attr.state_enabled, android.R.attr.state_accelerated
                    });
                }
            }
        }

        // Hit-tests children from last to first, so the child drawn on top wins, then marks the
        // hit child's background pressed at the touch point and descends into it. A group with no
        // children is returned as is, and a non-group view has its own background marked and is
        // returned.
        public static View findTouchedChild(View view, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Rect rect = new Rect();
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int index = group.getChildCount() - 1;
                        index >= 0; index--) {
                    view = group.getChildAt(index);
                    view.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        Drawable background = null;
                        if ((background = view.getBackground()) != null) {
                            background.setHotspot(x, y);
                            background.setState(
                                    new int[] { android.R.attr.state_window_focused,
                                            android.R.attr.state_enabled, android.R.attr.state_accelerated,
                                            android.R.attr.state_pressed
                                    });
                        }
                        view = findTouchedChild(view, event);
                        break;
                    }
                }
                return view;
            }
            Drawable background = null;
            if ((background = view.getBackground()) != null) {
                background.setHotspot(x, y);
                background.setState(
                        new int[] { android.R.attr.state_window_focused,
                                android.R.attr.state_enabled, android.R.attr.state_accelerated,
                                android.R.attr.state_pressed
                        });
            }
            return view;
        }
    };

    /**
     * Attaches touchListener only if a listener exists when the child attaches, so a listener set
     * later reaches only children attached afterwards. Detaching leaves the touch listener on the
     * view.
     */
    public final RecyclerView.OnChildAttachStateChangeListener scrollListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public final void onChildViewAttachedToWindow(View view) {
            if (listener != null) {
                view.setOnTouchListener(touchListener);
            }
        }

        @Override
        public final void onChildViewDetachedFromWindow(View view) {
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // recyclerView must be set here because touchListener looks up view holders through it
        // when a finger lifts.
        this.context = recyclerView.getContext();
        this.recyclerView = recyclerView;
        RecyclerView.OnChildAttachStateChangeListener scrollListener = this.scrollListener;
        recyclerView.addOnChildAttachStateChangeListener(scrollListener);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.context = null;
        RecyclerView.OnChildAttachStateChangeListener scrollListener = this.scrollListener;
        recyclerView.removeOnChildAttachStateChangeListener(scrollListener);
        this.recyclerView = null;
    }
}
