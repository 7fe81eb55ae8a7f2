package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Pattern;

import sky.com.R;

/**
 * "Guardar" of the typed account number, as a scanned "C" code is taken: a number the pattern
 * rejects is refused with a toast; otherwise it is stored encrypted as the account in place of the
 * previous one, its barcode drawn and the dialog closed.
 */
public final class SaveAccountClickListener implements View.OnClickListener {
    public final AccountNumberFragment fragment;
    public final TextView accountNumberView;
    public final Pattern pattern;
    public final Dialog dialog;

    public SaveAccountClickListener(AccountNumberFragment fragment, TextView accountNumberView, Pattern pattern, Dialog dialog) {
        this.fragment = fragment;
        this.accountNumberView = accountNumberView;
        this.pattern = pattern;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String accountNumber = accountNumberView.getText().toString();
        if (!pattern.matcher(accountNumber).matches()) {
            DialogToastUtil.toastLong(R.string.account_number_incorrect);
            return;
        }
        try {
            accountNumber = TextHelper.encrypt(AccountNumberFragment.cipherKey, accountNumber);
        } catch (Exception ignored) {
        }
        if (fragment.account != null) {
            Account2.delete(fragment.account);
        }
        Account2 account = new Account2(0);
        account.accountNumber = accountNumber;
        account.status = 3;
        fragment.account = account;
        fragment.accountUnavailable = false;
        Account2.save(account);
        fragment.loadBarcode();
        dialog.dismiss();
    }
}
