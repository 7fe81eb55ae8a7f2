/*
 * Shows one payment center. The toolbar title comes from its title field, the view shows its name,
 * and an ArrayAdapter lists its options one line each.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import sky.com.R;
import sky.com.model.MenuItemModel;

/**
 * One payment center chosen in PaymentCentersFragment ("selected_center"): its name and the list
 * of places or options it offers.
 */
public class PaymentCenterDetailFragment extends BaseActionFragment {
    public MenuItemModel center;

    @Override
    public final CharSequence getTitleText() {
        // The center is read lazily here and in onViewCreated, because either may run first. Both
        // need the "selected_center" argument, or center stays null and the field access throws.
        if (center == null) center = getArguments().getParcelable("selected_center");
        return center.title;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.payment_center_detail_fragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (center == null) center = getArguments().getParcelable("selected_center");
        ((TextView) view.findViewById(R.id.title)).setText(center.name);
        ((ListView) view.findViewById(R.id.list)).setAdapter(
                new ArrayAdapter<Object>(getActivity(), android.R.layout.simple_list_item_1, center.options));
    }
}
