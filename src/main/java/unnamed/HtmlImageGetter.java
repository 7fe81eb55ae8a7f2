package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Gives &lt;img src="name"&gt; the app's drawable of that name, at its own size; null when there
 * is none.
 */
public final class HtmlImageGetter implements Html.ImageGetter {
    public final Context context;

    public HtmlImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
