package unnamed;

import android.annotation.SuppressLint;

/** The same callback as ResultCallback3, under the name some callers give it. */
public interface ResultCallback extends ResultCallback3 {

    void onResult(@SuppressLint("UnknownNullness") Object result);
}
