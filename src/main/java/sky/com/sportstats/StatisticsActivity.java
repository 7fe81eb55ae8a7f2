/*
 * Hosts one statistics screen. It sets up the toolbar with an up button. On a first creation it
 * picks one of three fragments from the "type" extra, hands it the tournament id, numeric id and
 * tournament name as arguments, and adds it to the detail container. Titles come from the
 * "section" and "league" extras and are set on every creation, recreations included.
 */
package sky.com.sportstats;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import sky.com.R;
import sky.com.base.BaseActivity;

import unnamed.StatsGroupFragment;
import unnamed.StatsListFragment;
import androidx.fragment.app.FragmentManager;
import unnamed.TournamentStatsFragment;

public class StatisticsActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContent(R.layout.stats_activity, false);

        // setupContent must run first so the layout's toolbar exists; it is installed only when
        // the base activity has no action bar yet.
        if (getSupportActionBar() == null)
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setHomeButtonEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeAsUpIndicator(null);
        }

        // On recreation the fragment manager restores the fragment added earlier, so adding again
        // here would stack a second copy.
        if (savedInstanceState == null) {

            Fragment fragment = null;
            String type = getIntent().getStringExtra("type");
            // A missing "id" extra becomes 0.
            int id = getIntent().getIntExtra("id", 0);
            String tournamentId = getIntent().getStringExtra("tournamentId");
            String tournamentName = getIntent().getStringExtra("tournamentName");

            // "type" must be present, since a null value makes equals throw; any value other than
            // "event" or "grpid" gets the list fragment.
            if (type.equals("event"))
                fragment = new TournamentStatsFragment();
            else if (type.equals("grpid"))
                fragment = new StatsGroupFragment();
            else
                fragment = new StatsListFragment();

            fragment.setArguments(new Bundle());

            Bundle b = fragment.getArguments();
            b.putString("tournamentId", tournamentId);
            b.putInt("id", id);
            b.putString("tournamentName", tournamentName);

            FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction t = fm.beginTransaction();
            t.add(R.id.detail, fragment, null);
            t.commit();
        }

        String section = getIntent().getStringExtra("section");
        String league = getIntent().getStringExtra("league");
        setTitles(section, league);
    }
}
