/*
 * Runs one section of the remote control: touch gestures on a gesture area, a channel strip and a
 * volume strip become key presses, holds and releases sent through SkyRemote, favourite channels
 * can be listed as tappable items, and a push-to-talk button drives speech recognition.
 * onViewCreated copies the voice credentials from the module configuration into preferences and
 * then calls initVoiceRecognizer, which reads them back to build the server configuration,
 * connection and transaction state. The button's callbacks then run in order: onPressStart fades
 * in the help, onLongPress starts a recognition together with a 100 ms timer and a 6 s progress
 * animation, and onPressEnd or the timer's 6 s cut-off stops recording and resets the progress.
 * These steps share the transaction in voiceKitManager, the timer, and the recording and hidden
 * flags.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.math.MathUtils;
import com.nuance.speechkit.TransactionException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;
import sky.com.base.SEL;
import sky.com.model.Channel;
import sky.com.model.Receptor;
import sky.com.ui.RoundedSearchButton;
import sky.com.ui.WaveformView;

/**
 * Provides the logic for the UI/Layout Generation of {@link ControlFragment}.
 * <p>
 * This Class is part of the Control Feature of the App.
 */
public class VoiceControlFragment extends SectionFragment implements View.OnClickListener, RoundedSearchButton.TouchListener {
  /**
   * A 16 kHz single-channel PCM format, built once in the static initializer below.
   */
  public static final PcmFormat audioConfig;

  static {
    PcmFormat config = new PcmFormat();
    config.encoding = 1;
    config.sampleRate = 16000;
    config.channelCount = 1;
    audioConfig = config;
  }

  /**
   * initVoiceRecognizer registers this fragment as the button's listener, so its press callbacks
   * reach onPressStart, onLongPress, onPressEnd and onPressedInsideChanged.
   */
  public RoundedSearchButton voiceButton;
  private View volumeArea;
  private View channelsArea;
  /**
   * Set true by onPressStart; onPressEnd only reposts the tip when it is set.
   */
  boolean resumed = false;
  /**
   * Written only by onPressedInsideChanged, as the negation of its argument; ProgressTimerTask
   * reads it at the 6 s cut-off to choose between stopping the recorder and resetting the session.
   */
  boolean recording = false;
  Vibrator vibrator;
  private ProgressAnimation progressAnimation;
  private ProgressBar recordingProgress;
  /**
   * Zeroed in onLongPress and raised by 0.1 on each ProgressTimerTask tick, one every 100 ms;
   * reaching 6 triggers the cut-off.
   */
  private float elapsedSeconds = 0;
  private View programsListContainer;
  /**
   * False from onPressStart until onPressEnd sets it; the help fade-in listener reads it to undo a
   * fade that outlived the press.
   */
  private boolean hidden = false;
  private TextView recordingHelpView;
  private TextView recordingSubHelpView;
  private WaveformView waveformView;
  ProgressDialog processingDialog;
  private View voiceTipContainer;
  private ArrayList voiceTips;
  private View voiceSearchHelp;
  VoiceControlFragment fragmentInstance;
  private Timer timer;
  /**
   * Passed unchanged as the request data of each recognizeWithService call in onLongPress.
   */
  final JSONObject requestData = new JSONObject();
  private SessionCache sessionOptions = null;
  private JSONObject lastResult = null;

  private View channelItemView;

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    voiceButton = view.findViewById(sky.com.R.id.voice_recognizer_button);
    voiceButton.longPressDelay = 180L;
    // Without a configuration the microphone flag is forced false, which hides the voice button
    // further down.
    JSONObject config = ModuleConfig.getConfiguration(3);
    if (config != null) {
      try {
        // A JSONException, such as a missing credentials object, skips the remaining copies and
        // initVoiceRecognizer, leaving the microphone flag as set on this line.
        App.settings.hasMicrophone = ModuleConfig.isEnabledFor(3);
        JSONObject credentials = config.getJSONObject("credentials");
        PrefsHelper.putString("pref_s_nak", credentials.optString("APP KEY"));
        PrefsHelper.putString("pref_s_nid", credentials.optString("APP ID"));
        PrefsHelper.putString("pref_s_nct", credentials.optString("CONTEXT TAG"));
        PrefsHelper.putString("pref_s_nh", credentials.optString("SERVER HOST"));
        PrefsHelper.putString("pref_s_np", credentials.optString("SERVER PORT"));
        PrefsHelper.putString("pref_s_nmd", credentials.optString("MODEL NUMBER"));
        PrefsHelper.putString("pref_s_nl", credentials.optString("LANGUAGE"));
        initVoiceRecognizer();
      } catch (JSONException jse) { }
    } else {
      App.settings.hasMicrophone = Boolean.FALSE;
    }

    // One swipe listener serves all three touch areas and branches on the source view's id.
    view.findViewById(sky.com.R.id.gesture_recognizer).setOnTouchListener(this.touchListener);
    channelsArea = view.findViewById(sky.com.R.id.channels_area);
    channelsArea.setOnTouchListener(this.touchListener);
    volumeArea = view.findViewById(sky.com.R.id.volume_area);
    // volumeArea is null-checked, unlike channelsArea, so a layout without a volume area only
    // skips this registration.
    if (volumeArea!=null) volumeArea.setOnTouchListener(this.touchListener);

