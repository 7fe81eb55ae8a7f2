/*
 * Treats the keyboard's search action as a click on the wrapped listener.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EnterKeyListener implements TextView.OnEditorActionListener {
    public final View.OnClickListener clickListener;

    public EnterKeyListener(SearchClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Passes a null view, so the listener must not use its argument.
            this.clickListener.onClick(null);
            return true;
        }
        // Other actions return false and keep their default handling.
        return false;
    }
}
