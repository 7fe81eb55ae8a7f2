/*
 * Callback that receives a view with its window insets and returns the insets to use.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface WindowInsetsListener2 {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
