/*
 * Builds a one-line debug description of a wrapped VGDrmDownloadAsset. toString reads each asset
 * field in turn and appends it after a fixed label, so the output reads like "{ assetId : ... ,
 * downloadState : 3 , ... }". The download state is printed as a number, not as its enum name.
 */
package unnamed;

import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset;

import java.util.Objects;

public final class DownloadAssetInfo {
  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("{ assetId : ");
    this.asset.getAssetId();
    builder.append(this.asset.getAssetId());
    builder.append(" , recordId : ");
    this.asset.getRecordId();
    builder.append(this.asset.getRecordId());
    builder.append(" , downloadState : ");
    VGDrmDownloadAsset.VGDrmDownloadState downloadState = this.asset.getDownloadState();
    Objects.toString(this.asset.getDownloadState());
    // Each state maps to a fixed code: DOWNLOADING 0, COMPLETED 1, FAILED 2, PAUSED 3, QUEUED 4,
    // BOOKING 5, BOOKING_FAILED 6. For example, a paused asset prints "downloadState : 3". A null
    // state makes the switch throw NullPointerException.
    switch(downloadState) {
      case VGDRM_DOWNLOADING: {
        builder.append(0);
        break;
      }
      case VGDRM_DOWNLOAD_COMPLETED: {
        builder.append(1);
        break;
      }
      case VGDRM_DOWNLOAD_FAILED: {
        builder.append(2);
        break;
      }
      case VGDRM_DOWNLOAD_PAUSED: {
        builder.append(3);
        break;
      }
      case VGDRM_DOWNLOAD_QUEUED: {
        builder.append(4);
        break;
      }
      case VGDRM_DOWNLOAD_BOOKING: {
        builder.append(5);
        break;
      }
      case VGDRM_DOWNLOAD_BOOKING_FAILED: {
        builder.append(6);
        break;
      }
      // Any other enum constant prints -10, which cannot be mistaken for one of the listed codes.
      default: {
        builder.append(-10);
        break;
      }
    }

    builder.append(" , metadata : ");
    this.asset.getCustomMetadataJSON();
    builder.append(this.asset.getCustomMetadataJSON());
    builder.append(" , domainId : ");
    this.asset.getDomainId();
    builder.append(this.asset.getDomainId());
    builder.append(" , contentQuality : ");
    this.asset.getContentBitrate();
    builder.append(this.asset.getContentBitrate());
    builder.append(" , duration : ");
    this.asset.getDuration();
    builder.append(this.asset.getDuration());
    builder.append(" , expirationDate : ");
    this.asset.getExpirationDate();
    builder.append(this.asset.getExpirationDate());
    builder.append(" , availableKiloBytes : ");
    this.asset.getAvailableKBytes();
    builder.append(this.asset.getAvailableKBytes());
    builder.append(" , availableMilliSeconds : ");
    this.asset.getAvailableMilliSec();
    builder.append(this.asset.getAvailableMilliSec());
    builder.append(" , downloadedDuration : ");
    this.asset.getAvailableMilliSec();
    builder.append(this.asset.getAvailableMilliSec());
    builder.append(" , expirationInMinutes : ");
    this.asset.getTimeLeftToExpirationMinutes();
    builder.append(this.asset.getTimeLeftToExpirationMinutes());
    builder.append(" , endAvailability : ");
    this.asset.getTimeLeftToExpirationMinutes();
    builder.append(this.asset.getTimeLeftToExpirationMinutes());
    builder.append(" , failureReason : ");
    builder.append(this.asset.getDownloadFailureReason());
    builder.append(" , failurePayload : ");
    builder.append(this.asset.getDownloadFailurePayload());
    builder.append("}");
    return builder.toString();
  }

  /**
   * Must be set before toString is called, because every appended value is read through it.
   */
  public VGDrmDownloadAsset asset;
}
