/*
 * Constraint container that sizes itself around its first child and centers that child. measure
 * adds the base fields to the first widget's size, takes the larger of that and the hints, and
 * resolves each axis against its MeasureSpec mode. It sets needsMeasure only when children exist.
 * applyConstraints ties the child's four anchors to this container.
 */
package unnamed;

import android.view.View.MeasureSpec;

public final class HelperWidgetLayout extends ConstraintContainer 
{
	@Override
	public final void measure(int widthMode, int widthSize, int heightMode, int heightSize)
	{
		int preWidth = baseHeight + baseDepth;
		int preHeight = baseX + baseY;
		int paddingX = 0;
		int paddingY = 0;
		if (widgetsCount > 0)
		{
			paddingX += widgets[0].getWidth();
			paddingY += widgets[0].getHeight();
			preWidth += paddingX;
			preHeight += paddingY;
		}
		// The hint acts as a floor: hint 50 with a computed 30 gives 50.
		int minWidth = Math.max( minWidthHint, preWidth );
		int minHeight = Math.max( minHeightHint, preHeight );
		int w;
		// EXACTLY uses widthSize as given. AT_MOST caps the minimum, so 120 against 100 gives 100.
		// UNSPECIFIED uses the minimum, and any other mode gives 0. Height below follows the same
		// rules.
		if (widthMode != MeasureSpec.EXACTLY)
		{
			if (widthMode == MeasureSpec.AT_MOST)
				w = Math.min( minWidth, widthSize );
			else if ( widthMode == MeasureSpec.UNSPECIFIED )
				w = minWidth;
			else w = 0;
		} else w = widthSize;
		int h;
		if (heightMode != MeasureSpec.EXACTLY)
		{
			if (heightMode == MeasureSpec.AT_MOST)
				h = Math.min( minHeight, heightSize );
			else if ( heightMode == MeasureSpec.UNSPECIFIED )
				h = minHeight;
			else h = 0;
		} else h = heightSize;
		measuredWidth = w;
		measuredHeight = h;
		setWidth( w );
		setHeight( h );
		boolean needGroupMeasure = this.widgetsCount > 0;
		needsMeasure = needGroupMeasure;
	}
	
	@Override
	public final void applyConstraints(LinearSystem system, boolean debug)
	{
		super.applyConstraints( system, debug );
		if (widgetsCount > 0)
		{
			// Center the single child inside this layout.
			ConstraintWidget widget = widgets[0];
			widget.resetAnchors();
			widget.verticalBias = 0.5F;
			widget.horizontalBias = 0.5F;
			// Anchor types 2 to 5 are each tied to the same type on this container with margin 0,
			// and the 0.5 biases share the slack evenly.
			widget.connect( 2, this, 2, 0 );
			widget.connect( 4, this, 4, 0 );
			widget.connect( 3, this, 3, 0 );
			widget.connect( 5, this, 5, 0 );
		}
	}
}
