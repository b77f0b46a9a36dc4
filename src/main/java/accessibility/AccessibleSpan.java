package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * A clickable span that, on click, performs the given action on its target, passing its span id.
 */
public final class AccessibleSpan extends ClickableSpan {

    private final int spanId;
    private final AccessibilityNodeInfoCompat dispatcher;
    private final int actionId;

    public AccessibleSpan(
            int spanId,
            AccessibilityNodeInfoCompat dispatcher,
            int actionId) {
        this.spanId = spanId;
        this.dispatcher = dispatcher;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View widget) {
        // A fresh Bundle on every click keeps extras from carrying over, and the key must match
        // what the dispatcher's action handler reads.
        Bundle extras = new Bundle();
        extras.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        dispatcher.performAction(actionId, extras);
    }
}
