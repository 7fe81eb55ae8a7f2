package sky.com.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Placeholder container that sweeps a light band across its children while content loads.
 * ShimmerAnimatorListener moves the band by setting maskOffset and redrawing; the band is
 * maskWidth wide.
 */
public class ShimmerLayout extends FrameLayout {
    public int maskOffset;
    public int maskWidth = 200;
    private final Paint maskPaint = new Paint();

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        maskPaint.setShader(new LinearGradient(maskOffset, 0, maskOffset + maskWidth, 0,
                new int[] {0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(maskOffset, 0, maskOffset + maskWidth, getHeight(), maskPaint);
    }
}
