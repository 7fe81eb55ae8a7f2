/*
 * Turns a click on a text span into an accessibility action on a host node. The span's id is
 * passed in the action's argument bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {

    public final int spanId;
    public final AccessibilityNodeInfoCompat host;
    public final int actionId;

    public AccessibilityClickableSpan(
            int spanId, AccessibilityNodeInfoCompat host, int standardActionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = standardActionId;
    }

    @Override
    public void onClick(View v) {
        // The span id travels under the key ACCESSIBILITY_CLICKABLE_SPAN_ID. The action id given
        // to the constructor is used unchanged.
        Bundle arguments = new Bundle();
        arguments.putInt(
                "ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        host.performAction(
                actionId, arguments);
    }
}
