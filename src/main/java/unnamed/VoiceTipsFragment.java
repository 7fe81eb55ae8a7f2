package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import sky.com.R;

/**
 * "More tips" of the voice control: every entry of the voice tips array, with its section
 * headings (Contenidos, Canales, ...) in bold, where the control screen shows only the tips.
 */
public class VoiceTipsFragment extends BaseActionFragment {
    @Override
    public final CharSequence getTitleText() {
        return getString(R.string.tuto_title_voice_commands);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.voice_tips_fragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String[] tips = getResources().getStringArray(R.array.remote_control_voice_tips);
        ((ListView) view.findViewById(R.id.list)).setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, tips) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                boolean heading = position == 0 || tips[position - 1].isEmpty();
                row.setTypeface(null, heading ? Typeface.BOLD : Typeface.NORMAL);
                return row;
            }
        });
    }
}
