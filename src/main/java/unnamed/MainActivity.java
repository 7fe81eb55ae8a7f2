/*
 * Keeps a list of active notifications on screen and refreshes it each time the screen resumes.
 * The ArrayAdapter wraps the same notifications list object, so a click position indexes straight
 * into it. onResume sets the static instance before a background read that uses the current date.
 * The result goes back to the main thread and reaches the SettingsRequest callback only if the
 * fragment is still attached. onPause clears the instance only when it still points here.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sky.com.R;
import sky.com.database.entity.notifications.Notification;

/**
 * The notices tab ("Notificaciones"): the active notifications, newest data from the store each
 * time it resumes. A notification handed in as "notif_extra" is opened once the list is loaded
 * (SettingsRequest delivers the list). Only one instance is live at a time; NotificationFragment
 * opens inside it when it is.
 */
public class MainActivity extends BaseActionFragment {
    /**
     * Set in onResume and cleared in onPause only when it still refers to this object, so a later
     * instance's reference survives this one pausing after it.
     */
    public static MainActivity instance;

    /**
     * The adapter holds this exact list, so it is final and must be changed in place rather than
     * replaced.
     */
    public final List<Notification> notifications = new ArrayList<>();
    /**
     * Null when the fragment has no arguments or no "notif_extra" entry.
     */
    public Notification pendingNotification;
    public ArrayAdapter<Notification> adapter;

    @Override
    public final CharSequence getTitleText() {
        return "Notificaciones";
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.notices_fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created without a bundle, so the pending
        // notification stays null.
        if (getArguments() != null) {
            pendingNotification = getArguments().getParcelable("notif_extra");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // simple_list_item_2 has text1 and text2; the adapter fills text1 from toString(), and
        // getView then overwrites both rows.
        adapter = new ArrayAdapter<Notification>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, notifications) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super recycles or inflates the row and sets text1 from the item's toString();
                // the next two lines replace that with the title and put the body in text2.
                View row = super.getView(position, convertView, parent);
                Notification n = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(n.title);
                ((TextView) row.findViewById(android.R.id.text2)).setText(n.body);
                return row;
            }
        };
        ListView list = view.findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setEmptyView(view.findViewById(R.id.empty));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Valid because adapter positions and list indexes are the same backing list.
                showNotification(position, notifications.get(position));
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        instance = this;
        // Built on the main thread before the read starts, so the worker only has to post the
        // result back.
        final SettingsRequest callback = new SettingsRequest(this, 0);
        ExecutorHolder2.readerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the reader executor, off the main thread, so the store query does not
                // block the UI.
                NotificationDao dao = (NotificationDao) NotificationStore.getInstance().channelDao;
                // The date is taken when the read runs, not when the screen resumed.
                final List<Notification> active = dao.getActiveNotifications(new Date());
                DialogToastUtil.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may be detached while the read runs; then the result is
                        // dropped and the callback is never called.
                        if (isAdded()) callback.onResult(active);
                    }
                });
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A newer instance may already have been stored by its own onResume; the identity check
        // keeps it from being cleared.
        if (instance == this) instance = null;
    }

    /** Opens one notification in full; position is -1 for one that did not come from the list. */
    public final void showNotification(int position, Notification notification) {
        NotificationFragment.open(this, notification);
    }
}
