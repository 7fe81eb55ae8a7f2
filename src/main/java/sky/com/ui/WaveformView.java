package sky.com.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Live view of the microphone input of the voice search and the voice control: the last buffer of
 * 16-bit samples as a line (wavePaint) and, over it, one bar per slice of the buffer as tall as
 * that slice's loudest sample (spikePaint). VoiceRecorder feeds it from its recording thread and
 * clears it when recording ends; the screens only recolour the paints.
 */
public class WaveformView extends View {
    public final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint spikePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private short[] samples;
    private final Path path = new Path();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setStrokeWidth(2f);
        spikePaint.setStrokeWidth(3f);
    }

    /** Takes a copy of the buffer, so the recorder can refill its own; may run on any thread. */
    public void updateSamples(short[] buffer) {
        short[] copy = buffer.clone();
        synchronized (this) {
            samples = copy;
        }
        postInvalidate();
    }

    public void clear() {
        synchronized (this) {
            samples = null;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        short[] data;
        synchronized (this) {
            data = samples;
        }
        int width = getWidth();
        float mid = getHeight() / 2f;
        if (data == null || data.length == 0 || width == 0) {
            canvas.drawLine(0, mid, width, mid, wavePaint);
            return;
        }
        float scale = mid / 32768f;
        path.reset();
        for (int x = 0; x < width; x++) {
            float y = mid - data[(int) ((long) x * data.length / width)] * scale;
            if (x == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        canvas.drawPath(path, wavePaint);
        int slices = Math.max(1, width / 12);
        for (int s = 0; s < slices; s++) {
            int from = s * data.length / slices, to = (s + 1) * data.length / slices;
            int peak = 0;
            for (int i = from; i < to; i++) peak = Math.max(peak, Math.abs(data[i]));
            float x = (s + 0.5f) * width / slices;
            canvas.drawLine(x, mid - peak * scale, x, mid + peak * scale, spikePaint);
        }
    }
}
