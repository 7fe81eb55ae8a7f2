/*
 * Abstracts a toolbar-style widget so callers do not depend on its concrete class. Its methods
 * cover the overflow menu and menu preparation, saving and restoring view hierarchy state,
 * collapsing an expanded action view, and the window callback and title. It also covers icons,
 * logo, title, subtitle, custom view, display options, navigation icon, visibility and the content
 * view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.Window;

public interface ToolbarController {
    
    boolean canShowOverflowMenu();
    
    boolean showOverflowMenu();
    
    boolean hideOverflowMenu();
    
    boolean isOverflowMenuShowing();
    
    void setMenuPrepared(boolean prepared);
    
    void requestLayout();
    
    void invalidateMenu();
    
    /**
     * The callback is appcompat's MenuPresenter.Callback, which is told about events such as the
     * menu closing.
     */
    void inflateMenu(Menu menu, androidx.appcompat.view.menu.MenuPresenter.Callback callback);
    
    void restoreHierarchyState();
    
    void saveHierarchyState();
    
    void dismissPopupMenus();
    
    boolean hasExpandedActionView();
    
    void collapseActionView();
    
    void setWindowCallback(Window.Callback cb);
    
    void setWindowTitle(CharSequence title);
    
    Context getContext();
    
    boolean hasIcon();
    
    void setIcon(Drawable d);
    
    void setLogo(Drawable d);

    CharSequence getTitle();

    void setTitle(CharSequence title);
    
    void setSubtitle(CharSequence subtitle);
    
    void setCustomView(View view);
    
    int getDisplayOptions();

    void setDisplayOptions(int options);
    
    void setNavigationIcon(int resId);
    
    void setVisibility(int visibility);
    
    View getContentView();
    
    /**
     * Builds a ViewPropertyAnimatorCompat from a category id and a request code.
     */
    androidx.core.view.ViewPropertyAnimatorCompat createRequest(long category_id, int request_code);
}
