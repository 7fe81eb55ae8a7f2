/*
 * Describes an audio format as an encoding code plus a sample frequency, with four shared presets.
 * Equality and hashing use encoding, frequency and sse together. toString and the duration warning
 * turn the code into a name through the switch at the bottom, and only code 1 (PCM_16) yields a
 * nonzero duration.
 */
package unnamed;

import java.util.Arrays;

public final class AudioType {
	
	public static final AudioType PCM_16_16K = new AudioType(1, 16000);
	
	public static final AudioType SPEEX_16K = new AudioType(2, 16000);
	
	public static final AudioType SPEEX_8K = new AudioType(2, 8000);
	
	/**
	 * Code 28 maps to the name UNKNOWN, and frequency 0 causes no division here because only code
	 * 1 divides by the frequency.
	 */
	public static final AudioType UNKNOWN = new AudioType(28, 0);
	
	public final int frequency;
	
	public final int encoding;
	
	/**
	 * The shown constructor always sets this to null, and Arrays.equals, Arrays.hashCode and
	 * Arrays.toString all accept null.
	 */
	public final byte[] sse;
	
	public AudioType(int encoding, int frequency) {
		this.frequency = frequency;
		this.encoding = encoding;
		this.sse = null;
	}
	
	public int calculateDuration(int sizeInBytes) {
		int duration = 0;
		
		// Only PCM_16 allows computing a duration; an unknown encoding makes concat throw.
		if (encoding == 1) {
			// The long product avoids int overflow for large sizes: 32000 bytes at 16000 gives
			// 32000 * 1000 / 16000 = 2000. A code-1 type built with frequency 0 throws
			// ArithmeticException here.
			duration = (int) (sizeInBytes * 1000L / frequency);
		} else {
			Logger3.warn(this, "Unable to detect duration for encoding ".concat(encodingToString(encoding)));
		}
		
		return duration;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		AudioType other = (AudioType) obj;
		if (encoding != other.encoding) {
			return false;
		}
		if (frequency != other.frequency) {
			return false;
		}
		if (!Arrays.equals(sse, other.sse)) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		int result = 1;
		// Encoding 0 adds 0, others add their own value. Equal objects hash alike, since
		// the same three fields are compared.
		result = 31 * result + (encoding == 0 ? 0 : Integer.hashCode(encoding));
		result = 31 * result + frequency;
		result = 31 * result + Arrays.hashCode(sse);
		return result;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AudioType [frequency=").append(frequency).append(", encoding=")
				.append(encodingToString(encoding))
				.append(", sse=")
				.append(Arrays.toString(sse)).append("]");
		return builder.toString();
	}
	
	/** Name of an encoding code, or null for an unknown code. */
	private static String encodingToString(int value) {
		// Codes 1 to 28 have names; 0, negatives and anything above 28 fall to the default.
		switch (value) {
			case 1:
				return "PCM_16";
			case 2:
				return "SPEEX";
			case 3:
				return "OPUS";
			case 4:
				return "ULAW";
			case 5:
				return "GSM_FR";
			case 6:
				return "AMR0";
			case 7:
				return "AMR1";
			case 8:
				return "AMR2";
			case 9:
				return "AMR3";
			case 10:
				return "AMR4";
			case 11:
				return "AMR5";
			case 12:
				return "AMR6";
			case 13:
				return "AMR7";
			case 14:
				return "MP3_8KBPS";
			case 15:
				return "MP3_16KBPS";
			case 16:
				return "MP3_24KBPS";
			case 17:
				return "MP3_32KBPS";
			case 18:
				return "MP3_40KBPS";
			case 19:
				return "MP3_48KBPS";
			case 20:
				return "MP3_56KBPS";
			case 21:
				return "MP3_64KBPS";
			case 22:
				return "MP3_80KBPS";
			case 23:
				return "MP3_96KBPS";
			case 24:
				return "MP3_112KBPS";
			case 25:
				return "MP3_128KBPS";
			case 26:
				return "MP3_144KBPS";
			case 27:
				return "MP3_160KBPS";
			case 28:
				return "UNKNOWN";
			default:
				return null;
		}
	}
}
