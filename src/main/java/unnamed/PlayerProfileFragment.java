/*
 * Shows one player's profile. On view creation it reads a Player from the fragment arguments and
 * closes the hosting activity when none is present. Otherwise it hides the action bar title,
 * enables the up arrow and fills a set of labelled text views, passing null for any field the
 * player lacks. When App.flags.flag2AndActivated is set, it hides the stats container and asks
 * MediaCache to fetch stats keyed by the player's id, giving a WcStatsCallback the fragment and a
 * weak reference to it. Otherwise the container is detached from the layout.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import java.lang.ref.WeakReference;

import sky.com.App;
import sky.com.R;
import sky.com.base.BaseActivity;
import sky.com.worldcup.model.Player;

public class PlayerProfileFragment extends BaseActionFragment {

    /**
     * Set only in onViewCreated, so it is null before that runs and also after a missing argument.
     */
    public Player player;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_wc_player_profile;
    }

    @Override
    public final CharSequence getTitleText() {
        // Returns a single space; the action bar title is hidden separately in onViewCreated.
        return " ";
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle or this line throws.
        player = getArguments().getParcelable("arg:teamPlayer");
        if (player == null) {
            // Finishing the activity and returning keeps every later line from dereferencing a
            // null player.
            requireActivity().finish();
            return;
        }
        // The cast assumes the host is a BaseActivity; any other host throws ClassCastException
        // here.
        final BaseActivity activity = (BaseActivity) requireActivity();
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_known_name_title), player.getDisplayName());

        // Each row gets null when its source field is null, and otherwise the prefixed label
        // followed by the field value.
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_position), (player.nationality == null ? null : "Posición: " + player.nationality));
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_real_position), (player.agent == null ? null : "Posición real: " + player.agent));
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_real_position_side), (player.salary == null ? null : "Ubicación: " + player.salary));
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_weight), (player.height == null ? null : "Peso: " + player.height));
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_height), (player.weight == null ? null : "Altura: " + player.weight));
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_preferred_foot), (player.shirtNumber == null ? null : "Pie preferido: " + player.shirtNumber));
        // This row always receives null, whatever the player holds.
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_shirt), null);
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_jersey), (player.foot == null ? null : "Número de camiseta: " + player.foot));

        DialogToastUtil.setViewContent(view.findViewById(R.id.player_name), (player.getFullName() == null ? null : "Nombre: " + player.getFullName()));
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_last_name), (player.shortName == null ? null : "Apellidos: " + player.shortName));
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_known_name), (player.displayName == null ? null : "Apodo: " + player.displayName));
        // The birth date passes through DateUtils.formatWithPattern before it is appended to its
        // label.
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_birth_date), (player.birthDate == null ? null : "Fecha de nacimiento: " + DateUtils.formatWithPattern("", player.birthDate)));
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_birth_place), (player.position == null ? null : "Lugar de nacimiento: " + player.position));
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_first_nationality), (player.club == null ? null : "Primera nacionalidad: " + player.club));
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_country), (player.photoUrl == null ? null : "País: " + player.photoUrl));
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_caps), (player.height2 == null ? null : "Juegos jugados en selección: " + player.height2));
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_club), (player.bio == null ? null : "Club actual: " + player.bio));
        DialogToastUtil.setViewContent(view.findViewById(R.id.player_goals), (player.socialUrl == null ? null : "Goles anotados: " + player.socialUrl));

        // stats are loaded through the cache only when the feature is enabled
        if (App.flags.flag2AndActivated) {
            // It is hidden before the fetch starts, so it stays out of view unless something later
            // shows it again.
            final View container = view.findViewById(R.id.wc_team_stats_container);
            container.setVisibility(View.GONE);
            final WeakReference<PlayerProfileFragment> weak = new WeakReference<>(this);
            // Requests cache slot R.id.cache_wc_stats with player.age and a key string built from
            // the id, for example "player=42" when id is 42; the last argument is -1L.
            MediaCache.fetch(R.id.cache_wc_stats, player.age, "player=" + player.id,
                    this, new WcStatsCallback(this, weak), -1L);
        } else {
            // With the feature off, the container is taken out of its parent instead of only being
            // hidden.
            DialogToastUtil.removeFromParent(view.findViewById(R.id.wc_team_stats_container));
        }
    }

}
