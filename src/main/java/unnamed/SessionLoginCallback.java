/*
 * Handles the session-service reply for a pay-per-view purchase. It reads the first entry of the
 * reply's "resultado" array, loads it into the fragment's selected event, starts the purchase for
 * the selected receptor's model, and then closes the fragment with -1.
 */
package unnamed;

import org.json.JSONObject;
import org.json.JSONTokener;

import sky.com.R;
import sky.com.base.SEL;

public final class SessionLoginCallback extends MediaCache.Callback {
    public final String tag;
    public final PpvPurchaseFragment fragment;

    public SessionLoginCallback(PpvPurchaseFragment fragment, String accountOrSessionId) {
        this.fragment = fragment;
        tag = accountOrSessionId;
    }

    @Override
    public final void onResult(Object sessionDataJson, boolean cached) {
        PpvPurchaseFragment fragment = this.fragment;
        try {
            JSONObject session = ((JSONObject) new JSONTokener((String) sessionDataJson).nextValue()).getJSONArray("resultado")
                    .getJSONObject(0);
            fragment.selectedEvent.loadDetails(session);
            SEL.purchasePpvFromGuide(fragment.getActivity(), fragment.selectedEvent, fragment.selectedReceptor.model);
            fragment.finishWithResult(null, -1);
        } catch (Exception e) {
            DialogToastUtil.dismissNoticeByTag(tag);
            fragment.finishWithResult(null, R.string.err_session_service);
        }
    }
}
