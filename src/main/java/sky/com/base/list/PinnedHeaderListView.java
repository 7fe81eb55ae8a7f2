/*
 * Draws a section header over the rows of a list and keeps it pinned while the list scrolls. The
 * adapter set through setAdapter must implement PinnedHeaderAdapter, and headerView must be
 * assigned from outside before anything is shown. updateHeader asks the adapter how the first
 * visible position should look, then binds and places headerView and sets headerVisible.
 * dispatchDraw reads headerVisible to paint the header after the rows, so the header sits on top
 * of them. onMeasure, onLayout and handleDataChanged size or reset the header and then call
 * updateHeader again.
 */
package sky.com.base.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ViewFlipper;

import sky.com.R;

public class PinnedHeaderListView extends ListView
{
	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}


	public interface PinnedHeaderAdapter
	{
		public int getSectionType(int position);
		public void bindHeader(View child, int position);
	}

	public PinnedHeaderAdapter adapter;
	public ViewFlipper headerView;
	public boolean headerVisible;
	public int headerWidth;
	public int headerHeight;

	/**
	 * Adapter should implement {@link PinnedHeaderAdapter}
	 */
	@Override
	public final void setAdapter(ListAdapter adapter)
	{
		super.setAdapter(adapter);
		// The cast is skipped only in the layout editor. At run time, an adapter that does not
		// implement PinnedHeaderAdapter fails on this cast.
		if(!isInEditMode())
		this.adapter = (PinnedHeaderAdapter) adapter;
	}

	@TargetApi(19)
	public final void updateHeader(int firstVisibleItem)
	{
		try	{
			if (headerView == null || adapter == null) return;

			// Update the header
			int section = adapter.getSectionType(firstVisibleItem);
			int state;
			// The adapter returns 0 to hide the header, 1 to pin it at the top, or 2 when the
			// first visible row is the last row of its section. Case 2 lets the next section's
			// header push the pinned one upward.
			switch (section)
			{
				case 0: // Hide
				{ headerVisible = false; break; }
				case 1: // Sticky
				{
					adapter.bindHeader(headerView, firstVisibleItem);
					headerView.layout(0, 0, headerWidth, headerHeight);
					headerVisible = true;
					break;
				}
				case 2: // Animate
				{
					View firstView = getChildAt(0);
					if(firstView != null)
					{
						int bottom = firstView.getBottom();
						int currentHeight = headerView.getHeight();
						int y;
						if (bottom < currentHeight)
						{
							// The header follows the first row's bottom edge and stays 2 pixels
							// above it. For example, with bottom 30 and header height 50, y = 30 -
							// 50 - 2 = -22, so the header spans -22 to 28. When the row bottom is
							// at or below the header height, y stays 0.
							y = (bottom - currentHeight - 2);
							state = ((currentHeight + y) * 255) / currentHeight;
						}
						else
						{
							y = 0;
						}
						adapter.bindHeader(headerView, firstVisibleItem);
						// Relayout happens only when the offset changes, which avoids a layout
						// pass on every scroll event that leaves the header in place.
						if(headerView.getTop() != y)
							headerView.layout(0, y, headerWidth, headerHeight + y);
						headerVisible = true;
					}
					break;
				}
			}
		} catch (Exception e) {}
	}

	@Override
	public final void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
		// The header is not a real child of the list, so it must be drawn here by hand, after the
		// rows.
		if (headerVisible) drawChild(canvas, headerView, getDrawingTime());
	}

	@Override
	public final void handleDataChanged()
	{
		super.handleDataChanged();
		if (headerView != null) headerView.removeAllViews();
		updateHeader(getFirstVisiblePosition());
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		if (headerView != null)
		{
			if(getChildAt(getFirstVisiblePosition()) != null)
			{
				headerWidth = headerView.getMeasuredWidth();
				// The pinned header takes its height from the first child's header_container, so
				// it matches the in-row headers. This overrides the height that onMeasure
				// measured.
				headerHeight = getChildAt(getFirstVisiblePosition()).findViewById(R.id.header_container).getMeasuredHeight();
			}
			headerView.layout(0, 0, headerWidth, headerHeight);
			updateHeader(getFirstVisiblePosition());
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null)
		{
			// The header is measured with the list's own specs, so headerWidth and headerHeight
			// are known before the first layout.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}
}
