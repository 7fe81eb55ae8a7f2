/*
 * Handles the result of loading group data for the groups fragment. It stops the refresh
 * indicator, then shows a toast when no data came. Otherwise it rebuilds the fragment's group list
 * from the JSON array "g" and notifies the adapter.
 */
package unnamed;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sky.com.worldcup.model.Group;

// Callback handler for group data loading
public final class GroupsLoadCallback extends MediaCache.Callback {

    public final WcGroupsFragment fragment;

    public GroupsLoadCallback(WcGroupsFragment instance) {
        this.fragment = instance;
    }

    @Override
    public final void onResult(Object data, boolean isCached) {
        fragment.swipeRefresh.setRefreshing(false);
        // On null the previous groups stay in the list and on screen.
        if (data == null) {
            Toast.makeText(fragment.requireContext(), "Verifique su conexi\u00f3n, no se pudo cargar el contenido m\u00e1s reciente.",
                    Toast.LENGTH_LONG).show();
        } else {
            String jsonData = (String) data;
            // Cleared before parsing, so a JSON error keeps only the groups parsed before it, and
            // the adapter is still notified.
            fragment.groups.clear();

            try {
                // The data must be a JSON object with a "g" array of group objects; anything else
                // throws JSONException, which is ignored.
                JSONArray groupsArray = new JSONObject((String) data).getJSONArray("g");
                for (int i = 0; i < groupsArray.length(); i++) {
                    Group group = new Group(groupsArray.getJSONObject(i));
                    fragment.groups.add(group);
                }
            } catch (JSONException e) {
            }

            fragment.adapter.notifyDataSetChanged();
        }
    }
}
