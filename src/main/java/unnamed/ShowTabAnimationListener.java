package unnamed;

import android.view.animation.Animation;

import sky.com.R;

/** As hideTab's listener: clicks are blocked during the slide; at its end the tab is open (state 2). */
public final class ShowTabAnimationListener implements Animation.AnimationListener {
    public final FloatingTabView tab;

    public ShowTabAnimationListener(FloatingTabView tab) {
        this.tab = tab;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        tab.view.setEnabled(false);
        tab.view.findViewById(R.id.imageView).setEnabled(false);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        tab.view.setEnabled(true);
        tab.view.findViewById(R.id.imageView).setEnabled(true);
        tab.state = 2;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
