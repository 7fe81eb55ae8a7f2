package unnamed;

import android.view.View;

/**
 * One Runnable whose kind picks the action. The target must match the kind: 0 View. A mismatch
 * fails with ClassCastException when run.
 */
public final class RunnableTask2 implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableTask2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((View) this.target).setSelected(false);
                break;
        }
    }
}
