/*
 * Carries a long value and a target whose type depends on kind, and on run applies the value in
 * one of three ways: formatted into a TextInputLayout message, passed to yt1.B.d, or passed to
 * d93.n.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public final class DeferredAction implements Runnable {

    public final Object target;
    public final int kind;
    public final long value;

    public DeferredAction(int kind, long value, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                com.google.android.material.datepicker.a watcher = (com.google.android.material.datepicker.a) this.target;
                TextInputLayout layout = watcher.m;
                layout.s(String.format(watcher.p, sx.a(this.value)));
                watcher.a();
                return;
            }
            case 1:
                try {
                    yt1 task = (yt1) this.target;
                    task.B.d(this.value);
                } finally {
                    ((yt1) this.target).A(true);
                }
                return;
            default:
                ((d93) this.target).n(this.value);
                return;
        }
    }
}
