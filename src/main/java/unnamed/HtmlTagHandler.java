/*
 * Adds strikethrough to Html parsing by marking where a strike tag opens and spanning to where it
 * closes.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

/**
 * Strikes through the text inside &lt;strike&gt; (not handled by Html on older systems).
 */
public final class HtmlTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase("strike")) {
            return;
        }
        if (opening) {
            // A zero-length mark at the current end records where the struck text starts;
            // MARK_MARK keeps it from widening as text is appended.
            output.setSpan(new StrikethroughSpan(), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
            return;
        }
        StrikethroughSpan[] spans = output.getSpans(0, output.length(), StrikethroughSpan.class);
        for (int i = spans.length - 1; i >= 0; i--) {
            // Only a span still flagged MARK_MARK is an open tag; finished ones are
            // EXCLUSIVE_EXCLUSIVE and are passed over.
            if (output.getSpanFlags(spans[i]) == Spanned.SPAN_MARK_MARK) {
                int start = output.getSpanStart(spans[i]);
                output.removeSpan(spans[i]);
                output.setSpan(new StrikethroughSpan(), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return;
            }
        }
    }
}
