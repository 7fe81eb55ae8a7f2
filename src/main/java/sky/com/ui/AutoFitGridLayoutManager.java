package sky.com.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Adds nothing and behaves exactly as GridLayoutManager.
 */
public class AutoFitGridLayoutManager extends GridLayoutManager {
}
