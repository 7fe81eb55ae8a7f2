package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import sky.com.R;
import sky.com.worldcup.model.Match;

/**
 * A World Cup match ("arg:match"): its score line over three pages, lineups, statistics and
 * play-by-play, each given the match id as "arg:match_id". The screen open last is getInstance(),
 * which takes the match's pushed updates (applyUpdate).
 */
public class MatchNavigator extends BaseActionFragment {
    public static WeakReference<MatchNavigator> instanceRef;
    public Match match;
    public MatchPagerAdapter pagerAdapter;

    public static MatchNavigator getInstance() {
        return instanceRef == null || instanceRef.get() == null || instanceRef.get().getActivity() == null ? null : instanceRef.get();
    }

    /** Shows the match in args from the given screen or activity. */
    public static void open(Bundle args, Object from) {
        args.putBoolean("ui:trlb", true);
        args.putInt("ui:menu", 0);
        BaseActionFragment.showIn(MatchNavigator.class, from, args, 0);
    }

    public static void openMatch(Bundle args, Object from) {
        open(args, from);
    }

    @Override
    public final CharSequence getTitleText() {
        return " ";
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_wc_match;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        match = getArguments().getParcelable("arg:match");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        instanceRef = new WeakReference<>(this);
        showScore();
        if (pagerAdapter == null && match != null) {
            pagerAdapter = new MatchPagerAdapter(getChildFragmentManager());
            addPage(new MatchLineupFragment(), "ALINEACIONES");
            addPage(new MatchStatsFragment(), "ESTADÍSTICAS");
            addPage(new PlayByPlayFragment(), "MINUTO A MINUTO");
        }
        ViewPager pager = (ViewPager) view.findViewById(R.id.viewPager);
        pager.setAdapter(pagerAdapter);
        ((TabLayout) view.findViewById(R.id.tabLayout)).setupWithViewPager(pager, false);
    }

    final void addPage(androidx.fragment.app.Fragment page, String title) {
        Bundle args = new Bundle();
        args.putString("arg:match_id", match.matchId);
        page.setArguments(args);
        pagerAdapter.fragments.add(page);
        pagerAdapter.titles.add(title);
    }

    final void showScore() {
        if (match != null && getView() != null) {
            ((TextView) getView().findViewById(R.id.title)).setText(match.homeTeam.name + " " + match.homeScore + " - "
                    + match.awayScore + " " + match.awayTeam.name);
        }
    }

    /** A pushed update of this match: read into it and shown. A malformed update changes nothing shown. */
    public final void applyUpdate(JSONObject json) {
        try {
            match.updateFromJson(json);
        } catch (Exception ignored) {
        }
        showScore();
    }
}
