/*
 * Shows a numeric keypad for typing a channel number and forwards each key to the hosting
 * BasePlayerActivity. Digit buttons pass their label text to onDigitEntered, and enter calls
 * onEnterPressed. Backspace works directly on the typed digits held in the selectedLanguage field
 * of the player's ExtraControlsView, and restarts the activity's input timeout and the carousel's
 * progress display. It relies on the host being a BasePlayerActivity and on a
 * ChannelCarouselFragment sitting in vertical_carousel_container.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import java.util.Timer;

import sky.com.R;
import sky.com.hmc.player.BasePlayerActivity;
import sky.com.hmc.player.ExtraControlsView;

public class KeyboardFragment extends BaseActionFragment implements View.OnClickListener
{

    /**
     * Digit buttons are kept because onClick sends their label text, so the digit sent follows the
     * layout's label, not the view id.
     */
    public Button oneButton;
    public Button twoButton;
    public Button threeButton;
    public Button fourButton;
    public Button fiveButton;
    public Button sixButton;
    public Button sevenButton;
    public Button eightButton;
    public Button nineButton;
    public Button zeroButton;


    @Override
    public final int getLayoutRes() {
        return R.layout.hmc_fragment_keyboard;
    }


    @Override
    public final CharSequence getTitleText()
    {
        // Fixed title shown for this action fragment.
        return "Teclado";
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Every id must exist in the layout from getLayoutRes, since each lookup is used without a
        // null check.
        oneButton = (Button) view.findViewById(R.id.b_b1);
        oneButton.setOnClickListener(this);

        twoButton = (Button) view.findViewById(R.id.b_b2);
        twoButton.setOnClickListener(this);

        threeButton = (Button) view.findViewById(R.id.b_b3);
        threeButton.setOnClickListener(this);

        fourButton = (Button) view.findViewById(R.id.b_b4);
        fourButton.setOnClickListener(this);

        fiveButton = (Button) view.findViewById(R.id.b_b5);
        fiveButton.setOnClickListener(this);

        sixButton = (Button) view.findViewById(R.id.b_b6);
        sixButton.setOnClickListener(this);

        sevenButton = (Button) view.findViewById(R.id.b_b7);
        sevenButton.setOnClickListener(this);

        eightButton = (Button) view.findViewById(R.id.b_b8);
        eightButton.setOnClickListener(this);

        nineButton = (Button) view.findViewById(R.id.b_b9);
        nineButton.setOnClickListener(this);

        zeroButton = (Button) view.findViewById(R.id.b_b0);
        zeroButton.setOnClickListener(this);

        // Enter and backspace are only matched by id, so they need no field.
        Button enterButton = (Button) view.findViewById(R.id.b_enter);
        enterButton.setOnClickListener(this);

        ImageButton backspaceButton = (ImageButton) view.findViewById(R.id.b_backspace);
        backspaceButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v)
    {
        // Every branch casts getActivity to BasePlayerActivity, so the fragment must be attached
        // to one when a key is pressed.
        switch (v.getId())
        {
            case R.id.b_b1:
                ((BasePlayerActivity) getActivity()).onDigitEntered(oneButton.getText().toString());
                break;
            case R.id.b_b2:
                ((BasePlayerActivity) getActivity()).onDigitEntered(twoButton.getText().toString());
                break;
            case R.id.b_b3:
                ((BasePlayerActivity) getActivity()).onDigitEntered(threeButton.getText().toString());
                break;
            case R.id.b_b4:
                ((BasePlayerActivity) getActivity()).onDigitEntered(fourButton.getText().toString());
                break;
            case R.id.b_b5:
                ((BasePlayerActivity) getActivity()).onDigitEntered(fiveButton.getText().toString());
                break;
            case R.id.b_b6:
                ((BasePlayerActivity) getActivity()).onDigitEntered(sixButton.getText().toString());
                break;
            case R.id.b_b7:
                ((BasePlayerActivity) getActivity()).onDigitEntered(sevenButton.getText().toString());
                break;
            case R.id.b_b8 :
                ((BasePlayerActivity) getActivity()).onDigitEntered(eightButton.getText().toString());
                break;
            case R.id.b_b9 :
                ((BasePlayerActivity) getActivity()).onDigitEntered(nineButton.getText().toString());
                break;
            case R.id.b_b0 :
                ((BasePlayerActivity) getActivity()).onDigitEntered(zeroButton.getText().toString());
                break;
            case R.id.b_enter :
                ((BasePlayerActivity) getActivity()).onEnterPressed();
                break;
            case R.id.b_backspace :

                BasePlayerActivity playerActivity = (BasePlayerActivity) getActivity();
                ChannelCarouselFragment channelCarouselFragment = (ChannelCarouselFragment) playerActivity.getSupportFragmentManager().findFragmentById(R.id.vertical_carousel_container);
                // Stops the carousel's running progress before startProgress restarts it below.
                if(channelCarouselFragment.progressTimer != null) channelCarouselFragment.progressTimer.cancel();
                ExtraControlsView view = (ExtraControlsView) playerActivity.playerView.findViewById(R.id.exo_controller);
                // Snapshot of the typed digits before trimming. The field is reassigned, not
                // changed in place, so this keeps the old length for the single-digit check below.
                String selectedChannelNumber = view.selectedLanguage;
                // With nothing typed, backspace only stops the carousel progress.
                if(selectedChannelNumber != null && !selectedChannelNumber.isEmpty())
                {
                    if(playerActivity.channelInputTimer != null)
                    {
                        playerActivity.channelInputTimer.cancel();
                    }
                    // Each backspace replaces the pending timer, so one ChannelInputTimeoutTask
                    // fires 2500 ms after the last key.
                    playerActivity.channelInputTimer = new Timer();
                    playerActivity.channelInputTimer.schedule(playerActivity.new ChannelInputTimeoutTask(playerActivity),2500);

                    ExtraControlsView exoController = (ExtraControlsView) playerActivity.playerView.findViewById(R.id.exo_controller);

                    // Remove the last number
                    if (exoController.selectedLanguage.length() > 0) {
                        exoController.selectedLanguage = exoController.selectedLanguage.substring(0, exoController.selectedLanguage.length()-1);
                    }

                    // Example: 123 becomes 12 and shows channel 12, and 1 becomes empty and shows
                    // 0. Text that is not a number also shows 0.
                    int channelNumber = 0;
                    if (exoController.selectedLanguage.length() > 0) {
                        try {
                            channelNumber = Integer.parseInt(exoController.selectedLanguage);
                        } catch (NumberFormatException e) {
                            // Do nothing.  Leave channelNumber = 0
                        }
                        exoController.showChannel(channelNumber);
                    }
                    else {
                        exoController.showChannel(channelNumber);
                    }
                    channelCarouselFragment.startProgress(true);


                    // When the only digit was removed, the timeout just scheduled is cancelled,
                    // the progress bar is hidden and the activity is told the input was cleared.
                    if (selectedChannelNumber.length() == 1)
                    {
                        if(playerActivity.channelInputTimer != null){
                            playerActivity.channelInputTimer.cancel();
                        }
                        channelCarouselFragment.progressBar.clearAnimation();
                        channelCarouselFragment.progressBar.setVisibility(View.GONE);
                        channelCarouselFragment.progressTimer.cancel();
                        playerActivity.onChannelInputCleared();
                    }
                }

                break;
        }
    }

}
