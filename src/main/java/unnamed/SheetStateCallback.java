package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The control screen's bottom sheet and its gestures tutorial are not shown together: the sheet
 * opening closes the tutorial (the help button collapses the sheet before showing it).
 */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ControlFragment fragment;

    public SheetStateCallback(ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED && fragment.extraSection != null) {
            fragment.extraSection.dismiss();
        }
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }
}
