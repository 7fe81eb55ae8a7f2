package unnamed;

/**
 * Attribute resource ids. alpha, lStar and nestedScrollViewStyle get their values in the static
 * block, so they are not compile-time constants and callers read them at run time.
 */
public final class AttrIds {
    public static final int alpha;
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
    public static final int lStar;
    public static final int nestedScrollViewStyle;
    public static final int queryPatterns = 2130969426;
    public static final int shortcutMatchRequired = 2130969482;
    public static final int ttcIndex = 2130969721;

    static {
        alpha = 2130968629;
        lStar = 2130969153;
        nestedScrollViewStyle = 2130969362;
    }
}
