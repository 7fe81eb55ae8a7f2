/*
 * Buys a pay-per-view product in the background and reports through notices that share requestKey.
 * The sequence is: a receptor check, a progress notice, a "be patient" notice if the purchase is
 * still running after 30 seconds, and then a success or error note. SEL.runningBookings holds the
 * state under requestKey: 1 while purchasePpv runs and 2 after it returns. The entry is removed
 * afterwards. Finally, the "pref_s_ppvh_t" entry suffixed with ppvRef is cleared under the
 * PrefsHelper class lock.
 */
package sky.com.base;

import android.content.Context;

import sky.com.App;
import sky.com.R;
import sky.com.model.Program;
import sky.com.model.SubscriptionAccount;

import unnamed.DialogToastUtil;
import unnamed.PrefsHelper;

public final class PpvPurchaseThread extends Thread {

    public final Context context;
    public final String ppvRef;
    public final String requestKey;
    public final Program.Channel2 product;

    public PpvPurchaseThread(androidx.fragment.app.FragmentActivity context, String ppvRef, String requestKey, Program.Channel2 product) {
        this.context = context;
        this.ppvRef = ppvRef;
        this.requestKey = requestKey;
        this.product = product;
    }

    @Override
    public final void run() {
        try {
            SubscriptionAccount session = SEL.getSession(this.context);
            SEL.service.checkReceptor((androidx.fragment.app.FragmentActivity) this.context, this.ppvRef, session);
            DialogToastUtil.showNeutralNotice(0, this.context.getString(R.string.ppv_progress), this.requestKey);
            // This is scheduled before the state is set to 1. It only reads the state 30 seconds
            // later, by which time the put below has normally run. Example: a purchase taking 45
            // seconds still has state 1 at 30 seconds, so the notice appears. One taking 10
            // seconds has state 2 or no entry, so nothing is shown.
            App.scheduleInSeconds(new Runnable() {
                @Override
                public void run() {
                    // If request is still running
                    Integer state = (Integer) SEL.runningBookings.get(requestKey);
                    if (state != null && state == 1)
                        DialogToastUtil.showNeutralNotice(0, context.getString(R.string.ppv_be_patient), requestKey);
                }
            }, 30L);
            SEL.runningBookings.put(this.requestKey, 1);
            SEL.service.purchasePpv(session, this.product, this.ppvRef);
            SEL.runningBookings.put(this.requestKey, 2);
            String purchaseMessage = this.context.getString(R.string.ppv_success);
            String purchaseSuccessDetail = this.context.getString(R.string.services_message_detail, this.product.title, R.attr.buttonAcceptIcon, purchaseMessage);
            DialogToastUtil.showNoteNotice(R.string.ppv_title, R.drawable.ic_action_purchase, purchaseMessage, purchaseSuccessDetail, this.requestKey);
        }
        catch (SystemException ex) {
            // resolveMessage prefers the exception's string resource and otherwise falls back to
            // getMessage().
            String message = ex.resolveMessage((androidx.fragment.app.FragmentActivity) this.context);
            String purchaseFailureDetail = this.context.getString(R.string.services_message_detail, this.product.title, R.attr.buttonErrorIcon, message);
            DialogToastUtil.showErrorNotice(R.string.ppv_title, R.drawable.ic_action_purchase, message, purchaseFailureDetail, this.requestKey);
        }
        // This removal follows either outcome, so a later delayed check finds no entry and shows
        // nothing.
        SEL.runningBookings.remove(this.requestKey);
        String historyPrefsKey = "pref_s_ppvh_t" + this.ppvRef;
        Context context = this.context;
        // Setting the cached value to null and removing the stored key both happen under the class
        // lock, so other PrefsHelper users synchronized on the class do not interleave between the
        // two steps.
        synchronized (PrefsHelper.class) {
            PrefsHelper.setCached(null, historyPrefsKey);
            PrefsHelper.edit(context).remove(historyPrefsKey).commit();
        }
    }
}
