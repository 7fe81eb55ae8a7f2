/*
 * Value object for one subtitle item. The type, time stamp and raw data are fixed by the
 * constructor. The owning viewing session is attached afterwards through setViewingSession and
 * stays null until then.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.media.VGDrmSubtitle;
import com.solvolia.vgdrm.api.media.VGDrmViewingSession;

public class VGDrmSubtitleImpl implements VGDrmSubtitle {

    private VGDrmSubtitleType subtitleType;

    private String subtitleTimeStamp;

    private byte[] subtitleData;
    
    /**
     * The viewing session that the subtitle is associated with.
     */
    private VGDrmViewingSession viewingSession = null; 
    

    /* (non-Javadoc)
     * @see com.solvolia.vgdrm.api.media.VGDrmSubtitle#getSubtitleType()
     */
    public VGDrmSubtitleType getSubtitleType() {
        return this.subtitleType;
    }
    
    /* (non-Javadoc)
     * @see com.solvolia.vgdrm.api.media.VGDrmSubtitle#getSubtitleTimeStamp()
     */
    public String getSubtitleTimeStamp() {
        return this.subtitleTimeStamp;
    }
    
    /* (non-Javadoc)
     * @see com.solvolia.vgdrm.api.media.VGDrmSubtitle#getSubtitleData()
     */
    public byte[] getSubtitleData() {
        return this.subtitleData;
    }
    
    public VGDrmSubtitleImpl(VGDrmSubtitleType type, String timeStamp, byte[] data) {
        subtitleType = type;
        subtitleTimeStamp = timeStamp;
        // The byte array is stored and later returned as the same reference, so changes made by
        // the caller or by a reader show through.
        subtitleData = data;
    }
    
    /* (non-Javadoc)
     * @see com.solvolia.vgdrm.api.media.VGDrmSubtitle#getViewingSession()
     */
    public VGDrmViewingSession getViewingSession() {
        return viewingSession;
    }

    /**
     * set viewingSession
     */
    public void setViewingSession(VGDrmViewingSession session) {
        // Can be called more than once; the last session set is the one kept.
        viewingSession = session;
    }
}
