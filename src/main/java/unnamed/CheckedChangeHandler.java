/*
 * Copies a compound button's checked state into the target BookingFragment's recordSeries field on
 * every change.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener
{
    public final BookingFragment target;
    
    public CheckedChangeHandler(final BookingFragment target) {
        this.target = target;
    }
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        this.target.recordSeries = isChecked;
    }
}
