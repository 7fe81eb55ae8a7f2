package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.common.DecoderResult;

import java.util.ArrayList;
import java.util.List;

import sky.com.database.entity.notifications.Notification;

/**
 * One class with several roles chosen by type and target: result callback and bit decoder.
 * target must have the runtime type the used role casts to, or a ClassCastException follows.
 */
public class SettingsRequest implements ResultCallback3 {
	public final int type;
	public Object target; // replaced by the detector result in decode

    /**
     * Generic constructor; type 3 sends onResult to a StatsFragment, any other type to a
     * MainActivity.
     */
    public SettingsRequest(Object i, int size) {
        type = size;
        target = i;
    }

    @Override
    public void onResult(Object _result) {
        // type 3 fills a StatsFragment; every other type treats target as MainActivity.
        switch (type) {
            default: {
                List<Notification> result = (List<Notification>) _result;
                // A null list leaves the notifications untouched.
                if (result != null) {
                    MainActivity act = (MainActivity) target;

                    act.notifications.clear();
                    act.notifications.addAll(result);
                    // A notification that waited for data is shown once the list is filled, then
                    // cleared so it is shown only once.
                    if (act.pendingNotification != null) {
                        act.showNotification(-1, act.pendingNotification);
                        act.pendingNotification = null;
                    }
                    act.adapter.notifyDataSetChanged();
                }
            }
            break;
            case 3: {
                List _items = (List) _result;
                StatsFragment fragment = ((StatsFragment) target);
                MatchStatAdapter adapter = fragment.adapter;
                // The adapter takes the result list itself, not a copy.
                adapter.data = (ArrayList) _items;
                adapter.notifyDataSetChanged();
                break;
            }
        }

    }

    /**
     * Decodes an Aztec detector result; target is replaced by the detector result.
     */
    public DecoderResult decode(AztecDetectorResult detectorResult) throws FormatException {
        target = detectorResult;
        return new Decoder().decode(detectorResult);
    }
}
