/*
 * Manages a tab that slides in from the right edge of a RelativeLayout parent by animating its
 * right margin. createView inflates the layout once and wires clicks, attachToParent moves it into
 * a parent, parks it off-screen and applies visibility, and showTab and hideTab animate it in and
 * out. The int state is shared by all of these: 1 means hidden, 2 is checked as opened, and 3 is
 * set while an animation runs. Showing and hiding do nothing until both createView and
 * attachToParent have run, since each returns early without a view or parent.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import sky.com.R;

public final class FloatingTabView {

    /**
     * Lets the owner decide whether the tab appears at all (read by updateVisibility) and react
     * when its image is tapped.
     */
    public interface TabListener {
        boolean shouldShow();
        void onTabClick();
    }

    public final Context context;
    public final int layoutRes;
    public final int imageViewId;
    public final int tabWidth;

    public TabListener listener;
    public boolean enabled = true;
    public FrameLayout view;
    /**
     * Position flag: 1 hidden, 3 animating, 2 treated as opened; layoutTab resets it to 1.
     */
    public int state;

    public FloatingTabView(Context context) {
        this.context = context;
        this.layoutRes = R.layout.chat_tab_view;
        this.imageViewId = R.id.imageView;
        this.tabWidth = 50;
    }

    public FloatingTabView(Context context, int tabWidth) {
        this.context = context;
        this.layoutRes = R.layout.whatsapp_tab_view;
        this.imageViewId = R.id.text;
        this.tabWidth = 74;
    }

    //region Initialization

    public void createView() {
        //Don't initialize the view if it is disabled
        if (!enabled) {
            return;
        }

        //Prevent view recreation
        if (view != null) {
            return;
        }

        // The context is cast to AppCompatActivity to reach its inflater, so any other context
        // type fails here with ClassCastException.
        FrameLayout chatTabView = (FrameLayout) ((AppCompatActivity) context).getLayoutInflater().inflate(layoutRes,null);
        view = chatTabView;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab body toggles it: any state but opened (hidden or mid-animation)
                // starts showTab, and an opened tab slides out with animation.
                if (view != null) {
                    if (state != 2) {
                        showTab();
                    } else if (state != 1) {
                        hideTab(true);
                    }
                }
            }
        });

        view.findViewById(this.imageViewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image hides the tab at once, without animation, before notifying the
                // listener.
                hideTab(false);

                if (listener != null) {
                    listener.onTabClick();
                }
            }
        });
    }

    public void attachToParent(ViewGroup parent) {
        if (view == null) {
            return;
        }

        if (parent == null) {
            return;
        }

        // A view can have only one parent, so it is detached from any previous one before being
        // added.
        if (view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }

        parent.addView(view);
        // Positioning must follow addView, because layoutTab edits the layout params the new
        // parent assigned.
        layoutTab();
        updateVisibility();
    }

    //endregion

    //region Tab technical gimmicks

    public void layoutTab() {
        if (view == null) {
            return;
        }

        // The cast needs the parent to be a RelativeLayout. If tabWidth 50 converts to 100 px,
        // rightMargin becomes -100, pushing the whole tab past the right edge.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        int width = (int) DialogToastUtil.dpToPx(tabWidth, context);
        params.topMargin = (int) DialogToastUtil.dpToPx(64.0F, context);
        params.rightMargin = -width; //hide the tab initially
        view.setLayoutParams(params);
        view.requestLayout();

        state = 1;
    }

    public final Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            hideTab(true);
        }
    };

    public void cancelHide() {
        if (view == null) {
            return;
        }

        view.removeCallbacks(hideRunnable);
    }

    public void showTab() {
        if (view == null || view.getParent() == null) {
            return;
        }

        if (state == 2) {
            return; //already opened
        }

        // Marks the tab as animating and drops any pending auto-hide so only the one posted below
        // remains.
        state = 3;
        cancelHide();

        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
        final int width = (int)DialogToastUtil.dpToPx(tabWidth, context);
        params.topMargin = (int) DialogToastUtil.dpToPx(64.0F , context);
        final int initialMargin = params.rightMargin;

        Animation animation = new ShowTabAnimation(this, params, initialMargin);

        animation.setDuration(300);
        TabInterpolator interpolator = new TabInterpolator();
        interpolator.mode = 1;
        interpolator.factor = 1.0D;
        animation.setInterpolator(interpolator);
        animation.setAnimationListener(new ShowTabAnimationListener(this));
        ((View)view.getParent()).startAnimation(animation);

        if (view != null) {
            // Schedules hideRunnable so an opened tab slides back out 3000 ms later unless
            // cancelHide runs first.
            view.postDelayed(hideRunnable, 3000);
        }
    }


    public void hideTab(boolean animated) {
        if (view == null || (view.getParent() == null)) {
            return;
        }

        if (state == 1) {
            return; //already hidden
        }

        state = 3;
        cancelHide();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
        final int width = (int)DialogToastUtil.dpToPx(tabWidth, context);
        params.topMargin = (int) DialogToastUtil.dpToPx(64.0F , context);

        if (animated) {
            Animation animation = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation transformation) {
                    // The margin moves from 0 to -width whatever it was before; with width 100 it
                    // is -50 at interpolated time 0.5.
                    params.rightMargin = (int)(-width * interpolatedTime);
                    view.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            animation.setDuration(300);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Clicks are disabled on the tab and its image while it slides out, and
                    // re-enabled along with state 1 once it ends.
                    view.setEnabled(false);
                    view.findViewById(R.id.imageView).setEnabled(false);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setEnabled(true);
                    view.findViewById(R.id.imageView).setEnabled(true);
                    state = 1;
                }
            });
            ((View)view.getParent()).startAnimation(animation);

        } else {
            // Without animation the margin jumps straight to the hidden position and the state is
            // set at once.
            params.rightMargin = -width;
            state = 1;
        }
    }

    public void updateVisibility() {
        if (view != null) {
            // The tab is visible only when a listener exists and its shouldShow returns true;
            // otherwise it is GONE.
            boolean visible = (listener != null && listener.shouldShow());
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    //endregion


}
