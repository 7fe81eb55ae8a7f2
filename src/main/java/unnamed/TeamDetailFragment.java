/*
 * Shows one World Cup team passed in the fragment arguments. It fills the name, description and
 * stat text views, adds one inflated row per palmares entry, and shows a team image from
 * MediaCache. DialogToastUtil.dialogShowing switches to a reduced layout.
 * App.Flags.flag2AndActivated decides whether the stats container is hidden while a stats load
 * runs, or removed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import sky.com.App;
import sky.com.R;
import sky.com.base.BaseActivity;
import sky.com.worldcup.model.Team;

public class TeamDetailFragment extends BaseActionFragment {
    public Team team;

    @Override
    public final CharSequence getTitleText() {
        // A single space is returned, and the action bar title display is also switched off below.
        return " ";
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_wc_team_detail;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        // Reads the team parcelled under ":team" from the arguments; the field reads below assume it is
        // present.
        Team team = (Team) this.getArguments().getParcelable(":team");
        this.team = team;
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            // The setDisplayHomeAsUpEnabled(true) call is skipped while DialogToastUtil.dialogShowing is set; that same
            // flag also removes the toolbar shadow and background further down.
            if (!DialogToastUtil.dialogShowing) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        ((TextView) view.findViewById(R.id.wc_team_name)).setText(team.name);
        ((TextView) view.findViewById(R.id.wc_team_description)).setText(this.team.displayName);
        ((TextView) view.findViewById(R.id.wc_team_abreviation)).setText("Abreviatura: " + this.team.abbreviation);
        ((TextView) view.findViewById(R.id.wc_team_best_result)).setText("Mejor resultado: " + this.team.bracket);
        ((TextView) view.findViewById(R.id.wc_team_chanpionships)).setText("Títulos: " + this.team.wikiCode);
        ((TextView) view.findViewById(R.id.wc_team_munidales)).setText("Participaciones: " + this.team.position);
        ((TextView) view.findViewById(R.id.wc_team_ranking)).setText("Ranking FIFA: " + this.team.ranking);
        // With no palmares entries the whole container is removed from the hierarchy instead of
        // being left empty.
        if (this.team.palmares == null || this.team.palmares.isEmpty()) {
            DialogToastUtil.removeFromParent(view.findViewById(R.id.wc_team_palmares_container));
        } else {
            LayoutInflater from = LayoutInflater.from(getContext());
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.wc_team_palmares_container);
            for (Team.Palmares palmares : (ArrayList<Team.Palmares>) this.team.palmares) {
                // The row is inflated with attachToRoot false and then added explicitly, so it
                // takes layout params from the container without being attached twice.
                View inflate = from.inflate(R.layout.wc_team_palmares_row, linearLayout, false);
                ((TextView) inflate.findViewById(R.id.wc_palmares_name)).setText(palmares.name + ":");
                ((TextView) inflate.findViewById(R.id.wc_palmares_value)).setText(palmares.count + "");
                linearLayout.addView(inflate);
            }
        }
        if (DialogToastUtil.dialogShowing) {
            DialogToastUtil.removeFromParent(view.findViewById(R.id.wc_toolbar_shadow));
            DialogToastUtil.removeFromParent(view.findViewById(R.id.wc_background));
        }
        Team team2 = this.team;
        // The image step runs only for a team with a non-zero id.
        if (team2 != null && team2.id != 0) {
            ImageView imageView = (ImageView) this.getView().findViewById(R.id.wc_stadium_image);
            // An outdated cache entry triggers a load that delivers the bitmap to the image view
            // through BitmapImageTarget. A fresh entry is decoded from its cached file right here,
            // on the calling thread.
            if (MediaCache.isOutdated(R.id.cache_wc_team_image, this.team.id)) {
                MediaCache.loadWithArg(R.id.cache_wc_team_image, this.team.id, this, new BitmapImageTarget(this, imageView));
            } else {
                imageView.setImageBitmap(MediaCache.decodeBitmap(MediaCache.fileFor(null, R.id.cache_wc_team_image, this.team.id)));
            }
        }
        if (App.Flags.flag2AndActivated) {
            // The stats container is hidden with GONE rather than removed, so it stays in the
            // layout while the stats load runs. WcStatsCallback receives the fragment both
            // directly and through a WeakReference.
            view.findViewById(R.id.wc_team_stats_container).setVisibility(View.GONE);
            MediaCache.loadWithArg(R.id.cache_wc_stats, this.team.id, this, new WcStatsCallback(this, new WeakReference(this)));
            // Returning here skips the final removal, which only runs when the flag is off.
            return;
        }
        DialogToastUtil.removeFromParent(view.findViewById(R.id.wc_team_stats_container));
    }
}
