/*
 * Serves several unrelated roles through two untyped slots, primary and secondary, whose contents
 * depend on the constructor used. The Context constructor stores an application context and a
 * notification builder for buildNotification. The name-and-value constructor stores a scope and a
 * variable name for convert. onResult expects a progress dialog and a PpvFragment, and toString
 * joins both slots as strings when tag is 3. Calling a method whose role does not match the slots
 * fails on a cast.
 */
package unnamed;

import android.app.Notification;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

import sky.com.R;
import sky.com.model.PPVOrder;

public final class TaggedDispatcher implements ResultCallback3, Converter {

    /**
     * Only the tag is set, and both slots stay null.
     */
    public TaggedDispatcher(int i) {
        tag = i;
    }

    public final int tag;
    public Object primary;
    public Object secondary;

    /**
     * The value goes to primary and the name to secondary, which is the layout convert reads.
     */
    public TaggedDispatcher(String name, int tag, Object value) {
        this.tag = tag;
        primary = value;
        secondary = name;
    }

    /**
     * The argument order is the reverse of the field order: first goes to secondary and second to
     * primary.
     */
    public TaggedDispatcher(int tag, Object first, Object second) {
        this.tag = tag;
        secondary = first;
        primary = second;
    }

    public TaggedDispatcher(Context context) {
        this.tag = 1;
        // The application context is stored rather than the given one. A single builder on
        // download_channel is created here and reused by every buildNotification call, and each
        // call resets its icon, title, style, progress, ongoing flag and showWhen.
        Context applicationContext = context.getApplicationContext();
        primary = applicationContext;
        secondary = new NotificationCompat.Builder(applicationContext, "download_channel");
    }

    public Notification buildNotification(int icon, String text, int titleRes, int priority, int visibility, boolean ongoing, boolean ongoingFlag, boolean showWhen) {
        NotificationCompat.Builder auxBuilder = (NotificationCompat.Builder) this.secondary;
        auxBuilder.setSmallIcon(icon);
        NotificationCompat.BigTextStyle style = null;
        String title;
        // A titleRes of 0 clears the title. Any other value is looked up in the stored context's
        // resources.
        if (titleRes == 0) {
            title = null;
        } else {
            title = ((Context) this.primary).getResources().getString(titleRes);
        }

        auxBuilder.setContentTitle(title);
        // Null text sets a null style, which clears any big-text style left on the shared builder
        // by an earlier call.
        if (text != null) {
            style = new NotificationCompat.BigTextStyle();
            style.bigText(text);
        }
        auxBuilder.setStyle(style);

        // priority, visibility and ongoing are the progress maximum, value and indeterminate flag.
        auxBuilder.setProgress(priority, visibility, ongoing);
        auxBuilder.setOngoing(ongoingFlag);
        auxBuilder.setShowWhen(showWhen);
        return auxBuilder.build();
    }

    @Override
    public Scope2 convert(JsValue value) {
        // The binding is set on the scope returned by copy(), and that scope is returned, once for
        // each converted value.
        Scope2 scope = ((Scope2) this.primary).copy();
        scope.setLocal((String) this.secondary, value);
        return scope;
    }

    @Override
    public void onResult(Object result) {
        // A null result shows an error toast, but processing continues and treats null as an empty
        // history.
        List recentPPVs = (ArrayList) result;
        if (recentPPVs == null) {
            DialogToastUtil.toastShort(R.string.ppv_history_err);
        }

        PpvFragment fragment = (PpvFragment) this.secondary;
        // Rows are rebuilt only while getActivity() is non-null; the dialog below is dismissed either way.
        if (fragment.getActivity() != null) {
            // The container view is looked up once and then cached on the fragment.
            if (fragment.historyContainer == null) {
                fragment.historyContainer = (ViewGroup) fragment.getView().findViewById(R.id.ppv_history_list);
            }

            // Clearing the container first means each result replaces the earlier rows instead of
            // adding to them.
            fragment.historyContainer.removeAllViews();
            // Null and empty lists both hide the history label and show the empty view.
            boolean empty = recentPPVs == null || recentPPVs.size() == 0;

            fragment.getView().findViewById(R.id.ppv_history_label).setVisibility(empty ? View.GONE : View.VISIBLE);
            fragment.getView().findViewById(R.id.empty).setVisibility(empty ? View.VISIBLE : View.GONE);
            if (!empty) {
                for (PPVOrder order : (List<PPVOrder>) recentPPVs) {
                    View row = fragment.layoutInflater.inflate(R.layout.list_row_3, fragment.historyContainer, false);
                    // The row's tag holds its order, presumably so the fragment-bound click
                    // listener can find which order was tapped.
                    row.setTag(order);
                    row.setOnClickListener(new PpvOrderDetailsClickListener(fragment));
                    DialogToastUtil.setViewContent(row.findViewById(R.id.title), order.eventId);
                    DialogToastUtil.setViewContent(row.findViewById(R.id.subtitle1), order.getFormattedOrderDate());
                    DialogToastUtil.setViewContent(row.findViewById(R.id.subtitle2), order.orderStatus);
                    fragment.historyContainer.addView(row);
                }
            }
        }
        ((ProgressDialog) this.primary).dismiss();
    }

    @Override
    public String toString() {
        switch (tag) {
            case 3:
                // Tag 3 joins primary and then secondary with a comma, and the casts require both
                // slots to hold strings.
                return (String) primary + ", " + (String) secondary;
            default:
                return super.toString();
        }
    }
}
