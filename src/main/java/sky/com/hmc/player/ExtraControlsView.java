/*
 * Extends ExoPlayer's PlayerControlView with a channel number display, an audio and subtitle
 * language picker, and buttons for picture-in-picture, orientation toggle, recording, home and
 * channel up/down. A single ControlsEventHandler receives every button click, list item click and
 * player callback. It reaches the hosting activity by casting controlsListener to
 * BasePlayerActivity.ActivityHolder, so most buttons do nothing until that field is set. The
 * audioTracks and subtitleTracks lists are shared state: a player state change starts a
 * ProgramLoadTask with this view while audio is empty, and the two adapters render whatever those
 * lists hold, treating index 0 as the current selection. Picking another audio language restarts
 * the player activity with that language as an intent extra.
 */
package sky.com.hmc.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerControlView;

import java.util.ArrayList;
import java.util.HashMap;

import sky.com.R;
import sky.com.model.Airing;
import sky.com.model.Channel;
import sky.com.model.GuideCache;
import sky.com.model.Receptor;

import unnamed.CarouselResetTask;
import unnamed.ChannelCarouselFragment;
import unnamed.DialogToastUtil;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Player;
import unnamed.ProgramLoadTask;
import unnamed.RecordingManager;
import unnamed.SkyRemote;
import unnamed.SmoothScrollRunnable;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Tracks;

/**
 * Controles del reproductor con selector de audio y subtitulos, PiP, pantalla completa,
 * grabacion y cambio de canal.
 */
public class ExtraControlsView extends PlayerControlView {
    /**
     * Each view reference is looked up once in the constructor and dereferenced without null
     * checks, so the controller layout must contain every id.
     */
    public final TextView titleView;
    public final ImageButton langButton;
    public final ImageButton pipButton;
    public final ImageButton fullscreenButton;
    public final ImageButton recButton;
    public final ListView audioListView;
    public final TextView channelView;
    public final TextView channelDialingView;
    public final Button channelDownButton;
    public final Button channelUpButton;
    public final LinearLayout programInfoLayout;
    public final LinearLayout bottomControlsLayout;
    public final ProgressBar progressBar;
    public final ListView subtitleListView;
    public final ImageButton closeButton;
    public final ImageButton homeButton;

    /**
     * mainControlsView and langSelectorView are swapped by the handler, so only one of them is
     * visible while the controls show.
     */
    public final View mainControlsView;
    public final View langSelectorView;
    public final View programViewHelper;

    public final AudioTrackAdapter audioAdapter;
    public final SubtitleTrackAdapter subtitleAdapter;

    /**
     * Registered on every button, on both lists and on the current player; setPlayer moves it from
     * the old player to the new one.
     */
    public final ControlsEventHandler eventListener;

    /**
     * Only ever used by casting it to BasePlayerActivity.ActivityHolder, so any other
     * implementation throws ClassCastException on the home, PiP, fullscreen, record, channel and
     * audio-list actions.
     */
    public ControlsListener controlsListener;

    /**
     * Local copy of the last value passed to setShowTimeoutMs, including the selector's 15000,
     * which onVisibilityChanged re-applies when the controls hide.
     */
    public int showTimeoutMs;

    /**
     * True from startProgressAnimation until its 2500 ms timer finishes.
     */
    public boolean progressRunning;
    /**
     * Timer for the running channel progress bar; the channel buttons cancel it before starting a
     * new one.
     */
    public CountDownTimer progressTimer;
    /**
     * serviceId of the channel last dialled through showChannel, or null when that number is not
     * in the guide.
     */
    public String channelName;

    /**
     * Language codes for the audio picker; an empty list disables langButton and, on the next
     * player state change, starts a ProgramLoadTask.
     */
    public final java.util.ArrayList audioTracks;
    public final java.util.ArrayList subtitleTracks;


    public ExtraControlsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * super runs first because PlayerControlView inflates the controller layout there, and every
     * findViewById below depends on that layout already being attached.
     */
    public ExtraControlsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        audioTracks = new java.util.ArrayList();
        subtitleTracks = new java.util.ArrayList();
        eventListener = new ControlsEventHandler();
        mainControlsView = findViewById(R.id.exo_main_controls_view);
        langSelectorView = findViewById(R.id.exo_lang_selector);
        programViewHelper = findViewById(R.id.program_view_helper);
        // The selector starts hidden, and langButton later shows it in place of mainControlsView.
        langSelectorView.setVisibility(View.GONE);

