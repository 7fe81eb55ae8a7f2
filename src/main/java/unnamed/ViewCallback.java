/*
 * Callbacks for a view becoming ready, being shown, or cancelled.
 */
package unnamed;

import android.view.View;

public interface ViewCallback {
    void onViewReady(View view);
    void onShow();
    void onCancel();
}
