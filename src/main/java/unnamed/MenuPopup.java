package unnamed;

/**
 * A popup that can be shown, dismissed and queried, and that exposes its list view.
 */
public interface MenuPopup {

    boolean isShowing();
    void show();
    void dismiss();
    PopupList getListView();

}
