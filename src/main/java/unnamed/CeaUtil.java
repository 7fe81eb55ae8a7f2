package unnamed;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import android.util.Log;

/**
 * Utility methods for handling CEA caption data carried in SEI NAL units.
 */
public final class CeaUtil {

    /**
     * Compared with user_identifier only when the provider code is 0x31.
     */
    public static final int USER_DATA_IDENTIFIER_ATSC1_IMAGE_EMJI = Util.getIntegerCodeForString("GA94");

    /**
     * Consumes the unescaped remainder of an SEI NAL unit.
     *
     * @param presentationTimeUs Presentation time in microseconds for samples parsed from
     *     {@code seiBuffer} to be stamped with.
     * @param seiBuffer The data to be consumed.
     * @param outputs The outputs to supply parsed samples to.
     */
    public static void consumeSeiNalUnit(
            long presentationTimeUs, ParsableByteArray seiBuffer, TrackOutput[] outputs) {
        // Each pass reads one SEI message. Type and size are both runs of 0xFF bytes summed with
        // the final byte, so FF FF 03 gives 513.
        while (true) {
            // more than one
            if (seiBuffer.bytesLeft() <= 1) {
                return;
            }
            // A single remaining byte cannot hold another message header, so it is left unread.
            int payloadType = 0;
            int payloadSize = 0;
            int b;
            do {
                if (seiBuffer.bytesLeft() == 0) {
                    // A truncated type or size is marked -1, and a size of -1 sends the loop to
                    // the skip branch below.
                    payloadType = -1;
                    break;
                }
                b = seiBuffer.readUnsignedByte();
                payloadType += b;
            } while (b == 255);
            do {
                if (seiBuffer.bytesLeft() == 0) {
                    payloadSize = -1;
                    break;
                }
                b = seiBuffer.readUnsignedByte();
                payloadSize += b;
            } while (b == 255);
            // Process the payload.
            int payloadEndPosition = seiBuffer.getPosition() + payloadSize;

            // Jumping to the limit leaves zero bytes, so the next pass returns.
            if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                payloadEndPosition = seiBuffer.limit();
            } else if (payloadType == 4 /* user_data_registered_itu_t_t35 */
                    && payloadSize >= 8) {
                int countryCode = seiBuffer.readUnsignedByte();
                int providerCode = seiBuffer.readUnsignedShort();
                int userIdentifier = 0;
                if (providerCode == 0x31 /* user_identifier */) {
                    userIdentifier = seiBuffer.readInt();
                }
                int userDataTypeCode = seiBuffer.readUnsignedByte();
                // Provider 0x2F has one extra byte after the type code.
                if (providerCode == 0x2F /* provider_code */) {
                    seiBuffer.skipBytes(1);
                }

                boolean messageIsSupportedCeaCaption =
                        countryCode == 0xB5 /* country_code */
                                && (providerCode == 0x31 /* provider_code */
                                || providerCode == 0x2F)
                                && userDataTypeCode == 0x03 /* user_data_type_code */;
                if (providerCode == 0x31) {
                    messageIsSupportedCeaCaption &=
                            userIdentifier == USER_DATA_IDENTIFIER_ATSC1_IMAGE_EMJI;
                }

                if (messageIsSupportedCeaCaption) {
                    consumeCcDataPayload(presentationTimeUs, seiBuffer, outputs);
                }
            }

            // Skip the rest of the payload.
            seiBuffer.setPosition(payloadEndPosition);
        }
    }

    /**
     * Header 0x45 has process_cc_data_flag (0x40) set and a count of 5, giving 15 bytes per
     * output. A clear flag writes nothing.
     */
    public static void consumeCcDataPayload(
            long presentationTimeUs, ParsableByteArray ccDataBuffer, TrackOutput[] outputs) {
        int headerByte = ccDataBuffer.readUnsignedByte();
        if ((headerByte & 0x40) != 0) { // process_cc_data_flag
            // process_em_data_flag, process_cc_data_flag, and additional_data_flag
            // total one byte
            ccDataBuffer.skipBytes(1);
            int ccCount = headerByte & 0x1F;
            int totalCcByteCount = ccCount * 3;

            int currentPosition = ccDataBuffer.getPosition();
            for (TrackOutput output : outputs) {
                // Rewind so every output receives the same caption bytes.
                ccDataBuffer.setPosition(currentPosition);
                output.sampleData(ccDataBuffer, totalCcByteCount);
                output.sampleMetadata(presentationTimeUs, 1, totalCcByteCount, 0, null);
            }
        }
    }
}
