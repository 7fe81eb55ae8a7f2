/*
 * A fragment that searches a program listing by typed text, by a date picked on wheels, or by
 * voice. Typed text, a picked date and launch arguments all lead to runSearch, which resets paging
 * and calls loadResults. loadResults fetches pages of 50 through MediaCache, filters entries by
 * channel visibility and appends them to the shared results list that the adapter shows. Voice
 * search follows the round button's press sequence: onPressStart locks orientation and disables
 * input, onPressedInsideChanged sets the cancelled flag, and onAudioChunk sends audio through
 * SpeechRecognitionTask, whose top transcript feeds runSearch. resetVoiceState undoes the
 * press-time changes and runs on resume, on pause and after each audio chunk.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.math.MathUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import kankan.wheel.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import sky.com.App;
import sky.com.base.BaseActivity;
import sky.com.base.list.PinnedHeaderListView;
import sky.com.model.GuideCache;
import sky.com.model.Program;
import sky.com.model.ProgramEntry;
import sky.com.ui.RoundedSearchButton;
import sky.com.ui.WaveformView;

public class SearchFragment extends Fragment implements RoundedSearchButton.TouchListener, VoiceRecorder.RecordingListener
{
	/**
	 * Holds result entries across all loaded pages. The adapter's items are this same list, so it
	 * is cleared and appended in place and never replaced.
	 */
	public final ArrayList<Object> results = new ArrayList<Object>();
	public PinnedHeaderListView resultsList;

	/**
	 * Built lazily in loadResults on the first non-empty page and kept afterwards; it stays null
	 * until then.
	 */
	public ProgramRowHolder adapter = null;

	/**
	 * Holds the current search as a String or a Date. loadResults passes it to MediaCache as the
	 * key and uses its type to choose date or text handling.
	 */
	public Object query;
	public TextView emptyHelpView;
	public ProgressDialog loadingDialog;
	public Menu optionsMenu;
	public EditText searchText;
	public LayoutInflater inflater;

	public RoundedSearchButton voiceButton;
	public VoiceRecorder recorder;
	public View colorMask;
	public TextView recordingHelpView;
	public ProgressBar recordingProgress;
	public View voiceHelpView;
	public ProgressAnimation progressAnimation;
	public WaveformView waveformView;
	public android.os.Vibrator vibrator;
	public boolean recording = false;
	/**
	 * Set to false when a press starts and to true when it ends.
	 */
	public boolean released = false;
	/**
	 * True while the finger is outside the button, or after onPause; while it is true,
	 * onAudioChunk sends nothing for recognition.
	 */
	public boolean cancelled = false;

	/**
	 * page counts the pages loaded so far, so the next request asks for page + 1. pageCount keeps
	 * the pgM value of the last response, or 0 when it is absent.
	 */
	public int page = 0;
	public int pageCount = 0;
	/**
	 * Guards loadResults against overlapping requests; the cache callback clears it.
	 */
	public boolean loading = false;

	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container,
	                         Bundle savedInstanceState) {
		// Kept so that onViewCreated can inflate the pinned header container with it.
		this.inflater = inflater;
		return inflater.inflate(sky.com.R.layout.search_fragment, container, false);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(sky.com.R.menu.search, menu);
		// Stored so that setSearchEnabled can toggle every menu item.
		optionsMenu = menu;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == sky.com.R.id.action_searchDate) {
			Activity activity = this.getActivity();
			final Dialog d = new Dialog(activity);

			LayoutInflater inflater = activity.getLayoutInflater();
			View v = inflater.inflate(sky.com.R.layout.dialog_search_by_date, null);

			// Fills the dialog's wheels; the ModulusPoly receives the picked Date as the
			// ResultCallback3.
			bindDatePicker(v, new ModulusPoly(activity, d, 5, false));

			d.setContentView(v);
			d.setTitle("Buscar por fecha");
			d.show();
			return true;
		}
		return false;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		MediaCache.cancelFor(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Reapplies the landscape or portrait arrangement to the date form.
		applyOrientation(newConfig.orientation);
	}

	/**
	 * Rounds a time down to the start of its half hour and drops seconds and milliseconds:
	 * 10:47:12 becomes 10:30:00, and 10:30 stays as it is. It locks the class, the same lock the
	 * search button's round-up block takes.
	 */
	public static synchronized Date floorToHalfHour(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.add(Calendar.MINUTE, -(c.get(Calendar.MINUTE) % 30));
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/**
	 * Fills the day, hour, minute and am/pm wheels in v and wires its today and search buttons.
	 * The callback gets the chosen Date only when it lies strictly between 180 minutes before now
	 * and 3 days after now. v must contain every one of these view ids.
	 */
	public static void bindDatePicker(View v, final ResultCallback3 callback)
	{
		final ArrayList<Date> dates = new ArrayList<Date>();
		final Context context = v.getContext();

		// Offers today plus the next three days, which matches the three-day upper limit checked
		// on search.
		dates.add(new Date());
		dates.add(DateUtils.addDays(new Date(), 1));
		dates.add(DateUtils.addDays(new Date(), 2));
		dates.add(DateUtils.addDays(new Date(), 3));

		final WheelView dayWheel = (WheelView)v.findViewById(sky.com.R.id.day);
		DateHeaderAdapter dateAdapter = new DateHeaderAdapter(context, sky.com.R.layout.wheel_item_time);
		dateAdapter.dates = dates;
		dayWheel.setViewAdapter(dateAdapter);

		final WheelView hourWheel = (WheelView)v.findViewById(sky.com.R.id.hour);
		// The hour wheel shows 1 to 12, so index i stands for hour i + 1 on a 12-hour clock.
		NumberRangeAdapter timeAdapter = new NumberRangeAdapter(context, -1);
		timeAdapter.start = 1;
		timeAdapter.end = 12;
		timeAdapter.format = null;
		timeAdapter.itemLayoutId = sky.com.R.layout.wheel_item_time;
		timeAdapter.itemTextId = sky.com.R.id.time_item;
		hourWheel.setViewAdapter(timeAdapter);

		final WheelView minuteWheel = (WheelView)v.findViewById(sky.com.R.id.minute);
		// Minute wheel index 0 or 1 maps to minute index * 30.
		String[] minStrings = { "00", "30" };
		WheelStringAdapter minuteAdapter = new WheelStringAdapter(context, minStrings);
		minuteAdapter.itemLayoutId = sky.com.R.layout.wheel_item_time;
		minuteAdapter.itemTextId = sky.com.R.id.time_item;
		minuteWheel.setViewAdapter(minuteAdapter);

		final WheelView ampmWheel = (WheelView)v.findViewById(sky.com.R.id.ampm);
		String[] ampmStrings = { "am", "pm" };
		WheelStringAdapter ampmAdapter = new WheelStringAdapter(context, ampmStrings);
		ampmAdapter.itemLayoutId = sky.com.R.layout.wheel_item_time;
		ampmAdapter.itemTextId = sky.com.R.id.time_item;
		ampmWheel.setViewAdapter(ampmAdapter);

		Button today = (Button)v.findViewById(sky.com.R.id.action_selectToday);
		today.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Rebuilds the day list from the current date, so a picker left open across
				// midnight starts again at the new today.
				dates.clear();
				dates.add(new Date());
				dates.add(DateUtils.addDays(new Date(), 1));
				dates.add(DateUtils.addDays(new Date(), 2));
				dates.add(DateUtils.addDays(new Date(), 3));

				dayWheel.invalidateWheel(false);

				Calendar cal = Calendar.getInstance();
				int hour = cal.get(Calendar.HOUR_OF_DAY);
				int minute = cal.get(Calendar.MINUTE);

				dayWheel.setCurrentItem(0, true);
				// Converts 24-hour time to wheel indexes. At 14:40 the hour index is (14 + 11) %
				// 12 = 1 (label 2), the minute index is 40 / 30 = 1 (label 30) and the am/pm index
				// is 14 / 12 = 1 (pm). At 0:10 the hour index is 11, which shows 12 am.
				hourWheel.setCurrentItem(((hour + 11) % 12), true);
				minuteWheel.setCurrentItem((minute / 30), true);
				ampmWheel.setCurrentItem((hour / 12) % 2, true);
			}
		});

		Button searchBtn = (Button)v.findViewById(sky.com.R.id.action_searchDate);
		searchBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Calendar cal = new GregorianCalendar();
				cal.setTime(dates.get(dayWheel.currentItem));
				// Converts wheel indexes back to 24-hour time as label % 12 + 12 * ampm, where
				// label = index + 1. 12 am gives 0, 12 pm gives 12, and 2 pm (index 1, pm) gives
				// 14.
				cal.set(Calendar.HOUR_OF_DAY, ((hourWheel.currentItem + 1) % 12) + (ampmWheel.currentItem * 12));
				cal.set(Calendar.MINUTE, minuteWheel.currentItem * 30);
				cal.set(Calendar.SECOND, 0);

				Date searchDate = cal.getTime();
				Date now = new Date();
				Date minDate = DateUtils.addMinutes(now, -180);
				Date maxDate = DateUtils.addDays(now, 3);

				// Both bounds are exclusive, so a time exactly equal to either limit is rejected
				// and only an alert is shown.
				if (!searchDate.after(minDate) || !searchDate.before(maxDate)) {
					String msg;

					if (searchDate.before(minDate)) {
						// rounds the lower limit up to the next half hour
						Date min;
						synchronized (SearchFragment.class) {
							Calendar c = Calendar.getInstance();
							c.setTime(minDate);
							// An exact half hour still moves forward: at 10:30 it adds 30 − 0 = 30
							// and gives 11:00, and at 10:47 it adds 30 − 17 = 13, also giving
							// 11:00.
							c.add(Calendar.MINUTE, 30 - c.get(Calendar.MINUTE) % 30);
							c.set(Calendar.SECOND, 0);
							c.set(Calendar.MILLISECOND, 0);
							min = c.getTime();
						}
						msg = "Programaci\u00f3n disponible desde " + DateUtils.formatDateStyle(min, 2);
					}
					else {
						// The upper limit is rounded down to its half hour before it is shown.
						Date max = SearchFragment.floorToHalfHour(maxDate);
						msg = "Programaci\u00f3n disponible hasta " + DateUtils.formatDateStyle(max, 2);
					}

					AlertDialog.Builder b = new AlertDialog.Builder(context);
					b.setTitle("Aviso");
					b.setMessage(msg);
					b.setCancelable(false);
					b.setPositiveButton("OK", new DismissDialogListener());
					b.create().show();
					// Returns without calling the callback and leaves the wheels where they are.
					return;
				}

				if (null != callback) {
					callback.onResult(cal.getTime());
				}
			}
		});

		final Button fab = today;
		final Handler handler = new Handler();
		// Clicks today once the current message queue has run, so the picker opens set to the
		// current day and time; exceptions from the click are ignored.
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				try {
					fab.performClick();
				}
				catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Where DialogToastUtil.dialogShowing is false, the search widget moves into the action bar
	 * and the options menu is enabled. Where it is true, the widget stays in place and only then
	 * does the search button get its listener.
	 */
	@Override
	public void onViewCreated(final View v, Bundle savedInstanceState)
	{
		emptyHelpView = (TextView)v.findViewById(sky.com.R.id.empty_list_help);

		resultsList = (PinnedHeaderListView)v.findViewById(android.R.id.list);
		resultsList.setEmptyView(emptyHelpView);

		// setup the search form
		final View searchWidget = getView().findViewById(sky.com.R.id.search_widget);

		ResultCallback3 callback = new ResultCallback3()
		{
			@Override
			public void onResult(final Object res)
			{
				String query = (String)res;
				// A text query needs at least 3 characters; a shorter one only shows a toast.
				if (query.length() > 2) {
					runSearch(query);
				}
				else {
					Toast.makeText(searchWidget.getContext(), "Debe introducir al menos 3 caracteres", Toast.LENGTH_LONG).show();
				}
			}
		};

		EditText searchText = (EditText)searchWidget.findViewById(sky.com.R.id.text);
		final SearchClickListener search = new SearchClickListener(searchText, callback);
		if (DialogToastUtil.dialogShowing) {
			searchWidget.findViewById(sky.com.R.id.action_search).setOnClickListener(search);
		}

		searchText.setOnEditorActionListener(new EnterKeyListener(search));
		searchText.postDelayed(new DelayedFocusRunnable(searchText, true), 200);

		if (!DialogToastUtil.dialogShowing) {
			// The widget has to leave its current parent before the action bar can hold it,
			// because an Android view has only one parent.
			DialogToastUtil.removeFromParent(searchWidget);
			((BaseActivity)getActivity()).getSupportActionBar().setCustomView(searchWidget);
			searchWidget.setBackgroundColor(0);
		}

		this.searchText = (EditText)searchWidget.findViewById(sky.com.R.id.text);

		// bind date search form
		View dateSearch = getView().findViewById(sky.com.R.id.date_search);
		// The date form exists only in some layouts; when it is present, a picked Date runs a date
		// search directly.
		if (null != dateSearch) {
			bindDatePicker(dateSearch, new ResultCallback3() {
				@Override
				public void onResult(Object res) {
					Date date = (Date) res;
					runSearch(date);
				}
			});
		}

		// Applies the starting orientation here, because onConfigurationChanged only reports later
		// changes.
		applyOrientation(getResources().getConfiguration().orientation);

		// handle launch data
		Bundle args = this.getArguments();
		if (null != args) {
			// A timestamp key takes precedence over query. A timestamp of 0 or less starts no
			// search, and query is then not checked at all.
			if (args.containsKey("timestamp")) {
				long timestamp = args.getLong("timestamp");
				if (timestamp > 0) {
					runSearch(new Date(timestamp));
				}
			}
			else if (args.containsKey("query")) {
				String query = args.getString("query");
				runSearch(query);
			}
		}

		// forces the list to have a header
		PinnedHeaderListView list = this.resultsList;
		// The container is inflated without being attached, its children are removed so it starts
		// empty, and fading edges are turned off.
		if ((list.headerView = (ViewFlipper)inflater.inflate(sky.com.R.layout.pinned_header_container, list, false)) != null) {
			list.setFadingEdgeLength(0);
			list.headerView.removeAllViews();
		}
		list.requestLayout();

		// init the voice search buttons
		voiceButton = (RoundedSearchButton)v.findViewById(sky.com.R.id.search_voice_btn);
		// Routes the button's press start, inside/outside change, press end and long press to this
		// fragment.
		voiceButton.listener = this;

		colorMask = v.findViewById(sky.com.R.id.color_mask);

		voiceHelpView = v.findViewById(sky.com.R.id.voice_search_help);

		recordingHelpView = (TextView)v.findViewById(sky.com.R.id.recording_help_view);
		waveformView = (WaveformView)v.findViewById(sky.com.R.id.waveform_view);

		recordingProgress = (android.widget.ProgressBar)v.findViewById(sky.com.R.id.recording_progress);
		recordingProgress.setSecondaryProgress(0);

		progressAnimation = new ProgressAnimation();
		// Moves the progress from 0 to 1000 over 7 seconds.
		progressAnimation.setDuration(7000);

		vibrator = (Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);

		setHasOptionsMenu(!DialogToastUtil.dialogShowing);
		// Without the microphone feature only the voice button is removed; the other voice views
		// are still bound.
		if (!App.flags.hasMicrophoneFeature) {
			DialogToastUtil.removeFromParent(voiceButton);
		}
	}

	/**
	 * Landscape puts the date form side by side and stacks its buttons; any other orientation
	 * stacks the form and lays the buttons in a row. It does nothing when the layout lacks either
	 * view.
	 */
	public void applyOrientation(int orientation)
	{
		LinearLayout dateLayout = (LinearLayout)getView().findViewById(sky.com.R.id.date_search);
		LinearLayout buttonLayout = (LinearLayout)getView().findViewById(sky.com.R.id.dateSearch_buttons);

		if (null == dateLayout || null == buttonLayout) {
			return;
		}

		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			dateLayout.setOrientation(LinearLayout.HORIZONTAL);
			buttonLayout.setOrientation(LinearLayout.VERTICAL);
		}
		else {
			dateLayout.setOrientation(LinearLayout.VERTICAL);
			buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		resetVoiceState();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Set before the reset so a later onAudioChunk starts no recognition, unless
		// onPressedInsideChanged clears the flag again.
		cancelled = true;
		resetVoiceState();
	}

	@Override
	public void onPressEnd(boolean r)
	{
		// Stops a started recorder by clearing its recording flag while holding the recorder's
		// lock; a recorder that has not started is left alone.
		if (null != recorder && recorder.started) {
			synchronized (recorder) {
				recorder.recording = false;
			}
		}

		released = true;
		Log.i("SearchFragment", "release");
	}

	@Override
	public void onPressStart()
	{
		Log.i("SearchFragment", "hover entered");

		released = false;

		// Asks for microphone permission on every press until it is granted. The second check
		// below then keeps the press from starting a recording while permission is still missing.
		if (!DialogToastUtil.hasPermission(getActivity(), "android.permission.RECORD_AUDIO")) {
			DialogToastUtil.requestActivityPermission(getActivity(), "android.permission.RECORD_AUDIO", 2, sky.com.R.string.mic_deactivated_help);
		}

		// A press during a recording only resets released and may ask for permission.
		if (recording) {
			return;
		}

		// The later setDuration(0) takes effect, so the button reaches full opacity at once.
		voiceButton.animate().alpha(1.0f).setDuration(100).setDuration(0);

		if (!DialogToastUtil.hasPermission(getActivity(), "android.permission.RECORD_AUDIO")) {
			return;
		}

		FragmentActivity current = getActivity();
		final int r = current.getWindowManager().getDefaultDisplay().getRotation();
		final int orientation = current.getResources().getConfiguration().orientation;

		int requested = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

		// Turns display rotation plus the current configuration into a fixed orientation, which
		// holds the screen as it is while recording. For example, rotation 90 in landscape gives
		// LANDSCAPE, and rotation 180 in portrait gives REVERSE_PORTRAIT. Any other rotation value
		// leaves UNSPECIFIED. resetVoiceState restores UNSPECIFIED.
		switch (r) {
			case Surface.ROTATION_0:
				requested = orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
						: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;

			case Surface.ROTATION_90:
				requested = orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
						: ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;

			case Surface.ROTATION_180:
				requested = orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
						: ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;

			case Surface.ROTATION_270:
				requested = orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
						: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
		}

		current.setRequestedOrientation(requested);
		DialogToastUtil.hideKeyboard(searchText);
		// Pins the button and the progress bar at their current top and disables text, menu and
		// list input for the press; resetVoiceState reverses each of these.
		setBottomAligned(true);
		setSearchEnabled(false);
		voiceHelpView.setVisibility(View.VISIBLE);

		resultsList.setEnabled(false);

		recording = true;

		// With flagC the help view fades in over 250 ms and a HoverAnimationListener is attached.
		// Otherwise a HoverRunnable holding a weak reference to this fragment is run on the UI
		// thread.
		if (App.features.flagC) {
			voiceHelpView.clearAnimation();
			voiceHelpView.animate().alpha(1.0f).setDuration(250).setListener(new HoverAnimationListener(this, this));
		}
		else {
			WeakReference<SearchFragment> fragmentPtr = new WeakReference<SearchFragment>(this);
			getActivity().runOnUiThread(new HoverRunnable(this, fragmentPtr));
		}
	}

	@Override
	public void onPressedInsideChanged(boolean r)
	{
		if (!DialogToastUtil.hasPermission(getActivity(), "android.permission.RECORD_AUDIO")) {
			return;
		}

		// r is true while the finger is over the button, which gives a dark mask, an accent
		// waveform and the hearing text. Outside the button there is a red mask, a white waveform
		// and the release-for-cancel text, and cancelled is set so that the audio is dropped.
		colorMask.setBackgroundColor(getResources().getColor(r ? sky.com.R.color.black_semi : sky.com.R.color.red_semi));

		int color = getResources().getColor(r ? sky.com.R.color.sky_accent_light : sky.com.R.color.white);
		waveformView.wavePaint.setColor(color);

		recordingHelpView.setText(r ? sky.com.R.string.hearing : sky.com.R.string.release_for_cancel);
		cancelled = !r;
	}

	@Override
	public void onAudioChunk(byte[] data) {
		// Audio is sent only if the press was not cancelled. In either case the device vibrates
		// for 200 ms and the voice state is reset, which also prepares a new recorder.
		if (!cancelled && null != data) {
			new SpeechRecognitionTask(data).execute();
		}
		vibrator.vibrate(200);
		resetVoiceState();
	}

	/**
	 * Toggles the text field and every options menu item. The menu is skipped until
	 * onCreateOptionsMenu has stored it.
	 */
	public void setSearchEnabled(boolean enabled)
	{
		this.searchText.setEnabled(enabled);

		if (null == optionsMenu) {
			return;
		}

		for (int i = 0; i < optionsMenu.size(); ++i) {
			MenuItem item = optionsMenu.getItem(i);
			item.setEnabled(enabled);
		}
	}

	/**
	 * Returns the voice controls to idle: it stops a started recorder, unlocks orientation, clears
	 * the progress, re-anchors the button and bar to the bottom, and re-enables input and the
	 * list. It needs an attached activity and views that have already been bound.
	 */
	public void resetVoiceState()
	{
		if (null != recorder && recorder.started) {
			synchronized (recorder) {
				recorder.recording = false;
			}
			// A started recorder is dropped, so the check below builds a new one. A recorder that
			// never started is kept unless its audio source failed to initialize.
			recorder = null;
		}

		Activity current = this.getActivity();
		current.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		recordingProgress.setProgress(0);
		recordingProgress.setSecondaryProgress(0);

		setBottomAligned(false);
		setSearchEnabled(true);

		// state 0 means the audio source was never initialized
		if (null == recorder || recorder.audioRecord.getState() == 0) {
			recorder = new VoiceRecorder(getActivity());
		}
		resultsList.setEnabled(true);

		// Without microphone permission the button is dimmed (a fade delayed by 500 ms under
		// flagE, at once under flagB, and not at all otherwise) and the help view is hidden.
		if (!DialogToastUtil.hasPermission(getActivity(), "android.permission.RECORD_AUDIO")) {
			if (App.features.flagE) {
				voiceButton.animate().setStartDelay(500).alpha(0.5f).setDuration(400);
			}
			else if (App.features.flagB) {
				voiceButton.setAlpha(0.5f);
			}

			voiceHelpView.setVisibility(View.GONE);
			return;
		}

		if (null != recordingProgress.getAnimation()) {
			recordingProgress.getAnimation().cancel();
		}

		recording = true;

		// With flagC the help view fades out over 200 ms and RecorderAnimationListener completes
		// the reset. Otherwise ShowHearingTask runs on the UI thread.
		if (App.features.flagC) {
			voiceHelpView.clearAnimation();
			voiceHelpView.animate().alpha(0.0f).setDuration(200)
					.setListener(new RecorderAnimationListener(this));

			if (App.features.flagE) {
				voiceButton.animate().setStartDelay(500).alpha(0.5f).setDuration(400);
			}
			else {
				voiceButton.animate().alpha(0.5f).setDuration(400);
			}
		}
		else {
			getActivity().runOnUiThread(new ShowHearingTask(this));
		}
	}

	/**
	 * With true, the button and progress bar are released from the parent bottom and fixed at
	 * their current top through topMargin, so later layout changes do not move them. With false,
	 * both are anchored to the bottom again.
	 */
	public void setBottomAligned(boolean align)
	{
		if (align) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)voiceButton.getLayoutParams();
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			lp.topMargin = voiceButton.getTop();

			lp = (RelativeLayout.LayoutParams)recordingProgress.getLayoutParams();
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			lp.topMargin = recordingProgress.getTop();
		}
		else {
			((RelativeLayout.LayoutParams)voiceButton.getLayoutParams())
					.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			((RelativeLayout.LayoutParams)recordingProgress.getLayoutParams())
					.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		}
	}

	@Override
	public void onLongPress()
	{
		Log.i("SearchFragment", "start long press");
	}

	/**
	 * Clears the results and refreshes any adapter at once so old rows disappear. It then records
	 * the query and shows it in the header, where a date is formatted by pattern with a "Por
	 * fecha:" prefix, weekday, day and time. Finally it loads the first page.
	 */
	public void runSearch(final Object query)
	{
		emptyHelpView.setText("");
		if (null != adapter) {
			if (null != results) {
				results.clear();
			}

			adapter.notifyDataSetChanged();
		}

		this.query = query;

		String terms = "";
		if (query instanceof Date) {
			terms = DateUtils.formatWithPattern("'Por fecha:' EEEE d, h:mm a", (Date)query);
		}
		else {
			terms = query.toString();
		}

		View headerView = getView().findViewById(sky.com.R.id.current_search);
		DialogToastUtil.setViewContent(headerView, terms);

		// With page reset to 0, the first request asks for page=1.
		page = 0;
		pageCount = 0;
		results.clear();
		loadResults();
	}

	public void loadResults()
	{
		// A call made while a load is pending returns at once and is not queued.
		if (loading) {
			return;
		}

		loading = true;

		if (null == loadingDialog) {
			loadingDialog = ProgressDialog.show(getActivity(), "", "Cargando...", true);
		}
		else {
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}

		final Boolean byDate = query instanceof Date;

		// Server page numbers start at 1: page 0 sends page=1&pageSize=50, and after one page
		// arrives the next request sends page=2.
		String params = "page=" + (page + 1) + "&pageSize=50";

		MediaCache.loadWithKey(sky.com.R.id.cache_search, query, params, new MediaCache.Callback()
		{
			@Override
			public void onResult(Object ret, boolean purged)
			{
				// Cleared before parsing, so a parse failure below cannot leave loading stuck.
				loading = false;
				ArrayList<Object> itemList = results;

				try {
					String result = (String)ret;

					// load the program entries

					JSONObject obj = (JSONObject)new JSONTokener(result).nextValue();
					JSONArray programs = obj.getJSONArray("rtl");
					// page only advances once the response has parsed into an object with an rtl
					// array.
					page++;
					pageCount = obj.optInt("pgM", 0);

					HashMap<String, Program> hashedProgs = new HashMap<String, Program>();

					programLoop:
					for (int i = 0; i < programs.length(); ++i)
					{
						JSONObject jsonProgram = programs.getJSONObject(i);

						ProgramEntry prog = new ProgramEntry(jsonProgram);

						// For programs with channel ids, the first channel that settles the case
						// decides. The loop stops at the first id found in channelsByNumber, which
						// keeps the program, or at the first hidden id, which drops it. Ids [a, b]
						// with a known are kept even if b is hidden. Programs without ids are kept
						// only when isNotEpg is true.
						if (null != prog.channelIds && prog.channelIds.length > 0) {
							boolean canLoad = false;
							boolean showAdults = PrefsHelper.getBoolean("pref_adults");

							for (int chan : prog.channelIds) {
								// a hidden channel excludes the whole program
								if (!showAdults && GuideCache.isInEpgRange(chan)) {
									continue programLoop;
								}

								if (null != GuideCache.channelsByNumber.get(chan)) {
									canLoad = true;
									break;
								}
							}

							if (!canLoad) {
								continue;
							}
						}
						else if (!prog.isNotEpg()) {
							continue;
						}

						Program program = new Program(jsonProgram);
						// Indexes a program only when its channel has none yet, so the first
						// program seen on each channel is the one kept.
						if (null == GuideCache.programIndex.get(program.channelId)) {
							GuideCache.programIndex.put(program.channelId, program);
						}

						itemList.add(prog);
					}
				}
				catch (Exception e) {
					// move on if there are parse errors
				}

				// The message depends on the kind of search; the list shows it as its empty view.
				if (itemList.size() == 0) {
					if (!byDate) {
						emptyHelpView.setText(sky.com.R.string.no_matches_found);
					} else {
						emptyHelpView.setText(sky.com.R.string.no_matches_found_for_date);
					}
				} else {
					// The adapter is built once over the shared results list, so later pages only
					// need notifyDataSetChanged.
					if (null == adapter) {
						MultiAdapter rowFactory = new MultiAdapter(SearchFragment.this, 7);

						ProgramRowHolder itemRows = new ProgramRowHolder();
						itemRows.rowLayoutRes = sky.com.R.layout.program_row_e;
						itemRows.programSource = rowFactory;
						itemRows.items = itemList;

						adapter = itemRows;
						resultsList.setAdapter(adapter);
						resultsList.setOnScrollListener(adapter);

						resultsList.setOnScrollListener(new PinnedListOnScrollListener(SearchFragment.this));
					}
				}

				if (null != adapter) {
					adapter.notifyDataSetChanged();
				}

				// Shows a text query, such as a voice transcript, in the field unless the field
				// already holds it.
				if (!byDate && !searchText.getText().toString().equals(query)) {
					searchText.setText((String) query);
				}

				loadingDialog.dismiss();
			}
		});
	}

	/**
	 * Sends recorded audio for recognition off the UI thread and runs a text search with the first
	 * transcript. On failure it dismisses the loading dialog and shows an alert instead.
	 */
	public final class SpeechRecognitionTask extends AsyncTask<Void, Void, String>
	{
		public final byte[] audio;

		public SpeechRecognitionTask(byte[] audio)
		{
			super();
			this.audio = audio;
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();

			if (loadingDialog == null) {
				loadingDialog = ProgressDialog.show(getActivity(), "", "Cargando...", true);
			}
			else if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}

			emptyHelpView.setText("");
			searchText.setText("");
		}

		@Override
		public String doInBackground(Void... params)
		{
			String response = null;

			if (null != audio) {
				try {
					JSONObject config = new JSONObject();
					JSONObject audioData = new JSONObject();
					JSONObject body = new JSONObject();

					// The body describes 16-bit linear PCM at 16000 Hz in es-MX with up to 5
					// alternatives. The audio is Base64-encoded without line breaks and placed
					// under audio.content.
					config.put("encoding", "LINEAR16");
					config.put("sampleRateHertz", 16000);
					config.put("languageCode", "es-MX");
					config.put("maxAlternatives", 5);

					audioData.put("content", new String(Base64.encode(audio, Base64.NO_WRAP)));

					body.put("config", config);
					body.put("audio", audioData);

					SpeechAuthClient client = new SpeechAuthClient(getActivity());
					return client.recognizeSpeech(body);
				} catch (JSONException e) {
				} catch (IOException e) {
				}
			}

			// A JSON or I/O failure falls through to a null result.
			return response;
		}

		@Override
		public void onPostExecute(String result)
		{
			super.onPostExecute(result);

			try {
				// A null result makes the tokener throw NullPointerException, which is reported as
				// a connection failure. A response without results, or with an empty results
				// array, throws JSONException and is reported as no words heard.
				JSONObject resultsObject = (JSONObject)new JSONTokener(result).nextValue();
				JSONArray results = resultsObject.getJSONArray("results");
				JSONArray alternatives = results.getJSONObject(0).getJSONArray("alternatives");

				if (alternatives.length() == 0) {
					loadingDialog.dismiss();
					emptyHelpView.setText(sky.com.R.string.no_matches_found);

					DialogToastUtil.showAlertDialog(getActivity(), sky.com.R.string.no_words_in_audio_title, sky.com.R.attr.actionAboutIcon,
							getActivity().getString(sky.com.R.string.no_words_in_audio), 0, null, "Aceptar");
				}
				else {
					JSONObject item = alternatives.getJSONObject(0);
					// Searches with the top alternative only; loadResults reuses the open loading
					// dialog and dismisses it when the page arrives.
					runSearch((String)item.get("transcript"));
				}
			}
			catch (JSONException e) {
				loadingDialog.dismiss();
				emptyHelpView.setText(sky.com.R.string.no_matches_found);

				DialogToastUtil.showAlertDialog(getActivity(), sky.com.R.string.no_words_in_audio_title, sky.com.R.attr.actionAboutIcon,
						getActivity().getString(sky.com.R.string.no_words_in_audio), 0, null, "Aceptar");
			}
			catch (NullPointerException e) {
				loadingDialog.dismiss();
				emptyHelpView.setText(sky.com.R.string.no_matches_found);

				DialogToastUtil.showAlertDialog(getActivity(), sky.com.R.string.connection_failure, sky.com.R.attr.actionErrorIcon,
						getActivity().getString(sky.com.R.string.err_session_timeout), 0, null, "Aceptar");
			}
		}
	}

	/**
	 * Maps the animation's interpolated time onto recordingProgress from 0 to 1000; at time 0.5
	 * the bar is set to 500.
	 */
	public final class ProgressAnimation extends Animation
	{
		public final float startProgress = 0.0F;
		public final float endProgress = 1000;

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t)
		{
			super.applyTransformation(interpolatedTime, t);

			float progress = MathUtils.lerp(startProgress, endProgress, interpolatedTime);
			recordingProgress.setProgress((int)progress);
		}
	}
}
