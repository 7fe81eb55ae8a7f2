/*
 * Builds and probes extractors for media segments through static methods that share no state.
 * createCea608Reader turns the caption format list and the rendition's codecs string into
 * payload-reader flags for a TsExtractor. createPesReader chooses the FragmentedMp4Extractor flag
 * from the rendition's track metadata. wrapSniffResult tags an extractor by its class, and
 * readSafely runs one sniff and leaves the input's peek position where it started.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.io.EOFException;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class DefaultHlsExtractorFactory {
	public static TsExtractor createCea608Reader(final Format renditionFormat, final List closedCaptionFormats,
			final TimestampAdjuster timestampAdjuster) {
		// Bits are only ever ORed in, so the result combines the caption bits with up to two codec
		// bits.
		int flags = 0;
		List closedCaptionFormatList;

		if (closedCaptionFormats != null) {
			// 48 already contains the 16 bit set in the other branch, and the supplied formats are
			// used as given.
			flags |= 48;
			closedCaptionFormatList = closedCaptionFormats;
		} else {
			flags |= 16;
			// With no caption list given, a single format with only the cea-608 sample MIME type
			// is used.
			closedCaptionFormatList = Collections.singletonList(new Format.Builder()
				.setSampleMimeType("application/cea-608").build());
		}

		final String renditionCodecs = renditionFormat.codecs;
		// An empty or null codecs string adds no codec bits. Otherwise bit 2 is added when the
		// codecs give no mp4a-latm audio type, and bit 4 when they give no avc video type.
		if (!(TextUtils.isEmpty(renditionCodecs))) {
			if (!("audio/mp4a-latm".equals(MimeTypes.getAudioMediaMimeType(renditionCodecs))))
				flags |= 2;
			if (!("video/avc".equals(MimeTypes.getVideoMediaMimeType(renditionCodecs))))
				flags |= 4;
		}
		return new TsExtractor(2, timestampAdjuster, new DefaultTsPayloadReaderFactory(flags, closedCaptionFormatList));
	}

	public static SniffResult wrapSniffResult(final Extractor extractor) {
		// The second flag is true only for the AC-4, AC-3, MP3 and ADTS extractors, and the third
		// only for TS and fragmented MP4. Any other extractor gets false for both.
		return new SniffResult(extractor, 
			((extractor instanceof Ac4Extractor) || (extractor instanceof Ac3Extractor) ||
			 (extractor instanceof Mp3Extractor) || (extractor instanceof AdtsExtractor)), 
 			((extractor instanceof TsExtractor) || (extractor instanceof FragmentedMp4Extractor)));
	}

	public static FragmentedMp4Extractor createPesReader(final TimestampAdjuster timestampAdjuster,
			final Format renditionFormat, final DrmInitData drmInitData, final List closedCaptionFormats) {
		boolean hasIntegerTimestamps = false;
		// Null metadata skips the loop, which leaves the flag false. The loop stops at the first
		// HlsTrackMetadataEntry, so later entries are never checked.
		for (int i = 0; renditionFormat.metadata != null && i < (renditionFormat.metadata.length()); i++) {
			final Metadata.Entry entry = renditionFormat.metadata.get(i);
			if ((entry instanceof HlsTrackMetadataEntry)) {
				hasIntegerTimestamps = !((HlsTrackMetadataEntry) entry).variantInfos.isEmpty();
				break;
			}
		}
		// hasIntegerTimestamps selects flag 4, otherwise 0. A null caption list becomes an empty
		// list.
		return new FragmentedMp4Extractor(hasIntegerTimestamps ? 4 : 0, timestampAdjuster, null,
			(closedCaptionFormats != null) ? closedCaptionFormats : Collections.emptyList(), null);
	}

	// An early end of input counts as no match; the input is always reset afterwards
	public static boolean readSafely(final Extractor extractor, final ExtractorInput input) throws IOException, InterruptedException {
		boolean skipped = false;
		try {
			skipped = extractor.sniff(input);
		} catch (final EOFException e) {
		} finally {
			// The next sniff starts from the same peek position because of this reset.
			input.resetPeekPosition();
		}
		return skipped;
	}
}
