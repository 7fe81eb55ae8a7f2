/*
 * Parses the pressed button's label as an integer channel and passes it to the tuning call,
 * ignoring any failure such as non-numeric text.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

public final class ScoreClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        try {
            SkyRemote.tuneChannel(Integer.parseInt((String) ((Button) view).getText()));
        } catch (Exception e) {
        }
    }
}
