package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;

import java.util.HashMap;
import java.util.Iterator;

import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.database.tuple.hmc.BookingEvent;

/**
 * Serves two roles with the same fields: banner button handler that removes a booking row, and
 * result callback that closes a progress dialog.
 */
public final class BookingRemoveCallback implements ResultCallback3, MessageBanner.ButtonClickCallback {

  public BookingRemoveCallback(Object context, Object booking) {
    this.context = context;
    this.booking = booking;
  }

  @Override
  public void onButtonClick(MessageBanner banner, int button) {
    RecordingsListFragment fragment = (RecordingsListFragment) this.context;
    // Only button 1 removes the booking; any other button just hides the banner.
    if(button == 1) {
      Iterator iterator = fragment.adapter.items.iterator();
      int index = 0;
      // Scans for the entry whose content id matches the booking, counting every entry in the
      // list.
      while(true) {
        boolean hasNext = iterator.hasNext();
        BookingEvent event = (BookingEvent)this.booking;
        if(hasNext) {
          TaggedValue2 entry = (TaggedValue2) iterator.next();
          // season entries are skipped for matching but still advance the index
          if(((BookingEvent)entry.payload).isSeason()) {
            ++index;
            continue;
          }

          if(!((BookingEvent)entry.payload).contentInstance.id.equals(event.contentInstance.id)) {
            ++index;
            continue;
          }
        }

        if(index < fragment.adapter.items.size()) {
          fragment.adapter.items.remove(index);
          fragment.refreshEmptyState2();
          String contentId = event.contentInstance.id; // content id
          HashMap pendingRequests = RecordingManager.pendingRequests;
          // Both background jobs are started after the row is already gone from the list.
          ExecutorHolder2.sequentialExecutor.execute(new MessageDispatchTask(contentId, 0));
          new Thread(new BookingRemovalTask(contentId)).start();

          HMCTranscodeBooking transcodeBooking = event.transcodeBooking;
          // The asset id is parsed from errorMessage, so a non-numeric value throws
          // NumberFormatException.
          if(transcodeBooking != null && transcodeBooking.errorMessage != null) {
            BookingCache.deleteAsset(fragment.getActivity(), Integer.parseInt(event.transcodeBooking.errorMessage));
          }
        }

        break;
      }
    }

    // Hidden whichever button was pressed.
    banner.hide();
  }

  @Override
  public void onResult(Object result) {
    ((PreferencesFragment) this.context).updateServiceRow();
    // In the result role context is the PreferencesFragment whose plan changed (its service row
    // shows the new plan) and booking holds a ProgressDialog.
    Dialog dialog = (ProgressDialog) this.booking;
    if(dialog != null) {
      dialog.dismiss();
    }
  }

  public final Object context;
  public final Object booking;
}
