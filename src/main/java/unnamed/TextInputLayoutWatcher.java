package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Only afterTextChanged acts. The other two TextWatcher callbacks are required by the interface
 * and left empty.
 */
public final class TextInputLayoutWatcher implements TextWatcher {
    public final TextInputLayout layout;

    public TextInputLayoutWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        TextInputLayout layout = this.layout;
        layout.I(!layout.R0, false);
        if (layout.x) {
            // The length is read after the edit, so it is the final text length.
            layout.B(s.length());
        }
        if (layout.E) {
            layout.J(s.length());
        }
    }
}