    view.findViewById(sky.com.R.id.voice_recognizer_button).setVisibility(App.settings.hasMicrophone ? View.VISIBLE : View.GONE);

    recordingHelpView = view.findViewById(sky.com.R.id.recording_help_view);
    recordingSubHelpView = view.findViewById(sky.com.R.id.recording_sub_help_view);

    // errorListener dismisses this dialog on a recognition error if it is showing.
    processingDialog = new ProgressDialog(this.getActivity());
    processingDialog.setMessage("Procesando ...");

    fragmentInstance = this;

    voiceTipContainer = view.findViewById(sky.com.R.id.voice_tip_container);
    if (voiceTipContainer != null) {
      // The hint views start fully transparent: onPressStart only fades the help in while its
      // alpha is 0, and fadeOutVoiceHelp only acts while it is above 0.
      voiceTipContainer.setAlpha(0f);
    }
    voiceSearchHelp = view.findViewById(sky.com.R.id.voice_search_help);
    voiceSearchHelp.setAlpha(0f);

    waveformView = view.findViewById(sky.com.R.id.waveform_view);

    // Favourite channels are only built while DialogToastUtil.dialogShowing is set; otherwise the
    // channel row and helper_6 are hidden.
    if (DialogToastUtil.dialogShowing){

      LayoutInflater li = this.getActivity().getLayoutInflater();

      View channelsContainer = this.getView().findViewById(sky.com.R.id.channels_container);
      channelsContainer.setVisibility(View.VISIBLE);
      this.getView().findViewById(sky.com.R.id.helper_6).setVisibility(View.VISIBLE);

      ViewGroup channelContainer = this.getView().findViewById(sky.com.R.id.channels);
      ViewGroup messagesContainer = this.getView().findViewById(sky.com.R.id.channels_message);

      ArrayList channelsList = Channel.getAllChannels();
      ChannelClickListener channelClickListener = new ChannelClickListener(this, channelsList);

      // An empty channel list adds a single message item to the messages container instead of
      // channel items.
      if (channelsList.size() == 0){
        this.channelItemView = li.inflate(sky.com.R.layout.channel_item_control_remote_favorite_msg, channelContainer, false);
        messagesContainer.addView(channelItemView);
      } else {
        for (int i=0; i<channelsList.size(); i++){
          this.channelItemView = li.inflate(sky.com.R.layout.channel_item_control_remote_favorite, channelContainer, false);
          // Each item's view id is its index in channelsList, the same list handed to the shared
          // ChannelClickListener.
          this.channelItemView.setId(i);
          this.channelItemView.setOnClickListener(channelClickListener);

          ((TextView) this.channelItemView.findViewById(sky.com.R.id.channel)).setText("" + ((Channel) channelsList.get(i)).channelNumber);
          ((TextView) this.channelItemView.findViewById(sky.com.R.id.channel_name)).setText(((Channel) channelsList.get(i)).shortName);

          ImageView logo = this.channelItemView.findViewById(sky.com.R.id.logo);
          View default_bg = this.channelItemView.findViewById(sky.com.R.id.default_view);
          // The logo goes through MediaCache with a LogoCallback that holds both the placeholder
          // view and the ImageView.
          MediaCache.loadWithArg(sky.com.R.id.cache_channel_logo, ((Channel) channelsList.get(i)).logoUrl, this, new LogoCallback(default_bg, logo));
          channelContainer.addView(channelItemView);
        }
      }

      final View chContainer = (View) channelContainer.getParent();
      // Scroll touches are handled on the channel row's parent rather than on each item.
      chContainer.setOnTouchListener(new ChannelScrollTouchListener(this));
    } else {
      this.getView().findViewById(sky.com.R.id.helper_6).setVisibility(View.GONE);
      this.getView().findViewById(sky.com.R.id.channels_container).setVisibility(View.GONE);
    }

    recordingProgress = view.findViewById(sky.com.R.id.recording_progress);
    recordingProgress.setProgress(0);
    recordingProgress.setSecondaryProgress(0);
    progressAnimation = new ProgressAnimation();
    // 6000 ms matches ProgressTimerTask's 6 s cut-off, so the bar reaches its end value when the
    // timer stops recording.
    progressAnimation.setDuration(6000);
    vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

