package unnamed;

import android.view.View;

/**
 * Single abstract method, so it can be implemented with a lambda.
 */
public interface WindowInsetsListener2 {
    qr onApplyWindowInsets(View v, qr insets);
}
