/*
 * Holds the audio, subtitle and bitrate descriptions of one piece of content, read from a native
 * viewing session. populateSelf issues two language queries, audio then subtitles, and then
 * fetches the bitrate list. The audio and subtitle arrays are sized by setSize and filled slot by
 * slot by setAudioNameAndLanguage, while the stream array is built in one step by setBitrates. The
 * getters return these arrays as they are, and an array stays null for any kind that had no
 * entries.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.media.VGDrmAudioInfo;
import com.solvolia.vgdrm.api.media.VGDrmContentInfo;
import com.solvolia.vgdrm.api.media.VGDrmStreamInfo;
import com.solvolia.vgdrm.api.media.VGDrmSubtitleInfo;

public class VGDrmContentInfoImpl implements VGDrmContentInfo {
    @SuppressWarnings("unused")
	private static final String CLASS_NAME = "VGDrmContentInfoImpl";
	/**
	 * Next free slot in audioInfoArray; it moves up once for each accepted audio entry and is
	 * never reset.
	 */
	private int audioInfoIndex = 0;
	private VGDrmAudioInfo[] audioInfoArray;
	private VGDrmStreamInfo[] streamInfoArray;
	private int subtitleInfoIndex = 0;
	private VGDrmSubtitleInfo[] subtitleInfoArray;
	@SuppressWarnings("unused")
	private int TRACK_TYPE_VIDEO = 0;
	/**
	 * Track-type codes compared with the type argument of setSize and setAudioNameAndLanguage;
	 * both methods ignore any type other than audio (1) or subtitles (2).
	 */
	private int TRACK_TYPE_AUDIO = 1;
	private int TRACK_TYPE_SUBTITLES = 2;
	@SuppressWarnings("unused")
	private int TRACK_TYPE_CC = 3;

    public native int[] natGetContentBitrates(long viewingSessionHandle);
    public native void natGetContentLanguages(long viewingSessionHandle, int trackTypeAudioOrsubtitle);

    private void setBitrates(int[] bitrates) {
        int len = bitrates.length;
        // An empty list leaves streamInfoArray null rather than empty, so getStreamInfo then
        // returns null.
        if (len == 0) {
        	return;
        }
        streamInfoArray = new VGDrmStreamInfo[len];
        // Entries keep the native order: bitrates {800000, 1500000} give two stream infos, at
        // indexes 0 and 1.
        for (int i = 0; i < len; i++) {
        	VGDrmStreamInfoImpl streamInfo = new VGDrmStreamInfoImpl(bitrates[i]);
        	streamInfoArray[i] = streamInfo;
        }
    }

	@Override
	public VGDrmAudioInfo[] getAudioInfo() {
		return audioInfoArray;
	}

	@Override
	public VGDrmStreamInfo[] getStreamInfo() {
		return streamInfoArray;
	}

	@Override
	public VGDrmSubtitleInfo[] getSubtitleInfo() {
		return subtitleInfoArray;
	}

	public void populateSelf(long viewingSessionHandle) {
        //Call Language function
		natGetContentLanguages(viewingSessionHandle, TRACK_TYPE_AUDIO);
		natGetContentLanguages(viewingSessionHandle, TRACK_TYPE_SUBTITLES);
        // Call native code - for the Bitrate - and go from there
		setBitrates(natGetContentBitrates(viewingSessionHandle));
	}
	public void setAudioNameAndLanguage(int type, String name, String language) {
		// A null or empty name drops the entry without using a slot, so the array can end with
		// trailing nulls. setSize for the same type must have created the array first, and a call
		// past that size throws ArrayIndexOutOfBoundsException.
		if ((name == null) || (name.length() == 0)) {
			return;
		}
		if (type == TRACK_TYPE_AUDIO) {
			VGDrmAudioInfoImpl audioInfoElem = new VGDrmAudioInfoImpl(name, language);
			audioInfoArray[audioInfoIndex] = audioInfoElem;
			audioInfoIndex++;
		}
		if (type == TRACK_TYPE_SUBTITLES) {
			VGDrmSubtitleInfoImpl subtitleInfoElem = new VGDrmSubtitleInfoImpl(name, language);
			subtitleInfoArray[subtitleInfoIndex] = subtitleInfoElem;
			subtitleInfoIndex++;
		}
	}
	public void setSize(int type, int size) {
		// A size of zero leaves the array for that type null.
		if (size == 0) {
			return;
		}
		if (type == TRACK_TYPE_AUDIO) {
			audioInfoArray =  new VGDrmAudioInfo[size];
		}
		if (type == TRACK_TYPE_SUBTITLES) {
			subtitleInfoArray = new VGDrmSubtitleInfo[size];
		}
	}
}
