package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

import sky.com.R;

/**
 * World Cup statistics of a team or a player (cache_wc_stats): {"s": [{"n" name, "v" value}]},
 * one name/value row each in the screen's wc_team_stats_container, which is then shown. Only a
 * weak reference to the screen is kept; a screen gone or a body that fails to parse shows nothing.
 */
public final class WcStatsCallback extends MediaCache.Callback {
    public final WeakReference<Fragment> fragmentRef;

    public WcStatsCallback(Fragment fragment, WeakReference fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public final void onResult(Object result, boolean fromCache) {
        Fragment fragment = fragmentRef.get();
        if (result == null || fragment == null || fragment.getView() == null) {
            return;
        }
        try {
            JSONArray stats = new JSONObject((String) result).getJSONArray("s");
            ViewGroup container = (ViewGroup) fragment.getView().findViewById(R.id.wc_team_stats_container);
            LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
            for (int i = 0; i < stats.length(); i++) {
                JSONObject stat = stats.getJSONObject(i);
                View row = inflater.inflate(R.layout.wc_team_palmares_row, container, false);
                ((TextView) row.findViewById(R.id.wc_palmares_name)).setText(stat.getString("n") + ":");
                ((TextView) row.findViewById(R.id.wc_palmares_value)).setText(stat.getString("v"));
                container.addView(row);
            }
            container.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }
}
