package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted a little after a search field appears: gives the field the focus and, when showKeyboard
 * is set, opens the soft keyboard on it.
 */
public final class DelayedFocusRunnable implements Runnable {
    public final View view;
    public final boolean showKeyboard;

    public DelayedFocusRunnable(View view, boolean showKeyboard) {
        this.view = view;
        this.showKeyboard = showKeyboard;
    }

    @Override
    public final void run() {
        view.requestFocus();
        if (showKeyboard) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
