/*
 * Frame layout drawn as a speech bubble: a semi-transparent filled rounded box with a
 * control-coloured outline and a small triangular tab pointing down from its bottom edge. Sizes
 * scale with DialogToastUtil.uiScale, and every padding call adds TAB_HEIGHT to the bottom so
 * children sit above the tab. Each draw rebuilds the outline from the view's current size.
 */
package sky.com.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import sky.com.R;

import unnamed.DialogToastUtil;

public class GlobeContainer extends FrameLayout {

    /**
     * Static fields, so the scale in effect when the class first loads fixes these sizes for every
     * instance.
     */
    public static final int CORNER_RADIUS = (int) (8 * DialogToastUtil.uiScale);
    public static final int STROKE_WIDTH = (int) (2 * DialogToastUtil.uiScale);
    /**
     * The tab height includes the stroke width.
     */
    public static final int TAB_HEIGHT = (int) (10 * DialogToastUtil.uiScale) + STROKE_WIDTH;

    /**
     * Fraction of the width where the tab tip sits, chosen per instance from whether a dialog is
     * showing: on a 400px wide view the tip is at x = 250 for 0.625 or about 252 for 0.632.
     */
    public final float notchPosition = (DialogToastUtil.dialogShowing ? 0.625f : 0.632f );
    public final Paint paint = new Paint();

    public GlobeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x00000000);
        // Passes the current padding back through the override below, which adds TAB_HEIGHT to the
        // bottom.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public GlobeContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(0x00000000);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        Rect hitRect = new Rect();

        // Only the width and height of the hit rect are used, so its position in the parent does
        // not matter.
        getHitRect(hitRect);

        int width = hitRect.width();
        int height = hitRect.height();

        // The box is inset by STROKE_WIDTH at the top and sides and its bottom edge lies
        // TAB_HEIGHT above the view's bottom; each corner has one point on a straight edge and one
        // on the side, marking where its arc begins and ends.
        Point upperLeft = new Point(CORNER_RADIUS, STROKE_WIDTH);
        Point upperRight = new Point(width - CORNER_RADIUS, STROKE_WIDTH);
        Point upperRightInner = new Point(width - STROKE_WIDTH, CORNER_RADIUS);
        Point lowerRightInner = new Point(width - STROKE_WIDTH, height - TAB_HEIGHT - CORNER_RADIUS);
        Point lowerRight = new Point(width - CORNER_RADIUS, height - TAB_HEIGHT);
        // The tab base is TAB_HEIGHT wide and centred on the notch. With scale 1, TAB_HEIGHT is
        // 12, so on a 400px wide view the base runs from x 244 to 256 at height - 12 and the tip
        // is at (250, height - 2).
        Point lowerMidOuter = new Point((int) ((width * notchPosition) + ((TAB_HEIGHT) / 2)), height - TAB_HEIGHT);
        Point lowerMid = new Point((int) (width * notchPosition), height - STROKE_WIDTH);
        Point lowerMidInner = new Point((int) ((width * notchPosition) - ((TAB_HEIGHT) / 2)), height - TAB_HEIGHT);
        Point lowerLeft = new Point(CORNER_RADIUS, height - TAB_HEIGHT);
        Point lowerLeftInner = new Point(STROKE_WIDTH, height - TAB_HEIGHT - CORNER_RADIUS);
        Point upperLeftInner = new Point(STROKE_WIDTH, CORNER_RADIUS);

        // Rounded box with a triangular notch pointing down from its bottom edge
        Path path = new Path();
        path.moveTo(upperLeft.x, upperLeft.y);
        path.lineTo(upperRight.x, upperRight.y);
        // Arc angles are degrees clockwise from three o'clock. Each arc sweeps 90 degrees inside a
        // box spanning its corner's two points, going clockwise: top-right, bottom-right,
        // bottom-left, then top-left.
        path.arcTo(new RectF(upperRight.x, upperRight.y, upperRightInner.x, upperRightInner.y), 270, 90);
        path.lineTo(lowerRightInner.x, lowerRightInner.y);
        path.arcTo(new RectF(lowerRight.x, lowerRightInner.y, lowerRightInner.x, lowerRight.y), 0, 90);
        path.lineTo(lowerMidOuter.x, lowerMidOuter.y);
        path.lineTo(lowerMid.x, lowerMid.y);
        path.lineTo(lowerMidInner.x, lowerMidInner.y);
        path.lineTo(lowerLeft.x, lowerLeft.y);
        path.arcTo(new RectF(lowerLeftInner.x, lowerLeftInner.y, lowerLeft.x, lowerLeft.y), 90, 90);
        path.lineTo(upperLeftInner.x, upperLeftInner.y);
        path.arcTo(new RectF(upperLeftInner.x, upperLeft.y, upperLeft.x, upperLeftInner.y), 180, 90);
        path.close();

        // Colours are read from resources on every draw.
        int black_semi = getContext().getResources().getColor(R.color.black_semi);
        int controls = getContext().getResources().getColor(R.color.control_btn_color);

        paint.setColor(black_semi);
        paint.setStyle(Paint.Style.FILL);
        // The shared paint is filled first and then stroked, so the outline lies on top of the
        // fill's edge; colour and style must be set again before each pass.
        canvas.drawPath(path, paint);

        paint.setColor(controls);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // Adds TAB_HEIGHT to whatever bottom value it is given, keeping content clear of the tab.
        super.setPadding(left, top, right, bottom + TAB_HEIGHT);
    }
}
