/*
 * Setting or toggling the check flag refreshes the drawable state, and rebuilding that state adds
 * state_checked only while the flag is true.
 */
package sky.com.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * A {@link android.widget.TextView} that implements {@link android.widget.Checkable}.
 *
 * This class adds the <code>state_checked</code> state to its
 * drawables (see {@link android.R.attr#state_checked}) while it is checked.
 */
public class CheckableTextView extends TextView implements Checkable {

    public static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };
    /**
     * Starts unchecked; only setChecked and toggle change it.
     */
    public boolean checked = false;

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public CheckableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // Reserving one more slot than asked leaves room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public final void setChecked(boolean checked) {
        this.checked = checked;
        // Asks the view to rebuild its drawable state, which calls onCreateDrawableState and so
        // picks up the new flag.
        refreshDrawableState();
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }
}
