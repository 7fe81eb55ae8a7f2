/*
 * Wraps another KeyListener and forwards every call to it, except delete key presses. Those are
 * first offered to a static handler in androidx.emoji2.text, and the wrapped listener sees such a
 * key only when that handler declines it.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import java.util.Objects;

public final class EmojiKeyListener implements KeyListener {
    public final KeyListener delegate;
    public final EmojiMetaState metaState;

    public EmojiKeyListener(KeyListener keyListener) {
        EmojiMetaState state = new EmojiMetaState();
        this.delegate = keyListener;
        this.metaState = state;
    }

    @Override // android.text.method.KeyListener
    public final void clearMetaKeyState(View view, Editable content, int states) {
        this.delegate.clearMetaKeyState(view, content, states);
    }

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        // metaState is final and assigned in the constructor, so this check does not fail here.
        Objects.requireNonNull(this.metaState);
        boolean handled = false;
        switch (keyCode) {
            // 67 is KeyEvent.KEYCODE_DEL (backspace) and goes to the handler with flag false; 112
            // is KEYCODE_FORWARD_DEL and goes with flag true.
            case 67:
                handled = androidx.emoji2.text.e.a(content, event, false);
                break;
            case 112:
                handled = androidx.emoji2.text.e.a(content, event, true);
                break;
        }
        if (handled) {
            // After a handled key, the one-shot meta states stored in content are advanced as a
            // normal key press would advance them. The wrapped listener never sees this event.
            MetaKeyKeyListener.adjustMetaAfterKeypress(content);
        }
        return handled || this.delegate.onKeyDown(view, content, keyCode, event);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return this.delegate.onKeyOther(view, content, event);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
        return this.delegate.onKeyUp(view, content, keyCode, event);
    }

    public static final class EmojiMetaState {
    }
}
