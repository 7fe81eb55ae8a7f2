package unnamed;

import java.io.Serializable;

/**
 * One VGDrm download notification as DownloadNotificationReceiver hands it to the download
 * handlers in a Message bundle under "payload". state holds the VGDrmDownloadState value (0
 * downloading, 1 completed, 2 failed, 3 paused, 4 queued, 5 booking, 6 booking failed); type
 * tells a progress message (12) from a state change (28).
 */
public final class DownloadPayload implements Serializable {
    public int recordId;
    public String metadata;
    public long size;
    public long availableKBytes;
    public long availableMilliSec;
    public long duration;
    public int state;
    public int type;
    public boolean retryable;
    public int failurePayload;
    public int failureReason;
}