        titleView = findViewById(R.id.exo_title);
        langButton = findViewById(R.id.exo_lang);
        langButton.setOnClickListener(eventListener);
        pipButton = findViewById(R.id.exo_pip);
        pipButton.setOnClickListener(eventListener);
        fullscreenButton = findViewById(R.id.exo_fullscreen);
        fullscreenButton.setOnClickListener(eventListener);
        recButton = findViewById(R.id.exo_rec);
        recButton.setOnClickListener(eventListener);
        audioListView = findViewById(R.id.exo_audio_list);
        audioListView.setOnItemClickListener(eventListener);
        subtitleListView = findViewById(R.id.exo_subtitle_list);
        subtitleListView.setOnItemClickListener(eventListener);
        closeButton = findViewById(R.id.exo_close_controls);
        homeButton = findViewById(R.id.exo_home_btn);
        channelDownButton = findViewById(R.id.channel_down);
        channelDownButton.setOnClickListener(eventListener);
        channelUpButton = findViewById(R.id.channel_up);
        channelUpButton.setOnClickListener(eventListener);
        channelView = findViewById(R.id.exo_channel);
        programInfoLayout = findViewById(R.id.program_info_layout);
        channelDialingView = findViewById(R.id.channel_dialing);
        bottomControlsLayout = findViewById(R.id.exo_bottom_controls);
        progressBar = findViewById(R.id.channelPB);

        audioAdapter = new AudioTrackAdapter();
        subtitleAdapter = new SubtitleTrackAdapter();
        audioListView.setAdapter(audioAdapter);
        subtitleListView.setAdapter(subtitleAdapter);

        // Seeds the cached timeout with the superclass value, so onVisibilityChanged has something
        // to restore before anyone calls setShowTimeoutMs.
        showTimeoutMs = getShowTimeoutMs();

