/*
 * Shows a TV programme guide grid and manages loading it page by page, searching it, filtering it
 * to favourite channels, and the settings and channel popovers. loadEpgData fetches up to three
 * pages of airings through an AiringsLoadTask and merges them into one ChannelList that both the
 * fragment and the EPGView hold, so most changes only need epgView.reload() to appear. Search text
 * becomes an accent-tolerant pattern that is matched against programme titles, and the matches are
 * stepped through with first, back and forward buttons. Preferences (pref_epg_fav, pref_epg_chan,
 * pref_epg_text_size_level, pref_y) keep the view choices, and refreshSettingsDialog and
 * applyFavoritesFilter keep the preferences, the dialog and the filter in step. Orientation,
 * drawer and lifecycle callbacks switch fullscreen and the action bar on and off.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

import sky.com.App;
import sky.com.R.attr;
import sky.com.R.color;
import sky.com.R.dimen;
import sky.com.R.drawable;
import sky.com.R.id;
import sky.com.R.layout;
import sky.com.R.string;
import sky.com.R.style;
import sky.com.SKYGuideBaseActivity;
import sky.com.base.BaseActivity;
import sky.com.epg.EPGView;
import sky.com.model.Airing;
import sky.com.model.Channel;
import sky.com.model.GuideCache;
import sky.com.model.Program;
import sky.com.model.Receptor;
import sky.com.ui.CheckableLinearLayout;

import unnamed.DialogToastUtil.TouchDismissDialog;

/**
 * One instance is the refresh, drawer, EPG-view, click, editor-action and dialog-dismiss listener,
 * so onClick branches on the view id and onDismiss branches on which dialog object was dismissed.
 */
public class EpgFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, SKYGuideBaseActivity.DrawerController.DrawerStateListener, EpgListener, View.OnClickListener, TextView.OnEditorActionListener, DialogInterface.OnDismissListener, SKYGuideBaseActivity.DrawerController.DrawerFragment {

    /**
     * Holds the same ChannelList object as epgData, so merges into epgData show after
     * epgView.reload().
     */
    public EPGView epgView;
    /**
     * selectedId counts pages, airingsByChannel maps channel numbers to airing TreeMaps, and
     * selectedIds holds the search matches. Its isLoading is set by searchPrograms and cleared by
     * resetSearch, so it marks an active search, not a load in progress.
     */
    public ChannelList epgData;

    /**
     * settingsDialog is built once and then reshown; channelDialog is rebuilt for each channel
     * tapped.
     */
    public TouchDismissDialog channelDialog, settingsDialog;

    /**
     * isLoading stops loadEpgData from overlapping itself, isPaused is true while the navigation
     * drawer is open, hasError follows whether errorView is shown, and isFullscreen makes
     * enter/exitFullscreen repeatable without effect.
     */
    public boolean isLoading = false, isPaused, hasError = false, isFullscreen = false;

    public TextView errorText, searchCounter;
    public TextView cancelAction;

    public View errorView, progressRight, progressCenter, searchControls;

    public ImageButton reloadButton;
    public View firstButton, backwardButton, forwardButton;
    public View clearSearchButton;

    public View programDetailDrawer;

    public SwipeRefreshLayout swipeRefresh;

    public LinearLayout searchBar;
    public EditText searchEdit;

    /**
     * The last trimmed query that was searched; cancel puts this text back into the edit field.
     */
    public String searchQuery;
    /**
     * searchResults is null when there is no search with matches. searchIndex points into it, and
     * selectedAiring is the airing last reached by the step buttons, used to keep the position
     * when a search runs again.
     */
    public Airing[] searchResults;
    public int searchIndex = 0;
    public Airing selectedAiring = null;

    /**
     * Set in onResume; showChannelDialog reads flagExtended from it, so it must run after
     * onResume.
     */
    public Receptor currentReceptor;
    public DrawerLayout drawerLayout;
    /**
     * favoritesOnly is written to pref_epg_fav each time applyFavoritesFilter runs.
     */
    public boolean isSearchBarVisible, favoritesOnly = false;


    /**
     * Returns the numbers of those channels in Channel.getAllChannels() that
     * GuideCache.getVisibleChannels() contains, in the order of the full list. An empty list makes
     * refreshSettingsDialog turn the favourites option off and disable it.
     */
    public static ArrayList loadFavoriteChannelIds() {
        ArrayList favoriteChannelIds = new ArrayList();

        for (Channel channel : (ArrayList<Channel>) Channel.getAllChannels()) {
            if (GuideCache.getVisibleChannels().contains(channel)) {
                favoriteChannelIds.add(channel.channelNumber);
            }
        }

        return favoriteChannelIds;
    }

    /**
     * Marks the fragment paused so that onConfigurationChanged does not hide the action bar while
     * the drawer is open.
     */
    @Override
    public final void onDrawerOpened() {
        isPaused = true;
    }

    /**
     * In action-bar mode (dialogShowing) an active search gets its bar back at once, without
     * animation; otherwise landscape hides the action bar again.
     */
    @Override
    public final void onDrawerClosed() {
        isPaused = false;

        if (DialogToastUtil.dialogShowing) {
            if (epgData.isLoading) {
                showSearchBar(false);
            }
        } else if (DialogToastUtil.isLandscape()) {
            hideActionBar();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layout.epg_fragment, container, false);

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Same landscape handling as onResume and onConfigurationChanged: no action bar,
        // fullscreen window.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideActionBar();
            enterFullscreen();
        }

