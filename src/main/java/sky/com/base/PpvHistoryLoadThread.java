/*
 * Loads a customer's pay-per-view order history at minimum priority. It stores the orders in
 * preferences as a JSON array, together with a save timestamp, and hands the list to the callback
 * on the UI thread. Every exception is swallowed. If the fetch fails, the callback receives null
 * and nothing is written.
 */
package sky.com.base;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;

import sky.com.model.PPVOrder;
import sky.com.model.SubscriptionAccount;

import unnamed.DialogToastUtil;
import unnamed.PrefsHelper;
import unnamed.ResultCallback3;

public final class PpvHistoryLoadThread extends Thread {

    public final Context context;
    public final String customerId;
    public final ResultCallback3 callback;

    public PpvHistoryLoadThread(androidx.fragment.app.FragmentActivity context, String customerId, ResultCallback3 callback) {
        this.context = context;
        this.customerId = customerId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final String customerId = this.customerId;
        final Context context = this.context;
        this.setPriority(Thread.MIN_PRIORITY);
        // This stays null unless fetchPpvOrders returns.
        ArrayList<PPVOrder> orderList = null;
        try {
            SubscriptionAccount session = SEL.getSession(context);
            orderList = SEL.service.fetchPpvOrders(session, customerId);
            JSONArray jsonArray = new JSONArray();
            for (PPVOrder userOrder : orderList)
                jsonArray.put(userOrder.toJson());
            // Both keys end in the customer id. For customer "42" they are "pref_s_ppvh42" for the
            // data and "pref_s_ppvh_t42" for the save time.
            String prefsKey = "pref_s_ppvh" + customerId;
            PrefsHelper.saveString(context, prefsKey, jsonArray.toString());
            prefsKey = "pref_s_ppvh_t" + customerId;
            PrefsHelper.saveTimestamp(context, prefsKey);
        }
        catch (Exception ex) {
        }
        // orderList is assigned before any caching starts. So if the fetch succeeds but a later
        // step throws, the callback still gets the fetched list.
        final ArrayList<PPVOrder> result = orderList;
        DialogToastUtil.postToUi(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onResult(result);
            }
        });
    }
}
