package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base of the control tab (ControlFragment): a fragment with a bottom sheet that takes the back
 * key first. hasBackAction tells whether back has something to close; handleBackPress closes it.
 */
public abstract class BaseFragment extends Fragment {
    public abstract void handleBackPress();

    public abstract void collapseBottomSheet();

    public abstract boolean hasBackAction();
}
