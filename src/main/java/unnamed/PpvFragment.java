package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import sky.com.R;
import sky.com.base.PpvHistoryLoadThread;
import sky.com.base.SEL;
import sky.com.base.SystemException;
import sky.com.model.SubscriptionAccount;

/**
 * The account's pay-per-event history ("Historial PPV" in the preferences). The orders are fetched
 * for the session's account while a progress dialog shows; TaggedDispatcher fills
 * ppv_history_list with one row per order, and a row opens the order details.
 */
public class PpvFragment extends BaseActionFragment {
    public ViewGroup historyContainer;

    @Override
    public final CharSequence getTitleText() {
        return getString(R.string.ppv_title);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.ppv_history_fragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SubscriptionAccount account;
        try {
            account = SEL.getSession(getActivity());
        } catch (SystemException e) {
            return;
        }
        ProgressDialog dialog = ProgressDialog.show(getActivity(), "", getString(R.string.ppv_progress), true);
        new PpvHistoryLoadThread(getActivity(), account.accountNumber, new TaggedDispatcher(2, this, dialog)).start();
    }
}
