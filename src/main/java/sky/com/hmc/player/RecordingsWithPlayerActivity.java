/*
 * Player activity that places a ChannelCarouselFragment in the vertical carousel container, with a
 * four-page pager under the player that bottom navigation switches. onCreate wires the toolbar,
 * pager, navigation, info-size toggle and carousel. onResume then fills the carousel from intent
 * extras: one booking-event item for standalone or episode content, or the channel list for live
 * content. Orientation changes resize the player container, and stopPlayback cancels both progress
 * timers before choosing how to resume. releasePlayer saves the playback position back to the
 * content instance.
 */
package sky.com.hmc.player;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.List;

import sky.com.R;
import sky.com.database.entity.hmc.HMCChannel;
import sky.com.database.entity.hmc.HMCContent;
import sky.com.database.entity.hmc.HMCContentInstance;
import sky.com.database.entity.hmc.HMCMedia;
import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.database.tuple.hmc.BookingEvent;
import sky.com.model.Airing;
import sky.com.model.Channel;
import sky.com.model.GuideCache;

import unnamed.AiringsLoadTask;
import unnamed.BaseActionFragment;
import unnamed.ChannelCarouselAdapter;
import unnamed.ChannelCarouselFragment;
import unnamed.DialogToastUtil;
import unnamed.EpgLoadCallback;
import unnamed.ExecutorHolder2;
import unnamed.FavoriteChannelsFragment;
import unnamed.ContentDao;
import unnamed.ItemDataHolder;
import unnamed.ItemListHolder;
import unnamed.KeyboardFragment;
import unnamed.LiveChannelsFragment;
import unnamed.SessionConfigHolder;
import unnamed.PrefsHelper;
import unnamed.RecordingsListFragment;
import unnamed.ScrollListener;

