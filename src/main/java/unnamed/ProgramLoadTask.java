package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

import java.util.ArrayList;

import sky.com.hmc.player.ExtraControlsView;

/**
 * Fills the player controls' language lists (kind 3, the only kind started) from the tracks the
 * player offers: the audio and subtitle languages, each once, the selected one first (row 0 is
 * drawn as current). The player is read on the view's thread, the thread it belongs to; the
 * language button follows the result.
 */
public final class ProgramLoadTask implements Runnable {
    public final ExtraControlsView view;
    public final int kind;

    public ProgramLoadTask(ExtraControlsView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.post(() -> {
            Player player = view.getPlayer();
            if (player == null) {
                return;
            }
            ArrayList audio = new ArrayList();
            ArrayList subtitles = new ArrayList();
            for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                ArrayList list = group.getType() == C.TRACK_TYPE_AUDIO ? audio : group.getType() == C.TRACK_TYPE_TEXT ? subtitles : null;
                for (int i = 0; list != null && i < group.length; i++) {
                    String language = group.getTrackFormat(i).language;
                    if (language != null && !list.contains(language)) {
                        list.add(group.isTrackSelected(i) ? 0 : list.size(), language);
                    }
                }
            }
            view.audioTracks.clear();
            view.audioTracks.addAll(audio);
            view.subtitleTracks.clear();
            view.subtitleTracks.addAll(subtitles);
            view.audioAdapter.notifyDataSetChanged();
            view.subtitleAdapter.notifyDataSetChanged();
            view.updateLangButton();
        });
    }
}
