/*
 * Holds page fragments and their tab titles as two parallel lists that the caller fills in step.
 * Index i in both lists describes the same page, and the page count comes from fragments alone.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** The pages of a match screen: fragment i under title i. */
public final class MatchPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public MatchPagerAdapter(FragmentManager manager) {
        // With this behavior only the visible page is moved to resumed; the other pages stop at
        // started.
        super(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException if a fragment was added without its title.
        return titles.get(position);
    }
}
