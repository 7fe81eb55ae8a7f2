package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.FormatException;
import com.google.zxing.ReaderException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import sky.com.database.entity.notifications.Notification;

/**
 * One class with several roles chosen by type and target: request forwarder, event logger, result
 * callback, bit decoder and settings reader. target must have the runtime type the used role casts
 * to, or a ClassCastException follows.
 */
public class SettingsRequest implements ResultCallback3, RequestContext, EventLogger {
	public final int type;
	public Object target; // replaced by the detector result in decode

    /**
     * Generic constructor; type 3 sends onResult to a StatsFragment, any other type to a
     * MainActivity.
     */
    public SettingsRequest(Object i, int size) {
        type = size;
        target = i;
    }

	/**
	 * Settings reader: type 1, target is the settings JSON file in the app files directory.
	 */
	public SettingsRequest(AppInfo info) {
		type = 1;
		target = new File(info.filesDir, "com.crashlytics.settings.json");
	}

	/**
	 * Reads length bits from start, most significant first, e.g. bits 1,0,1 give 5. bits needs
	 * start + length entries; more than 31 bits overflow the int.
	 */
	public static int readBits(boolean[] bits, int start, int length) {
		int res = 0;
		for (int i = start; i < start + length; i++) {
			res <<= 1;
			if (bits[i])
				res |= 1;
		}
		return res;
	}

    /**
     * These RequestContext methods forward to target, which must then be a RequestContext, as the
     * type 5 constructor provides.
     */
    @Override
    public Headers getSession() {
        return ((RequestContext) target).getSession();
    }

    @Override
    public Object getAttribute(String name) {
        return ((RequestContext) target).getAttribute(name);
    }

    @Override
    public void setAttribute(Object name, String o) {
        ((RequestContext) target).setAttribute(name, o);
    }

    @Override
    public void logEvent(String name, Bundle params) {
        // A null or empty name is reported as an error when an AppContext exists, and the event is
        // dropped.
        if (TextUtils.isEmpty(name)) {
            AppContext appContext = ((ComponentHost) target).appContext;
            if (appContext != null) {
                Logger logger = appContext.logger;
                AppContext.checkInitialized(logger);
                logger.error.log("_err", "AppId not known when logging event");
            }
            return;
        }
        // A valid name is required.
        ((ComponentHost) target).getScheduler().post(new EventTask(this, name, params));
    }

    @Override
    public String getContentType() {
        return ((RequestContext) target).getContentType();
    }

    @Override
    public boolean isSecure() {
        return ((RequestContext) target).isSecure();
    }


    @Override
    public String getMethod() {
        return ((RequestContext) target).getMethod();
    }

    @Override
    public String getParameter(String name) {
        return ((RequestContext) target).getParameter(name);
    }

    @Override
    public String getRequestUri() {
        return ((RequestContext) target).getRequestUri();
    }

    @Override
    public Value getRequestDispatcher(String path) {
        return ((RequestContext) target).getRequestDispatcher(path);
    }

    @Override
    public void onResult(Object _result) {
        // type 3 fills a StatsFragment; every other type treats target as MainActivity.
        switch (type) {
            default: {
                List<Notification> result = (List<Notification>) _result;
                // A null list leaves the notifications untouched.
                if (result != null) {
                    MainActivity act = (MainActivity) target;

                    act.notifications.clear();
                    act.notifications.addAll(result);
                    // A notification that waited for data is shown once the list is filled, then
                    // cleared so it is shown only once.
                    if (act.pendingNotification != null) {
                        act.showNotification(-1, act.pendingNotification);
                        act.pendingNotification = null;
                    }
                    act.adapter.notifyDataSetChanged();
                }
            }
            break;
            case 3: {
                List _items = (List) _result;
                StatsFragment fragment = ((StatsFragment) target);
                MatchStatAdapter adapter = fragment.adapter;
                // The adapter takes the result list itself, not a copy.
                adapter.data = (ArrayList) _items;
                adapter.notifyDataSetChanged();
                break;
            }
        }

    }

	@Override
	public Task startAsync() {
		return ((RequestContext)target).startAsync();
	}

