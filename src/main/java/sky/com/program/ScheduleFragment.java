/*
 * Shows the airings of one program or one channel, or lets the user pick a channel from a category
 * or a list of channel numbers and then shows that channel's airings. showSchedule packs the
 * request into a Bundle, and onViewCreated takes either the saved state or the arguments.
 * setupViews binds a ProgramRowAdapter to the shared airings list, decides which request keys
 * apply, and either loads airings or builds a channel picker. Picking a channel sets channel,
 * updates the title and calls loadAirings, which fetches JSON through MediaCache, refills airings
 * in place and notifies the adapter. A static weak reference exposes the live instance, and a
 * Timer posts channel refreshes while the row picker is shown.
 */
package sky.com.program;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import sky.com.App;
import sky.com.R;
import sky.com.base.BaseActivity;
import sky.com.model.Airing;
import sky.com.model.Channel;
import sky.com.model.GuideCache;
import sky.com.model.Program;

import unnamed.BaseActionFragment;
import unnamed.CategoryStyle;
import unnamed.ChannelListAdapter;
import unnamed.ChannelRefreshRunnable;
import unnamed.ChannelTouchListener;
import unnamed.ContentListener;
import unnamed.DialogToastUtil;
import unnamed.LogoCallback;
import unnamed.MediaCache;
import unnamed.ArrayUtils;
import unnamed.ProgramRowAdapter;

public class ScheduleFragment extends BaseActionFragment {
    /**
     * Weak, so holding it does not keep the fragment alive; onViewCreated sets it and getInstance
     * reads it.
     */
    public static WeakReference instance = null;
    /**
     * Set when setupViews runs before the fragment is added; onResume calls setupViews again while
     * this is true.
     */
    public boolean pendingSetup = false;
    /**
     * Replaced in onViewCreated by the saved state or the fragment arguments; setupViews reads
     * every request key from it.
     */
    public Bundle arguments = new Bundle();
    /**
     * Final because the adapter holds this same list as its data; fetch callbacks clear and refill
     * it instead of replacing it, so notifyDataSetChanged is enough.
     */
    public final ArrayList airings = new ArrayList();
    /**
     * Program key taken from ":cid"; while non-null, fetchAirings asks for the program schedule
     * instead of the channel schedule.
     */
    public String programId;
    public CategoryStyle category;
    public LinearLayout.LayoutParams channelsLayoutParams;
    public ViewGroup channelsContainer;
    public TextView messageView;
    public ProgramRowAdapter adapter = null;
    /**
     * View id of the selected compact channel row, which is also its index in channels;
     * clickListener uses it to unselect the previous row.
     */
    public int selectedIndex = 0;
    public Channel channel;
    public Timer refreshTimer;
    public ArrayList channels;
    public SwipeRefreshLayout swipeRefresh;

    // Returns the live instance, or null if it is gone or detached.
    public static ScheduleFragment getInstance() {
        // Checks the reference, its referent and the attached activity in turn, so callers get
        // null rather than a detached fragment.
        if (instance == null || instance.get() == null || ((ScheduleFragment) instance.get())
                .getActivity() == null) {
            return null;
        }
        return (ScheduleFragment) instance
                .get();

    }

