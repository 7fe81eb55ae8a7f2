/*
 * Hosts a tournament screen whose bottom navigation bar swaps calendar, standings and rankings
 * child fragments in one container. onCreate reads the tournament id and name from the arguments.
 * onViewCreated then wires the bar and asks ProgramRepository for a colour scheme to paint the
 * bar, its item backgrounds and the action bar. onActivityCreated shows the calendar on a first
 * start. The child pages are cached in fields and get the tournament id as arguments; the calendar
 * also gets the name. bottomNavigation is set only in onViewCreated, so onActivityCreated and
 * onSaveInstanceState depend on that call having run first.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

public class TournamentStatsFragment extends Fragment {

  public String tournamentId;
  /**
   * Kept only when the arguments lack tournamentId; if the id is present but the name is not,
   * getString returns null and replaces this.
   */
  public String tournamentName = "ACME TV";

  /**
   * Rankings page, created the first time a menu item other than calendar or standings is
   * selected.
   */
  public TournamentRankingsFragment statsRepository;
  public TournamentCalendarFragment tournamentFragment;
  /**
   * Standings page, created on the first selection of the standings item.
   */
  public TournamentClassificationFragment dataCache;

  public BottomNavigationView bottomNavigation;

  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return inflater.inflate(sky.com.R.layout.stats_tournament_base_fragment, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    bottomNavigation = view.findViewById(sky.com.R.id.bottom_navigation);

    // The three pages: calendar, standings and rankings; each is built once and then reused.
    bottomNavigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
      @Override
      public boolean onNavigationItemSelected(MenuItem item) {
        // The calendar goes through showTournamentFragment, which adds a back stack entry; the
        // other two pages do not.
        if (item.getItemId() == sky.com.R.id.tournament_calendar) {
          showTournamentFragment();
          return true;
        }
        // The bundle is built on every selection but only attached when a page is created for the
        // first time.
        Bundle bundle = new Bundle();
        bundle.putString("tournamentId", tournamentId);
        Fragment page;
        if (item.getItemId() == sky.com.R.id.tournament_standings) {
          if (dataCache == null) {
            dataCache = new TournamentClassificationFragment();
            dataCache.setArguments(bundle);
          }
          page = dataCache;
        } else {
          if (statsRepository == null) {
            statsRepository = new TournamentRankingsFragment();
            statsRepository.setArguments(bundle);
          }
          page = statsRepository;
        }
        // Replaces whatever page is in the container, with no back stack entry.
        getChildFragmentManager().beginTransaction().replace(sky.com.R.id.tournamentContainer, page, null).commit();
        return true;
      }
    });

    ProgramRepository.getInstance().loadTournamentStyle(tournamentId, new ResultCallback3() {
      @Override
      public final void onResult(Object data) {

        MatchStyle stylesForTournament = (MatchStyle) data;
        // Nothing is styled if the repository returns no style, the bar is gone, or the style has
        // no scheme.
        if (stylesForTournament == null || bottomNavigation == null || stylesForTournament.scheme == null) {
          return;
        }

        // Color.parseColor throws on a malformed colour string; the catch below ends styling at
        // the first bad value, so changes made before it stay applied.
        try {
          bottomNavigation.setBackgroundColor(Color.parseColor(stylesForTournament.scheme.background));

          // ColorStateList picks the first matching state set: unchecked, then checked, and the
          // empty set as a fallback for anything else.
          int[][] states = new int[][]{
            new int[]{-android.R.attr.state_checked},
            new int[]{android.R.attr.state_checked},
            new int[]{}
          };

          int[] colors = new int[]{
            Color.parseColor(stylesForTournament.scheme.normal),
            Color.parseColor(stylesForTournament.scheme.checked),
            Color.parseColor(stylesForTournament.scheme.normal)
          };

          ColorStateList navigationViewColor = new ColorStateList(states, colors);

          // Apply the icon tint to the menu view and to each of its items.
          bottomNavigation.setItemTextColor(navigationViewColor);
          bottomNavigation.setItemIconTintList(navigationViewColor);

          // Assumes the bar's first child view is its menu view, which holds one item view per
          // menu entry.
          com.google.android.material.bottomnavigation.BottomNavigationMenuView bottomMenu = (com.google.android.material.bottomnavigation.BottomNavigationMenuView) bottomNavigation.getChildAt(0);

          if (bottomMenu != null) {
            for (int i = 0; i < bottomMenu.getChildCount(); i++) {
              com.google.android.material.bottomnavigation.BottomNavigationItemView popularOperation = (com.google.android.material.bottomnavigation.BottomNavigationItemView) bottomMenu.getChildAt(i);
              StateListDrawable navDrawable = new StateListDrawable();
              // The colour fades out over 200 ms when an item leaves the checked state.
              navDrawable.setExitFadeDuration(200);

              navDrawable.addState(
                new int[]{android.R.attr.state_checked},
                new ColorDrawable(Color.parseColor(stylesForTournament.scheme.selectedBackground)));

              // The empty state set matches every state, so it must be added after the checked
              // entry or the checked colour would never show.
              navDrawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
              popularOperation.setBackground(navDrawable);
            }
          }

          // The action bar is left unstyled while a dialog is showing.
          if (!DialogToastUtil.dialogShowing && getActivity() != null
            && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {

            ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color
              .parseColor(stylesForTournament.scheme.actionBar)));

            String currentTitle = ((AppCompatActivity) getActivity()).getSupportActionBar()
              .getTitle().toString();

            // The mask drops the alpha byte, so an ARGB value of 0x80FF0000 becomes the HTML
            // colour "#FF0000".
            String newMiddleColor = String.format("#%06X", (0xFFFFFF & Color
              .parseColor(stylesForTournament.scheme.titleColor)));

            ((AppCompatActivity) getActivity()).getSupportActionBar()
              .setTitle(Html.fromHtml("<font color='" + newMiddleColor + "'>" + currentTitle + "</font>"));

          }

        } catch (Exception e) {
          return;
        }

      }
    });

  }

  public final void showTournamentFragment() {
    // Does nothing while this fragment is being removed, to avoid committing into a departing
    // child manager.
    if (isRemoving()) {
      return;
    }

    if (this.tournamentFragment == null) {
      this.tournamentFragment = new TournamentCalendarFragment();

      Bundle bundle = new Bundle();
      bundle.putString("tournamentId", tournamentId);
      bundle.putString("tournamentName", tournamentName);
      tournamentFragment.setArguments(bundle);
    }

    FragmentManager manager = getChildFragmentManager();
    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
    transaction.replace(sky.com.R.id.tournamentContainer, tournamentFragment, null);
    // The back stack entry lets Back return to the page shown before the calendar.
    transaction.addToBackStack(null);
    transaction.commit();
  }

  @Override
  public final void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
    // A null bundle means a fresh start rather than a restore.
    if (bundle == null) {

      showTournamentFragment();
    } else {

      bundle.getInt("opened_fragment", 0);
      // On restore the first menu item is checked.
      this.bottomNavigation.getMenu().getItem(0).setChecked(true);
    }

    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(tournamentName);

  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    // getArguments() must be non-null here; the name is only read when an id is present.
    if (this.getArguments().containsKey("tournamentId")) {
      tournamentId = this.getArguments().getString("tournamentId");
      tournamentName = this.getArguments().getString("tournamentName");
    }

  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    // Needs the view to have been created, since bottomNavigation is only assigned in
    // onViewCreated.
    bundle.putInt("opened_fragment", this.bottomNavigation.getSelectedItemId());
  }

}