public class RecordingsWithPlayerActivity extends BasePlayerActivity implements ChannelCarouselFragment.PlayerHost,
    ScrollListener, NavigationBarView.OnItemSelectedListener, Player.Listener {

  /**
   * Pager page used when the intent has no "viewpager_position" extra; page 0 holds the recordings
   * list.
   */
  public static final int DEFAULT_PAGE = 0;
  public View playerContainer;
  public BottomNavigationView bottomNavigationView;
  public ViewPager playerPager;
  public RecyclerView mainList;
  public Button infoSizeButton;
  public FrameLayout verticalCarouselContainer;
  public ChannelCarouselFragment playerFragment;
  /**
   * Starts collapsed; the info-size button flips it and copies it into the carousel fragment's
   * autoPlay and adapter collapsed state.
   */
  public boolean carouselCollapsed = true;
  /**
   * Page read from the intent in onCreate; only 0 and 2 also preselect a bottom-navigation item.
   */
  public int startPosition = 0;

  @Override
  public int getLayoutResId() {
    return R.layout.recordings_with_player;
  }

  @Override
  public void stopPlayback() {
    // The controller view is looked up on each call and may be missing, so every use is
    // null-checked.
    final ExtraControlsView controlsView = findViewById(R.id.exo_controller);

    if (playerFragment != null && playerFragment.progressTimer != null) {
      // Cancel the carousel progress timer and reset its running flag
      playerFragment.progressTimer.cancel();
      playerFragment.progressRunning = false;
    }
    // The same reset is applied to the controller's own progress timer, so neither timer keeps
    // ticking after playback stops.
    if (controlsView != null && controlsView.progressTimer != null) {
      controlsView.progressTimer.cancel();
      controlsView.progressRunning = false;
    }
    if (playbackTimer != null) {
      playbackTimer.cancel();
    }

    stopped = true;

    String language = controlsView != null ? controlsView.selectedLanguage : null;
    // With no selected language the carousel relaunches its current item; with one,
    // restartPlayback restarts playback instead.
    if (language == null || language == "") {
      if (playerFragment != null) {
        playerFragment.launchPlayerForCurrent();
      }

    } else {
      restartPlayback();
    }
  }

  @Override
  public void initPlayer() {
    super.initPlayer();
    if (player != null) {
      // Registers this activity as Player.Listener on the player the base class just created; if
      // no player was created, no listener is added.
      player.addListener(this);
    }
  }

  @Override
  public boolean isProgressRunning() {
    final ExtraControlsView controlsView = findViewById(R.id.exo_controller);
    // False when the controller is missing, so only the carousel's flag counts then.
    boolean playingRecording = (controlsView != null ? controlsView.progressRunning : false);
    return playingRecording || playerFragment.progressRunning;
  }

  @Override
  public void releasePlayer() {
    super.releasePlayer();
    // Runs after super.releasePlayer(), so a position is saved only if player is still set at that
    // point. Negative positions clamp to 0 and milliseconds become whole seconds, e.g. 95,400 ms
    // stores 95.
    if (getIntent().hasExtra("sky_instance_id")) {
      HMCContentInstance instance = getIntent().getParcelableExtra("sky_instance_id");
      if (instance != null && player != null) {
        instance.lastPlayPosition = (int) Math.max(0L, player.getCurrentPosition()) / 1000;
        // The DAO update is queued on the shared sequential executor rather than run inline, and
        // it captures the instance that was just changed.
        ExecutorHolder2.sequentialExecutor.execute(() -> ((ContentDao) SessionConfigHolder.getInstance().target).updateContentInstance(instance));
      }
    }
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Menu items map to pages recordings 0, favourites 1, live 2 and keyboard 3, matching
    // PlayerPagerAdapter.getItem. The keyboard case checks the item itself and falls through to
    // return false, so the navigation view does not mark it selected on its own; the other cases
    // return true and are marked selected.
    switch (item.getItemId()) {
      case R.id.nav_keyboard:
        item.setChecked(true);
        playerPager.setCurrentItem(3);
        break;
      case R.id.nav_recordings:
        playerPager.setCurrentItem(0);
        return true;
      case R.id.nav_favourites:
        playerPager.setCurrentItem(1);
        return true;
      case R.id.nav_live:
        playerPager.setCurrentItem(2);
        return true;
    }
    return false;
  }

  @Override
  public void onTouch(int action, int x, int y, float z) { }

  @Override
  public void onScroll(int firstVisiblePosition, int lastVisiblePosition) { }

  @Override
  public void refreshLayout() {
    // Reapplies the orientation layout from the current configuration.
    updateLayoutForConfiguration(getResources().getConfiguration());
  }

  /**
   * Builds the four pages on demand. Every position from 0 up to the count returned by getCount() needs a
   * case, or null is returned for it.
   */
  public static final class PlayerPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public PlayerPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      Fragment f = null;
      final Bundle args = new Bundle();

      // Every page gets compact mode, and page 0 also turns off collapse and cell buttons.
      switch (position) {
        case 0:
          args.putBoolean("arg:compact_mode", true);
          args.putBoolean("arg:collapse", false);
          args.putBoolean("arg:showCellButtons", false);
          f = new RecordingsListFragment();
          break;

        case 1:
          args.putBoolean("arg:compact_mode", true);
          f = new FavoriteChannelsFragment();
          break;

        case 2:
          args.putBoolean("arg:compact_mode", true);
          f = new LiveChannelsFragment();
          break;

        case 3:
          args.putBoolean("arg:compact_mode", true);
          f = new KeyboardFragment();
          break;
      }

      // Positions outside 0 to 3 have no case and give null.
      if (f == null) {
        return null;
      }

      // Set arguments for fragment.
      f.setArguments(args);
      // Return the fragment.
      return f;
    }

    @Override
    public int getCount() {
      // Must stay equal to the number of cases in getItem and to the pages used by
      // onNavigationItemSelected.
      return 4;
    }
  }

  public void updateLayoutForConfiguration(Configuration newConfig) {
    // Landscape gives immersive UI and a full-height player; portrait resets the system UI and
    // wraps the player's content height.
    if (DialogToastUtil.isLandscapeConfig(newConfig)) {
      DialogToastUtil.applyImmersiveUi(this);

      // Fill parent and go fullscreen.
      playerContainer.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
      playerContainer.requestLayout();

    } else {
      DialogToastUtil.resetSystemUi(this);

      // Reset player container height.
      playerContainer.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
      playerContainer.requestLayout();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    updateLayoutForConfiguration(newConfig);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Toolbar toolbar = findViewById(R.id.toolbar);
    if (toolbar != null) {
      // Clears any menu items before the toolbar becomes the action bar.
      toolbar.getMenu()
          .clear();
      setSupportActionBar(toolbar);

      toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(null);
    }

    playerContainer = findViewById(R.id.player_container);

    // An extra of 2, for example, opens the live page; without the extra, DEFAULT_PAGE is used.
    startPosition = getIntent().hasExtra("viewpager_position") ?
        getIntent().getExtras().getInt("viewpager_position") : DEFAULT_PAGE;

    playerPager = findViewById(R.id.player_pager);
    if (playerPager != null) {
      final PlayerPagerAdapter adapter =
          new PlayerPagerAdapter(getSupportFragmentManager());
      playerPager.setAdapter(adapter);
      playerPager.setCurrentItem(startPosition);
      // A limit of 3 covers every other page from any position, so all four pages stay created.
      playerPager.setOffscreenPageLimit(3);
    }

    bottomNavigationView = findViewById(R.id.bottom_navigation_view);
    if (bottomNavigationView != null) {
      bottomNavigationView.setOnItemSelectedListener(this);
      bottomNavigationView.setItemIconTintList(null);

      // setSelectedItemId also calls onNavigationItemSelected, which moves the pager to the page
      // it already shows; start pages 1 and 3 keep the navigation's default selection.
      if (startPosition == 0) {
        bottomNavigationView.setSelectedItemId(R.id.nav_recordings);
      } else if (startPosition == 2) {
        bottomNavigationView.setSelectedItemId(R.id.nav_live);
      }

    }

    final String channelNumberList;
    if (getIntent().hasExtra("sky_instance_id")) {
      HMCContentInstance instance = getIntent().getParcelableExtra("sky_instance_id");
      channelNumberList = instance.id;

    } else if (getIntent().hasExtra("sky_downloaded_transcode")) {
      HMCTranscodeBooking transcodeBooking = getIntent().getParcelableExtra("sky_downloaded_transcode");
      channelNumberList = transcodeBooking.channelId;
    }

    final String contentType = getIntent().hasExtra("sky_content_type") ?
        getIntent().getStringExtra("sky_content_type") : null;

    LinearLayout chevronLayout = findViewById(R.id.chevron_layout);

    mainList = findViewById(R.id.main_list);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    mainList.setLayoutManager(linearLayoutManager);
    LinearLayout summaryContainer = findViewById(R.id.program_list_container);

    verticalCarouselContainer = findViewById(R.id.vertical_carousel_container);

    infoSizeButton = findViewById(R.id.info_size_button);
    // Toggles the carousel container between 110 dp expanded and 80 dp collapsed. The dp values
    // are converted with the screen density and rounded by adding 0.5, so a density of 2.0 gives
    // 220 px and 160 px.
    infoSizeButton.setOnClickListener(v -> {

      final ViewGroup.LayoutParams params = verticalCarouselContainer.getLayoutParams();

      final float scale = getResources().getDisplayMetrics().density;

      if (carouselCollapsed) {
        // -> Expand
        int expandedHeight = (int) (110 * scale + 0.5f);
        params.height = expandedHeight;
        infoSizeButton.setBackgroundResource(R.drawable.ic_chevron_up);
        carouselCollapsed = false;
      } else {
        // Restore the initial layout height
        int collapsedHeight = (int) (80 * scale + 0.5f);
        params.height = collapsedHeight;
        infoSizeButton.setBackgroundResource(R.drawable.ic_chevron_down);
        carouselCollapsed = true;
      }

      // Collapsed sets autoPlay to true and expanded sets it to false, and the carousel's current
      // adapter gets the same collapsed flag.
      boolean b = carouselCollapsed;
      ChannelCarouselFragment fragment = playerFragment;
      fragment.autoPlay = b;
      ((ChannelCarouselAdapter) fragment.carouselView.getAdapter()).setCollapsed(b);
    });

    ChannelCarouselFragment dialog;

    try {
      final Bundle args = new Bundle();
      args.putBoolean("!dialog", DialogToastUtil.dialogShowing);
      args.putBoolean("ui:light", true);
      // These arguments make showIn place the fragment inside vertical_carousel_container, with
      // the light UI and the current dialogShowing flag.
      args.putInt(":!putOnContainerWithId", R.id.vertical_carousel_container);

      dialog = (ChannelCarouselFragment) BaseActionFragment
          .showIn(ChannelCarouselFragment.class, this, args, 0);

    } catch (Exception exception) {
      dialog = null;
    }

    playerFragment = dialog;
    // Links the fragment back to this activity through the PlayerHost interface it implements.
    dialog.playerHost = this;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reapplied on every resume so the player height matches the current orientation.
    updateLayoutForConfiguration(getResources().getConfiguration());

    // A downloaded transcode comes without a content type and takes neither branch.
    final String contentType = getIntent().hasExtra("sky_content_type") ?
        getIntent().getStringExtra("sky_content_type") : "";

    // Types are matched by substring, and the standalone or episode check runs first, so a type
    // that contains both words never reaches the live branch.
    if (contentType.contains("standalone") || contentType.contains("episode")) {
      final BookingEvent inputBooking = getIntent().hasExtra("sky_booking_event") ?
          getIntent().getParcelableExtra("sky_booking_event") : null;

      ChannelCarouselFragment fragment = playerFragment;
      ArrayList<ItemListHolder> sections = fragment.secondarySections;
      // The secondary list is rebuilt as a single section holding one item built from the booking
      // event, and the chevron layout is hidden.
      sections.clear();
      fragment.chevronLayout.setVisibility(View.GONE);

      ItemListHolder section = new ItemListHolder();
      section.items = new ArrayList<>();
      ItemDataHolder data = new ItemDataHolder();
      HMCChannel channel = inputBooking.channel;
      data.channelLogoUrl = channel.logoUrl;
      // channel.imageUrl must hold a decimal integer such as "101", or Integer.parseInt throws
      // NumberFormatException; the same value is parsed again for the guide-cache lookup.
      data.channelNumber = Integer.parseInt(channel.imageUrl);
      HMCContent content = inputBooking.content;
      data.title = content.title;
      // A booking with no synopsis leaves the item's synopsis null.
      data.synopsis = inputBooking.synopsis == null ? null : inputBooking.synopsis.longSynopsis;
      data.contentId = content.id;
      data.booking = inputBooking;
      List<HMCMedia> media = inputBooking.media;
      // Only the first media entry's URL is used; a null or empty list leaves mediaUrl unset.
      if (media != null && media.size() > 0) {
        data.mediaUrl = inputBooking.media.get(0).url;
      }
      section.items.add(data);

      // Set the channel image from the guide cache.
      Channel channel2 = (Channel) GuideCache.channelsByNumber.get(Integer.parseInt(channel.imageUrl));
      // Channels missing from the guide cache get no channel image URL.
      if (channel2 != null) {
        data.channelImageUrl = channel2.logoUrl;
      }
      // The collapsed state follows autoPlay, and the section is added before setAdapter attaches
      // the secondary adapter to the carousel.
      fragment.secondaryAdapter.setCollapsed(fragment.autoPlay);
      sections.add(section);
      fragment.carouselView.setAdapter(fragment.secondaryAdapter);

    } else if (contentType.contains("live")) {
      final Airing inputAiring = getIntent().hasExtra("sky_channel_id") ?
          getIntent().getParcelableExtra("sky_channel_id") : null;

      ChannelCarouselFragment fragment = playerFragment;
      // The airing's channel number, as a string, becomes the fragment's channelId.
      String valueOf = String.valueOf(inputAiring.getChannel().channelNumber);

      fragment.adapter.setCollapsed(fragment.autoPlay);
      fragment.chevronLayout.setVisibility(View.VISIBLE);

      fragment.channelId = valueOf;
      // The adapter is replaced only when a different one is attached, so the live adapter is not
      // reset on every resume.
      if (fragment.carouselView.getAdapter() != fragment.adapter) {
        fragment.carouselView.setAdapter(fragment.adapter);
      }
      List<ItemListHolder> sectionList = fragment.sections;
      // Sections that are already loaded are refreshed 100 ms later on the main looper; otherwise
      // airings are loaded, with the adults preference passed to the callback.
      if (sectionList != null && !sectionList.isEmpty()) {
        new Handler(Looper.getMainLooper()).postDelayed(fragment.new RefreshTask(fragment.getActivity()), 100L);
      } else {
        boolean adultsEnabled = PrefsHelper.getBoolean("pref_adults");
        new AiringsLoadTask(1, new EpgLoadCallback(fragment, adultsEnabled)).execute(new Void[0]);
      }
    }
  }
}
