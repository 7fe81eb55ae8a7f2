package sky.com.search;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

import sky.com.R;
import sky.com.base.BaseActivity;

import unnamed.SearchFragment;
import unnamed.SupportFragmentManager;

public class SearchActivity extends BaseActivity {
    /**
     * Each call adds a new SearchFragment built from this intent's extras.
     */
    public final void showSearchFragment(Intent intent) {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.N0(intent.getExtras());
        SupportFragmentManager fragmentManager = B();
        Objects.requireNonNull(fragmentManager);
        androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
        transaction.f(R.id.fragment_frame_layout, searchFragment, null);
        transaction.i(false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupContent(R.layout.fragment_activity, false);
        H((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = E();
        actionBar.x(true);
        actionBar.s(true);
        actionBar.w(null);
        actionBar.t(true);
        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, and adding another would duplicate it.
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
