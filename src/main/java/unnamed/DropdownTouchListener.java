/*
 * On each touch release it calls the static d with the delegate and the text field, and it updates
 * the delegate's l flag and n timestamp. Returning false lets the view still handle the touch
 * itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class DropdownTouchListener implements View.OnTouchListener {
    public final com.google.android.material.textfield.b delegate;
    public final AutoCompleteTextView textView;

    public DropdownTouchListener(com.google.android.material.textfield.b delegate, AutoCompleteTextView autoCompleteTextView) {
        this.delegate = delegate;
        this.textView = autoCompleteTextView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP.
        if (motionEvent.getAction() == 1) {
            // This is the time since the previous release. Outside 0 to 300 ms, for example 450
            // ms, or -20 after a clock step back, l is cleared before d runs. Inside that window l
            // keeps its value.
            long currentTimeMillis = System.currentTimeMillis() - this.delegate.n;
            if (currentTimeMillis < 0 || currentTimeMillis > 300) {
                this.delegate.l = false;
            }
            com.google.android.material.textfield.b.d(this.delegate, this.textView);
            this.delegate.l = true;
            this.delegate.n = System.currentTimeMillis();
        }
        return false;
    }
}
