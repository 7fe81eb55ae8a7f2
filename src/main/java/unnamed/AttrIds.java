package unnamed;

public final class AttrIds {
    public static final int alpha = 2130968629;
    /**
     * This field (like lStar and nestedScrollViewStyle) is assigned in the static block rather than
     * inline, so unlike the others it is not a compile-time constant. Code using it reads the field at run time instead of having the
     * number copied in at compile time.
     */
    public static final int coordinatorLayoutStyle;
    public static final int font = 2130969048;
    public static final int fontProviderAuthority = 2130969050;
    public static final int fontProviderCerts = 2130969051;
    public static final int fontProviderFetchStrategy = 2130969052;
    public static final int fontProviderFetchTimeout = 2130969053;
    public static final int fontProviderPackage = 2130969054;
    public static final int fontProviderQuery = 2130969055;
    public static final int fontProviderSystemFontFamily = 2130969056;
    public static final int fontStyle = 2130969057;
    public static final int fontVariationSettings = 2130969058;
    public static final int fontWeight = 2130969059;
    public static final int keylines = 2130969152;
    public static final int lStar;
    public static final int layout_anchor = 2130969165;
    public static final int layout_anchorGravity = 2130969166;
    public static final int layout_behavior = 2130969167;
    public static final int layout_dodgeInsetEdges = 2130969216;
    public static final int layout_insetEdge = 2130969226;
    public static final int layout_keyline = 2130969227;
    public static final int nestedScrollViewStyle;
    public static final int queryPatterns = 2130969426;
    public static final int shortcutMatchRequired = 2130969482;
    public static final int statusBarBackground = 2130969532;
    public static final int ttcIndex = 2130969721;

    static {
        coordinatorLayoutStyle = 2130968886;
        lStar = 2130969153;
        nestedScrollViewStyle = 2130969362;
    }
}
