package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {

    public final int spanId;
    public final AccessibilityHost host;
    public final int actionId;

    public AccessibilityClickableSpan(
            int spanId, AccessibilityHost host, int standardActionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = standardActionId;
    }

    /**
     * Forwards the stored action to the host's node info, with this span's id under the
     * ACCESSIBILITY_CLICKABLE_SPAN_ID key. The clicked view is not used.
     */
    @Override
    public void onClick(View v) {
        Bundle arguments = new Bundle();
        arguments.putInt(
                "ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        host.nodeInfo.performAction(
                actionId, arguments);
    }
}
