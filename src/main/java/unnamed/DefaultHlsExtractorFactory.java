package unnamed;

import android.text.TextUtils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry;

import java.io.EOFException;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class DefaultHlsExtractorFactory implements ExtractorsFactory {
	public static Cea608PayloadReader createCea608Reader(final Format renditionFormat, final List closedCaptionFormats,
			final TimestampAdjuster timestampAdjuster) {
		int flags = 0;
		List closedCaptionFormatList;

		// A null list gets a single default CEA-608 format and different flag bits than a supplied
		// list.
		if (closedCaptionFormats != null) {
			flags |= 48;
			closedCaptionFormatList = closedCaptionFormats;
		} else {
			flags |= 16;
			closedCaptionFormatList = Collections.singletonList(Format.n(null,
				"application/cea-608", 0, null, -1, null, Long.MAX_VALUE, Collections.emptyList()));
		}

		final String renditionCodecs = renditionFormat.r;
		// Codec bits are only added when the codecs string is non-empty. A codec that maps to
		// neither MIME type adds both.
		if (!(TextUtils.isEmpty(renditionCodecs))) {
			if (!("audio/mp4a-latm".equals(MimeTypes.getAudioMimeType(renditionCodecs))))
				flags |= 2;
			if (!("video/avc".equals(MimeTypes.getVideoMimeType(renditionCodecs))))
				flags |= 4;
		}
		return new Cea608PayloadReader(2, timestampAdjuster, new CaptionTrackFormat(flags, closedCaptionFormatList));
	}

	public static SniffResult wrapSniffResult(final Extractor extractor) {
		// The second flag is true only for the four audio extractors, the third only for the two
		// payload readers.
		return new SniffResult(extractor, 
			((extractor instanceof AacExtractor) || (extractor instanceof Ac3Extractor) ||
			 (extractor instanceof Mp3Extractor) || (extractor instanceof AdtsExtractor)), 
 			((extractor instanceof Cea608PayloadReader) || (extractor instanceof PesPayloadReader)));
	}

	public static PesPayloadReader createPesReader(final TimestampAdjuster timestampAdjuster,
			final Format renditionFormat, final DrmInitData drmInitData, final List closedCaptionFormats) {
		boolean hasIntegerTimestamps = false;
		// Only the first HlsTrackMetadataEntry counts. If none is present, flags stay 0.
		for (int i = 0; i < (renditionFormat.s.m.length); i++) {
			final Metadata.Entry entry = renditionFormat.s.m[i];
			if ((entry instanceof HlsTrackMetadataEntry)) {
				hasIntegerTimestamps = !((HlsTrackMetadataEntry) entry).o.isEmpty();
				break;
			}
		}
		return new PesPayloadReader(hasIntegerTimestamps ? 4 : 0, timestampAdjuster, null,
			drmInitData, (closedCaptionFormats != null) ? closedCaptionFormats : Collections.emptyList(), null);
	}

	// An early end of input counts as no match; the input is always reset afterwards
	public static boolean readSafely(final Extractor extractor, final ExtractorInput input) throws IOException, InterruptedException {
		boolean skipped = false;
		try {
			skipped = extractor.sniff(input);
		} catch (final EOFException e) {
		} finally {
			// Runs on every exit; non-EOF exceptions still propagate after the reset.
			input.peekPosition = 0;
		}
		return skipped;
	}
}