    /**
     * Samples the layered bit grid of a detector result, applies Reed-Solomon correction, removes
     * stuffed bits and reads text through the mode tables. Throws FormatException on too few
     * codewords, failed correction or all-0/all-1 data words. Also replaces target with the
     * detector result.
     */
    public EncodedMessage decode(ParseInput detectorResult) {
        try {
            target = detectorResult;
            BitMatrix bits = detectorResult.bits;

            boolean compact = detectorResult.compact;
            // Side length in modules: 11 + 4*layers compact, 14 + 4*layers full. Example: compact
            // with 1 layer gives 15.
            int[] alignmentPatternCenters = new int[compact ? 11 + (detectorResult.layers << 2) : 14 + (detectorResult.layers << 2)];
            // Total data bits: compact with 1 layer gives (88 + 16) * 1 = 104.
            boolean[] booleans = new boolean[(compact ? 88 + (detectorResult.layers << 4) : 112 + (detectorResult.layers << 4)) * detectorResult.layers];
            // Compact symbols have no reference lines, so coordinates map one to one.
            if (compact) {
                for (int i = 0; i < alignmentPatternCenters.length; i++) {
                    alignmentPatternCenters[i] = i;
                }
            } else {
                int i1 = alignmentPatternCenters.length / 2;
                int i = ((i1 - 1) / 15 * 2 + (alignmentPatternCenters.length + 1)) / 2;
                int j = 0;
                while (j < i1) {
                    int k = j / 15 + j;
                    alignmentPatternCenters[i1 - j - 1] = i - k - 1;
                    alignmentPatternCenters[i1 + j] = i + k + 1;
                    j++;
                }
            }
            int alignmentIndex = 0;
            for (int i = 0; i < detectorResult.layers; i++) {
                // Modules per side of layer i, counted from the outermost. Example: compact with 1
                // layer, i = 0, gives 4 + 9 = 13.
                int rowSize = ((detectorResult.layers - i) << 2) + (compact ? 9 : 12);
                int low = i << 1;
                int high = alignmentPatternCenters.length - 1 - low;
                for (int j = 0; j < rowSize; j++) {
                    int columnOffset = j << 1;
                    for (int k = 0; k < 2; k++) {
                        // Each layer fills four sides of 2*rowSize bits at offsets 0, 2, 4 and 6
                        // times rowSize; compact with 1 layer reads 13 * 8 = 104 bits, the whole
                        // array.
                        booleans[alignmentIndex + columnOffset + k]
                                = bits.get(alignmentPatternCenters[low + k],
                                alignmentPatternCenters[low + j]);
                        booleans[alignmentIndex + (rowSize << 1) + columnOffset + k]
                                = bits.get(alignmentPatternCenters[low + j],
                                alignmentPatternCenters[high - k]);
                        booleans[alignmentIndex + (rowSize << 2) + columnOffset + k]
                                = bits.get(alignmentPatternCenters[high - k],
                                alignmentPatternCenters[high - j]);
                        booleans[alignmentIndex + (rowSize * 6) + columnOffset + k]
                                = bits.get(alignmentPatternCenters[high - j],
                                alignmentPatternCenters[low + k]);
                    }
                }
                alignmentIndex += rowSize << 3;
            }

            ParseInput detectorResult1 = (ParseInput) target;
            int layers = detectorResult1.layers;

            GaloisField galoisField;
            int codewordSize;
            // Codeword width grows with layers: 6 bits up to 2 layers, 8 up to 8, 10 up to 22, 12
            // beyond, each with its matching Galois field.
            if (layers <= 2) {
                galoisField = GaloisField.FIELD_64;
                codewordSize = 6;
            } else if (layers <= 8) {
                galoisField = GaloisField.DEFAULT_FIELD;
                codewordSize = 8;
            } else if (layers <= 22) {
                galoisField = GaloisField.FIELD_1024;
                codewordSize = 10;
            } else {
                galoisField = GaloisField.FIELD_4096;
                codewordSize = 12;
            }

            int totalBits = booleans.length;
            int numCodewords = totalBits / codewordSize;
            int numDataCodewords = detectorResult1.dataCodewords;
            // The symbol cannot hold more data codewords than it has codewords.
            if (numCodewords < numDataCodewords) {
                throw FormatException.getFormatInstance();
            }
            // Bits that do not fill a whole codeword sit at the start and are skipped. Example:
            // 104 bits of 6-bit words give 17 codewords starting at offset 2.
            int offset = totalBits % codewordSize;
            int[] codewordsInts1 = new int[numCodewords];
            for (int i = 0; i < numCodewords; i++, offset += codewordSize) {
                codewordsInts1[i] = readBits(booleans, offset, codewordSize);
            }

            // Now perform RS error correction
            try {
                // Every codeword after the data ones is an error-correction word.
                new SessionConfigHolder(galoisField, 8).correctErrors(codewordsInts1, numCodewords - numDataCodewords);
            } catch (ReedSolomonException e) {
                throw ReaderException.isStackTrace ? new FormatException(e) : FormatException.INSTANCE;
            }

            int limit = 1 << codewordSize;
            int mask = limit - 1;
            int stuffedCount = 0;
            for (int i = 0; i < numDataCodewords; i++) {
                int codeword = codewordsInts1[i];
                // All-zero and all-one data codewords are invalid.
                if (codeword == 0 || codeword == mask) {
                    throw FormatException.getFormatInstance();
                }
                // Values 1 and limit - 2 are stuffed words carrying one bit fewer; for 6 bits
                // these are 1 and 62.
                if (codeword == 1 || codeword == limit - 2) {
                    stuffedCount++;
                }
            }

            // Example: 17 data words of 6 bits with 2 stuffed give 17 * 6 - 2 = 100 bits.
            boolean[] correctedBits = new boolean[numDataCodewords * codewordSize - stuffedCount];
            int ik = 0;
            for (int i = 0; i < numDataCodewords; i++) {
                int codeword = codewordsInts1[i];
                if (codeword != 1 && codeword != limit - 2) {
                    int j = codewordSize - 1;
                    while (j >= 0) {
                        correctedBits[ik++] = (codeword & (1 << j)) != 0;
                        j--;
                    }
                } else {
                    // a stuffed codeword stands for codewordSize - 1 equal bits
                    Arrays.fill(correctedBits, ik, ik + codewordSize - 1, codeword > 1);
                    ik += codewordSize - 1;
                }
            }

            int numBits = correctedBits.length;

            // Bits are packed most significant first and a trailing partial byte is left-aligned.
            // Example: 100 bits give 13 bytes, the last holding 4 bits shifted left by 4.
            int byteCount = (numBits + 7) / 8;
            byte[] bytes = new byte[byteCount];
            int rawBytesI = 0;
            int byteI = 0;
            while (byteI < numBits) {
                int value;
                if (numBits - byteI >= 8) {
                    value = (byte) readBits(correctedBits, byteI, 8);
                } else {
                    int remaining = numBits - byteI;
                    value = (byte) readBits(correctedBits, byteI, remaining);
                    value <<= 8 - remaining;
                }
                bytes[rawBytesI++] = (byte) value;
                byteI += 8;
            }

            // Decode the contents of that stream of bytes
            StringBuilder result = new StringBuilder(20);
            // Mode numbers follow the control letters below: 1 U, 2 L, 3 M, 4 D, 5 P, 6 B.
            int mode = 1;
            int lastMode = 1;
            int i = 0;
            // Decoding stops quietly when fewer bits remain than the next read needs, so trailing
            // padding is ignored.
            while (i < numBits) {
                if (mode == 6) {
                    // Read one byte in Byte mode
                    if (numBits - i < 5) {
                        break;
                    }

                    // A 5-bit count; 0 means an 11-bit count plus 31 follows. Example: 11-bit
                    // value 10 gives 41 bytes.
                    int count = readBits(correctedBits, i, 5);
                    i += 5;
                    if (count == 0) {
                        if (numBits - i < 11) {
                            break;
                        }

                        count = readBits(correctedBits, i, 11) + 31;
                        i += 11;
                    }
                    for (int j = 0; j < count; j++) {
                        if (numBits - i < 8) {
                            // A truncated byte run ends decoding altogether.
                            i = numBits;
                            break;
                        }

                        int code = readBits(correctedBits, i, 8);
                        result.append((char) code);
                        i += 8;
                    }
                } else {
                    // Digit entries take 4 bits, all others 5.
                    int available = (mode == 4) ? 4 : 5;
                    if (numBits - i < available) {
                        break;
                    }

                    int value = readBits(correctedBits, i, available);
                    i += available;
                    String next;
                    switch (EnumUtils.ordinal(mode)) {
                        case 0:
                            next = UPPER_CHARS[value];
                            break;
                        case 1:
                            next = LOWER_CHARS[value];
                            break;
                        case 2:
                            next = MIXED_CHARS[value];
                            break;
                        case 3:
                            next = DIGIT_CHARS[value];
                            break;
                        case 4:
                            next = PUNCT_CHARS[value];
                            break;
                        default:
                            throw new IllegalStateException("Bad table");
                    }
                    // Control entries change mode instead of adding text; the letter at index 5
                    // names the new table.
                    if (next.startsWith("CTRL_")) {
                        switch (next.charAt(5)) {
                            case 'B':
                                lastMode = 6;
                                break;
                            case 'D':
                                lastMode = 4;
                                break;
                            case 'P':
                                lastMode = 5;
                                break;
                            case 'L':
                                lastMode = 2;
                                break;
                            case 'M':
                                lastMode = 3;
                                break;
                            default:
                                lastMode = 1;
                                break;
                        }
                        // A suffix 'L' latches and keeps the new mode; any other suffix shifts for
                        // one read.
                        if (next.charAt(6) != 'L') {
                            // shift: the new table is used for one read, then the current one again
                            int shiftedMode = lastMode;
                            lastMode = mode;
                            mode = shiftedMode;
                            // continue skips the reset below, so the next read uses the shifted
                            // mode while lastMode holds the one to return to.
                            continue;
                        }
                    } else {
                        result.append(next);
                    }
                }
                // After a shift this returns to the saved mode; after a latch lastMode already
                // equals the new mode.
                mode = lastMode;
            }

            String resultString = result.toString();

            return new EncodedMessage(bytes, resultString, null, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

	/**
	 * Each table is indexed by the value read in that mode; entries starting with CTRL_ change
	 * mode and add no text.
	 */
	public static final String[] UPPER_CHARS = new String[]{"CTRL_PS", " ", "A", "B", "C", "D", "E",
			"F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z", "CTRL_LL", "CTRL_ML", "CTRL_DL", "CTRL_BS"};

	public static final String[] LOWER_CHARS = new String[]{"CTRL_PS", " ", "a", "b", "c", "d", "e",
			"f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w",
			"x", "y", "z", "CTRL_US", "CTRL_ML", "CTRL_DL", "CTRL_BS"};

	public static final String[] MIXED_CHARS = new String[]{"CTRL_PS", " ", "\1", "\2", "\3", "\4",
			"\5", "\6", "\7", "\b", "\t", "\n", "\13", "\f", "\r", "\33", "\34", "\35", "\36", "\37", "@",
			"\\", "^", "_", "`", "|", "~", "\177", "CTRL_LL", "CTRL_UL", "CTRL_PL", "CTRL_BS"};

	public static final String[] PUNCT_CHARS = new String[]{"", "\r", "\r\n", ". ", ", ", ": ", "!",
			"\"", "#", "$", "%", "&", "'", "(", ")", "*", "+", ",", "-", ".", "/", ":", ";", "<", "=", ">",
			"?", "[", "]", "{", "}", "CTRL_UL"};

	public static final String[] DIGIT_CHARS = new String[]{"CTRL_PS", " ", "0", "1", "2", "3", "4",
			"5", "6", "7", "8", "9", ",", ".", "CTRL_UL", "CTRL_US"};

	/**
	 * Returns the parsed settings, or null when the file is missing, unreadable or not JSON; the
	 * stream is closed in every case. target must be a File.
	 */
	public JSONObject readSettings() {
		Log.isLoggable("FirebaseCrashlytics", 3);
		FileInputStream fis = null;
		JSONObject toReturn = null;
		try {
			File settingsFile = ((File) target);
			if (settingsFile.exists()) {
				fis = new FileInputStream(settingsFile);
				toReturn = new JSONObject(StreamUtils.streamToString(fis));
			} else {
				if (Log.isLoggable("FirebaseCrashlytics", 2)) {
					Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
				}
			}
		} catch (Exception ignored) {
		} finally {
			StreamUtils.closeQuietly(fis);
		}
		return toReturn;
	}

    /**
     * Only type 2 gets a target here; other types leave it null.
     */
    public SettingsRequest(int i) {
        type = i;
        switch (i) {
            case 2:
                target = DefaultTarget.INSTANCE;
                return;
            default:
                return;
        }
    }

    /**
     * Type 5 wraps a request; null is rejected so the forwarding methods have a target to call.
     */
    public SettingsRequest(RequestContext request) {
        type = 5;

        if (request == null)
            throw new IllegalArgumentException("Request cannot be null");

        target = request;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any Throwable is thrown as is; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
