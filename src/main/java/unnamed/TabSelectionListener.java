package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * The control screen's bottom-sheet tabs: the selected tab's icon is tinted, an unselected one
 * loses the tint.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final ControlFragment fragment;

    public TabSelectionListener(ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        fragment.tintSelectedTab();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getIcon() != null) {
            tab.getIcon().clearColorFilter();
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