    view.findViewById(sky.com.R.id.b_help).setOnClickListener(this);
    // The microphone flag is applied again to the button and also to helper_4 at the end of setup.
    view.findViewById(sky.com.R.id.voice_recognizer_button).setVisibility(App.settings.hasMicrophone.booleanValue() ? View.VISIBLE : View.GONE);
    view.findViewById(sky.com.R.id.helper_4).setVisibility(App.settings.hasMicrophone.booleanValue() ? View.VISIBLE : View.GONE);
  }

  /**
   * Swipe states are 1 up, 2 right, 3 down and 4 left, as resolveButton maps them for the gesture
   * area; the channel and volume areas only use 1 and 3. pendingButton holds the key currently
   * held down, or 0 for none, across onPositionChanged, onSwipeTo and onTouchReleased.
   */
  private final SwipeGestureListener touchListener = new SwipeGestureListener(getActivity()) {
    int pendingButton = 0;

    @Override
    public void onStateChanged(View source, int swipeState) {
      // Sends one key press per swipe state: state 1 on the volume area presses volume up, and
      // states 2 and 4 do nothing there.
      switch (source.getId()) {
        case sky.com.R.id.channels_area:
          if (swipeState == 1) {
            SkyRemote.pressKey(sky.com.R.id.b_channelup, null);
          } else if (swipeState == 3) {
            SkyRemote.pressKey(sky.com.R.id.b_channeldown, null);
          }
          break;
        case sky.com.R.id.gesture_recognizer:
          // resolveButton returns 0 for a state that has no key, and 0 is never sent.
          int button = resolveButton(source, swipeState);
          if (button != 0)
            SkyRemote.pressKey(button, null);
          break;
        case sky.com.R.id.volume_area:
          if (swipeState == 1) {
            SkyRemote.pressKey(sky.com.R.id.b_volume_up, null);
          } else if (swipeState == 3) {
            SkyRemote.pressKey(sky.com.R.id.b_volume_down, null);
          }
          break;
      }
    }

    @Override
    public void onSingleTap(View source, MotionEvent event) {
      switch (source.getId()) {
        case sky.com.R.id.gesture_recognizer:
          SkyRemote.pressKey(sky.com.R.id.b_select, null);
          break;
        case sky.com.R.id.channels_area:
          // The area is split at half its height: with a height of 200, a tap at y 150 lies below
          // 100 and sends channel down, while a tap at y 50 sends channel up.
          if (event.getY() > channelsArea.getHeight() / 2) {
            SkyRemote.pressKey(sky.com.R.id.b_channeldown, null);
          } else {
            SkyRemote.pressKey(sky.com.R.id.b_channelup, null);
          }
          break;
        case sky.com.R.id.volume_area:

          if (event.getY() > volumeArea.getHeight() / 2) {
            SkyRemote.pressKey(sky.com.R.id.b_volume_down, null);
          } else {
            SkyRemote.pressKey(sky.com.R.id.b_volume_up, null);
          }
          break;
      }
    }

    @Override
    public boolean handleDoubleTap(View source) {
      // Only a double tap on the gesture area is handled, by sending Back, and reported as true;
      // the other areas return false.
      boolean handled = false;
      switch (source.getId()) {
        case sky.com.R.id.gesture_recognizer:
          SkyRemote.pressKey(sky.com.R.id.b_back, null);
          handled = true;
          break;
      }
      return handled;
    }

    @Override
    public void onPositionChanged(View v, int swipeState) {
      switch (v.getId()) {
        case sky.com.R.id.channels_area:
          if (swipeState == 1) {
            pendingButton = sky.com.R.id.b_channelup;
            SkyRemote.holdKey(sky.com.R.id.b_channelup);
          } else {
            if (swipeState == 3) {
              pendingButton = sky.com.R.id.b_channeldown;
              SkyRemote.holdKey(sky.com.R.id.b_channeldown);
            }
          }
          break;
        case sky.com.R.id.gesture_recognizer:
          int button = resolveButton(v, swipeState);
          pendingButton = button;
          if (button != 0)
            SkyRemote.holdKey(button);
          break;
        case sky.com.R.id.volume_area:
          if (swipeState == 1) {
            pendingButton = sky.com.R.id.b_volume_up;
            SkyRemote.holdKey(sky.com.R.id.b_volume_up);
          } else {
            if (swipeState == 3) {
              pendingButton = sky.com.R.id.b_volume_down;
              SkyRemote.holdKey(sky.com.R.id.b_volume_down);
            }
          }
          break;
      }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      event.getAction();
      return super.onTouch(view, event);
    }

    @Override
    public void onSwipeEnded(View source) {
      // Guide is pressed when a swipe ends, only on the gesture area and only when ControlFragment
      // reports the control ready.
      if (!ControlFragment.getInstance().checkControlReady()) return;
      switch (source.getId()) {
        case sky.com.R.id.gesture_recognizer:
          SkyRemote.pressKey(sky.com.R.id.b_guide, null);
      }
    }

    @Override
    public void onSwipeTo(View source, int swipeState) {
      // On the channel and volume areas the held key is released only when the swipe turns to a
      // different non-zero key: holding channel up (state 1) and moving to state 3 releases
      // channel up and makes channel down pending, while a move to an unmapped state keeps the
      // held key. On the gesture area any held key is released and pendingButton takes the new
      // key, which may be 0.
      int button = resolveButton(source, swipeState);
      switch (source.getId()) {
        case sky.com.R.id.channels_area:
        case sky.com.R.id.volume_area:
        if (pendingButton!=0 && (pendingButton != button) && button != 0) {
            SkyRemote.releaseKey(pendingButton, new GestureReleaseCallback(this));
            pendingButton = button;
          }
          break;
        case sky.com.R.id.gesture_recognizer:
          if (pendingButton!=0) {
            SkyRemote.releaseKey(pendingButton, new GestureReleaseCallback(this));
          }
          pendingButton = button;
      }


    }

    @Override
    public void onTouchReleased(View source) {
      // Lifting the finger releases any held key and leaves pendingButton at 0 for every area.
      switch (source.getId()) {
        case sky.com.R.id.channels_area:
        case sky.com.R.id.volume_area:
          if (pendingButton != 0) {
            SkyRemote.releaseKey(pendingButton, null);
            pendingButton = 0;
          }
          break;
        case sky.com.R.id.gesture_recognizer:
          if (pendingButton != 0)
            SkyRemote.releaseKey(pendingButton, null);
          pendingButton = 0;
          break;
      }
    }

    // Maps an area and a swipe state to a key id, or to 0; the local pendingButton shadows the
    // field and leaves it untouched. State 2 returns 0 on the channels area but the right key on
    // the gesture area.
    int resolveButton(View source, int swipeState) {
      int pendingButton = 0;
      switch (source.getId()) {
        case sky.com.R.id.gesture_recognizer:
          switch (swipeState) {
            case 1:
              pendingButton = sky.com.R.id.b_up;
              break;
            case 2:
              pendingButton = sky.com.R.id.b_right;
              break;
            case 3:
              pendingButton = sky.com.R.id.b_down;
              break;
            case 4:
              pendingButton = sky.com.R.id.b_left;
              break;
          }
          break;
        case sky.com.R.id.channels_area:
          if (swipeState == 1) {
            pendingButton = sky.com.R.id.b_channelup;
          } else {
            if (swipeState == 3) {
              pendingButton = sky.com.R.id.b_channeldown;
            }
          }
          break;
        case sky.com.R.id.volume_area:
          if (swipeState == 1) {
            pendingButton = sky.com.R.id.b_volume_up;
          } else {
            if (swipeState == 3) {
              pendingButton = sky.com.R.id.b_volume_down;
            }
          }
          break;
      }
      return pendingButton;
    }
  };



  @Override
  public void onPressedInsideChanged(boolean error) {
    voiceSearchHelp.setBackgroundColor(getResources().getColor(error ? sky.com.R.color.black_semi : sky.com.R.color.red_semi));
    waveformView.spikePaint.setColor(getResources().getColor(error ? sky.com.R.color.sky_accent_light : sky.com.R.color.white));
    voiceButton.setColorFilter(getResources().getColor(error ? sky.com.R.color.white : sky.com.R.color.gray_dark), PorterDuff.Mode.MULTIPLY);
    recordingHelpView.setText(error ? sky.com.R.string.hearing : sky.com.R.string.release_for_cancel);
    recordingSubHelpView.setText(error ? sky.com.R.string.move_to_cancel : sky.com.R.string.return_to_continue);
    recordingSubHelpView.setVisibility(View.VISIBLE);
    recording = !error;
  }

  @Override
  public int getLayoutId() {
    // A receptor with flagExtended gets the hmc layout; no receptor, or a receptor without the
    // flag, gets the standard layout.
    Receptor receptor = SkyRemote.getDefaultReceptor();
    boolean isHMC = (receptor != null && receptor.flagExtended);
    return !isHMC ? sky.com.R.layout.fragment_control_section_main : sky.com.R.layout.hmc_fragment_control_section_main;
  }

  @Override
  public CharSequence getTitle() {
    return " ";
  }

  /**
   * Bound to the looper of the thread that constructs the fragment; it runs showTipRunnable and
   * that runnable's delayed fade-out.
   */
  private final Handler handler = new Handler();
  /**
   * Fades the tip container in over 600 ms from its current alpha and posts a 400 ms fade-out 5000
   * ms later; it does nothing when the layout had no tip container.
   */
  private final Runnable showTipRunnable = new Runnable() {
    @Override
    public void run() {
      if (voiceTipContainer == null) {
        return;
      }
      voiceTipContainer.setVisibility(View.VISIBLE);
      ViewAnimations.fadeIn(voiceTipContainer, 600, voiceTipContainer.getAlpha(), null);
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          ViewAnimations.fadeOut(voiceTipContainer, 400, null);
        }
      }, 5000);
    }
  };
  /**
   * Records whether the last onPressStart began the help fade; onPressEnd shows the tip only when
   * it is set.
   */
  private boolean voiceHintPending;

  @Override
  public void onPressStart() {
    resumed = true;
    hidden = false;
    boolean mayShowVoiceHelp = false;
    // The session check only runs when ControlFragment reports the control ready; otherwise no
    // hint is shown. Without a valid session a dialog offering to sign in is shown through
    // SessionRequiredListener, and the hint stays off.
    if (ControlFragment.getInstance().checkControlReady()) {
      if (!SEL.hasValidSession(getContext())) {
        DialogToastUtil.showAlertDialog(getContext(), sky.com.R.string.app_name, sky.com.R.drawable.ic_action_about_light,
            getContext().getString(sky.com.R.string.voice_control_session_needed), 0, new SessionRequiredListener(this),
            "Cancelar", "Iniciar sesión");
      } else {
        // The help only fades in when it is fully hidden, so a press during a running fade-out
        // does not restart it.
        mayShowVoiceHelp = (voiceSearchHelp.getAlpha() == 0);
      }
    }
    voiceHintPending = mayShowVoiceHelp;
    if (mayShowVoiceHelp) {
      // With the 180 ms long-press delay set in onViewCreated, the fade lasts 170 ms and ends just before the
      // long press fires.
      long delay = voiceButton.longPressDelay - 10;
      ResultCallback3 fadeListener = new ResultCallback3() {
        @Override
        public void onResult(Object view) {
          // A press that ended while the hint faded in fades it out again.
          if (hidden) fadeOutVoiceHelp();
        }
      };
      ViewAnimations.fadeIn(voiceSearchHelp, delay, voiceSearchHelp.getAlpha(), fadeListener);
    }

  }

  /**
   * The long press starts the recognition: the session's transaction records until the press ends
   * or ProgressTimerTask's 6 s cut-off, and its results come back through errorListener. Without a
   * session onPressStart has asked for one, and nothing starts.
   */
  @Override
  public void onLongPress() {
    if (!SEL.hasValidSession(getContext())) return;
    // voiceState 2 marks a recognition in progress until onPressEnd or onError puts it back to 1.
    voiceState = 2;
    // The context tag saved in onViewCreated selects the service; the returned transaction is kept
    // in voiceKitManager so onPressEnd and ProgressTimerTask can stop it.
    voiceKitManager = speechRecognizer.recognizeWithService(PrefsHelper.getString(getContext(), "pref_s_nct"), requestData, speechRecognizer.options, errorListener);
    elapsedSeconds = 0;
    // The new Timer fires ProgressTimerTask at once and then every 100 ms until
    // resetRecordingProgress cancels it.
    timer = new Timer();
    timer.schedule(new ProgressTimerTask(), 0, 100);
    recordingProgress.startAnimation(progressAnimation);
  }

  /**
   * Cancels any running animation on the help, such as the fade-in from onPressStart, before a 250
   * ms fade-out, which runOnUiThread places on the UI thread also when ProgressTimerTask calls
   * this from its timer thread. Nothing happens while the help is fully transparent.
   */
  private void fadeOutVoiceHelp() {
    if (voiceSearchHelp.getAlpha() > 0) {
      if (voiceSearchHelp.getAnimation() != null) {
        voiceSearchHelp.getAnimation().cancel();
      }
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ViewAnimations.fadeOut(voiceSearchHelp, 250, null);
        }
      });
    }
  }


  /**
   * Builds the speech transaction state from the credentials stored in onViewCreated: it parses
   * the server URI, checks its parts, decodes the app key, assembles a ServerConfig with SSL
   * parameters, wraps it in a connection, and sets the recognition language, the sounds and the
   * tip list. Without a view it returns at once.
   */
  private void initVoiceRecognizer() {
    View view = getView();
    if (view == null)
      return;
    if (App.settings.hasMicrophone) {
      voiceButton.setVisibility(View.VISIBLE);
      voiceButton.listener = this;
      FragmentActivity activity = getActivity();
      NuanceInterpretation speechSession = new NuanceInterpretation();
      speechSession.context = activity;
      this.speechSession = speechSession;
      // onViewCreated stored these three values from the module credentials just before this call. The app id
      // travels as the URI user info and is read back with getUserInfo. A missing port makes
      // getPort return -1, which is passed on unchanged.
      Uri uri = Uri.parse(
          "nmsps://" +
              PrefsHelper.getString(getContext(), "pref_s_nid") + "@" +
              PrefsHelper.getString(getContext(), "pref_s_nh") + ":" +
              PrefsHelper.getString(getContext(), "pref_s_np"));
      FragmentActivity context = getActivity();
      String hexAppKey = PrefsHelper.getString(getContext(), "pref_s_nak");
      SessionCache options = new SessionCache();
      // The factory instance is created on first use and then kept in the static field.
      if (SpeechKitFactory.instance == null) {
        SpeechKitFactory.instance = new SpeechKitFactory();
      }
      SpeechKitFactory.instance.getClass();
      ArgumentValidator.getInstance().getClass();
      // The URI, app key, scheme, host and user info each go through checkNotNull under their own
      // names before use.
      ArgumentChecks.checkNotNull(uri, "uri");
      ArgumentValidator.getInstance().getClass();
      ArgumentChecks.checkNotNull(hexAppKey, "appKey");
      String scheme = uri.getScheme();
      String host = uri.getHost();
      int port = uri.getPort();
      String userInfo = uri.getUserInfo();
      ArgumentValidator.getInstance().getClass();
      ArgumentChecks.checkNotNull(scheme, "scheme");
      ArgumentValidator.getInstance().getClass();
      ArgumentChecks.checkNotNull(host, "host");
      ArgumentValidator.getInstance().getClass();
      ArgumentValidator.getInstance().getClass();
      ArgumentChecks.checkNotNull(userInfo, "nmaid");
      // Only nmsp and nmsps are accepted; any other scheme is logged and thrown as
      // IllegalArgumentException. With the nmsps prefix used above, secure is true and the SSL
      // branch below runs.
      if (!scheme.equals("nmsps") && !scheme.equals("nmsp")) {
        IllegalArgumentException schemeException = new IllegalArgumentException("scheme must be nmsp:// or nmsps://");
        ErrorLog.log(SpeechKitFactory.class, "scheme must be nmsp:// or nmsps://");
        throw schemeException;
      }
      boolean secure = scheme.equals("nmsps");
      // Decodes the hexadecimal app key into raw bytes
      byte[] appKey;
      try {
        // Each pair of hex characters becomes one byte, high digit first: "a1" gives (10 << 4) + 1
        // = 161, stored as byte -95. An odd length makes charAt(i + 1) run past the end, and that
        // exception is rethrown as IllegalArgumentException with the message "Invalid app key".
        int length = hexAppKey.length();
        appKey = new byte[length / 2];
        for (int i = 0; i < length; i += 2)
        {
          appKey[i / 2] = ((byte) ((Character.digit(hexAppKey.charAt(i), 16) << 4) + Character.digit(hexAppKey.charAt(i + 1), 16)));
        }
      } catch (StringIndexOutOfBoundsException localStringIndexOutOfBoundsException)
      {
        IllegalArgumentException localRuntimeException = new IllegalArgumentException("Invalid app key");
        ErrorLog.log(ArgumentValidator.class, "Invalid app key");
        throw localRuntimeException;
      }
      AudioCodec inputCodec = AudioCodec.RECORDING;
      AudioCodec outputCodec = AudioCodec.PLAYBACK;
      ServerConfig.Builder builder = new ServerConfig.Builder();
      ArrayList extensions = null;
      // allowSelfSigned, certSummary and certData are fixed to false and null here, so the SSL
      // table built below only ever contains SSL_Socket_Enable.
      builder.extensions = null;
      builder.host = host;
      builder.port = port;
      builder.appId = userInfo;
      builder.appKey = appKey;
      builder.inputCodec = inputCodec;
      builder.outputCodec = outputCodec;
      builder.allowSelfSigned = false;
      builder.certSummary = null;
      builder.certData = null;
      if (secure) {
        // A secure connection copies any extensions already on the builder and appends one
        // ConnectionParams whose table holds the SSL settings as ParamValue entries.
        extensions = new ArrayList<>();
        ArrayList currentExtensions = builder.extensions;
        if (currentExtensions != null) {
          extensions.addAll(currentExtensions);
        }
        if (secure) {
          boolean allowSelfSigned = builder.allowSelfSigned;
          String certSummary = builder.certSummary;
          String certData = builder.certData;
          ConnectionParams sslParams = new ConnectionParams();
          Hashtable hashtable = new Hashtable<>();
          sslParams.values = hashtable;
          hashtable.put("SSL_Socket_Enable", ParamValue.of("TRUE"));
          if (allowSelfSigned) {
            hashtable.put("SSL_SelfSigned_Cert", ParamValue.of("TRUE"));
          }
          if (certSummary != null) {
            hashtable.put("SSL_Cert_Summary", ParamValue.of(certSummary));
          }
          if (certData != null) {
            hashtable.put("SSL_Cert_Data", ParamValue.of(certData));
          }
          extensions.add(sslParams);
        }
      }
      // Without SSL, builder.extensions stays null.
      if (extensions != null) {
        builder.extensions = extensions;
      }
      ServerConfig serverConfig = new ServerConfig(builder);
      AndroidContextOem contextHolder = new AndroidContextOem(context);
      PlatformAdapter platform = new PlatformAdapter(contextHolder);
      // The connection joins the platform adapter around the Android context with the server
      // config; TransactionState then ties it to the options map and a callback executor, starting
      // with cancelled false.
      SpeechConnection connection = new SpeechConnection(platform, serverConfig);
      CallbackExecutor executor = new CallbackExecutor();
      TransactionState mTransactionState = new TransactionState();
      mTransactionState.options = options;
      mTransactionState.connection = connection;
      mTransactionState.executor = executor;
      mTransactionState.cancelled = false;
      ArgumentValidator.getInstance().getClass();
      ArgumentChecks.checkNotNull(context, "context");
      String languageCode = PrefsHelper.getString(getContext(), "pref_s_nl");
      // A missing or empty language preference falls back to eng-USA; the language goes under the
      // "language" key of the options map shared with the transaction state.
      if (languageCode == null || languageCode.isEmpty()) {
        languageCode = "eng-USA";
      }
      Language language = new Language(languageCode);
      options.map.put("language", language);
      this.speechRecognizer = mTransactionState;
      this.startSound = new PcmAudioSource(getActivity(), sky.com.R.raw.sk_start);
      this.stopSound = new PcmAudioSource(getActivity(), sky.com.R.raw.sk_stop);
      this.errorSound = new PcmAudioSource(getActivity(), sky.com.R.raw.sk_error);
      // voiceState 1 marks the recognizer ready; onLongPress raises it to 2.
      voiceState = 1;
      voiceTips = new ArrayList<>();
      // The five listed category headings and empty entries are dropped, so voiceTips keeps only
      // the tip texts of the array.
      for (String voiceTip : getActivity().getResources().getStringArray(sky.com.R.array.remote_control_voice_tips)) {
        if (voiceTip != null 
            && !voiceTip.equals("Contenidos") 
            && !voiceTip.equals("Control de la caja (Navegación)") 
            && !voiceTip.equals("Accesos Directos") 
            && !voiceTip.equals("Programación") 
            && !voiceTip.equals("Canales") 
            && !voiceTip.isEmpty()) {
          voiceTips.add(voiceTip);
        }
      }
      programsListContainer = view.findViewById(sky.com.R.id.programs_list_container);
      programsListContainer.setVisibility(View.VISIBLE);
      // While the dialog flag is set, the program list is detached from its parent.
      if (DialogToastUtil.dialogShowing) DialogToastUtil.removeFromParent(programsListContainer);
    } else {
      // Without a microphone the voice button and helper_4 are hidden and the program list and tip
      // container are detached.
      if (!App.settings.hasMicrophone) {
        view.findViewById(sky.com.R.id.voice_recognizer_button).setVisibility(View.GONE);
        view.findViewById(sky.com.R.id.helper_4).setVisibility(View.GONE);
        DialogToastUtil.removeFromParent(view.findViewById(sky.com.R.id.programs_list_container));
        DialogToastUtil.removeFromParent(view.findViewById(sky.com.R.id.voice_tip_container));
      }
    }
  }

  @Override
  public void onPressEnd(boolean isDestroying) {
    // The tip is shown only after a press that began the help fade and set resumed; removing
    // earlier posts first keeps a single copy queued, and it is posted again only with a valid
    // session.
    if (voiceHintPending && this.resumed) {
      handler.removeCallbacks(showTipRunnable);
      if (SEL.hasValidSession(getContext()))
        handler.postDelayed(showTipRunnable, 0);
    }

    // Destruction resets the whole session; a normal release stops the recorder and the pipeline's
    // recorder and cancels any pending pipeline request, and the catch lets the cleanup below run
    // even when one of these calls throws.
    if (isDestroying) {
      if (voiceKitManager != null) {
        voiceKitManager.resetSession();
      }
    }
    else {
      voiceState = 1; //Resets recognizer state.
      if (voiceKitManager != null) {
        try {
          AudioRecorder audioPlayer = voiceKitManager.recorder;
          audioPlayer.getClass();
          RecordingStopper localStopRecording = new RecordingStopper(audioPlayer);
          audioPlayer.callbackHandler.getClass();
          localStopRecording.run();
          AudioPipeline pipeline = voiceKitManager.pipeline;
          pipeline.getClass();
          pipeline.source.getClass();
          pipeline.recorder.stop();
          // A pending request is detached from the pipeline before its handle is cancelled.
          AudioPipeline.Request request = pipeline.pendingRequest;
          if (request != null) {
            PendingCallback handle = request.handle;
            pipeline.pendingRequest = null;
            handle.cancel();
          }
        } catch (Exception ignored) {
        }
      }
    }

    // On both paths the progress bar, timer and help are reset, hidden is set for the fade
    // listener, and the button tint returns to the control colour.
    resetRecordingProgress();
    fadeOutVoiceHelp();
    hidden = true;
    voiceButton.setColorFilter(getResources().getColor(sky.com.R.color.control_btn_color), PorterDuff.Mode.MULTIPLY);

  }

  /**
   * Resets the voice recording progress indicator and cancels the progress timer, if currently active.
   */
  private void resetRecordingProgress() {
    // Called from onPressEnd and from ProgressTimerTask on the timer thread; cancelling the Timer
    // from inside its own task lets that run finish but stops further ticks.
    recordingProgress.setProgress(0);
    recordingProgress.setSecondaryProgress(0);
    if (recordingProgress.getAnimation() != null) {
      recordingProgress.getAnimation().cancel();
    }
    if (timer != null) {
      timer.cancel();
      timer.purge();
      timer = null;
    }
  }

  @Override
  public void onTimeout() { }

  /**
   * Gradually modifies the value of {@link VoiceControlFragment#recordingProgress} until voice input
   * finishes
   */
  private class ProgressAnimation extends Animation {
    private final float startValue;
    private final float endValue;

    ProgressAnimation() {
      startValue = 0;
      endValue = 1000;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
      super.applyTransformation(interpolatedTime, t);
      // Maps animation time linearly onto 0 to 1000: an interpolatedTime of 0.5 sets the bar to
      // 500, and 1.0 sets it to 1000.
      float lerpValue = MathUtils.lerp(startValue, endValue, interpolatedTime);
      recordingProgress.setProgress((int) lerpValue);
    }
  }

  @Override
  public void onClick(View view) {
    // The help button toggles the gesture tutorial inside ControlFragment; show_more_tips opens
    // VoiceTipsFragment with any failure swallowed; other ids get only the superclass handling.
    super.onClick(view);
    int id = view.getId();
    if (id != sky.com.R.id.b_help) {
      if (id == sky.com.R.id.show_more_tips) {
        FragmentActivity activity = getActivity();
        try {
          VoiceTipsFragment voiceTipsDialog = (VoiceTipsFragment) BaseActionFragment.showIn(VoiceTipsFragment.class, activity, null, 0);
        } catch (Exception ignored) { }
      }
      return;
    }
    ControlFragment controlFragment = ControlFragment.getInstance();
    Fragment helpFragment = controlFragment.extraSection;
    // A visible tutorial is dismissed. Otherwise the bottom sheet state is changed, a new
    // GesturesTutorialFragment becomes ControlFragment's extraSection with ControlFragment as its
    // listener, and it replaces the content of the now visible control_tuto container with a fade.
    if (helpFragment != null && helpFragment.isVisible()) {
      androidx.fragment.app.DialogFragment shownHelp = controlFragment.extraSection;
      if (shownHelp != null) {
        shownHelp.dismiss();
      }
    } else {
      controlFragment.bottomSheetBehavior.setState(4);
      controlFragment.extraSection = (GesturesTutorialFragment) Fragment.instantiate(controlFragment.getActivity(), GesturesTutorialFragment.class.getName());
      controlFragment.extraSection.listener = controlFragment;
      controlFragment.getView().findViewById(sky.com.R.id.control_tuto).setVisibility(View.VISIBLE);
      FragmentManager manager = controlFragment.getChildFragmentManager();
      androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
      transaction.replace(sky.com.R.id.control_tuto, controlFragment.extraSection, null);
      transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
      transaction.commit();
    }
  }

  /**
   * Shows or hides the favourite channels depending on the connected {@link Receptor}.
   */
  @Override
  public void onResume() {
    super.onResume();
    Receptor receptor = SkyRemote.getDefaultReceptor();
    // Acts only while the dialog flag is set and a receptor is connected: an extended receptor
    // hides the favourite channels and any other shows them; while disconnected the visibility set
    // in onViewCreated stays.
    if (DialogToastUtil.dialogShowing) {
      if (SkyRemote.isConnected() && receptor.flagExtended) {
        this.getView().findViewById(sky.com.R.id.channels_container).setVisibility(View.GONE);
      } else if (SkyRemote.isConnected() && !receptor.flagExtended) {
        this.getView().findViewById(sky.com.R.id.channels_container).setVisibility(View.VISIBLE);
      }

    }
  }

  /**
   * Runs on the Timer thread every 100 ms. Once elapsedSeconds reaches 6, after about 60 ticks, it
   * prepares a Looper on that thread, stops the recording when recording is set or else resets the
   * session, then resets the progress and fades the help out; the reset cancels the timer, so no
   * later tick follows.
   */
  public final class ProgressTimerTask extends TimerTask {
    @Override
    public void run() {
      if (elapsedSeconds >= 6) {
        Looper.prepare();
        try {
          if (recording) {
            DictationCallbacks transaction = voiceKitManager;
            AudioRecorder audioPlayer = transaction.recorder;
            audioPlayer.getClass();
            RecordingStopper localStopRecording = new RecordingStopper(audioPlayer);
            audioPlayer.callbackHandler.getClass();
            localStopRecording.run();
            AudioPipeline pipeline = transaction.pipeline;
            pipeline.getClass();
            pipeline.source.getClass();
            pipeline.recorder.stop();
            AudioPipeline.Request request = pipeline.pendingRequest;
            if (request != null) {
              PendingCallback handle = request.handle;
              pipeline.pendingRequest = null;
              handle.cancel();
            }
          } else {
            voiceKitManager.resetSession();
          }
        } catch (Exception ignored) {
        }
        resetRecordingProgress();
        fadeOutVoiceHelp();
      }
      elapsedSeconds += 0.1;

    }
  }

  /**
   * Set by onLongPress; onPressEnd skips stopping while it is still null.
   */
  private DictationCallbacks voiceKitManager;
  /**
   * Built once in initVoiceRecognizer; its options are passed to each recognition in onLongPress.
   */
  private TransactionState speechRecognizer;
  private PcmAudioSource startSound;
  private PcmAudioSource stopSound;
  private PcmAudioSource errorSound;
  NuanceInterpretation speechSession;
  /**
   * 1 after setup, press end and errors; 2 from onLongPress while a recognition runs.
   */
  int voiceState = 1;

  private boolean unusedFlag = false;
  /**
   * Given to each recognition started in onLongPress; on an error it dismisses the processing
   * dialog if it is showing and returns voiceState to 1.
   */
  private final RecognitionCallback errorListener = new RecognizerOwner(this) {

    @Override
    public void onError(TransactionException error) {
      error.getMessage();
      if (processingDialog.isShowing()){
        processingDialog.dismiss();
      }
      voiceState = 1;
    }

  };

  /**
   * The recognition callback of this fragment; results and errors reach the fragment through it.
   */
  public static class RecognizerOwner extends RecognitionCallback {
    public final VoiceControlFragment fragment;

    public RecognizerOwner(VoiceControlFragment fragment) {
      super(0);
      this.fragment = fragment;
    }
  }
}
