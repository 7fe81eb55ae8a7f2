/*
 * Holds the description of one DRM-protected asset as public mutable fields: a numeric asset type,
 * channel id, offer packet, source URL with its URL and source types, protection type, bitrate
 * strings, metadata and a secure session. Callers set fields directly, or use setAssetType to
 * translate an external type code and parseBitrates to fill the bitrate array. hashCode mixes the
 * type code, bitrates, the string fields and the fixed validAssetTypes list. toString renders a
 * multi-line labelled dump.
 */
package unnamed;

import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;

import java.io.Serializable;
import java.util.Arrays;

public final class AssetInfo implements Serializable {

    /**
     * Internal type codes run from 0 to 7. setAssetType only ever produces 0 to 5, while toString
     * has a label for every code except ASSET_TYPE_NULL.
     */
    public static final int ASSET_TYPE_NULL = 0;
    public static final int ASSET_TYPE_LIVE_STREAM = 1;
    public static final int ASSET_TYPE_LIVE_EVENT = 2;
    public static final int ASSET_TYPE_SVOD = 3;
    public static final int ASSET_TYPE_DVOD = 4;
    public static final int ASSET_TYPE_PDL = 5;
    public static final int ASSET_TYPE_HOMENETWORK_DIRECT = 6;
    public static final int ASSET_TYPE_HOMENETWORK_DLNA = 7;

    /**
     * Stays ASSET_TYPE_NULL until setAssetType succeeds, and an unknown code resets it to this
     * value before throwing.
     */
    public int assetType = ASSET_TYPE_NULL;
    public String channelId = null;
    public String drmOfferPacket = null;

    public String sourceUrl = null;
    public VGDrmURLType urlType = null;

    public VGDrmSourceType sourceType = null;
    /**
     * Defaults to VGDrm DRM protection, while the other reference fields start null.
     */
    public VGDrmProtectionType protectionType = VGDrmProtectionType.VGDRM_PROTECTION_TYPE_VGDRM_DRM;
    public String[] bitrates = null;
    public String metadata = null;
    /**
     * This fixed list of type names is not consulted by setAssetType, but it feeds into hashCode
     * and toString.
     */
    public final String[] validAssetTypes = {"live", "live_stream", "live_event", "vod", "download", "playback"};

    /**
     * Not covered by hashCode or toString.
     */
    public VGDrmSecureSession secureSession;

    // Maps an external asset type code to the internal ASSET_TYPE_* value.
    public final void setAssetType(int t) {

        // External codes do not match the internal numbering: for example, t = 0 yields
        // ASSET_TYPE_SVOD (3) and t = 3 yields ASSET_TYPE_DVOD (4).
        switch (t) {

            case 0:
                assetType = ASSET_TYPE_SVOD;
                break;

            case 1:
                assetType = ASSET_TYPE_LIVE_STREAM;
                break;

            case 2:
                assetType = ASSET_TYPE_LIVE_EVENT;
                break;

            case 3:
                assetType = ASSET_TYPE_DVOD;
                break;

            case 4:
                assetType = ASSET_TYPE_PDL;
                break;

            // Any code outside 0 to 4, negatives included, clears assetType and then throws
            // NullPointerException, so callers handling bad input must catch that.
            default:
                assetType = ASSET_TYPE_NULL;
                throw new NullPointerException("unknown asset type");
        }
    }

    /**
     * Replaces bitrates with a new array holding each comma-separated piece of the source string,
     * trimmed of surrounding whitespace. The pieces stay strings and are not parsed to numbers.
     */
    public final void parseBitrates() {

        String bitRateTemp = "2048000";
        String[] bitRateSplit = bitRateTemp.split(",");
        bitrates = new String[bitRateSplit.length];

        for (int bitrateIndex = 0; bitrateIndex < bitRateSplit.length; bitrateIndex++) {
            bitrates[bitrateIndex] = bitRateSplit[bitrateIndex].trim();
        }

    }

    @Override
    public final boolean equals(Object otherObj) {

        if (this == otherObj) {
            return true;
        } else if (otherObj == null) {
            return false;
        } else if (AssetInfo.class != otherObj.getClass()) {
            return false;
        }

        return false;
    }

    @Override
    public final int hashCode() {

        // Multipliers are powers of 31 (961 = 31^2, -1807454463 = 31^8).
        int result = ((this.assetType == ASSET_TYPE_NULL ? 0 : Integer.hashCode(assetType)) + 961) * 31;
        // bitrates contributes its identity hash, so two arrays with equal contents hash
        // differently. validAssetTypes, by contrast, is hashed by content.
        result = (result + (bitrates == null ? 0 : bitrates.hashCode())) * 961;
        result = (result + (channelId == null ? 0 : channelId.hashCode())) * 31;
        result = (result + (drmOfferPacket == null ? 0 : drmOfferPacket.hashCode())) * 31;
        result = (result + (metadata == null ? 0 : metadata.hashCode())) * -1807454463 + Arrays.hashCode(validAssetTypes);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AssetInfo [asset_type = ");
        String asstStr;

        // Codes without a case, including ASSET_TYPE_NULL and anything out of range, print as the
        // text null.
        switch (assetType) {
            case ASSET_TYPE_LIVE_STREAM:
                asstStr = "ASSET_TYPE_LIVE_STREAM";
                break;
            case ASSET_TYPE_LIVE_EVENT:
                asstStr = "ASSET_TYPE_LIVE_EVENT";
                break;
            case ASSET_TYPE_SVOD:
                asstStr = "ASSET_TYPE_SVOD";
                break;
            case ASSET_TYPE_DVOD:
                asstStr = "ASSET_TYPE_DVOD";
                break;
            case ASSET_TYPE_PDL:
                asstStr = "ASSET_TYPE_PDL";
                break;
            case ASSET_TYPE_HOMENETWORK_DIRECT:
                asstStr = "ASSET_TYPE_HOMENETWORK_DIRECT";
                break;
            case ASSET_TYPE_HOMENETWORK_DLNA:
                asstStr = "ASSET_TYPE_HOMENETWORK_DLNA";
                break;
            default:
                asstStr = "null";
                break;
        }

        sb.append(asstStr);
        sb.append(", \nchannel_id = ");
        sb.append(channelId);
        sb.append(", \ndrm_offer_packet = ");
        sb.append(drmOfferPacket);
        sb.append(", \nbase_url = null, \navailableBitrates = ");

        // Arrays.toString prints null when bitrates has not been filled.
        sb.append(Arrays.toString(bitrates));
        sb.append(", \nmetadata = ");
        sb.append(metadata);
        sb.append(", \nact_token_generator = null, \ntoken_expiration = null, \ntoken_hfecm = null, \ntoken_type_number = null, \ntoken_account = null, \ntoken_viewDuration = null, \ntoken_playbackDuration = null, \ntoken_fed = null, \nvalidAssetTypes = ");
        sb.append(Arrays.toString(validAssetTypes));
        sb.append("]");

        return sb.toString();
    }
}
