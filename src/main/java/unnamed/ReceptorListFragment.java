package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import sky.com.R;
import sky.com.model.Receptor;

/**
 * Shown by SKYGuideBaseActivity when the household is activated and receptors were found on the
 * network that are not stored yet; they come as a parcelable list under the null key. Tapping one
 * stores it, makes it the default receptor and closes the list.
 */
public class ReceptorListFragment extends BaseActionFragment {
    public ArrayList<Receptor> receptors;

    @Override
    public final CharSequence getTitleText() {
        return "Receptores encontrados";
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.receptor_list_fragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        receptors = getArguments().getParcelableArrayList(null);
        ViewGroup receptorList = (ViewGroup) view.findViewById(R.id.receptor_list);
        if (receptors == null) return;
        for (Receptor receptor : receptors) {
            View row = layoutInflater.inflate(R.layout.services_receptor_row, receptorList, false);
            row.setTag(R.id.tagkey_identifier, receptor);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Receptor chosen = (Receptor) v.getTag(R.id.tagkey_identifier);
                    if (chosen.save(getActivity())) {
                        SkyRemote.defaultReceptor = chosen;
                        PrefsHelper.putString("pref_def_udn", chosen.udn);
                    }
                    finishWithResult(null, -1);
                }
            });
            ((TextView) row.findViewById(R.id.receptor_name)).setText(receptor.deviceName);
            ((TextView) row.findViewById(R.id.receptor_model)).setText(receptor.modelName);
            ((TextView) row.findViewById(R.id.receptor_sn)).setText(receptor.serial);
            receptorList.addView(row);
        }
    }
}
