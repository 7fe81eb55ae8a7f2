package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import sky.com.R;
import sky.com.model.Reminder;

/**
 * The reminders tab ("Recordatorios"): every saved reminder, active ones first and expired ones
 * (checked) after, as ReminderAdapter groups them. A tap opens the reminder's details; the
 * toolbar's remove item switches the remove mode, in which each row's remove action deletes it. The
 * list is read again on every resume, so edits made in the details show up on return.
 */
public class ReminderListFragment extends Fragment {
    public ReminderAdapter adapter;
    public final ArrayList<Reminder> reminders = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.reminder, menu);
    }

    /** The remove item switches the remove mode on and off, as FavoritesFragment does for favourites. */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_remove) return false;
        adapter.headerEnabled = !adapter.headerEnabled;
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reminders_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new ReminderAdapter(reminders, new ContentListener() {
            @Override
            public void onItemClick(int position, Object item) {
                ReminderFragment.openReminderScreen(ReminderListFragment.this, (Reminder) item);
            }
        }, new ItemStore() {
            @Override
            public void onRemove(Object item) {
                ((Reminder) item).remove();
                reload();
            }
        });
        ListView list = view.findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setEmptyView(view.findViewById(R.id.empty));
        adapter.attachToListView(list);
    }

    @Override
    public final void onResume() {
        super.onResume();
        reload();
    }

    /** Reads the "reminders" table, soonest first, and redraws the list. */
    public final void reload() {
        Context context = getActivity();
        if (context == null) return;
        reminders.clear();
        try {
            AccountDbHelper dbHelper = new AccountDbHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("reminders", null, null, null, null, null, "schedule");
            while (cursor.moveToNext()) {
                Reminder reminder = new Reminder(context, cursor);
                reminders.add(reminder);
            }
            cursor.close();
            db.close();
            dbHelper.close();
        } catch (Exception err) {
            // an unreadable table shows as an empty list
        }
        adapter.rebuildRows();
        adapter.notifyDataSetChanged();
    }
}
