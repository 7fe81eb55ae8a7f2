package unnamed;

import android.os.Bundle;

/** Receives the answer of a measurement call as a bundle; null when the call couldn't be made. */
public interface ScreenListener {
    void onResult(Bundle result);
}