    /**
     * The runtime type of the second argument picks the key: Integer gives ":cat" (category id),
     * Program gives its channelId under ":cid", String goes to ":cid" unchanged, Channel gives its
     * number under ":channel", and any other value is cast to int[] under ":arr". Any exception is
     * swallowed, so a value of another type ends with nothing shown.
     */
    public static void showSchedule(Object parent, Object programIdOrCategoryId, String title,
                                    boolean isCompactView) {
        try {
            Bundle b = new Bundle();
            b.putBoolean("!dialog", true);
            b.putCharSequence("ui:title", title);
            b.putBoolean(":compact", isCompactView);
            b.putBoolean("ui:trlb", false);
            // getLayoutRes uses the same two conditions, non-compact and dialogShowing, to choose
            // the full layout.
            if (!isCompactView && DialogToastUtil.dialogShowing) {
                b.putBoolean("ui:light", false);
            }
            if (programIdOrCategoryId instanceof Integer) {
                b.putInt(":cat", (Integer) programIdOrCategoryId);
            } else if (programIdOrCategoryId instanceof Program) {
                b.putString(":cid", ((Program) programIdOrCategoryId).channelId);
            } else if (programIdOrCategoryId instanceof String) {
                b.putString(":cid", (String) programIdOrCategoryId);
            } else if (programIdOrCategoryId instanceof Channel) {
                b.putInt(":channel", ((Channel) programIdOrCategoryId).channelNumber);
            } else {
                b.putIntArray(":arr", (int[]) programIdOrCategoryId);
            }
            showIn(ScheduleFragment.class, parent, b, 0);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        instance = new WeakReference(this);

        // Saved state wins over the arguments; onSaveInstanceState copies the arguments plus the
        // chosen channel into it, so a recreated fragment repeats the same request and keeps the
        // same channel.
        arguments = savedInstanceState;
        if (savedInstanceState == null) {
            arguments = getArguments();
        }
        setupViews();
    }

    @Override
    public final int getLayoutRes() {
        // Full layout only when the request is not compact and DialogToastUtil.dialogShowing is
        // true; every other case uses the compact layout.
        return !getArguments().getBoolean(":compact") && DialogToastUtil.dialogShowing
                ? R.layout.schedule_fragment : R.layout.schedule_fragment_compact;
    }

    @Override
    public final int getActionBarMenuRes() {
        return R.menu.channel_schedule;
    }

    @Override
    public final CharSequence getTitleText() {
        return null;
    }

    @Override
    public final boolean onActionItemClick(int id) {
        if (id == R.id.action_toggleFavorite) {
            // The boolean from saveChannel picks the message: true reports the channel as added to
            // favourites, false as removed. Returning true consumes the click.
            Toast.makeText(getActivity(),
                    Channel.saveChannel(channel)
                            ? "El canal se ha agregado a la lista de favoritos"
                            : "El canal se ha eliminado de la lista de favoritos",
                    Toast.LENGTH_SHORT).show();

            return true;
        }
        return false;
    }

    /**
     * Branches on the type of the R.id.channels view. A GridView gets a ChannelListAdapter whose
     * clicks select a channel and load its airings; any other container gets one inflated compact
     * row per channel. channels must be non-null, which setupViews ensures before calling.
     */
    public final void populateChannels() {
        messageView.setText(R.string.schedule_channelSelector_help);
        if ((channelsContainer = (ViewGroup) getView().findViewById(R.id.channels)) instanceof
                GridView) {
            // An empty list hides both the grid and the schedule container and shows the empty
            // view instead.
            if (channels.isEmpty()) {
                getView().findViewById(R.id.empty).setVisibility(View.VISIBLE);
                channelsContainer.setVisibility(View.GONE);
                getView().findViewById(R.id.schedule_container).setVisibility(View.GONE);
                return;
            }
            GridView gridView = (GridView) channelsContainer;
            gridView.setAdapter(new ChannelListAdapter(channels, false, new ContentListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    channel = (Channel) item;
                    updateTitle();
                    loadAirings();
                }
            }, null, this, 0, R.layout.channel_item));
            ((ChannelListAdapter) gridView.getAdapter()).notifyDataSetChanged();
            // Only the grid path stores these params, so updateColumnWeight does nothing while the
            // row picker is shown.
            channelsLayoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            return;
        }
        if (channels.isEmpty()) {
            messageView.setText(R.string.schedule_empty);
            return;
        }
        getView().findViewById(R.id.channels_container).setVisibility(View.VISIBLE);
        for (int i = 0; i < channels.size(); ++i) {
            View item = layoutInflater.inflate(R.layout.channel_item_compact,
                    channelsContainer, false);
            // The row's id equals its index in channels, so clickListener can map a clicked view
            // straight back to its Channel.
            item.setId(i);
            item.setOnClickListener(clickListener);
            // Preselects the row of the current channel, for example one restored from ":channel".
            if (channel != null && channel.channelId.equals(((Channel) channels.get(i)).channelId)) {
                item.setSelected(true);
            }
            ((TextView) item.findViewById(R.id.channel)).setText("" + ((Channel) channels.get(i))
                    .channelNumber);
            ((TextView) item.findViewById(R.id.channel_name))
                    .setText(((Channel) channels.get(i)).shortName);
            ImageView iv = (ImageView) item.findViewById(R.id.logo);
            View dv = item.findViewById(R.id.default_view);
            MediaCache.loadWithArg(R.id.cache_channel_logo, ((Channel) channels.get(i)).logoUrl,
                    ScheduleFragment.this, new LogoCallback(dv, iv));
            channelsContainer.addView(item);
        }
        // Right padding is 36dp when hasWhatsApp is set, otherwise 25dp when flag1AndFlag3 is set,
        // otherwise the same as the left padding.
        int rightPadding = App.flags.hasWhatsApp
                ? (int) DialogToastUtil.dpToPx(36.0f, App.instance)
                : !App.flags.flag1AndFlag3 ? channelsContainer.getPaddingLeft() : (int) DialogToastUtil
                        .dpToPx(25.0f, App.instance);
        ViewGroup viewGroup = channelsContainer;
        viewGroup.setPadding(viewGroup.getPaddingLeft(), channelsContainer.getPaddingTop(),
                rightPadding, channelsContainer.getPaddingBottom());
        ((View) channelsContainer.getParent()).setOnTouchListener(new ChannelTouchListener(this));
    }

    public final void loadAirings() {
        // Passes -1 as the last fetch argument; swipe-to-refresh calls fetchAirings with 1
        // instead.
        fetchAirings(-1);
    }

    public final void fetchAirings(long timeout) {
        // Does nothing until a program id or a channel is known.
        if (programId == null && channel == null) {
            return;
        }
        // The indeterminate dialog blocks the screen until one of the callback paths below
        // dismisses it.
        final ProgressDialog progressDialog = ProgressDialog
                .show(getActivity(), "", "Cargando...", true);
        // Captured when the request starts; the retry below reads the programId field again
        // instead.
        final String requestId = programId;
        // Program requests use the program id as key; channel requests use the channel's
        // serviceId.
        MediaCache.fetch(requestId != null ? R.id.cache_program_schedule
                : R.id.cache_channel_schedule,
                requestId == null ? channel.serviceId : requestId, null, null,
                new MediaCache.Callback() {
                    @Override
                    public void onResult(Object value, final boolean fromStorage) {
                        try {
                            // Expects a JSON object holding a "resultado" array; any parse or cast
                            // error goes to the catch, which shows download_failure but still
                            // refreshes the list and closes the dialog.
                            final JSONArray array = ((JSONObject) new JSONTokener((String) value
                                    ).nextValue()).getJSONArray("resultado");
                            airings.clear();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                final Program program = new Program(obj);
                                // When the channel number has no known name, the airing gets the
                                // raw channel number instead.
                                String name = GuideCache.getChannelName(program.channel);
                                // program.count is multiplied by 60000, the number of milliseconds
                                // in a minute, so a count of 30 gives 1,800,000.
                                Airing airing = new Airing(program.channelId, name, program
                                        .getDate(), program.count * 60000, program
                                        .featured, obj.isNull("O") ? null : obj.getString("O"),
                                        obj.isNull("SI") ? null : obj.getString("SI"));
                                if (name == null) {
                                    airing.channelNumber = program.channel;
                                }
                                airings.add(airing);
                                // Only the first program seen for a channelId goes into the shared
                                // GuideCache.programIndex; later ones never overwrite it.
                                if (GuideCache.programIndex.get(program.channelId) == null) {
                                    GuideCache.programIndex.put(program.channelId,
                                            program);
                                }
                            }
                            if (airings.size() == 0) {
                                // An empty result that was not read from storage triggers one more
                                // fetch, with 180000 as its last argument, and returns early. The
                                // progress dialog stays open until that callback handles it.
                                if (!fromStorage) {
                                    // Nothing came back: request the schedule again
                                    MediaCache.fetch(programId != null
                                            ? R.id.cache_program_schedule
                                            : R.id.cache_channel_schedule, programId ==
                                            null ? channel.serviceId
                                            : programId, null, null, new MediaCache
                                            .Callback() {
                                        @Override
                                        public void onResult(Object value, boolean
                                                fromStorage) {
                                            // This callback acts only on a result read from
                                            // storage. It parses the result the same way as the
                                            // first one.
                                            if (fromStorage) {
                                                try {
                                                    JSONObject obj = (JSONObject) new
                                                            JSONTokener((String) value)
                                                            .nextValue();
                                                    JSONArray array = obj
                                                            .getJSONArray("resultado");
                                                    airings.clear();
                                                    for (int i = 0; i <
                                                            array.length(); i++) {
                                                        JSONObject obj2 = array
                                                                .getJSONObject(i);
                                                        Program program = new Program
                                                                (obj2);

                                                        String name = GuideCache
                                                                .getChannelName(program.channel);
                                                        Airing airing = new Airing(program
                                                                .channelId, name, program
                                                                .getDate(),
                                                                program.count *
                                                                        60000,
                                                                program.featured,
                                                                obj2.isNull("O") ? null :
                                                                        obj2.getString("O"),
                                                                obj2.isNull("SI") ? null :
                                                                        obj2.getString("SI"));
                                                        if (name == null) {
                                                            airing.channelNumber =
                                                                    program.channel;
                                                        }
                                                        airings.add(airing);
                                                        if (GuideCache.programIndex
                                                                .get(program.channelId) ==
                                                                null) {
                                                            GuideCache.programIndex.put
                                                                    (program.channelId, program);
                                                        }
                                                    }
                                                    // Still empty after the second fetch, so the user
                                                    // gets the no_info toast.
                                                    if (airings.isEmpty()) {
                                                        DialogToastUtil.toastShort(R.string
                                                                .no_info);
                                                    }
                                                } catch (Exception e) {
                                                    DialogToastUtil.toastShort(R.string
                                                            .download_failure);
                                                }
                                                // Repeats the closing steps of the first callback,
                                                // since the early return skipped them.
                                                adapter.notifyDataSetChanged();
                                                messageView.setText(R.string.schedule_empty);
                                                progressDialog.dismiss();
                                            }

                                        }
                                    }, 180000);
                                    return;
                                }
                                // An empty result from storage is final: toast, then fall through
                                // to the shared closing steps.
                                DialogToastUtil.toastShort(R.string.no_info);
                            }
                        } catch (Exception e) {
                            DialogToastUtil.toastShort(R.string.download_failure);
                        }
                        // Reached after a full result, an empty stored result or a failure, so the
                        // list refresh and dialog dismissal happen on each of these paths.
                        adapter.notifyDataSetChanged();
                        messageView.setText(R.string.schedule_empty);
                        progressDialog.dismiss();
                    }
                }, timeout);
    }

    /**
     * Wide screens (scaled width at least 720) use weight 1.2 in landscape and 0.9 in portrait;
     * narrower ones use 1.0 and 0.7. A 600-wide screen in portrait therefore gets 0.7.
     */
    public final void updateColumnWeight(Configuration newConfig) {
        if (channelsLayoutParams != null) {
            if (DialogToastUtil.getScaledDisplaySize().width >= 720) {
                channelsLayoutParams.weight = DialogToastUtil.isLandscapeConfig(newConfig)
                        ? 1.2f : 0.9f;
            } else {
                channelsLayoutParams.weight = DialogToastUtil.isLandscapeConfig(newConfig)
                        ? 1.0f : 0.7f;
            }
        }
    }

    public final void setupViews() {
        // getView is needed below, so setup is deferred until onResume while the fragment is not
        // added.
        if (!isAdded()) {
            pendingSetup = true;
            return;
        }
        pendingSetup = false;
        // In dialog mode the fragment's own toolbar is taken out of the layout.
        if (DialogToastUtil.dialogShowing) {
            DialogToastUtil.removeFromParent(getView().findViewById(R.id.toolbar));
        }
        // The adapter is built once; a repeated call keeps it and only runs the request resolution
        // below again.
        if (adapter == null) {
            adapter = new ProgramRowAdapter(this, new ContentListener() {
                @Override
                public void onItemClick(int position, Object object) {
                    if (isAdded()) {
                        // The target fragment takes precedence over the activity; if the chosen
                        // one implements AiringSelectListener it receives the airing and
                        // ProgramActivity is not opened.
                        Object parentActivity = ArrayUtils
                                .firstNonNull(new Object[]{getTargetFragment(), getActivity()});
                        if (parentActivity instanceof AiringSelectListener) {
                            ((AiringSelectListener) parentActivity).onAiringSelected(object);
                            return;
                        }

                        Intent intent = new Intent(getActivity(), ProgramActivity.class);
                        intent.putExtra("info:airing", (Airing) object);
                        // Tells ProgramActivity whether this list came from a program request
                        // rather than a channel request.
                        intent.putExtra("!sched", programId != null);
                        startActivity(intent);
                    }
                }
            }, null, 1, new int[]{arguments.containsKey
                    (":cid") ? R.layout.program_row_b : R.layout.program_row_a, R.layout
                    .list_header});

            adapter.data = airings;
            ListView listView = (ListView) getView().findViewById(android.R.id.list);
            listView.setAdapter(adapter);
            // messageView is first assigned here; populateChannels and the fetch callbacks write
            // to it, so they must run after this block.
            listView.setEmptyView(messageView = (TextView) getView().findViewById(android.R
                    .id.empty));
        }
        // Keys are checked in this order: ":cat", ":cid", ":channel", ":arr"; a request with none
        // of them closes the fragment.
        if (arguments.containsKey(":cat")) {
            int id = arguments.getInt(":cat");
            // Runs once per instance, so a repeated setupViews call does not reload the category
            // or add the channel rows again.
            if (category == null && channels == null) {
                category = GuideCache.getSchedule(id);
                ArrayList list = (ArrayList) GuideCache.channelsByCategory
                        .get(id, new ArrayList());
                channels = list;
                // ":channel" next to ":cat" comes from onSaveInstanceState and restores the
                // channel picked before recreation.
                if (arguments.containsKey(":channel")) {
                    channel = (Channel) GuideCache.channelsByNumber
                            .get(arguments.getInt(":channel"));
                    loadAirings();
                }
                populateChannels();
            }
            RelativeLayout.LayoutParams scheduleContainerParams = new RelativeLayout
                    .LayoutParams(-1, -2);
            scheduleContainerParams.addRule(14, -1);
        } else if (arguments.containsKey(":cid")) {
            programId = arguments.getString(":cid");
            loadAirings();
        } else if (arguments.containsKey(":channel")) {
            channel = (Channel) GuideCache.channelsByNumber.get(arguments.getInt(":channel"));
            loadAirings();
        } else if (arguments.containsKey(":arr")) {
            int[] inputChannels = arguments.getIntArray(":arr");
            // One number shows that channel directly; several numbers build a picker, and numbers
            // missing from channelsByNumber are dropped.
            if (inputChannels.length == 1) {
                channel = (Channel) GuideCache.channelsByNumber.get(inputChannels[0]);
                loadAirings();
            } else {
                SparseArray schedules = GuideCache.scheduleById;
                ArrayList resolved = new ArrayList();
                for (int i3 : inputChannels) {
                    Channel ch = (Channel) GuideCache.channelsByNumber.get(i3);
                    if (ch != null) {
                        resolved.add(ch);
                    }
                }
                channels = resolved;
                populateChannels();
            }
        } else {
            // Returns before the swipe setup, because cancel ends this fragment.
            cancel();
            return;
        }
        swipeRefresh = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swipeRefresh != null) {
                    // The swipe spinner is stopped at once, because fetchAirings shows its own
                    // progress dialog.
                    swipeRefresh.setRefreshing(false);
                }
                fetchAirings(1);
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_blue_dark, R.color
                .holo_blue_light, R.color.holo_blue_dark);
        updateColumnWeight(getResources().getConfiguration());
        updateTitle();
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Unselects the row whose id is the previous selectedIndex before selecting the
            // clicked one, then loads the airings of the channel at that index.
            View previous = getView().findViewById(selectedIndex);
            if (previous != null) {
                previous.setSelected(false);
            }
            view.setSelected(true);
            selectedIndex = view.getId();
            channel = (Channel) channels.get(view.getId());
            updateTitle();
            loadAirings();
        }
    };


    /**
     * The first call waits 5 seconds; later calls cancel the old timer and wait 3 minutes. onPause
     * cancels the timer but leaves the field set, so after a resume the next refresh comes after
     * 180000 ms. Each timer runs its task once.
     */
    public final void startAutoRefresh() {
        long delay;
        if (refreshTimer == null) {
            delay = 5000;
        } else {
            refreshTimer.cancel();
            delay = 180000;
        }
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer thread and only posts ChannelRefreshRunnable to the
                // UI thread, and only while the row picker (a LinearLayout) is in use.
                synchronized (ScheduleFragment.this) {
                    if (channelsContainer instanceof LinearLayout) {
                        DialogToastUtil.postToUi(new ChannelRefreshRunnable(ScheduleFragment.this));
                    }
                }
            }
        }, delay);
    }


    public final void updateTitle() {
        // With a channel, the category title or else "ui:title" becomes the second title. With
        // only a category, "ui:title" is the second title. Otherwise "ui:title" is shown alone,
        // and nothing changes when it is null.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        CharSequence cs = getArguments().getCharSequence("ui:title");
        if (channel != null) {
            baseActivity.setTitles(channel.toString(), category == null ? cs : category.title);

        } else if (category != null) {
            baseActivity.setTitles(category.title, cs);

        } else if (cs != null) {
            baseActivity.setTitles(cs, null);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateColumnWeight(newConfig);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancels MediaCache work registered for this fragment, such as the logo loads that
        // populateChannels started with this as owner.
        MediaCache.cancelFor(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem favItem = menu.findItem(R.id.action_toggleFavorite);
        // The menu may lack the favourite action, in which case nothing is changed.
        if (favItem == null) {
            return;
        }
        // Favourites apply to a channel, so the item is hidden until one is chosen; its title
        // follows isStored.
        favItem.setVisible(channel != null);
        if (channel != null) {
            favItem.setTitle(channel.isStored() ? R.string.remove_favorite : R.string
                    .add_favorite);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Auto refresh is used only with the row picker; channelsContainer is null until
        // populateChannels has run.
        if (channelsContainer instanceof LinearLayout) {
            startAutoRefresh();
        }
        if (pendingSetup) {
            setupViews();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies every original argument and, in category mode, adds the chosen channel number so
        // setupViews can select it again.
        outState.putAll(getArguments());
        if (outState.containsKey(":cat") && channel != null) {
            outState.putInt(":channel", channel.channelNumber);
        }
    }

    /**
     * Implemented by a target fragment or activity that wants selected airings delivered to it
     * instead of opening ProgramActivity.
     */
    public interface AiringSelectListener {
        void onAiringSelected(Object obj);
    }


}
