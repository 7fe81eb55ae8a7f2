/*
 * Menu fragment that wires the menu items in its layout to click handling and opens the matching
 * screen for each. onViewCreated attaches this fragment as the click listener and removes the
 * ranks entry when the app flag is off. onClick builds an identical navigation bundle for four
 * destinations and uses a separate launch call for the team list. The fragment records the screen
 * orientation at view creation and updates it on configuration changes. Every onResume starts a
 * new background thread running WorldCupMenuRunnable with this fragment.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Date;

import sky.com.App;

public class WorldCupMenuFragment extends Fragment implements View.OnClickListener {
    /**
     * Parsed once, at class initialisation, from a fixed UTC string.
     */
    public static final Date startDate = DateUtils.parseUtcDateTime("2018-06-14 15:00:00");
    public int orientation;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.findViewById(sky.com.R.id.wc_menu_item_calendario).setOnClickListener(this);
        view.findViewById(sky.com.R.id.wc_menu_item_grupos).setOnClickListener(this);
        view.findViewById(sky.com.R.id.wc_menu_item_selecciones).setOnClickListener(this);
        view.findViewById(sky.com.R.id.wc_menu_item_sedes).setOnClickListener(this);

        // With the flag off, both the ranks item and its statistics background view are removed
        // from the layout, so the ranks case in onClick cannot be reached.
        if (App.flags.flag2AndActivated) {
            view.findViewById(sky.com.R.id.wc_menu_item_ranks).setOnClickListener(this);
        } else {
            DialogToastUtil.removeFromParent(view.findViewById(sky.com.R.id.wc_menu_item_ranks));
            DialogToastUtil.removeFromParent(view.findViewById(sky.com.R.id.wc_menu_item_estadisticas_bg));
        }
        // Uses getActivity(), so the fragment must be attached when its view is created.
        this.orientation = getActivity().getResources().getConfiguration().orientation;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(sky.com.R.layout.fragment_world_cup, viewGroup, false);
    }

    /**
     * Only calls the base class, as onPause, onResume and onConfigurationChanged also do.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Clicks on views with any other id are ignored.
        switch (v.getId()) {
            case sky.com.R.id.wc_menu_item_calendario:
                WeakReference<MatchCalendarFragment> fragmentReference = MatchCalendarFragment.currentInstance;
                Bundle bundle2 = new Bundle();
                // Each destination opened through BaseActionFragment.showIn gets the same bundle:
                // "ui:trlb" true and "ui:menu" 0, with 0 as the last argument.
                bundle2.putBoolean("ui:trlb", true);
                bundle2.putInt("ui:menu", 0);
                BaseActionFragment.showIn(MatchCalendarFragment.class, this, bundle2, 0);
                return;
            case sky.com.R.id.wc_menu_item_grupos:
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("ui:trlb", true);
                bundle3.putInt("ui:menu", 0);
                BaseActionFragment.showIn(WcGroupsFragment.class, this, bundle3, 0);
                return;
            case sky.com.R.id.wc_menu_item_ranks:
                Bundle bundle = new Bundle();
                bundle.putBoolean("ui:trlb", true);
                bundle.putInt("ui:menu", 0);
                BaseActionFragment.showIn(WcRankingsFragment.class, this, bundle, 0);
                return;
            case sky.com.R.id.wc_menu_item_sedes:
                Bundle bundle4 = new Bundle();
                bundle4.putBoolean("ui:trlb", true);
                bundle4.putInt("ui:menu", 0);
                BaseActionFragment.showIn(WorldCupStadiumListFragment.class, this, bundle4, 0);
                return;
            case sky.com.R.id.wc_menu_item_selecciones:
                // The team list is opened through its own launch method with null as the first
                // argument, not through a bundle.
                TeamListFragment.launch(null, this);
                return;
        }
    }


    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        int orientation = configuration.orientation;
        // Only the stored value changes; no layout is rebuilt here.
        if (this.orientation != orientation) {
            this.orientation = orientation;
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onPause() {

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume starts another thread; nothing here stops it on pause or destroy.
        new Thread(new WorldCupMenuRunnable(this)).start();
    }
}
