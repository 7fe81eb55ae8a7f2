/*
 * Drains the stored heartbeat entries into one compact text payload: each entry becomes a JSON
 * object of its agent and dates, the list is wrapped with a version field, and the JSON is gzipped
 * and Base64-encoded. The whole run holds the HeartbeatHolder lock, so reading and clearing the
 * store do not interleave with other code that locks the same holder.
 */
package unnamed;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatPayloadCallable implements Callable {
  public final HeartbeatHolder heartbeatHolder;

  public HeartbeatPayloadCallable(HeartbeatHolder heartbeatHolder) {
    this.heartbeatHolder = heartbeatHolder;
  }

  @Override
  public final Object call() throws IOException, JSONException {
    synchronized (heartbeatHolder) {
      HeartbeatStore store = (HeartbeatStore) heartbeatHolder.storeRef.get();
      ArrayList entries = store.entries();
      // Clearing happens before any encoding, so an exception thrown below does not put the store
      // back.
      store.clear();
      final JSONArray heartbeats = new JSONArray();

      for (int i = 0; i < entries.size(); i++) {
        HeartbeatEntry hbEntry = (HeartbeatEntry) entries.get(i);
        final JSONObject heartbeatObject = new JSONObject();
        heartbeatObject.put("agent", hbEntry.getAgent());
        heartbeatObject.put("dates", new JSONArray(hbEntry.getDates()));
        heartbeats.put(heartbeatObject);
      }

      final JSONObject root = new JSONObject();
      root.put("heartbeats", heartbeats);
      root.put("version", "2");

      // Gzip the JSON, then encode it as URL-safe Base64 without padding or line breaks.
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      try (Base64OutputStream b64Stream =
          new Base64OutputStream(output, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP)) {
        // Gzip writes into the Base64 stream, and closing the inner stream first flushes the gzip
        // trailer before the outer close finishes the Base64 output.
        try (GZIPOutputStream gzipStream = new GZIPOutputStream(b64Stream)) {
          gzipStream.write(root.toString().getBytes("UTF-8"));
        }
      }
      return output.toString("UTF-8");
    }
  }
}
