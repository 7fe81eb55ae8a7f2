package sky.com.hmc.player;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import sky.com.R;
import sky.com.base.BaseActivity;
import sky.com.base.SEL;
import sky.com.database.entity.hmc.HMCContentInstance;
import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.model.Airing;

import unnamed.BookingCache;
import unnamed.ChannelCarouselFragment;
import unnamed.DialogToastUtil;
import unnamed.DrmError;
import unnamed.HmcApiClient;
import unnamed.MediaCache;
import unnamed.SkyRemote;

/**
 * Base of the player screens (PlayerActivity, RecordingsWithPlayerActivity). It plays the intent's
 * data URI (action "com.google.android.exoplayer.demo.action.VIEW", extras "start_position",
 * "sky_audio_language", ...) in the layout's player view, keeps the numeric channel entry of the
 * keyboard page, and offers picture-in-picture. Subclasses give the layout.
 */
public abstract class BasePlayerActivity extends BaseActivity {
    /** Shared by every player screen so the streaming servers see one session. */
    public static final CookieManager cookieManager = new CookieManager();
    /** The player screen in front, if any; SKYGuideActivity releases its player on exit. */
    public static BasePlayerActivity activeInstance;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public View rootView;
    public View progressView;
    public PlayerView playerView;
    /** Once released, the player stays here for the subclasses' last reads (the resume point) until the next is built. */
    public ExoPlayer player;
    /** The player a restart releases (ExtraControlsView's language change); null once released. */
    public ExoPlayer playbackHelper;
    public PictureInPictureParams.Builder pipBuilder;
    public int savedOrientation;
    public long startPosition;
    public Timer channelInputTimer;
    /** Counts down the current item's remaining time; stopPlayback cancels it. */
    public CountDownTimer playbackTimer;
    /** Set once playback was stopped on purpose; a new player clears it. */
    public boolean stopped;
    public boolean dialogShown;
    public boolean drmStarting;
    public boolean isLoading;
    /** Set while a channel number is being keyed in; the lists then ignore taps. */
    public boolean navigationLocked;
    /** Set while the screen is stopped: the carousel and the recordings list then launch nothing. */
    public boolean suppressRelaunch;
    /** Set while in picture-in-picture; the next video the carousel launches is told so. */
    public boolean startNewVideoOnPip;

    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        setContentView(getLayoutResId());
        rootView = findViewById(android.R.id.content);
        playerView = findViewById(R.id.player_view);
        progressView = findViewById(R.id.progress);
        savedOrientation = getRequestedOrientation();
        if (Build.VERSION.SDK_INT >= 26) {
            pipBuilder = new PictureInPictureParams.Builder();
        }
        ExtraControlsView controls = findViewById(R.id.exo_controller);
        if (controls != null) {
            controls.controlsListener = new ActivityHolder(this);
        }
        startPosition = getIntent().getIntExtra("start_position", 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        activeInstance = this;
        suppressRelaunch = false;
        if (playbackHelper == null) {
            initPlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        suppressRelaunch = true;
        releasePlayer();
        if (activeInstance == this) {
            activeInstance = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // exitPip's reorder only brings this screen back from picture-in-picture: the item plays on
        if (intent.getBooleanExtra("exit-pip", false)) return;
        setIntent(intent);
        startPosition = intent.getIntExtra("start_position", 0);
        relaunchPlayer();
    }

    /** Builds the player for the intent's data URI; without one, a play session is opened first. */
    public void initPlayer() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            openPlaySession();
            return;
        }
        stopped = false;
        player = playbackHelper = new ExoPlayer.Builder(this).build();
        String language = getIntent().getStringExtra("sky_audio_language");
        if (language != null) {
            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                    .setPreferredAudioLanguage(language).build());
        }
        if (playerView != null) {
            playerView.setPlayer(player);
        }
        player.setMediaSource(buildMediaSource(uri, getIntent().getStringExtra("extension"), null), startPosition);
        player.setPlayWhenReady(true);
        player.prepare();
    }

    /**
     * Opens a play session on the default receptor for the intent's channel ("sky_channel_id") or
     * recording ("sky_instance_id"); a downloaded transcode ("sky_downloaded_transcode") needs none.
     * Once the DRM device is active for the household, DrmStartCallback starts the viewing session,
     * and its handler relaunches the player with the session's URL.
     */
    public void openPlaySession() {
        isLoading = true;
        Intent intent = getIntent();
        HMCTranscodeBooking downloaded = intent.getParcelableExtra("sky_downloaded_transcode");
        Airing airing = intent.getParcelableExtra("sky_channel_id");
        HMCContentInstance instance = intent.getParcelableExtra("sky_instance_id");
        String language = intent.getStringExtra("sky_audio_language");
        new Thread(() -> {
            HmcApiClient api = new HmcApiClient(this);
            String playUrl = null, subtitleUrl = null;
            try {
                if (downloaded == null) {
                    // the device's first transcode profile (HD), as TranscodeBookingTask picks it
                    String profile = new JSONObject(api.getDevices().body).getJSONArray("devices").getJSONObject(0)
                            .getJSONArray("transcodeProfiles").getJSONObject(0).getString("id");
                    JSONObject links = new JSONObject(api.startPlaySession(SkyRemote.getDefaultReceptor().hmcId,
                            airing != null ? MediaCache.urlEncode(airing.getChannel().getDvbUrl()) : null,
                            instance != null ? MediaCache.urlEncode(instance.id) : null, MediaCache.urlEncode(profile),
                            language != null ? language : "spa", (int) (startPosition / 1000)).body).getJSONObject("_links");
                    playUrl = links.getJSONObject("playUrl").getString("href");
                    subtitleUrl = links.getJSONObject("subtitleUrl").getString("href");
                }
            } catch (IOException | JSONException e) {
                // reported as DrmStartCallback.onActivationFailed reports a failed start
                runOnUiThread(() -> {
                    onPlaybackError(new DrmError(0, String.valueOf(e.getMessage())));
                    isLoading = false;
                });
                return;
            }
            DrmStartCallback start = new DrmStartCallback(this, new WeakReference(this), downloaded,
                    playUrl, null, api, null, 120, subtitleUrl);
            runOnUiThread(() -> BookingCache.activateDevice(this, SEL.getAccountNumber(this), SEL.getAccountNumber(this), start));
        }).start();
    }

    /**
     * HLS for .m3u8 (or extension "m3u8"), plain progressive media otherwise. The third argument
     * is an ad tag, never given, so ads are not inserted.
     */
    public MediaSource buildMediaSource(Uri uri, String overrideExtension, Uri adTagUri) {
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(this, getString(R.string.app_name)));
        MediaItem item = MediaItem.fromUri(uri);
        int type = overrideExtension != null && overrideExtension.length() > 0
                ? Util.inferContentType("." + overrideExtension) : Util.inferContentType(uri);
        if (type == com.google.android.exoplayer2.C.CONTENT_TYPE_HLS) {
            return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(item);
        }
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item);
    }

    public void releasePlayer() {
        if (playbackHelper != null) {
            startPosition = Math.max(0L, player.getContentPosition());
            player.release();
            playbackHelper = null;
            // the DRM viewing session ends with the playback (VgDrmPlaybackStatusReceiver)
            sendBroadcast(new Intent("PLAYBACK_STOPPED").setPackage(getPackageName()));
        }
    }

    /** Releases the player of the player screen in front, if there is one. */
    public static void releaseActivePlayer() {
        BasePlayerActivity activity = activeInstance;
        if (activity != null) {
            activity.releasePlayer();
        }
    }

    /** Before relaunching with a new intent (language change): the new screen starts from 0. */
    public void prepareRestart() {
        startPosition = 0L;
        isLoading = false;
        if (playerView != null) {
            playerView.setPlayer(null);
        }
    }

    /** Plays the intent's data again, e.g. once a DRM session gave a new viewing URL. */
    public void relaunchPlayer() {
        releasePlayer();
        initPlayer();
    }

    public void restartPlayback() {
        startPosition = 0L;
        relaunchPlayer();
    }

    public void stopPlayback() {
        stopped = true;
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }
        if (player != null) {
            player.stop();
        }
    }

    public boolean isProgressRunning() {
        return false;
    }

    public void refreshLayout() {
    }

    /** The finger left the player view (ScrollListener of the subclasses); nothing to do here. */
    public void onRelease() {
    }

    public final FragmentManager fragments() {
        return getSupportFragmentManager();
    }

    public final boolean isPipActive() {
        return Build.VERSION.SDK_INT >= 24 && isInPictureInPictureMode();
    }

    /** Brings the task back from picture-in-picture to full screen. */
    public final void exitPip() {
        startActivity(new Intent(this, getClass()).putExtra("exit-pip", true).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        startNewVideoOnPip = isInPictureInPictureMode;
        if (playerView != null) {
            playerView.setUseController(!isInPictureInPictureMode);
        }
    }

    public void onPlaybackError(DrmError error) {
        showDrmError(error);
    }

    public void showDrmError(DrmError error) {
        if (progressView != null) {
            progressView.setVisibility(View.INVISIBLE);
        }
        if (isFinishing()) return;
        dialogShown = true;
        DialogToastUtil.showSimpleDialog(this, R.string.app_name, error.message, "Aceptar");
    }

    // ---- numeric channel entry (keyboard page); the digits are kept in the controls view

    public final void onDigitEntered(String digit) {
        ExtraControlsView controls = findViewById(R.id.exo_controller);
        if (controls == null) return;
        navigationLocked = true;
        String entry = controls.selectedLanguage == null ? digit : controls.selectedLanguage + digit;
        controls.selectedLanguage = entry;
        controls.showChannel(Integer.parseInt(entry));
        if (channelInputTimer != null) {
            channelInputTimer.cancel();
        }
        channelInputTimer = new Timer();
        channelInputTimer.schedule(new ChannelInputTimeoutTask(this), 2500);
    }

    /** Tunes the channel keyed in so far, if the carousel has it. */
    public final void onEnterPressed() {
        if (channelInputTimer != null) {
            channelInputTimer.cancel();
        }
        ExtraControlsView controls = findViewById(R.id.exo_controller);
        String entry = controls != null ? controls.selectedLanguage : null;
        onChannelInputCleared();
        if (entry == null || entry.isEmpty()) return;
        ChannelCarouselFragment carousel = (ChannelCarouselFragment) fragments().findFragmentById(R.id.vertical_carousel_container);
        if (carousel == null) return;
        int index = carousel.indexOfChannel(String.valueOf(Integer.parseInt(entry)));
        if (index < 0) {
            Toast.makeText(this, "Canal no disponible", Toast.LENGTH_SHORT).show();
            return;
        }
        carousel.scrollToIndex(index);
        carousel.launchPlayerForCurrent();
    }

    public final void onChannelInputCleared() {
        navigationLocked = false;
        ExtraControlsView controls = findViewById(R.id.exo_controller);
        if (controls != null) {
            controls.selectedLanguage = null;
        }
    }

    /** Fires 2.5 s after the last key: the number keyed in is tuned. */
    public final class ChannelInputTimeoutTask extends TimerTask {
        public final BasePlayerActivity activity;

        public ChannelInputTimeoutTask(BasePlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.onEnterPressed();
                }
            });
        }
    }

    /** What ExtraControlsView's buttons reach the activity through. */
    public static final class ActivityHolder implements ExtraControlsView.ControlsListener {
        public final BasePlayerActivity activity;

        public ActivityHolder(BasePlayerActivity activity) {
            this.activity = activity;
        }
    }
}
