/*
 * Passes a drop event's clip into a view through the AndroidX receive-content path, so the view's
 * installed receiver decides how the content is inserted. Both methods request drag-and-drop
 * permissions from the activity, wrap the clip with source 3 (drag and drop) and return true to
 * consume the drop. The text variant first moves the caret to the drop point.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

//Helper class intended to encapsulate drag & drop logic on certain view or text input field

public final class DragDropHelper {

    public static boolean handleTextDrop(DragEvent event, TextView textView, Activity parentActivity)
    {
        parentActivity.requestDragAndDropPermissions(event);

        // The character offset nearest the drop coordinates becomes the insertion point.
        final int dropOffset = textView.getOffsetForPosition(event.getX(), event.getY());

        // Groups the caret move and the insertion into one edit, and the finally block ends the
        // batch even if receiving throws.
        textView.beginBatchEdit();

        try {

            Selection.setSelection((Spannable) textView.getText(), dropOffset);

            ClipData payload = event.getClipData();

            ContentInfoCompat.Builder b = new ContentInfoCompat.Builder(payload, 3);

            ViewCompat.performReceiveContent(textView, b.build());

        } finally {

            textView.endBatchEdit();

        }

        return true;
    }

    public static boolean handleViewDrop(DragEvent event, View view, Activity parentActivity)
    {
            parentActivity.requestDragAndDropPermissions(event);

            ClipData payload = event.getClipData();

            ContentInfoCompat.Builder b = new ContentInfoCompat.Builder(payload, 3);

            ViewCompat.performReceiveContent(view, b.build());


        return true;
    }

}
