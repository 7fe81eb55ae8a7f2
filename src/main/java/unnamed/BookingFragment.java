/*
 * Screen for booking a recording of one airing on one of the subscriber's receptors. The static
 * entry point checks the network and the session, then opens the fragment with the airing in its
 * arguments. onViewCreated reads that airing back, fills in the program details, and builds one
 * checkable row for each legacy-flagged receptor in the session. Tapping a row calls
 * selectReceptor, which stores the choice in selectedReceptor and checks its row. The send
 * button's listener receives this fragment, so it can read airing, recordSeries and
 * selectedReceptor.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import sky.com.App;
import sky.com.base.BaseActivity;
import sky.com.base.SEL;
import sky.com.base.SystemException;
import sky.com.model.Airing;
import sky.com.model.Receptor;
import sky.com.model.SubscriptionAccount;
import sky.com.ui.CheckableLinearLayout;

public class BookingFragment extends BaseActionFragment {

	private static final String KEY_AIRING = "airing";

	/**
	 * Read from the arguments in onViewCreated and left null when they lack it.
	 */
	public Airing airing;

	/**
	 * Starts false and changes only through the record-series checkbox wired up in onViewCreated.
	 */
	public boolean recordSeries = false;

	/**
	 * Receptor rows indexed by model
	 */
	public final HashMap receptorViews = new HashMap();

	/**
	 * Set only by selectReceptor, and may be a copy loaded from the local devices table rather
	 * than the session's own object.
	 */
	public Receptor selectedReceptor;

	/**
	 * Open the booking screen for an airing, asking for a session first when
	 * there is none.
	 * 
	 * @param context activity or fragment to open the screen from.
	 * @param airing program airing to be booked.
	 */
	public static void openBookingDialog(final Object context, Airing airing) {
		// Finds the hosting activity for either kind of caller; any other object yields null.
		FragmentActivity activity = ((context instanceof BaseActivity)
				? (BaseActivity)context : (context instanceof Fragment) ? ((Fragment)context).getActivity() : null);
		// The network is checked before the session, so an offline user only sees a toast.
		if (!DialogToastUtil.isNetworkConnected(activity)) {
			DialogToastUtil.toastLong(sky.com.R.string.no_internet);
		} else {
			// Without a valid session, a dialog offers login or help instead of opening the
			// screen.
			if (!SEL.hasValidSession(activity))
				DialogToastUtil.showAlertDialog(activity, sky.com.R.string.rb_title, sky.com.R.drawable.ic_action_record, activity.getString(sky.com.R.string.rb_session_dialog), 0, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Context context = activity;
						// The positive button starts the login flow for a result and the neutral
						// one shows the help text; other buttons do nothing here.
						if (which == DialogInterface.BUTTON_POSITIVE)
							SEL.openForResult(16, context);
						else if (which == DialogInterface.BUTTON_NEUTRAL)
							DialogToastUtil.showAlertDialog(context, sky.com.R.string.rb_title, sky.com.R.attr.actionAboutIcon, context.getString(sky.com.R.string.rb_help), 0, null);
					}

				}, "Cancelar", "Iniciar sesión", "Más información");
			else {
				Bundle args = new Bundle();
				// The airing travels under KEY_AIRING, the key that onViewCreated reads back.
				args.putParcelable(KEY_AIRING, airing);
				showIn(BookingFragment.class, context, args, 40);
			}
		}
	}

	@Override
	public final int getLayoutRes() {
		return sky.com.R.layout.booking_fragment;
	}

	@Override
	public final int getActionBarMenuRes() {
		return sky.com.R.menu.booking;
	}

	@Override
	public final CharSequence getTitleText() {
		return getString(sky.com.R.string.rb_title);
	}

	@Override
	public final boolean onActionItemClick(int itemId) {
		switch (itemId) {
			case sky.com.R.id.action_rb_help:
				Context context = getActivity();
				DialogToastUtil.showAlertDialog(context, sky.com.R.string.rb_title, sky.com.R.attr.actionAboutIcon, context.getString(sky.com.R.string.rb_help), 0, null);
				return true;
		}
		return false;
	}

	@Override
	public final void onViewCreated(final View rootView, Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);

		ArrayList receptors;
		try {
			// Get bookable receptors
			SubscriptionAccount session = SEL.getSession(getActivity());
			receptors = new ArrayList();

			// Only receptors with flagLegacy set are offered for booking.
			Iterator itr = session.receptors.iterator();
			Receptor receptor;
			while (itr.hasNext()) {
				if ((receptor = (Receptor)itr.next()).flagLegacy)
					receptors.add(receptor);
			}
			// An empty list ends the screen with the no-receptors message before any view is
			// filled in.
			if (receptors.isEmpty())
				throw new SystemException(sky.com.R.string.err_rb_noReceptors);
		} catch (SystemException e) {
			finishWithResult(null, e.messageRes);
			return;
		}

		Bundle arguments = getArguments();
		// Missing arguments or a missing airing finish the screen with a wrong-arguments error,
		// and the same condition assigns the airing field.
		if (arguments == null || (airing = (Airing)arguments.getParcelable(KEY_AIRING)) == null)
			finishWithResult(null, sky.com.R.string.err_services_wrongArguments);
		else {
			((TextView)rootView.findViewById(sky.com.R.id.program_title)).setText(airing.getProgram().title);
			((TextView)rootView.findViewById(sky.com.R.id.program_channel)).setText("Canal " + airing.getChannel().channelNumber);
			((TextView)rootView.findViewById(sky.com.R.id.program_start_time)).setText(DateUtils.formatWithPattern("E dd MMM hh:mm a", airing.startTime));

			// The series option is shown only for EPG-blocked airings; otherwise the checkbox
			// stays hidden.
			if (airing.isEpgBlocked()) {
				CheckBox recordSeries = (CheckBox)rootView.findViewById(sky.com.R.id.rb_record_series);
				recordSeries.setVisibility(View.VISIBLE);
				recordSeries.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						BookingFragment.this.recordSeries = isChecked;
					}

				});
			}

			rootView.findViewById(sky.com.R.id.send).setOnClickListener(new BookingSendListener(this));
		}

		ViewGroup receptorList = (ViewGroup)rootView.findViewById(sky.com.R.id.receptor_list);
		for (Iterator iter = receptors.iterator(); iter.hasNext();) {
			Receptor receptor = (Receptor)iter.next();
			CheckableLinearLayout receptorView = (CheckableLinearLayout)getLayoutInflater().inflate(sky.com.R.layout.services_receptor_row, receptorList, false);
			// The receptor is stored on its row so that the shared click handler can recover it
			// from the clicked view.
			receptorView.setTag(sky.com.R.id.tagkey_identifier, receptor);
			receptorView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectReceptor((Receptor)v.getTag(sky.com.R.id.tagkey_identifier));
				}

			});

			((TextView)receptorView.findViewById(sky.com.R.id.receptor_name)).setText(receptor.deviceName);
			((TextView)receptorView.findViewById(sky.com.R.id.receptor_model)).setText(receptor.modelName);
			((TextView)receptorView.findViewById(sky.com.R.id.receptor_sn)).setText(receptor.serial);

			// Rows are keyed by receptor model, the same key selectReceptor uses to find the row
			// to check.
			receptorViews.put(receptor.model, receptorView);
			receptorList.addView(receptorView);
		}
		// A lone receptor is selected automatically, so the user does not have to tap it.
		if (receptors.size() == 1)
			selectReceptor((Receptor)receptors.get(0));
	}

	/**
	 * Set the specified receptor as actually selected in the list of available
	 * receptor for scheduling a recording and displays accordingly the user
	 * selection.
	 * 
	 * @param receptor receptor to be selected.
	 */
	public final void selectReceptor(Receptor receptor) {
		// A null receptor is ignored, which leaves the previous selection and checks untouched.
		if (receptor == null)
			return;
		String serial = receptor.serial;
		Receptor storedReceptor;
		// Prefer the stored copy of the receptor with the same serial number
		synchronized (Receptor.class) {
			storedReceptor = null;
			// The lookup needs a serial; the query matches it as a LIKE pattern against dserial
			// and takes the first matching row.
			if (serial != null) {
				// Any failure while opening or querying the database is swallowed, and the given
				// receptor is used instead.
				try {
					SQLiteOpenHelper helper = new AccountDbHelper(App.instance);
					SQLiteDatabase database = helper.getWritableDatabase();
					Cursor cursor = database.query("devices", null, "dserial like ?", new String[] { serial }, null, null, null);
					if (cursor.moveToFirst())
						storedReceptor = new Receptor(App.instance, cursor);
					cursor.close();
					database.close();
					helper.close();
				} catch (Exception e) {
				}
			}
		}
		selectedReceptor = (storedReceptor == null) ? receptor : storedReceptor;
		// The model is copied from the given receptor so the selection keeps the same row key even
		// when the stored copy differs.
		selectedReceptor.model = receptor.model;

		// Every row is cleared first, so afterwards only this receptor's row is checked.
		Iterator iter = receptorViews.values().iterator();
		CheckableLinearLayout receptorView;
		while (iter.hasNext()) {
			receptorView = (CheckableLinearLayout)iter.next();
			receptorView.setChecked(false);
		}
		receptorView = (CheckableLinearLayout)receptorViews.get(receptor.model);
		receptorView.setChecked(true);
	}

}
