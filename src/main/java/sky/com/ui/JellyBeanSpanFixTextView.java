/*
 * Text view that recovers when measuring spanned text throws IndexOutOfBoundsException. On failure
 * it adds spaces around spans, one span at a time, until a measure succeeds, then removes each
 * added space that measuring does not need. If no amount of padding works, it drops the spans and
 * measures the plain string.
 */
package sky.com.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class JellyBeanSpanFixTextView extends TextView {

    public JellyBeanSpanFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JellyBeanSpanFixTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(final int ms, final int ms2) {
        try {
            super.onMeasure(ms, ms2);
        } catch (final IndexOutOfBoundsException e) {
            final CharSequence text = getText();
            // Text without spans cannot be padded, so it becomes a plain string and is measured
            // once more; a second exception here is not caught.
            if (!(text instanceof Spanned)) {
                setText(getText().toString());
                super.onMeasure(ms, ms2);
                return;
            }
            // Pad spans with spaces until measuring succeeds, then remove the padding that is not needed
            final SpannableStringBuilder builder = new SpannableStringBuilder(text);
            final long start = System.currentTimeMillis();
            final Object[] spans = builder.getSpans(0, builder.length(), Object.class);
            final ArrayList<Object> startSpans = new ArrayList<Object>(spans.length);
            final ArrayList<Object> endSpans = new ArrayList<Object>(spans.length);
            boolean applied = false;
            for (final Object span : spans) {
                final int st = builder.getSpanStart(span);
                // A space goes before the span unless one already precedes it, and always when the
                // span starts at 0. startSpans lists only spans that got a space, so the removal
                // pass later touches only added characters.
                if (st < 1 || builder.charAt(st - 1) != ' ') {
                    builder.insert(st, " ");
                    startSpans.add(span);
                }
                int en = builder.getSpanEnd(span);
                // Likewise a space goes after the span unless the next character is already one,
                // and always when the span reaches the end of the text.
                if (en >= builder.length() || builder.charAt(en ) != ' ') {
                    builder.insert(en, " ");
                    endSpans.add(span);
                }
                // Padding builds up: each attempt measures with every space added so far, and the
                // first success ends the loop.
                try {
                    setText(builder);
                    super.onMeasure(ms, ms2);
                    applied = true;
                    break;
                } catch (final IndexOutOfBoundsException e2) {
                }
            }
            final SpanFixResult spanFixResult = new SpanFixResult(applied, startSpans, endSpans);
            // Padding every span still failed, so the spans are dropped and the plain text is
            // measured; an exception here is not caught.
            if (!spanFixResult.applied) {
                setText(getText().toString());
                super.onMeasure(ms, ms2);
                return;
            }
            // Trailing spaces are removed first. The character at the span's end index is taken as
            // the added space, and any removal that makes measuring fail is undone by putting the
            // space back.
            for (final Object o : endSpans) {
                int i = builder.getSpanEnd(o);
                builder.delete(i, i+1);
                try {
                    setText(builder);
                    super.onMeasure(ms, ms2);
                } catch (final IndexOutOfBoundsException e2) {
                    builder.insert(i, " ");
                }
            }

            // true while the builder's current content has not been measured successfully
            boolean remeasure = true;
            for (final Object o : startSpans) {
                // The added leading space is the character just before the span's start.
                final int j = builder.getSpanStart(o) - 1;
                builder.delete(j, j + 1);
                try {
                    setText(builder);
                    super.onMeasure(ms, ms2);
                    remeasure = false;
                } catch (final IndexOutOfBoundsException e2) {
                    builder.insert(j, " ");
                    remeasure = true;
                }
            }
            // Runs when the last removal was undone, or when no span got a leading space. In both
            // cases the view may still hold text that failed to measure, so the builder is set and
            // measured again.
            if (remeasure) {
                setText(builder);
                super.onMeasure(ms, ms2);
            }
        }
    }

    /**
     * Outcome of the padding pass; here only applied is read.
     */
    public static final class SpanFixResult {
        public final boolean applied;
        public final List<Object> startSpans;
        public final List<Object> endSpans;

        public SpanFixResult(boolean applied, ArrayList<Object> startSpans, ArrayList<Object> endSpans) {
            this.applied = applied;
            this.startSpans = startSpans;
            this.endSpans = endSpans;
        }
    }
}