        errorView = view.findViewById(id.error_view);
        errorText = (TextView) view.findViewById(id.error_text);

        progressRight = view.findViewById(id.progress_right);
        progressRight.setVisibility(View.GONE);
        progressCenter = view.findViewById(id.progress_center);
        progressCenter.setVisibility(View.GONE);

        searchControls = view.findViewById(id.search_results_controls);
        searchControls.setVisibility(View.GONE);
        searchCounter = (TextView) view.findViewById(id.search_counter);

        firstButton = view.findViewById(id.action_first);
        backwardButton = view.findViewById(id.action_backward);
        forwardButton = view.findViewById(id.action_forward);
        clearSearchButton = view.findViewById(id.action_clear_search);
        reloadButton = (ImageButton) view.findViewById(id.action_reload);

        firstButton.setOnClickListener(this);
        backwardButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        clearSearchButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);

        searchBar = (LinearLayout) view.findViewById(id.search_bar);
        searchEdit = (EditText) searchBar.findViewById(id.text_edit);
        searchEdit.setOnEditorActionListener(this);
        searchEdit.setOnClickListener(this);
        cancelAction = (TextView) searchBar.findViewById(id.action_cancel);
        cancelAction.setOnClickListener(this);
        isSearchBarVisible = searchBar.getVisibility() == View.VISIBLE;

        // In action-bar mode the search bar is taken out of the layout and placed as the action
        // bar's custom view; it is detached first because a view can have only one parent.
        if (DialogToastUtil.dialogShowing) {
            DialogToastUtil.removeFromParent(searchBar);
            getSupportActionBar().setCustomView(searchBar);
            searchBar.setBackgroundColor(Color.TRANSPARENT);
            DialogToastUtil.setVisibleIf(cancelAction, false);
        }

        // Starts with the bar hidden; in action-bar mode this also clears the custom view and
        // invalidates the menu.
        setSearchBarVisible(false);

        epgView = (EPGView) view.findViewById(id.epg);

        // A fresh ChannelList at page 1 with no channels, airings or matches; applyFilter runs
        // before it is shared so the view starts from a filtered item list.
        ChannelList data = new ChannelList();
        data.selectedId = 1;
        data.hasChannels = false;
        data.isLoading = false;
        data.items = new ArrayList<>();
        data.airingsByChannel = new SparseArray<>();
        data.selectedIds = new HashSet<>();
        data.applyFilter();
        epgData = data;
        // From here on the view and the fragment share the data; the view reports taps back
        // through the listener.
        epgView.epgData = data;
        epgView.listener = this;

        // Runs before loadEpgData so favoritesOnly and the favourites filter come from preferences
        // before the first page arrives.
        refreshSettingsDialog();

        loadEpgData();
        setHasOptionsMenu(true);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(color.holo_blue_bright, color.holo_blue_dark, color.holo_blue_light, color.holo_blue_dark);

        drawerLayout = (DrawerLayout) view.findViewById(id.program_drawer_layout);

        // Both drawers start locked; the listener below toggles the lock.
        drawerLayout.setDrawerLockMode(1, Gravity.LEFT);
        drawerLayout.setDrawerLockMode(1, Gravity.RIGHT);

        DrawerLayout.SimpleDrawerListener lockListener = new DrawerLayout.SimpleDrawerListener() {
            @Override
            public final void onDrawerOpened(View drawerView) {
                // 0 is DrawerLayout.LOCK_MODE_UNLOCKED, so once either drawer has opened, both
                // sides can be swiped.
                drawerLayout.setDrawerLockMode(0, Gravity.LEFT);
                drawerLayout.setDrawerLockMode(0, Gravity.RIGHT);
            }

            @Override
            public final void onDrawerClosed(View drawerView) {
                // 1 is LOCK_MODE_LOCKED_CLOSED, which puts back the starting state so edge swipes
                // cannot open the drawers.
                drawerLayout.setDrawerLockMode(1, Gravity.LEFT);
                drawerLayout.setDrawerLockMode(1, Gravity.RIGHT);
            }

        };
        drawerLayout.addDrawerListener(lockListener);

        programDetailDrawer = view.findViewById(id.program_detail_drawer);
        TextView tv = (TextView) view.findViewById(id.program_title);
    }


    /**
     * Ends the search: clears the query, the active-search flag, the highlighted matches and the
     * result array, and puts the index back to 0.
     */
    public final void resetSearch() {
        this.searchQuery = "";
        this.epgData.isLoading = false;
        this.epgData.selectedIds.clear();
        this.searchResults = null;
        searchIndex = 0;
        searchEdit.setText(searchQuery);
        searchControls.setVisibility(View.GONE);
        // Reloads first so the cleared selection is drawn, then removes the top space kept for the
        // search controls and turns highlighting back on after searchPrograms turned it off.
        epgView.reload();
        epgView.topInset = 0;
        epgView.updateLayout();
        epgView.highlightEnabled = true;
    }

    /**
     * Adds FLAG_FULLSCREEN and clears FLAG_FORCE_NOT_FULLSCREEN; exitFullscreen does the reverse.
     * Both need an attached activity.
     */
    public final void enterFullscreen() {
        if (!isFullscreen) {
            isFullscreen = true;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    public final void exitFullscreen() {
        if (isFullscreen) {
            isFullscreen = false;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Casts the host activity to BaseActivity to reach its support action bar.
     */
    public final ActionBar getSupportActionBar() {
        return ((BaseActivity) getActivity()).getSupportActionBar();
    }

    /**
     * In action-bar mode the bar holds the search field, so it is left showing.
     */
    public final void hideActionBar() {
        if (DialogToastUtil.dialogShowing)
            return;

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar.isShowing()) {
            actionBar.hide();
        }
    }

    /**
     * Hides the search bar whatever the argument; value true asks for the animated hide.
     */
    public final void setSearchBarVisible(boolean value) {

        // In action-bar mode the custom view is removed and the menu invalidated so
        // onPrepareOptionsMenu shows the search icon again.
        if (DialogToastUtil.dialogShowing) {
            getSupportActionBar().setCustomView(null);
            SKYGuideBaseActivity.activeInstance.supportInvalidateOptionsMenu();
        } else if (value && App.features.animationsEnabled) {
            // Slides up by half the bar height while fading out over 200 ms, and sets the bar GONE
            // only when the animation ends. Clearing isSearchBarVisible here skips the instant
            // hide below so the animation can play.
            searchBar.animate().translationY(-searchBar.getHeight() / 2).alpha(0.0F)
                    .setDuration(200L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            searchBar.clearAnimation();
                            searchBar.setVisibility(View.GONE);
                        }
                    });

            isSearchBarVisible = false;
        }

        // The instant hide, used when no animation ran: value false, animations off, or action-bar
        // mode.
        if (isSearchBarVisible) {
            searchBar.setVisibility(View.GONE);
            isSearchBarVisible = false;
        }
    }

    public final void showSearchBar(boolean animate) {

        // The bar is made visible before either branch so the animation or the action bar has
        // something to show.
        searchBar.setVisibility(View.VISIBLE);

        if (DialogToastUtil.dialogShowing) {

            getSupportActionBar().setCustomView(searchBar);
            SKYGuideBaseActivity.activeInstance.supportInvalidateOptionsMenu();

        } else if (animate && App.features.animationsEnabled) {
            // Reverses the hide animation. Setting the listener to null removes the hide listener,
            // which would otherwise set the bar GONE when this animation ends.
            searchBar.animate().translationY(0.0F).alpha(1.0F)
                    .setDuration(200L)
                    .setListener(null);
        }

        isSearchBarVisible = true;

        // searchPrograms disables cancel while results are shown; opening the bar turns it back
        // on.
        if (!cancelAction.isEnabled()) cancelAction.setEnabled(true);
    }

    public final void loadEpgData() {

        // Pages are counted by selectedId, which starts at 1 and rises by one per non-empty
        // result. Loading stops once selectedId reaches 4, so at most pages 1 to 3 load. This
        // matches the three cache entries deleted in onRefresh(). The isLoading check keeps two loads from
        // overlapping.
        if (isLoading || (epgData.selectedId.intValue() - 1) > 2)
            return;

        isLoading = true;
        hasError = false;
        errorView.setVisibility(View.GONE);

        // Which spinner shows depends on epgData.isEmptyResult(): progressCenter when it returns
        // false, progressRight when it returns true.
        if (!epgData.isEmptyResult()) {
            progressCenter.setVisibility(View.VISIBLE);
        } else {
            progressRight.setVisibility(View.VISIBLE);
        }


        // With no channels cached, the channel list is fetched first through GuideCache with a
        // listener that wraps this fragment; no airings are asked for in this call.
        if (GuideCache.isCacheEmpty()) {
            GuideCache.loadChannels(new ListenerImpl(this), false);
        } else {
            // Read before the task starts, so the callback acts on whether page 1 was cached when
            // it was requested.
            final boolean cached = MediaCache.isCached(id.cache_epg, 1);

            try {
                ResultCallback3 callback = new ResultCallback3() {
                    @Override
                    public final void onResult(Object loaded) {
                        SparseArray result = (SparseArray) loaded;

                        // A null result while page 1 was cached leads to onRefresh(), which drops all
                        // cached pages and restarts paging from page 1.
                        if (result == null && cached) {
                            // Cleared before onRefresh so that its call to loadEpgData gets past
                            // the overlap guard.
                            isLoading = false;
                            onRefresh();
                        } else {
                            // Merge the loaded airings into the airings per channel
                            ChannelList data = epgData;
                            // A channel's TreeMap is stored as it is when the channel is new, or
                            // merged with putAll, where the new page's entries replace equal keys.
                            // Null or empty channel maps are skipped. Only a non-empty result
                            // moves the page on: page 2 with data takes selectedId from 2 to 3,
                            // while an empty page 2 leaves it at 2.
                            if (result != null && result.size() != 0) {
                                for (int i = 0; i < result.size(); i++) {
                                    int channelNumber = result.keyAt(i);
                                    if (result.get(channelNumber) != null && ((TreeMap) result.get(channelNumber)).size() != 0) {
                                        SparseArray airings = data.airingsByChannel;
                                        if (airings.get(channelNumber) == null) {
                                            airings.put(channelNumber, (TreeMap) result.get(channelNumber));
                                        } else {
                                            ((TreeMap) airings.get(channelNumber)).putAll((Map) result.get(channelNumber));
                                        }
                                    }
                                }
                                data.hasChannels = !data.items.isEmpty();
                                data.selectedId = data.selectedId.intValue() + 1;
                            }

                            // UI work runs only while the fragment still has an activity, since
                            // the task can finish after the fragment has been detached.
                            if (getActivity() != null) {

                                isLoading = false;
                                progressCenter.setVisibility(View.GONE);
                                progressRight.setVisibility(View.GONE);

                                epgView.reload();

                                // When isEmptyResult returns false and favourites-only is off, an
                                // active search is ended and a retryable error is shown, with the
                                // message chosen by network connectivity.
                                if (!epgData.isEmptyResult() && !PrefsHelper.getBoolean("pref_epg_fav")) {
                                    if (epgData.isLoading) resetSearch();
                                    if (!DialogToastUtil.isNetworkConnected(App.instance)) {
                                        showErrorMessage(getResources().getString(string.download_failure), true);
                                    } else {
                                        showErrorMessage(getResources().getString(string.fetch_failure), true);
                                    }
                                } else {
                                    // selectedId minus one equal to 1 means the first page has
                                    // just been merged; only then are the saved zoom, compact
                                    // channels, favourites filter and vertical scroll pref_y put
                                    // back before scrolling to now. Later pages re-run an active
                                    // search so that new airings can match.
                                    if (epgData.selectedId.intValue() - 1 == 1) {
                                        epgView.setZoomLevel(PrefsHelper.getInt("pref_epg_text_size_level"));
                                        PrefsHelper.putBoolean("pref_epg_chan", PrefsHelper.getBoolean("pref_epg_chan"));
                                        epgView.compactChannels = PrefsHelper.getBoolean("pref_epg_chan");
                                        epgView.refresh();
                                        favoritesOnly = PrefsHelper.getBoolean("pref_epg_fav");
                                        applyFavoritesFilter();
                                        epgView.scrollTo(0, PrefsHelper.getInt("pref_y"));
                                        epgView.scrollToNow();
                                    } else if (epgData.isLoading) {
                                        searchPrograms(false);
                                    }
                                }
                            }
                        }
                    }
                };
                // Requests the page numbered by selectedId; the callback above receives its
                // result.
                new AiringsLoadTask(epgData.selectedId, callback).execute(new Void[0]);
            } catch (Exception e) {
                // If creating or starting the task throws, the loading flag and spinners are
                // undone, an active search ends, and the same retryable error as in the callback
                // is shown.
                isLoading = false;
                progressCenter.setVisibility(View.GONE);
                progressRight.setVisibility(View.GONE);
                if (epgData.isLoading)
                    resetSearch();
                if (!DialogToastUtil.isNetworkConnected(App.instance))
                    showErrorMessage(getResources().getString(string.download_failure), true);
                else
                    showErrorMessage(getResources().getString(string.fetch_failure), true);
            }
        }
    }


    /**
     * Flips the saved visibility of a category and, when it becomes checked, scrolls the grid to
     * the given channel row.
     */
    public final void onCategoryToggled(int id, Object category) {
        DialogToastUtil.hideKeyboard(searchEdit);

        if (category == null) return;

        // Nothing changes while a search is active.
        if (!epgData.isLoading) {

            final String key = StringUtil.appendNumber(((CategoryStyle) category).categoryId, "pref_cat");

            boolean isChecked;
            // The read and the write happen under one lock on PrefsHelper.class so two toggles
            // cannot both read the old value.
            synchronized (PrefsHelper.class) {
                isChecked = !PrefsHelper.readBoolean(App.instance, key);
                PrefsHelper.putBoolean(key, isChecked);
            }
            this.epgView.reload();

            // Do not scroll to the category if the user wants to hide it
            if (isChecked) {
                EPGView view = this.epgView;
                if (view.epgData != null) {
                    int scrollY = view.getScrollY();
                    int scrollX = view.getScrollX();
                    // Vertical distance that puts the row just under the day indicator, time bar
                    // and margin. Example: row at 1200, headers 40 and 60, margin 10, scrollY 300
                    // gives 790.
                    int channelOffset = view.channelToY(id) - view.dayIndicatorHeight - view.timeBarHeight - view.channelMargin - view.getScrollY();
                    int maxOffset = view.maxScrollY - view.getScrollY();
                    // Capped at the room left to scroll: with maxScrollY 900 and scrollY 300 the
                    // cap is 600, so 600 is used over 500 ms with no horizontal move.
                    view.scroller.startScroll(scrollX, scrollY, 0, channelOffset > maxOffset ? maxOffset : channelOffset, 500);
                }
            }
        }
    }

    /**
     * Builds a popover for one channel with its logo, name, number, a favourite toggle and, when a
     * receiver can be tuned, a tune button.
     */
    public final void showChannelDialog(Integer channelNumber) {

        DialogToastUtil.hideKeyboard(searchEdit);
        // Looks the channel up by number in GuideCache.channelsByNumber.
        Channel channel = (Channel) GuideCache.channelsByNumber.get(channelNumber.intValue());

        FragmentActivity activity = getActivity();
        TouchDismissDialog dialog;
        if (activity == null) {
            dialog = null;
        } else {
            dialog = new TouchDismissDialog(activity, style.popover_theme);
            dialog.forceDismiss = false;
            dialog.setContentView(layout.epg_channel_dialog);
            dialog.show();
        }
        channelDialog = dialog;
        dialog.forceDismiss = true;
        dialog.setOnDismissListener(this);
        WindowManager.LayoutParams params = channelDialog.getWindow().getAttributes();
        // Anchors the popover to the left edge of the screen.
        params.gravity = Gravity.LEFT;
        channelDialog.getWindow().addFlags(params.flags);

        ImageView logo = (ImageView) channelDialog.findViewById(id.logo);
        // The themed default icon shows at once; MediaCache then loads the channel logo into the
        // same view through ChannelLogoCallback.
        logo.setImageDrawable(DialogToastUtil.getThemedIcon(attr.channelDef));
        MediaCache.load(id.cache_channel_logo, channel.logoUrl, new ChannelLogoCallback(logo));

        final boolean darkTheme = App.features.darkTheme;
        // On the light theme the logo gets a light gray background.
        if (!darkTheme)
            logo.setBackgroundColor(getResources().getColor(color.gray_light));

        ((TextView) channelDialog.findViewById(id.channel_name)).setText(channel.shortName);
        ((TextView) channelDialog.findViewById(id.channel)).setText("" + channel.channelNumber);

        final TextView favoriteAction = (TextView) channelDialog.findViewById(id.action_toggleFavorite);
        // Label and heart icon follow channel.isStored(): remove and filled heart when true, add
        // and outline otherwise. FavoriteToggleListener gets this fragment and the channel.
        final boolean isFavorite = channel.isStored();
        favoriteAction.setText(isFavorite ? string.remove_favorite : string.add_favorite);
        favoriteAction.setCompoundDrawablesWithIntrinsicBounds(isFavorite ? drawable.heart : drawable.heart_outline, 0, 0, 0);
        favoriteAction.setOnClickListener(new FavoriteToggleListener(this, channel));

        // The tune button shows only when SkyRemote reports a connection and the current
        // receptor's flagExtended is false.
        if (SkyRemote.isConnected() && !currentReceptor.flagExtended) {

            View tune_button = channelDialog.findViewById(id.tune_button);
            tune_button.setVisibility(View.VISIBLE);
            // The channel number is stored on the button under tagkey_identifier for the click
            // listener.
            tune_button.setTag(id.tagkey_identifier, channel.channelNumber);
            tune_button.setOnClickListener(new TuneClickListener());

            if (!darkTheme) {
                tune_button.setBackgroundResource(drawable.button_white_bg);
            }
        } else {
            // Otherwise the button is removed from the layout, not just hidden.
            DialogToastUtil.removeFromParent(channelDialog.findViewById(id.tune_button));
        }
    }

    /**
     * No subtitle; only getTitle feeds the activity titles.
     */
    @Override
    public final String getSubtitle() {
        return null;
    }


    /**
     * Searches the programs in the visible time range for the query.
     * Airings that match the query are selected.
     */
    public final void searchPrograms(boolean scroll) {

        // Old matches are cleared first, so a short query or a search with no hits leaves nothing
        // highlighted.
        epgData.selectedIds.clear();

        // A query shorter than two characters after trimming gets a toast and leaves the
        // active-search flag as it was.
        if (searchEdit.getText().toString().trim().length() < 2) {
            searchControls.setVisibility(View.GONE);
            searchResults = null;

            Toast.makeText(getActivity(), getResources().getString(string.search_epg_to_short), Toast.LENGTH_LONG).show();
        } else {

            // The search is marked active before the reload so the view draws in search mode.
            this.epgData.isLoading = true;
            epgView.reload();
            this.searchQuery = searchEdit.getText().toString().trim();

            // Airings count when their midpoint lies strictly between the time at the current
            // horizontal scroll and the time at getWidth() plus maxScrollX.
            long startTime = epgView.xToTime(epgView.getScrollX());
            long endTime = epgView.xToTime(epgView.getWidth() + epgView.maxScrollX);

            ArrayList matches = new ArrayList();

            // Vowels and n also match their accented forms
            String lowerQuery = this.searchQuery.toLowerCase();
            String regex;
            if (lowerQuery == null) {
                regex = null;
            } else {
                // Each character becomes a class or a quoted literal. Example: "pan" becomes
                // \Qp\E[aáà][ñn], so it also finds "pañ" and "PÁN".
                StringBuilder builder = new StringBuilder();
                for (char c : lowerQuery.toCharArray()) {
                    if (c == 'a' || c == '\u00e1' || c == '\u00e0') {
                        builder.append("[a\u00e1\u00e0]");
                    } else if (c == 'e' || c == '\u00e9' || c == '\u00e8') {
                        builder.append("[e\u00e9\u00e8]");
                    } else if (c == 'i' || c == '\u00ed' || c == '\u00ec') {
                        builder.append("[i\u00ed\u00ec]");
                    } else if (c == 'o' || c == '\u00f3' || c == '\u00f2') {
                        builder.append("[o\u00f3\u00f2]");
                    } else if (c == 'u' || c == '\u00fa' || c == '\u00fc' || c == '\u00f9') {
                        builder.append("[u\u00fa\u00fc\u00f9]");
                    } else if (c == '\u00f1' || c == 'n') {
                        builder.append("[\u00f1n]");
                    } else {
                        // Other characters are quoted so regex symbols match as plain text: "a+b"
                        // becomes [aáà]\Q+\E\Qb\E.
                        builder.append(Pattern.quote("" + c));
                    }
                }
                regex = builder.toString();
            }
            // The flags make the match ignore case for accented letters too; find() accepts the
            // query anywhere in the title.
            Pattern pattern = Pattern.compile("(?i)" + regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

            // Only channels in epgData.items are searched, so the favourites filter also limits
            // the results; channels with no loaded airings are skipped.
            for (Integer channelNumber : (ArrayList<Integer>) epgData.items) {
                TreeMap channelAirings = (TreeMap) epgData.airingsByChannel.get(channelNumber.intValue());
                if (channelAirings == null) {
                    continue;
                }
                for (Map.Entry entry : (Set<Map.Entry>) channelAirings.entrySet()) {
                    Airing airing = (Airing) entry.getValue();
                    // Midpoint of the airing: one starting at 20:00 for 60 minutes counts through
                    // 20:30, even if it started left of the range.
                    long middle = airing.durationMs / 2L + airing.startTime.getTime();
                    if (middle > startTime && middle < endTime
                            && pattern.matcher(((Program) GuideCache.programIndex.get(airing.programId)).title).find()) {
                        matches.add(airing);
                    }
                }
            }

            // Results keep channel order from items, then key order within each TreeMap.
            this.searchResults = (Airing[]) matches.toArray(new Airing[matches.size()]);

            DialogToastUtil.hideKeyboard(searchEdit);

            if (this.searchResults.length > 0) {

                epgData.selectedIds.addAll(matches);
                searchControls.setVisibility(View.VISIBLE);

                // If the airing reached before is among the new results (compared by identity),
                // searchIndex moves to it, so position survives re-runs after a new page or a
                // filter change.
                if (selectedAiring != null)
                    for (int i = 0; i < this.searchResults.length; i++) {
                        if (this.searchResults[i] == selectedAiring) {
                            searchIndex = i;
                            break;
                        }
                    }

                // Space above the grid for the search controls: one and a half button heights,
                // e.g. 48 px gives 72 px.
                epgView.topInset = (int) (getResources().getDimensionPixelSize(dimen.epg_search_control_button_height) * 1.5);
                epgView.updateLayout();
                epgView.highlightEnabled = false;

                updateSearchCounter();

                // Cancel stays off while results are shown; tapping the edit field or opening the
                // bar turns it back on.
                cancelAction.setEnabled(false);
                if (scroll) {
                    epgView.scrollToAiring(searchResults[searchIndex]);
                }
            } else {
                // With no hits the controls go away and the search flag stays set, so later pages
                // and filter changes run the search again.
                if (!cancelAction.isEnabled())
                    cancelAction.setEnabled(true);

                searchControls.setVisibility(View.GONE);
                epgData.selectedIds.clear();
                this.searchResults = null;
                Toast.makeText(getActivity(), getResources().getString(string.search_epg_no_results), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the position as index plus one over the count, e.g. index 2 of 5 gives "3/5"; an index
     * past the end shows the count, "5/5". Needs searchResults to be non-null.
     */
    public final void updateSearchCounter() {
        searchCounter.setText(new StringBuilder()
                .append(searchIndex >= searchResults.length ? searchResults.length : searchIndex + 1)
                .append("/").append(searchResults.length).toString());
    }

    /**
     * Shows the error panel; allowRetry decides whether the reload button, which calls
     * loadEpgData, appears.
     */
    public final void showErrorMessage(String message, boolean allowRetry) {
        hasError = true;

        errorText.setText(message);
        reloadButton.setVisibility(allowRetry ? View.VISIBLE : View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(sky.com.R.menu.epg, menu);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // The custom view is set only in action-bar mode while the search bar shows, so the item
        // then gets the remove icon.
        final MenuItem searchItem = menu.findItem(id.action_search_in_epg);
        if (searchItem == null) return;

        if (getSupportActionBar().getCustomView() != null) {
            searchItem.setIcon(drawable.ic_action_remove);
        } else {
            searchItem.setIcon(drawable.ic_search_white_24dp);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        DialogToastUtil.hideKeyboard(this.searchEdit);

        switch (item.getItemId()) {
            case id.action_search_in_epg:

                // The search item toggles the bar: true asks setSearchBarVisible for the animated
                // hide.
                if (isSearchBarVisible) {
                    setSearchBarVisible(true);
                } else {
                    showSearchBar(true);
                }

                if (isSearchBarVisible) {
                    searchEdit.requestFocus();
                    // Focus is asked for again after 200 ms, the length of the show animation.
                    searchEdit.postDelayed(new DelayedFocusRunnable(searchEdit, false), 200L);
                } else {
                    // Closing the bar also ends the search.
                    resetSearch();
                }

                if (getSupportActionBar().getCustomView() != null) {
                    item.setIcon(drawable.ic_action_remove);
                } else {
                    item.setIcon(drawable.ic_search_white_24dp);
                }
                break;

            case id.action_settings_epg:

                // The settings dialog is built and wired on the first tap and simply reshown
                // afterwards.
                if (settingsDialog == null) {
                    FragmentActivity activity = getActivity();
                    TouchDismissDialog dialog;
                    if (activity == null) {
                        dialog = null;
                    } else {
                        dialog = new TouchDismissDialog(activity, style.popover_theme);
                        dialog.forceDismiss = false;
                        dialog.setContentView(layout.epg_settings_dialog);
                        dialog.show();
                    }
                    settingsDialog = dialog;
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    // Placed at the top right, moved down by epg_settings_top.
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                    params.y = getResources().getDimensionPixelSize(dimen.epg_settings_top);
                    settingsDialog.getWindow().addFlags(params.flags);
                    settingsDialog.setOnDismissListener(this);
                    settingsDialog.findViewById(id.channels_settings_epg).setOnClickListener(this);
                    settingsDialog.findViewById(id.favorites_settings_epg).setOnClickListener(this);

                    View restartButton = settingsDialog.findViewById(id.action_restart);
                    restartButton.setOnClickListener(this);
                    // Syncs the switches and slider with preferences now that settingsDialog is
                    // set; SettingsSeekListener also gets the restart button.
                    refreshSettingsDialog();

                    SeekBar seekbar = (SeekBar) settingsDialog.findViewById(id.text_size_control);
                    seekbar.setOnSeekBarChangeListener(new SettingsSeekListener(this, restartButton));
                } else {
                    settingsDialog.show();
                }

                // Only the settings item reports the event as handled; the search item falls
                // through to false.
                return true;
        }

        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case id.text_edit:

                // Tapping the field lets the user cancel again after a search turned cancel off.
                if (!cancelAction.isEnabled())
                    cancelAction.setEnabled(true);

                break;
            case id.action_backward:

                // Steps back with wraparound: from index 0 of 4 results, -1 becomes 3.
                searchIndex -= 1;
                if (searchIndex < 0 || searchIndex >= searchResults.length) searchIndex = searchResults.length - 1;
                selectedAiring = searchResults[searchIndex];
                epgView.scrollToAiring(selectedAiring);

                updateSearchCounter();
                break;
            case id.action_first:

                // Jumps to the first result and sets the index to 0 in the same step.
                selectedAiring = searchResults[searchIndex = 0];
                epgView.scrollToAiring(selectedAiring);

                updateSearchCounter();
                break;

            case id.action_forward:

                // Steps forward with wraparound: from index 3 of 4 results, 4 becomes 0.
                searchIndex += 1;
                if (searchIndex >= searchResults.length) searchIndex = 0;
                selectedAiring = searchResults[searchIndex];
                epgView.scrollToAiring(selectedAiring);

                updateSearchCounter();
                break;
            case id.action_cancel:


                // Throws away unsent edits by putting the last searched query back.
                searchEdit.setText(searchQuery);
                DialogToastUtil.hideKeyboard(searchEdit);

                // With no active search, cancel just hides the bar.
                if (!epgData.isLoading) {

                    setSearchBarVisible(true);
                    break;

                }
                // An active search with no results is ended and the bar hidden; with results the
                // bar stays and only cancel is turned off.
                if (searchResults == null || searchResults.length == 0) {

                    resetSearch();
                    setSearchBarVisible(true);
                }
                cancelAction.setEnabled(false);

                break;

            case id.action_reload:
                loadEpgData();
                break;

            case id.action_clear_search:
                setSearchBarVisible(true);
                resetSearch();
                break;

            case id.action_restart:
                // Sets text size back to level 0; refreshSettingsDialog then moves the slider to 1
                // and disables restart.
                PrefsHelper.putInt(0, "pref_epg_text_size_level");
                epgView.setZoomLevel(0);
                refreshSettingsDialog();
                break;
            case id.channels_settings_epg:

                // The row is the view itself; its toggled state is saved, then read back to set
                // compact channels.
                final CheckableLinearLayout decorations = (CheckableLinearLayout) view;
                decorations.toggle();
                PrefsHelper.putBoolean("pref_epg_chan", decorations.checked);
                epgView.compactChannels = PrefsHelper.getBoolean("pref_epg_chan");
                epgView.refresh();
                break;

            case id.favorites_settings_epg:

                // favoritesOnly comes from the row's new state; applyFavoritesFilter saves it
                // before refreshSettingsDialog reads the preference again.
                final CheckableLinearLayout favorites = (CheckableLinearLayout) view;
                favorites.toggle();
                favoritesOnly = favorites.checked;
                applyFavoritesFilter();
                refreshSettingsDialog();
                break;
        }
    }

    /**
     * Brings the favourites filter and the settings dialog in line with the preferences and the
     * current favourite list.
     */
    public final void refreshSettingsDialog() {
        ArrayList favoriteChannelIds = loadFavoriteChannelIds();

        // With no favourite channels, favourites-only is forced off in the preferences.
        if (favoriteChannelIds.isEmpty() && PrefsHelper.getBoolean("pref_epg_fav")) {
            PrefsHelper.putBoolean("pref_epg_fav", false);
            favoritesOnly = false;
        }
        favoritesOnly = PrefsHelper.getBoolean("pref_epg_fav");

        applyFavoritesFilter();

        // When the dialog has never been built, only the filter is updated.
        if (settingsDialog == null) return;

        final CheckableLinearLayout favorites = (CheckableLinearLayout) settingsDialog.findViewById(id.favorites_settings_epg);
        final CheckableLinearLayout decorations = (CheckableLinearLayout) settingsDialog.findViewById(id.channels_settings_epg);
        final SeekBar textSizeControl = (SeekBar) settingsDialog.findViewById(id.text_size_control);
        final View restartButton = settingsDialog.findViewById(id.action_restart);
        final TextView onlyFavoritesTV = (TextView) settingsDialog.findViewById(id.only_favourites_textview);

        // The favourites row is disabled and grayed when the list is empty, and re-enabled in
        // black once favourites exist.
        if (favoriteChannelIds.isEmpty()) {
            favorites.setEnabled(false);
            onlyFavoritesTV.setTextColor(Color.GRAY);
        } else if (!favorites.isEnabled()) {
            favorites.setEnabled(true);
            onlyFavoritesTV.setTextColor(Color.BLACK);
        }

        favorites.setChecked(PrefsHelper.getBoolean("pref_epg_fav"));
        decorations.setChecked(PrefsHelper.getBoolean("pref_epg_chan"));

        // Slider position is the saved level plus one, e.g. level 0 sits at 1; restart is enabled
        // only when the level is not 0.
        textSizeControl.setProgress(PrefsHelper.getInt("pref_epg_text_size_level") + 1);
        restartButton.setEnabled(PrefsHelper.getInt("pref_epg_text_size_level") != 0);
    }

    @Override
    public final String getTitle() {
        return favoritesOnly ? "Favoritos" : "Parrilla";
    }

    /**
     * Saves favoritesOnly, updates the activity title through getTitle, and sets the filter to the
     * favourite numbers or to null before applyFilter rebuilds the items.
     */
    public final void applyFavoritesFilter() {
        PrefsHelper.putBoolean("pref_epg_fav", favoritesOnly);
        BaseActivity activeInstance1 = SKYGuideBaseActivity.activeInstance;

        if (activeInstance1 != null) {
            activeInstance1.setTitles(getTitle(), null);
        }

        if (favoritesOnly) {
            this.epgData.filter = loadFavoriteChannelIds();
            this.epgData.applyFilter();
        } else {
            this.epgData.filter = null;
            this.epgData.applyFilter();
        }

        // An active search is re-run so its matches follow the new channel list.
        if (this.epgData.isLoading) {
            this.searchPrograms(false);
        }

        epgView.reload();
        // When favourites-only is on and isEmptyResult returns false, a message with no retry
        // button is shown; otherwise any error panel is cleared.
        if (favoritesOnly && !this.epgData.isEmptyResult()) {
            showErrorMessage(getResources().getString(string.epg_no_favorites_available), false);
        } else {
            hasError = false;
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {

        // A channel popover may have changed a favourite, so the favourite list and filter are
        // re-read.
        if (dialog == this.channelDialog) {
            refreshSettingsDialog();
        } else if (dialog == this.settingsDialog && DialogToastUtil.isLandscape()) {
            // Closing settings in landscape hides the action bar again unless an error is shown.
            if (!hasError)
                hideActionBar();
        }
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH; a new search starts at the first result and scrolls
        // to it.
        if (actionId == 3) {
            searchIndex = 0;
            this.searchPrograms(true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onRefresh() {

        // The swipe spinner is stopped at once; the load shows its own progress views.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        // Drops cached pages 1 to 3.
        MediaCache.deleteCached(id.cache_epg, 1);
        MediaCache.deleteCached(id.cache_epg, 2);
        MediaCache.deleteCached(id.cache_epg, 3);

        // Guarded because this can be called before the view exists; paging restarts at page 1
        // with no airings.
        if (epgView != null && epgData != null) {
            epgData.selectedId = 1;
            epgData.hasChannels = false;
            epgData.airingsByChannel.clear();
            loadEpgData();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            // Landscape hides the action bar only when the settings dialog is not showing and the
            // drawer is not open.
            if ((settingsDialog == null || !settingsDialog.isShowing()) && !isPaused) {
                hideActionBar();
            }
            enterFullscreen();

        } else {
            // Portrait shows the action bar again unless it hosts the search field.
            if (!DialogToastUtil.dialogShowing) {
                final ActionBar actionBar = getSupportActionBar();

                if (!actionBar.isShowing()) {
                    actionBar.show();
                    epgView.clearFocus();
                }
                epgView.clearFocus();
            }

            exitFullscreen();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaves fullscreen and hides the keyboard so neither stays after the fragment is paused.
        exitFullscreen();
        DialogToastUtil.hideKeyboard(searchEdit);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Picks up the current default receptor for channel popovers.
        currentReceptor = SkyRemote.getDefaultReceptor();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideActionBar();
            enterFullscreen();
        }

        // Reloads from page 1 when cached page 1 has expired or isEmptyResult returns false,
        // clearing airings, matches and the filter first.
        if (MediaCache.isExpired(id.cache_epg, 1) || !this.epgData.isEmptyResult()) {
            epgData.selectedId = 1;
            epgData.hasChannels = false;
            epgData.airingsByChannel.clear();
            epgData.selectedIds.clear();
            // The filter dropped here is set again from the saved preference by
            // refreshSettingsDialog below.
            epgData.filter = null;
            epgData.applyFilter();
            loadEpgData();
        }

        PrefsHelper.getBoolean("pref_adults");
        refreshSettingsDialog();
        epgView.reload();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Open popovers are dismissed so their windows do not outlive the fragment.
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }

        if (channelDialog != null && channelDialog.isShowing()) {
            channelDialog.dismiss();

        }

        // The action bar is shown again unless it hosts the search field.
        if (!DialogToastUtil.dialogShowing) {
            final ActionBar actionBar = getSupportActionBar();

            if (!actionBar.isShowing()) {
                actionBar.show();
                epgView.clearFocus();
            }
            epgView.clearFocus();
        }

        ((DrawerLayout) SKYGuideBaseActivity.activeInstance.findViewById(id.drawer_layout)).setOnFocusChangeListener(null);

        // Removes the search inset, then saves the vertical scroll to pref_y, which the first page
        // load puts back.
        epgView.topInset = 0;
        epgView.updateLayout();
        PrefsHelper.putInt(epgView.getScrollY(), "pref_y");

    }

}
