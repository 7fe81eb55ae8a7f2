/*
 * Contract for views whose background tint list and tint blend mode can be set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface TintableBackgroundView
{
	void setSupportBackgroundTintList( ColorStateList tint );

    void setSupportBackgroundTintMode( PorterDuff.Mode tintMode );
}
