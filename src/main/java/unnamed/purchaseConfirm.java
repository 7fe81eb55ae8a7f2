package unnamed;

import android.content.DialogInterface;

/**
 * "Contratar" on the PPV purchase summary: the event's purchase details are requested, and the
 * purchase starts once they arrive (SessionLoginCallback). "Cancelar" only closes the summary.
 */
public final class purchaseConfirm implements DialogInterface.OnClickListener {
    public final PpvPurchaseFragment fragment;

    public purchaseConfirm(PpvPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            PpvPurchaseFragment.requestPpvInfo(fragment);
        }
    }
}
