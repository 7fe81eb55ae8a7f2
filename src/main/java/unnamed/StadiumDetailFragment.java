package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import sky.com.R;
import sky.com.worldcup.model.Stadium;

/**
 * World Cup stadium detail, opened from the stadium list with the stadium under ":stadium" and,
 * when the list pairs it with another, that one under ":stadiumExtra". Either may be missing; the
 * first present one is the main stadium and the other is listed below it.
 */
public class StadiumDetailFragment extends BaseActionFragment {

    public static void open(Bundle arguments, Object target) {
        arguments.putBoolean("ui:trlb", true);
        arguments.putInt("ui:menu", 0);
        BaseActionFragment.showIn(StadiumDetailFragment.class, target, arguments, 0);
    }

    @Override
    public final CharSequence getTitleText() {
        return " ";
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_wc_stadium_detail;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Stadium stadium = getArguments().getParcelable(":stadium");
        Stadium extra = getArguments().getParcelable(":stadiumExtra");
        if (stadium == null) {
            stadium = extra;
            extra = null;
        }
        if (stadium == null) return;
        ((TextView) view.findViewById(R.id.wc_stadium_name)).setText(!TextUtils.isEmpty(stadium.displayName) ? stadium.displayName : stadium.name);
        ((TextView) view.findViewById(R.id.wc_stadium_city)).setText(stadium.city + ", " + stadium.country);
        ((TextView) view.findViewById(R.id.wc_stadium_location)).setText(stadium.location);
        TextView extraView = view.findViewById(R.id.wc_stadium_extra);
        if (extra != null) {
            extraView.setText(!TextUtils.isEmpty(extra.displayName) ? extra.displayName : extra.name);
        } else {
            DialogToastUtil.removeFromParent(extraView);
        }
    }
}
