package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.InputStream;

/**
 * Builds typefaces from a font family resource, a stream, provider font files or a font resource;
 * each API level has its own (FontProviderApi29).
 */
public abstract class TypefaceFactory {
    public abstract Typeface createFromFontInfo(Context context, FontResourceParser.FamilyEntry fontInfo, Resources resources, int style);

    public abstract Typeface createFromInputStream(Context context, InputStream inputStream);

    /** The font of the request that best matches the style. */
    public abstract FontFileInfo matchFontRequest(int style, FontFileInfo[] fonts);

    public abstract Typeface createFromFontFiles(Context context, FontFileInfo[] fonts, int style);

    public abstract Typeface createFromResources(Context context, Resources res, int id, String path, int style);
}
