/*
 * Dialog that walks the user through tutorial steps 0 to 5, held in currentStep. onViewCreated
 * binds the views and wires the buttons, and every step change goes through updateContent, which
 * sets title, gesture name, description and icon for the step and highlights one control area.
 * Step 0 shows voice help and is only shown when the device has a microphone; otherwise
 * updateContent moves straight on to step 1. onClick steps back and forth and dismisses after step
 * 5, while onResume and onDismiss fade the dialog's parent view in and out over 300 ms.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import sky.com.App;
import sky.com.R;

public class GesturesTutorialFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    public interface DismissListener {}

    public ImageView pressAndHoldHand;

    /**
     * Must be a ControlFragment when set: onDismiss casts it and clears its extraSection.
     */
    public DismissListener listener;
    public TextView tutoTitle;
    public View gesturesHelpTexts;
    public View voiceHelpTexts;
    public ImageView gestureIcon;
    public TextView gestureName;
    public TextView gestureDescription;
    public View channelsArea;
    public View navigationArea;
    public View voiceButtonArea;
    /**
     * Index of the shown step; onClick keeps it within 0 to 5 because prev is disabled at the
     * lowest reachable step and next dismisses at step 5.
     */
    public int currentStep = 0;

    public GesturesTutorialFragment() {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        tutoTitle = (TextView) view.findViewById(R.id.tuto_title);
        gestureName = (TextView) view.findViewById(R.id.gesture_name);
        gestureDescription = (TextView) view.findViewById(R.id.gesture_description);
        gestureIcon = (ImageView) view.findViewById(R.id.icon_gesture);
        pressAndHoldHand = (ImageView) view.findViewById(R.id.press_and_hold_hand);
        voiceHelpTexts = view.findViewById(R.id.voice_help_texts);
        gesturesHelpTexts = view.findViewById(R.id.gestures_help_texts);
        navigationArea = view.findViewById(R.id.navigation_area);
        channelsArea = view.findViewById(R.id.channels_area);
        voiceButtonArea = view.findViewById(R.id.voice_button_area);
        view.findViewById(R.id.next_step).setOnClickListener(this);
        // Starts disabled because the first step has no predecessor.
        view.findViewById(R.id.prev_step).setEnabled(false);
        view.findViewById(R.id.prev_step).setOnClickListener(this);
        view.findViewById(R.id.btn_close_tutotial).setOnClickListener(this);
        view.findViewById(R.id.show_more_tips).setOnClickListener(this);
        View tabletChannelsArea = view.findViewById(R.id.tablet_channels_area);
        // 8 is View.GONE and 0 is View.VISIBLE, so the tablet channels area shows only while
        // DialogToastUtil.dialogShowing is true.
        int visibility = !DialogToastUtil.dialogShowing ? 8 : 0;
        tabletChannelsArea.setVisibility(visibility);
        updateContent();
    }

    /**
     * Each switch covers steps 0 to 5; steps 0 and 1 share the navigate name, description and
     * four-direction icon and differ only in title and in the layout chosen below.
     */
    public final void updateContent() {
        int titleId = 0;
        switch (this.currentStep) {
            case 0: {
                titleId = R.string.tuto_title_voice_commands;
                break;
            }

            case 1: {
                titleId = R.string.tuto_title_navigate;
                break;
            }

            case 2: {
                titleId = R.string.tuto_title_select;
                break;
            }

            case 3: {
                titleId = R.string.tuto_title_back;
                break;
            }

            case 4: {
                titleId = R.string.tuto_title_guide;
                break;
            }

            case 5: {
                titleId = R.string.tuto_title_channels;
                break;
            }
        }
        this.tutoTitle.setText(titleId);

        int gestureNameId = 0;
        switch (this.currentStep) {
            case 0: {
                gestureNameId = R.string.tuto_gesture_name_navigate;
                break;
            }

            case 1: {
                gestureNameId = R.string.tuto_gesture_name_navigate;
                break;
            }

            case 2: {
                gestureNameId = R.string.tuto_gesture_name_select;
                break;
            }

            case 3: {
                gestureNameId = R.string.tuto_gesture_name_back;
                break;
            }

            case 4: {
                gestureNameId = R.string.tuto_gesture_name_guide;
                break;
            }

            case 5: {
                gestureNameId = R.string.tuto_gesture_name_channels;
                break;
            }
        }
        this.gestureName.setText(gestureNameId);

        int gestureDescriptionId = 0;
        switch (this.currentStep) {
            case 0: {
                gestureDescriptionId = R.string.tuto_gesture_description_navigate;
                break;
            }

            case 1: {
                gestureDescriptionId = R.string.tuto_gesture_description_navigate;
                break;
            }

            case 2: {
                gestureDescriptionId = R.string.tuto_gesture_description_select;
                break;
            }

            case 3: {
                gestureDescriptionId = R.string.tuto_gesture_description_back;
                break;
            }

            case 4: {
                gestureDescriptionId = R.string.tuto_gesture_description_guide;
                break;
            }

            case 5: {
                gestureDescriptionId = R.string.tuto_gesture_description_channels;
                break;
            }
        }
        this.gestureDescription.setText(gestureDescriptionId);

        int iconId = 0;
        switch (this.currentStep) {
            case 0: {
                iconId = R.drawable.gesture_icon_swipe_four_directions;
                break;
            }

            case 1: {
                iconId = R.drawable.gesture_icon_swipe_four_directions;
                break;
            }

            case 2: {
                iconId = R.drawable.gesture_icon_clic;
                break;
            }

            case 3: {
                iconId = R.drawable.gesture_icon_double_clic;
                break;
            }

            case 4: {
                iconId = R.drawable.gesture_icon_long_press;
                break;
            }

            case 5: {
                iconId = R.drawable.gesture_icon_swipe_up_down;
                break;
            }
        }
        this.gestureIcon.setImageResource(iconId);

        // Every branch sets the same set of views, so any step change leaves a consistent layout:
        // step 0 highlights the voice button area and shows the hand, step 5 highlights channels,
        // and steps 1 to 4 highlight navigation.
        if(this.currentStep == 0) {
            if(App.deviceInfo.hasMicrophone) {
                this.gesturesHelpTexts.setVisibility(View.GONE);
                this.voiceHelpTexts.setVisibility(View.VISIBLE);
                ((LinearLayout)this.gestureIcon.getParent()).setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                this.navigationArea.setBackgroundResource(R.color.black);
                this.channelsArea.setBackgroundResource(R.color.black);
                this.voiceButtonArea.setBackgroundResource(R.drawable.bg_control_tutorial_gradient);
                this.pressAndHoldHand.setVisibility(View.VISIBLE);
                this.gestureIcon.setVisibility(View.GONE);
            }
            else {
                // No voice step without a microphone: skip straight to the first gesture
                this.currentStep = this.currentStep + 1;
                this.updateContent();
            }
        } else if(this.currentStep == 5) {
            this.gesturesHelpTexts.setVisibility(View.VISIBLE);
            this.voiceHelpTexts.setVisibility(View.GONE);
            ((LinearLayout)this.gestureIcon.getParent()).setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            this.navigationArea.setBackgroundResource(R.color.black);
            this.channelsArea.setBackgroundResource(R.drawable.bg_control_tutorial_gradient);
            this.voiceButtonArea.setBackgroundResource(R.color.black);
            this.pressAndHoldHand.setVisibility(View.GONE);
            this.gestureIcon.setVisibility(View.VISIBLE);
        } else {
            this.gesturesHelpTexts.setVisibility(View.VISIBLE);
            this.voiceHelpTexts.setVisibility(View.GONE);
            ((LinearLayout)this.gestureIcon.getParent()).setGravity(Gravity.CENTER);
            // The bigger gradient is used while DialogToastUtil.dialogShowing, the same flag that
            // shows the tablet channels area in onViewCreated.
            navigationArea.setBackgroundResource((DialogToastUtil.dialogShowing) ? R.drawable.bg_control_tutorial_gradient_big : R.drawable.bg_control_tutorial_gradient);
            this.channelsArea.setBackgroundResource(R.color.black);
            this.voiceButtonArea.setBackgroundResource(R.color.black);
            this.pressAndHoldHand.setVisibility(View.GONE);
            this.gestureIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gestures_tutorial, container, false);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_close_tutotial: {
                this.dismiss();
                return;
            }
            // Disables itself at the first reachable step: 0, or 1 when there is no microphone
            // since step 0 is then skipped.
            case R.id.prev_step: {
                --this.currentStep;
                if(this.currentStep == 0) {
                    view.setEnabled(false);
                }
                if(this.currentStep == 1 && !App.deviceInfo.hasMicrophone) {
                    view.setEnabled(false);
                }
                this.updateContent();
                return;
            }
            case R.id.next_step: {
                // On the final step, next closes the dialog instead of advancing.
                if(this.currentStep == 5) {
                    this.dismiss();
                    return;
                }
                // Any forward move makes a previous step available again.
                getView().findViewById(R.id.prev_step).setEnabled(true);
                ++this.currentStep;
                this.updateContent();
                return;
            }
            case R.id.show_more_tips: {
                FragmentActivity activity = this.getActivity();
                try {
                    // Any exception from showing the voice tips is swallowed and the tutorial
                    // stays open.
                    VoiceTipsFragment tips = (VoiceTipsFragment) BaseActionFragment.showIn(VoiceTipsFragment.class, activity, null, 0);
                }
                catch(Exception e) {
                }
            }
        }
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        // With a parent view, dismissal waits for a 300 ms fade-out; the listener cleanup and
        // super.onDismiss run only in the animation callback.
        if(getView().getParent() != null) {
            ViewAnimations.fadeOut(((View)getView().getParent()), 300, new ResultCallback3() {
                @Override
                public final void onResult(Object result) {
                    if(GesturesTutorialFragment.this.listener != null) {
                        ControlFragment fragment = (ControlFragment) GesturesTutorialFragment.this.listener;
                        fragment.extraSection = null;
                    }
                    GesturesTutorialFragment.super.onDismiss(dialog);
                }
            });
            return;
        }
        // Without a parent there is nothing to fade, so the same cleanup runs at once.
        if(this.listener != null) {
            ControlFragment fragment = (ControlFragment) GesturesTutorialFragment.this.listener;
            fragment.extraSection = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Fades the parent in over 300 ms, the counterpart of the fade-out in onDismiss; getView()
        // must be non-null here.
        if(getView().getParent() != null) {
            ViewAnimations.fadeIn(((View)getView().getParent()), 300, 0f, null);
        }
    }
}
