/*
 * Builds Typeface objects on API 29 and later from font resource entries, from content-URI font
 * files, or from a single resource. The first two paths collect every font that loads into one
 * FontFamily and pick the member nearest the requested style. That style int is a bit mask (1
 * bold, 2 italic); findBestFont turns it into a FontStyle and scores candidates with
 * styleDistance. The stream and font-request matching overrides throw instead, so callers on these
 * API levels must use the other entry points.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds typefaces with the font APIs of API 29 and later.
 */
public final class FontProviderApi29 extends TypefaceFactory {
    /**
     * Attempts to find the best font from a {@link FontFamily} based on a target style.
     *
     * @param fontFamily FontFamily to search.
     * @param targetStyle Style to search for.
     * @return Best matching font.
     */
    public static Font findBestFont(FontFamily fontFamily, int targetStyle) {
        // Bit 1 selects weight 700 instead of 400, and bit 2 selects italic. For example, style 3
        // becomes weight 700 italic and style 0 becomes weight 400 upright.
        FontStyle targetFontStyle = new FontStyle(
                (targetStyle & 1) != 0 ? 700 : 400,
                (targetStyle & 2) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);

        // Starts from the first font, so the family must hold at least one. A later font replaces
        // it only with a strictly lower score, so ties keep the earlier one.
        Font font = fontFamily.getFont(0);
        int bestScore = styleDistance(targetFontStyle, font.getStyle());
        for (int i = 1; i < fontFamily.getSize(); i++) {
            Font candidate = fontFamily.getFont(i);
            int distance = styleDistance(targetFontStyle, candidate.getStyle());
            if (distance < bestScore) {
                bestScore = distance;
                font = candidate;
            }
        }
        return font;
    }

    /**
     * Returns distance score between a target and a candidate styles.
     *
     * Only weight and slant contribute to the score.
     *
     * @param targetStyle Target font style.
     * @param candidateStyle Candidate font style.
     * @return Distance score from target style.
     */
    public static int styleDistance(FontStyle targetStyle, FontStyle candidateStyle) {
        // Each 100 of weight difference costs 1 and a slant mismatch costs 2. Against a 700 italic
        // target, a 400 upright font scores 3 + 2 = 5 and a 700 upright font scores 0 + 2 = 2.
        return Math.abs(targetStyle.getWeight() - candidateStyle.getWeight()) / 100
                + (targetStyle.getSlant() == candidateStyle.getSlant() ? 0 : 2);
    }

    @Override
    public final Typeface createFromFontInfo(
            Context context, FontResourceParser.FamilyEntry fontInfo, Resources resources, int style) {
        try {
            Font bestFont = null;
            FontFamily.Builder firstFamily = null;
            FontFamily fontFamily = null;
            // Each entry is built from its resource id with its own weight, slant, TTC index and
            // variation settings. An entry whose build throws IOException is skipped, and the rest
            // still form the family.
            for (final FontResourceParser.FileEntry font: fontInfo.entries) {
                try {
                    bestFont = new Font.Builder(resources, font.resourceId)
                            .setWeight(font.weight)
                            .setSlant(font.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.ttcIndex)
                            .setFontVariationSettings(font.variationSettings)
                            .build();
                    if (firstFamily == null) {
                        firstFamily = new FontFamily.Builder(bestFont);
                    } else {
                        firstFamily.addFont(bestFont);
                    }
                } catch (IOException e) {
                    // Skip
                }
            }
            // Returns null when no entry could be built, since the family builder needs a first
            // font.
            if (firstFamily == null) return null;

            fontFamily = firstFamily.build();

            // Pick the font of the family closest to the requested style.
            bestFont = findBestFont(fontFamily, style);
            // The typeface takes the chosen font's own style. Any other exception while building
            // makes the whole method return null.
            return new Typeface.CustomFallbackBuilder(fontFamily).setStyle(bestFont.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Typeface createFromInputStream(Context context, InputStream inputStream) {
        // Always throws; on these API levels typefaces come from the Font builder paths instead.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public final FontFileInfo matchFontRequest(
            int requestId, FontFileInfo[] fonts) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public final Typeface createFromFontFiles(
            Context context, FontFileInfo[] fonts, int style) {
        ContentResolver resolver = context.getContentResolver();
        try {
            Font bestFont = null;
            FontFamily.Builder firstFamily = null;
            FontFamily fontFamily = null;
            for (FontFileInfo font : fonts) {
                try {
                // Each URI is opened read-only through the ContentResolver, and a null descriptor
                // just skips that file.
                ParcelFileDescriptor pfd =
                        resolver.openFileDescriptor(font.uri, "r", null);
                if (pfd == null) {
                    if (pfd != null) {
                        pfd.close();
                    }
                    continue;
                }
                // If building the font fails, the descriptor is closed before the failure is
                // rethrown, with any close failure attached as suppressed. On success it is closed
                // after the font is added.
                try {
                    bestFont = new Font.Builder(pfd)
                            .setWeight(font.weight)
                            .setSlant(font.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.ttcIndex)
                            .build();
                    if (firstFamily == null) {
                        firstFamily = new FontFamily.Builder(bestFont);
                    } else {
                        firstFamily.addFont(bestFont);
                    }
                } catch (Throwable th) {
                    try {
                        pfd.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                pfd.close();
                } catch (IOException e) {
                    // Skip
                }
            }
            // As with resource entries, null results when no file yielded a font, and other
            // exceptions also give null.
            if (firstFamily == null) return null;
            fontFamily = firstFamily.build();

            // Pick the font of the family closest to the requested style.
            bestFont = findBestFont(fontFamily, style);
            return new Typeface.CustomFallbackBuilder(fontFamily).setStyle(bestFont.getStyle()).build();

        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Typeface createFromResources(
            Context context, Resources res, int id, String path, int style) {
        try {
            // Builds a one-font family straight from the resource id. The path and style arguments
            // are not used, and any failure returns null.
            Font font = new Font.Builder(res, id).build();
            FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }
}