        closeButton.setOnClickListener(eventListener);
        homeButton.setOnClickListener(eventListener);
    }

    /**
     * Re-attaching the same player returns early, so eventListener is never added to it twice. The
     * listener moves from the old player to the new one around super.setPlayer.
     */
    @Override
    public final void setPlayer(Player player) {
        Player oldPlayer = getPlayer();
        if (oldPlayer == player) {
            return;
        }

        if (oldPlayer != null) {
            oldPlayer.removeListener(eventListener);
        }
        super.setPlayer(player);
        if (player != null) {
            player.addListener(eventListener);
        }
    }

    @Override
    public final void setShowTimeoutMs(int showTimeoutMs) {
        super.setShowTimeoutMs(showTimeoutMs);
        this.showTimeoutMs = showTimeoutMs;
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            mainControlsView.setVisibility(View.VISIBLE);
            langSelectorView.setVisibility(View.GONE);
            setShowTimeoutMs(showTimeoutMs);
        }

    }

    /**
     * Replaces the bottom controls with the dialled number and calls show() so it appears. Zero
     * gives an empty label; for example, showChannel(0) shows "" while showChannel(7) shows "7"
     * and looks up key 7.
     */
    public final void showChannel(int number) {
        TextView textView = channelDialingView;
        final CharSequence text;
        if (number != 0) {
            text = String.valueOf(number);
        } else {
            text = "";
        }

        textView.setText(text);
        show();

        textView.setVisibility(VISIBLE);
        bottomControlsLayout.setVisibility(GONE);
        // The number is the key into GuideCache.channelsByNumber. A number not in the guide leaves
        // channelName null instead of keeping the previous channel's id.
        Channel channel = (Channel) GuideCache.channelsByNumber.get(number);
        if (channel != null) {
            channelName = channel.serviceId;
            return;
        }
        channelName = null;
    }

    /**
     * Drains progressBar from 100 to 0 over 2500 ms and keeps progressRunning true for the same
     * span. The CountDownTimer has equal duration and interval, so only its onFinish does any
     * work, and that work hides the bar. Callers cancel the previous progressTimer first:
     * otherwise the older timer's onFinish would hide the bar and cancel the newly stored timer
     * early.
     */
    public final void startProgressAnimation() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(100);

        Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (progressBar == null) {
                    return;
                }
                super.applyTransformation(interpolatedTime, t);
                // interpolatedTime runs from 0 to 1, so progress is 100 at the start, 50 at 1250
                // ms and 0 at 2500 ms.
                progressBar.setProgress((int) (100.0F - interpolatedTime * 100.0F));
            }
        };
        animation.setDuration(2500L);
        progressBar.startAnimation(animation);
        progressRunning = true;

        progressTimer = new CountDownTimer(2500L, 2500L) {
            @Override
            public void onFinish() {
                progressRunning = false;
                progressBar.setProgress(0);
                progressTimer.cancel();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        progressTimer.start();
    }

    /**
     * Copied into titleView each time updateLangButton runs.
     */
    public String titleText;
    public String statusText;
    public String selectedLanguage;

    /**
     * Refreshes the title and enables langButton only while at least one audio track is listed; an
     * empty list dims the button to 40% alpha.
     */
    public final void updateLangButton() {
        titleView.setText(titleText);

        boolean createdLanguages = !audioTracks.isEmpty();
        langButton.setEnabled(createdLanguages);
        langButton.setAlpha(langButton.isEnabled() ? 1f : .4f);
    }

    /**
     * Has no methods of its own; the handler casts it to BasePlayerActivity.ActivityHolder to
     * reach the activity.
     */
    public interface ControlsListener {
    }

    /**
     * Maps three-letter language codes to display names, with both "fra" and "fre" mapping to
     * French. The adapters show any code missing from this map as the raw code.
     */
    public static final HashMap languageNames = new HashMap();

    static {
        languageNames.put("spa", "Español");
        languageNames.put("eng", "Inglés");
        languageNames.put("amb", "Ambiente");
        languageNames.put("fra", "Francés");
        languageNames.put("fre", "Francés");
        languageNames.put("ita", "Italiano");
    }

    /**
     * Renders audioTracks for audioListView. The first row is always styled as selected (bold,
     * white, check visible) and every other row plain gray with the check invisible.
     */
    public final class AudioTrackAdapter extends BaseAdapter {

        public LayoutInflater inflater = null;
        public int selectedColor;
        public int unselectedColor;

        @Override
        public final Object getItem(int position) {
            return audioTracks.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // Every row reports id 0, so onItemClick relies on the position instead.
            return 0L;
        }

        @Override
        public final int getCount() {
            return audioTracks.size();
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            // Recycles convertView when one is passed, and creates the inflater lazily from the
            // parent's context on the first inflation.
            if (convertView == null) {

                if (this.inflater == null) {
                    this.inflater = LayoutInflater.from(parent.getContext());
                }

                convertView = this.inflater.inflate(R.layout.item_list_player_audio, parent, false);
            }

            // Colours are resolved on the first bind, with 0 serving as the not-loaded marker.
            if (selectedColor == 0) {
                selectedColor = getResources().getColor(R.color.white);
            }

            if (unselectedColor == 0) {
                unselectedColor = getResources().getColor(R.color.gray);
            }

            TextView title = convertView.findViewById(R.id.exo_item_audio_title);
            String titlelanguage = (String) getItem(position);
            // Falls back to the raw code when no display name exists; for example, "deu" is shown
            // as "deu".
            title.setText(languageNames.get(titlelanguage) == null ? titlelanguage : (String) languageNames.get(titlelanguage));
            title.setTypeface(title.getTypeface(), position == 0 ? Typeface.BOLD : Typeface.NORMAL);
            title.setTextColor(position == 0 ? selectedColor : unselectedColor);

            // INVISIBLE keeps the check's space in the layout, so every row keeps the same layout
            // whether or not it is checked.
            convertView.findViewById(R.id.exo_item_audio_checked).setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);

            return convertView;
        }
    }

    /**
     * Same rendering as AudioTrackAdapter, but over subtitleTracks with the subtitle item layout
     * and ids.
     */
    public final class SubtitleTrackAdapter extends BaseAdapter {

        public LayoutInflater inflater = null;
        public int selectedColor;
        public int unselectedColor;

        @Override
        public final Object getItem(int position) {
            return subtitleTracks.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return 0L;
        }

        @Override
        public final int getCount() {
            return subtitleTracks.size();
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if ((view = convertView) == null) {
                if (this.inflater == null) {
                    this.inflater = LayoutInflater.from(parent.getContext());
                }

                view = this.inflater.inflate(R.layout.item_list_player_subtitle, parent, false);
            }

            if (this.selectedColor == 0) {
                this.selectedColor = getResources().getColor(R.color.white);
            }

            if (this.unselectedColor == 0) {
                this.unselectedColor = getResources().getColor(R.color.gray);
            }

            TextView title = view.findViewById(R.id.exo_item_subtitle_title);
            String titlelanguage = (String) getItem(position);

            title.setText(languageNames.get(titlelanguage) == null ? titlelanguage : (String) languageNames.get(titlelanguage));

            title.setTextColor(position == 0 ? this.selectedColor : this.unselectedColor);
            title.setTypeface(title.getTypeface(), position == 0 ? Typeface.BOLD : Typeface.NORMAL);

            view.findViewById(R.id.exo_item_subtitle_checked).setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);

            return view;
        }
    }

    /**
     * onClick dispatches by comparing the clicked view with the stored button fields and returns
     * after the first match; the Player.Listener side only reacts to onPlayerStateChanged.
     */
    public final class ControlsEventHandler implements
            Player.Listener,
            View.OnClickListener,
            AdapterView.OnItemClickListener {

        @Override
        public void onClick(View v) {

            if (v == langButton) {
                // The timeout is raised to 15 s before show(), so the auto-hide that show() arms
                // uses the longer value while the picker is open. Both lists are then refreshed
                // from the current track lists.
                setShowTimeout();

                show();
                mainControlsView.setVisibility(View.GONE);
                langSelectorView.setVisibility(View.VISIBLE);
                audioAdapter.notifyDataSetChanged();
                subtitleAdapter.notifyDataSetChanged();
                return;
            }

            if (v == closeButton) {
                hide();
                return;
            }

            // Delegates to the activity's back handling.
            if (v == homeButton) {
                if (controlsListener != null) {
                    ((BasePlayerActivity.ActivityHolder) controlsListener).activity.onBackPressed();
                }
                return;
            }

            // Checks run in this order: if PiP permission is disabled, a toast is shown; if the
            // device is unsupported, it returns silently; if PiP is already active, it exits PiP;
            // otherwise it enters PiP with parameters built from activity.pipBuilder.
            if (v == pipButton) {
                if (controlsListener != null) {
                    BasePlayerActivity activity = ((BasePlayerActivity.ActivityHolder) controlsListener).activity;
                    if (!DialogToastUtil.isPipAllowed(activity)) {
                        Toast.makeText(activity, "El permiso de Picture in Picture está deshabilitado.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!DialogToastUtil.supportsPip(activity)) {
                        return;
                    }
                    if (activity.isPipActive()) {
                        activity.exitPip();
                        return;
                    }
                    activity.enterPictureInPictureMode(activity.pipBuilder.build());
                }

                return;
            }

            // Toggles orientation based on the current configuration. savedOrientation is reused
            // when it already points the target way; for example, from portrait with a saved
            // REVERSE_LANDSCAPE the request is REVERSE_LANDSCAPE, while a saved PORTRAIT leads to
            // a request for LANDSCAPE.
            if (v == fullscreenButton) {
                if (controlsListener == null) return;

                BasePlayerActivity activity = ((BasePlayerActivity.ActivityHolder) controlsListener).activity;

                int orientation = activity.getResources().getConfiguration().orientation;

                if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    // Forzo la orientacion en horizontal
                    int i = activity.savedOrientation;
                    boolean z = i == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || i == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    activity.setRequestedOrientation(z
                            ? activity.savedOrientation
                            : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                    int i = activity.savedOrientation;
                    boolean restoreOrientation = i == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || i == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;

                    // Restauro la orientacion vertical guardada o fuerzo vertical
                    activity.setRequestedOrientation(restoreOrientation
                            ? activity.savedOrientation
                            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                return;
            }

            // Records the Airing stored in the launching intent's "sky_channel_id" extra on the
            // default receptor, and does nothing if either of them is missing. Errors go to a
            // ToastErrorListener built from the holder.
            if (v == recButton) {
                if (controlsListener == null) return;

                BasePlayerActivity.ActivityHolder activityHolder = (BasePlayerActivity.ActivityHolder) controlsListener;
                Activity activity = activityHolder.activity;
                Airing airing = activity.getIntent().getParcelableExtra("sky_channel_id");
                final Receptor receptor = SkyRemote.getDefaultReceptor();
                if (airing == null || receptor == null) return;

                ToastErrorListener listener = new ToastErrorListener(activityHolder);
                RecordingManager.startRecording(activity, airing, false, receptor, listener);
                return;
            }

            // Restarts the controller's progress bar only in landscape, cancelling its old timer
            // first. It then posts CarouselResetTask, restarts the carousel's own progress and
            // posts TitleUpdateTask. Both tasks go to carouselView's queue, so they run in posting
            // order on the UI thread after this click returns.
            if (v == channelUpButton) {
                if (controlsListener != null) {
                    BasePlayerActivity playerActivity = ((BasePlayerActivity.ActivityHolder) controlsListener).activity;

                    ExtraControlsView controlsView = ((ExtraControlsView) playerActivity.rootView.findViewById(R.id.exo_controller));

                    if (DialogToastUtil.isLandscape()) {
                        CountDownTimer timer = controlsView.progressTimer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        controlsView.startProgressAnimation();
                    }

                    // The fragment lookup is cast and dereferenced directly, so a
                    // ChannelCarouselFragment must be attached in vertical_carousel_container
                    // whenever these buttons can be clicked.
                    ChannelCarouselFragment carousel = ((ChannelCarouselFragment) playerActivity.fragments().findFragmentById(R.id.vertical_carousel_container));
                    carousel.carouselView.post(new CarouselResetTask(carousel));
                    CountDownTimer timer = carousel.progressTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    carousel.startProgress(Boolean.FALSE);
                    carousel.carouselView.post(new TitleUpdateTask(controlsView, carousel));

                }
                return;
            }

            // Mirrors channel up, but posts SmoothScrollRunnable and InfoUpdateTask instead.
            if (v == channelDownButton) {
                if (controlsListener != null) {
                    BasePlayerActivity playerActivity = ((BasePlayerActivity.ActivityHolder) controlsListener).activity;

                    ExtraControlsView controlsView = ((ExtraControlsView) playerActivity.rootView.findViewById(R.id.exo_controller));

                    if (DialogToastUtil.isLandscape()) {
                        CountDownTimer timer = controlsView.progressTimer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        controlsView.startProgressAnimation();
                    }

                    ChannelCarouselFragment carousel = ((ChannelCarouselFragment) playerActivity.fragments().findFragmentById(R.id.vertical_carousel_container));
                    carousel.carouselView.post(new SmoothScrollRunnable(carousel));
                    CountDownTimer timer = carousel.progressTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    carousel.startProgress(Boolean.FALSE);
                    carousel.carouselView.post(new InfoUpdateTask(controlsView, carousel));

                }
                return;
            }
        }

        /**
         * Fixed 15-second timeout used while the language selector is open.
         */
        private void setShowTimeout() {
            setShowTimeoutMs(15000);
        }

        @Override
        public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
            // Both lists hide the controls first; position 0 is the row shown as current, so only
            // the other rows trigger a change.
            if (adapterView == audioListView) {
                hide();
                if (controlsListener != null && position != 0) {
                    String trackLanguage = (String) audioAdapter.getItem(position);
                    BasePlayerActivity.ActivityHolder holder = (BasePlayerActivity.ActivityHolder) controlsListener;

                    // Restarts the player activity. The new intent targets the same activity
                    // class, copies every current extra, adds the chosen code as
                    // "sky_audio_language" with the "change-language" flag and drops "new-video".
                    // prepareRestart and playbackHelper.release run before startActivity, so the
                    // old player is released before the new activity is launched.
                    Intent intent = new Intent();
                    BasePlayerActivity playerActivity = holder.activity;
                    intent.setClassName(playerActivity, playerActivity.getIntent().getComponent().getClassName());
                    intent.putExtras(playerActivity.getIntent());
                    intent.putExtra("sky_audio_language", trackLanguage);
                    intent.putExtra("change-language", true);
                    intent.removeExtra("new-video");
                    playerActivity.prepareRestart();
                    playerActivity.playbackHelper.release();
                    intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                    playerActivity.startActivity(intent);
                }
            } else if (adapterView == subtitleListView) {
                hide();
                if (controlsListener != null && position != 0) {
                    String subtitleLanguage = (String) subtitleAdapter.getItem(position);
                }
            }
        }

        @Override
        public final void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public final void onShuffleModeEnabledChanged(boolean enabled) {
        }

        @Override
        public final void onPositionDiscontinuity(int reason) {
        }

        @Override
        public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        @Override
        public final void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public final void onTimelineChanged(Timeline timeline, int reason) {
        }

        @Override
        public final void onTracksChanged(Tracks tracks) {
        }

        @Override
        public final void onPlaybackSuppressionReasonChanged(int reason) {
        }

        @Override
        public final void onPlayerError(PlaybackException error) {
        }

        public final void onSeekProcessed() {
        }

        /**
         * While the audio list is empty, every state change starts a new ProgramLoadTask thread
         * with this view. Player.STATE_IDLE empties both lists, so after idle the next state
         * change, such as buffering, starts another load, and meanwhile updateLangButton disables
         * the button.
         */
        @Override
        public final void onPlayerStateChanged(boolean playWhenReady, int state) {

            if (audioTracks.isEmpty()) {
                audioTracks.clear();
                subtitleTracks.clear();
                new Thread(new ProgramLoadTask(ExtraControlsView.this, 3)).start();
            }

            // estado inactivo
            if (state == 1) {
                audioTracks.clear();
                subtitleTracks.clear();
            }
            updateLangButton();
        }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
        }
    }
}
