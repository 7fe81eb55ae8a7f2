/*
 * Draws a view in place of itself during a transition. While attached, it tags the target view
 * with itself, hides it, and in onDraw draws it through transformMatrix with Z enabled. A pre-draw
 * listener on the view's tree keeps the ghost redrawing each animation frame, and ends the stored
 * view transition on the original parent the first time it fires after attach. Detaching removes
 * the listener, shows the view again and clears the tag. setVisibility keeps the real view hidden
 * exactly while a ghost that owns the tag is visible.
 */
package unnamed;

import androidx.transition.R;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

@SuppressLint("ViewConstructor")
public final class GhostView extends ViewGroup implements ChildAttacher {
    public static final int DEFAULT_STATE = 0;
    public ViewGroup originalParent;
    public final View view;
    public View transitioningView;
    public int savedState;
    public Matrix transformMatrix;

    public GhostView(View view) {
        super(view.getContext());
        this.view = view;
        // Needed so onDraw is called, since a ViewGroup skips its own drawing by default.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void attach(ViewGroup parent, View viewParent) {
        // Stored until the next pre-draw, which ends this view's transition on the parent.
        this.originalParent = parent;
        this.transitioningView = viewParent;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tag marks this ghost as the view's owner; setVisibility checks it before changing
        // the view's visibility.
        this.view.setTag(R.id.ghost_view, this);
        this.view.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        ViewUtils.setTransitionVisibility(this.view, View.INVISIBLE);
        if (this.view.getParent() != null) {
            View parent = (View) this.view.getParent();
            parent.invalidate();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        this.view.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        ViewUtils.setTransitionVisibility(this.view, View.VISIBLE);
        this.view.setTag(R.id.ghost_view, null);
        if (this.view.getParent() != null) {
            View parent = (View) this.view.getParent();
            parent.invalidate();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        CanvasUtils.enableZ(canvas, true);
        canvas.setMatrix(this.transformMatrix);
        // The view is made visible only around invalidate and is back to invisible before
        // drawChild draws it through the matrix.
        ViewUtils.setTransitionVisibility(this.view, View.VISIBLE);
        this.view.invalidate();
        ViewUtils.setTransitionVisibility(this.view, View.INVISIBLE);
        this.drawChild(canvas, this.view, getDrawingTime());
        CanvasUtils.enableZ(canvas, false);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only the ghost that owns the tag changes the view, so a stale ghost cannot change its
        // visibility.
        if ((GhostView) this.view.getTag(R.id.ghost_view) == this) {
            // Inverse visibility: a visible ghost hides the real view, and any other state shows
            // it.
            ViewUtils.setTransitionVisibility(this.view, visibility == VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

        @Override
        public boolean onPreDraw() {
            // Posting an invalidate on every pre-draw keeps the ghost redrawing each frame while
            // attached.
            ViewCompat.Api16Impl.postInvalidateOnAnimation(GhostView.this);
            if (GhostView.this.originalParent != null
                    && GhostView.this.transitioningView != null) {
                GhostView.this.originalParent.endViewTransition(GhostView.this.transitioningView);
                ViewCompat.Api16Impl.postInvalidateOnAnimation(GhostView.this.originalParent);
                // Cleared so endViewTransition runs only once per attach.
                GhostView.this.originalParent = null;
                GhostView.this.transitioningView = null;
            }

            return true;
        }
    };
}
