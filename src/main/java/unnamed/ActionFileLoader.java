/*
 * Reads the legacy action file as a stream of length-prefixed records: a format version, a record
 * count, then for each record its type, record version, URI, remove flag, custom data, stream
 * keys, an optional cache key and, from record version 3, an id. Which fields are present depends
 * on the record's type and version, so each field is read in order. Each record that is kept
 * becomes a DownloadRequest, which is merged into the index entry with the same id or written as a
 * new entry.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.util.AtomicFile;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Moves the downloads saved in a legacy action file (the ExoPlayer 2.10 download action format)
 * into the download index, then deletes the file. Remove actions are skipped.
 */
public final class ActionFileLoader {

    /**
     * Returns without touching the index when the file is absent; addAsCompleted only sets the
     * state of downloads not yet in the index.
     */
    public static void load(File file, DefaultDownloadIndex index, boolean addAsCompleted) throws IOException {
        AtomicFile actionFile = new AtomicFile(file);
        if (!actionFile.exists()) {
            return;
        }
        try (DataInputStream input = new DataInputStream(actionFile.openRead())) {
            // Only a file version of 0 or below is read; a positive version throws, and the
            // finally block still deletes the file.
            if (input.readInt() > 0) {
                throw new IOException("Unsupported action file version");
            }
            long now = System.currentTimeMillis();
            for (int count = input.readInt(); count > 0; count--) {
                String type = input.readUTF();
                int version = input.readInt();
                Uri uri = Uri.parse(input.readUTF());
                boolean remove = input.readBoolean();
                byte[] data = new byte[input.readInt()];
                input.readFully(data);
                boolean segmented = type.equals("dash") || type.equals("hls") || type.equals("ss");
                ArrayList<StreamKey> keys = new ArrayList<>();
                // Version 0 progressive records store no key count, so k starts at 0; every other
                // record reads the count first.
                for (int k = version == 0 && type.equals("progressive") ? 0 : input.readInt(); k > 0; k--) {
                    // Version 0 HLS and SmoothStreaming keys have no period field and get period
                    // 0; other keys read period, group and track, in that order.
                    int period = version == 0 && (type.equals("hls") || type.equals("ss")) ? 0 : input.readInt();
                    keys.add(new StreamKey(period, input.readInt(), input.readInt()));
                }
                // Version 0 and 1 records of segmented types carry no cache key; others read a
                // presence flag and then the key, so version 1 progressive reads the flag but
                // version 1 dash does not.
                String cacheKey = version < 2 && segmented ? null : input.readBoolean() ? input.readUTF() : null;
                String id = version < 3 ? (cacheKey != null ? cacheKey : uri.toString()) : input.readUTF();
                // Remove records are skipped only after all their fields are read, so the stream
                // stays aligned on the next record.
                if (remove) {
                    continue;
                }
                DownloadRequest request = new DownloadRequest.Builder(id, uri).setStreamKeys(keys).setCustomCacheKey(cacheKey)
                    .setData(data.length == 0 ? null : data).setMimeType(type.equals("dash") ? MimeTypes.APPLICATION_MPD
                        : type.equals("hls") ? MimeTypes.APPLICATION_M3U8 : type.equals("ss") ? MimeTypes.APPLICATION_SS : null).build();
                Download old = index.getDownload(id);
                // An existing download keeps its start time and stop reason, becomes stopped if
                // that reason is non-zero and queued otherwise, and has its length reset.
                index.putDownload(old != null
                    ? new Download(old.request.copyWithMergedRequest(request), old.stopReason != 0 ? Download.STATE_STOPPED
                        : Download.STATE_QUEUED, old.startTimeMs, now, C.LENGTH_UNSET, old.stopReason, Download.FAILURE_REASON_NONE)
                    : new Download(request, addAsCompleted ? Download.STATE_COMPLETED : Download.STATE_QUEUED, now, now,
                        C.LENGTH_UNSET, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE));
            }
        } finally {
            // Runs even when reading throws, so a file that fails to parse is not read again.
            actionFile.delete();
        }
    }
}
