/*
 * Linear layout that can be checked like a checkbox. While the flag is set, state_checked is
 * merged into its drawable state, so state-list backgrounds and children that take their state
 * from the parent can show a checked look.
 */
package sky.com.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    public static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };
    public boolean checked = false;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is asked for so the single checked state fits when merged.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public final void setChecked(boolean checked) {
        this.checked = checked;
        // Rebuilding the drawable state makes the background follow the new flag at once.
        refreshDrawableState();
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }
}
