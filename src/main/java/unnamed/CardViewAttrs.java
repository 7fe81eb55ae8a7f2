/*
 * Holds int constants named after card view attributes: background color, corner radius,
 * elevation, compat padding, content padding and style.
 */
package unnamed;

public final class CardViewAttrs {
    public static final int cardBackgroundColor = 2130968728;
    public static final int cardCornerRadius = 2130968729;
    public static final int cardElevation = 2130968730;
    public static final int cardMaxElevation = 2130968732;
    public static final int cardPreventCornerOverlap = 2130968733;
    public static final int cardUseCompatPadding = 2130968734;
    public static final int cardViewStyle;
    public static final int contentPadding = 2130968875;
    public static final int contentPaddingBottom = 2130968876;
    public static final int contentPaddingLeft = 2130968878;
    public static final int contentPaddingRight = 2130968879;
    public static final int contentPaddingTop = 2130968881;

    static {
        // Assigned here rather than at its declaration, so unlike the other fields it is not a
        // compile-time constant and is read at run time instead of being inlined.
        cardViewStyle = 2130968735;
    }
}
