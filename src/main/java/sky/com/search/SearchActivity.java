/*
 * Hosts one search fragment whose arguments are the extras of the intent that launched or
 * re-entered the activity. onCreate sets up the toolbar with an up button and adds the fragment
 * only on a fresh start. onNewIntent swaps in a fragment built from the new intent's extras.
 */
package sky.com.search;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

import sky.com.R;
import sky.com.base.BaseActivity;

import unnamed.SearchFragment;
import androidx.fragment.app.FragmentManager;

public class SearchActivity extends BaseActivity {
    public final void showSearchFragment(Intent intent) {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(intent.getExtras());
        FragmentManager fragmentManager = getSupportFragmentManager();
        Objects.requireNonNull(fragmentManager);
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses replace rather than add, so a new intent swaps out the previous search instead of
        // stacking fragments.
        transaction.replace(R.id.fragment_frame_layout, searchFragment, null);
        transaction.commit();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupContent(R.layout.fragment_activity, false);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(null);
        actionBar.setDisplayShowCustomEnabled(true);
        // After recreation the FragmentManager restores the existing fragment, so replacing it
        // here would throw away its restored state.
        if (bundle == null) {
            showSearchFragment(getIntent());
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showSearchFragment(intent);
    }
}
