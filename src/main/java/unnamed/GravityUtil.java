/*
 * Static pass-throughs to android.view.Gravity: two forms of apply and one of applyDisplay, each
 * forwarding its arguments unchanged and writing its result into the last Rect argument.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;

public final class GravityUtil
{
	public static void applyGravityWithin( int i, int i2, int i3, Rect rect, int i4, int i5, Rect rect2, int i6 )
	{
		Gravity.apply( i, i2, i3, rect, i4, i5, rect2, i6 );
	}

	public static void applyGravityBounded( int i, int i2, int i3, Rect rect, Rect rect2, int i4 )
	{
		Gravity.apply( i, i2, i3, rect, rect2, i4 );
	}

	public static void applyGravityToDisplay( int i, Rect rect, Rect rect2, int i2 )
	{
		Gravity.applyDisplay( i, rect, rect2, i2 );
	}
}
