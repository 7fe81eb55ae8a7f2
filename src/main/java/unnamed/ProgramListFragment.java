/*
 * Shows a list of programs from GuideCache and opens ProgramActivity for the one tapped.
 * onViewCreated builds the adapter with a click listener and attaches it to the list view. If
 * GuideCache holds no programs yet, it loads them behind a progress dialog; otherwise it only
 * preloads posters. The adapter field is refreshed by the resume, configuration and load
 * callbacks, so onViewCreated must set it before they run. onDestroy cancels the media loads tied
 * to this fragment.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import sky.com.R;
import sky.com.model.Airing;
import sky.com.model.GuideCache;
import sky.com.model.Program;
import sky.com.program.ProgramActivity;

public class ProgramListFragment extends Fragment {
    public ProgramListAdapter adapter;

    /**
     * Collects resolveId from each program that filterPrograms(null) returns and preloads them all
     * under the cache_poster id.
     */
    public static void preloadPosters() {
        List<Object> numbers = new ArrayList<>();
        ArrayList<Program.Channel2> programs = (ArrayList<Program.Channel2>) GuideCache.filterPrograms(null);
        for (Program.Channel2 program : programs) {
            numbers.add(program.resolveId());
        }
        MediaCache.preload(numbers.toArray(), R.id.cache_poster);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ppv_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ContentListener onProgramSelected = new ContentListener() {
            @Override
            public final void onItemClick(int position, Object item) {
                Intent intent = new Intent(ProgramListFragment.this.getActivity(), ProgramActivity.class);
                Program program = new Program((Program.Channel2) item);
                // A program on channel 0 whose id is already indexed keeps the existing entry; any
                // other program overwrites the index slot for its channelId.
                if (program.channel == 0 && GuideCache.programIndex.get(program.channelId) != null) {
                    // Do nothing
                } else {
                    GuideCache.programIndex.put(program.channelId, program);
                }
                // count is scaled by 60000, one minute in milliseconds; for example, 90 becomes
                // 5400000.
                Airing airing = new Airing(program.channelId,
                        GuideCache.getChannelName(program.channel),
                        program.getDate(), program.count * 60000,
                        program.featured, null, null);
                intent.putExtra("info:airing", airing);
                ProgramListFragment.this.startActivity(intent);
            }
        };
        getActivity();
        int layoutDefault = R.layout.ppv_row;
        int layoutHead = R.layout.list_group_header;
        // The layout ids are passed in order: the default row first, then the group header.
        adapter = new ProgramListAdapter(null, true, onProgramSelected, null,
                this, 1, new int[]{layoutDefault, layoutHead});
        adapter.filter = null;
        ListView list = view.findViewById(R.id.list);
        // The list view may be absent from the inflated layout; the adapter is then built but
        // never attached.
        if (list != null) {
            list.setAdapter(this.adapter);
            list.setEmptyView(view.findViewById(R.id.empty));
        }
        if (GuideCache.programs.isEmpty()) {
            ProgressDialog dialog = ProgressDialog.show(this.getActivity(), "", "Cargando...", true);
            dialog.setCanceledOnTouchOutside(true);
            // After loading, the callback dismisses the dialog, then preloads posters and
            // refreshes the adapter so the new rows appear.
            GuideCache.loadPrograms(o -> {
                dialog.dismiss();
                ProgramListFragment.preloadPosters();
                adapter.notifyDataSetChanged();
            });
        } else {
            preloadPosters();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration cfg) {
        super.onConfigurationChanged(cfg);
        // Rebinds the rows so they are redrawn under the new configuration.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MediaCache.cancelFor(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }
}
