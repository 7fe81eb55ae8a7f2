package unnamed;

import android.annotation.SuppressLint;

public interface ResultCallback {

    void onResult(@SuppressLint("UnknownNullness") Object result);
}
