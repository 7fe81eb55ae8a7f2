package unnamed;

import android.view.View;
import android.widget.SeekBar;

/**
 * The text size bar of the EPG settings: its position less one is the stored level
 * (pref_epg_text_size_level) and the grid's zoom; the reset button is enabled away from level 0.
 */
public final class SettingsSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EpgFragment fragment;
    public final View restartButton;

    public SettingsSeekListener(EpgFragment fragment, View restartButton) {
        this.fragment = fragment;
        this.restartButton = restartButton;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int level = progress - 1;
            PrefsHelper.putInt(level, "pref_epg_text_size_level");
            fragment.epgView.setZoomLevel(level);
            restartButton.setEnabled(level != 0);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
