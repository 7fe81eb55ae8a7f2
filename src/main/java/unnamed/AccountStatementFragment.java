package unnamed;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import sky.com.R;
import sky.com.base.SEL;

/**
 * The account statement ("Estado de cuenta"): balance, optional summary fields and the list of
 * concepts. The statement is fetched for the session in the background and MultiAdapter fills the
 * views; when none can be had, the empty message tells whether the network is the cause. The
 * account number is kept encoded with a key bound to this device.
 */
public class AccountStatementFragment extends BaseActionFragment {
    public AccountStatement statement;
    public String codecKey;
    public View contentView;
    public ImageView emptyImage;
    public TextView emptyMessage, accountView, totalView, ssView, sfcView, spView, summaryView, sdView,
            noteView, paymentDateView, serviceCutDateView;
    public ViewGroup conceptsView;

    @Override
    public final CharSequence getTitleText() {
        return "Estado de cuenta";
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.account_statement_fragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        codecKey = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        contentView = view.findViewById(R.id.content);
        emptyImage = view.findViewById(R.id.empty_image);
        emptyMessage = view.findViewById(R.id.empty_message);
        accountView = view.findViewById(R.id.statement_account);
        totalView = view.findViewById(R.id.statement_total);
        ssView = view.findViewById(R.id.statement_ss);
        sfcView = view.findViewById(R.id.statement_sfc);
        spView = view.findViewById(R.id.statement_sp);
        summaryView = view.findViewById(R.id.statement_summary);
        sdView = view.findViewById(R.id.statement_sd);
        noteView = view.findViewById(R.id.statement_note);
        paymentDateView = view.findViewById(R.id.statement_payment_date);
        serviceCutDateView = view.findViewById(R.id.statement_service_cut_date);
        conceptsView = view.findViewById(R.id.statement_concepts);
        final MultiAdapter callback = new MultiAdapter(this, 3);
        final android.content.Context context = getActivity().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccountStatement fetched = null;
                try {
                    fetched = SEL.service.fetchAccountStatement(SEL.getSession(context));
                } catch (Exception e) {
                    // delivered as null: the empty message is shown
                }
                final AccountStatement result = fetched;
                DialogToastUtil.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) callback.onResult(result);
                    }
                });
            }
        }).start();
    }
}
