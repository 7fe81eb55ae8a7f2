/*
 * Attribute id arrays for two styleable sets. Each array is paired with index constants that give
 * one attribute's position in it, for reading values from a TypedArray.
 */
package unnamed;

public final class StyleableAttrs {
    public static final int[] SignInButton = new int[]{2130968721, 2130968848, 2130969452};
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
    public static final int[] LoadingImageView = new int[]{2130968784, 2130969101, 2130969102};
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
}
