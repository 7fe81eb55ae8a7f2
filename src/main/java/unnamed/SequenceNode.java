/*
 * StreamRequest that reads its SEQ, SID, NT and NTS headers as typed values and also holds a list
 * of child requests and a SequenceListener. Each getter returns null when its header is absent.
 */
package unnamed;

import java.util.ArrayList;

public final class SequenceNode extends StreamRequest {
    public final ArrayList<StreamRequest> children;
    public final SequenceListener listener;

    public final SequenceValue getSequence() {
        HeaderValue header = headers.getHeaderOf(HeaderValue.Keys.SEQ, SequenceHeader.class);
        return header != null ? (SequenceValue) header.value : null;
    }

    public final String getSessionId() {
        HeaderValue header = headers.getHeaderOf(HeaderValue.Keys.SID, SessionHeader.class);
        return header != null ? (String) header.value : null;
    }

    public final boolean hasNextSequence() {
        HeaderValue headerValue = headers.getHeaderOf(HeaderValue.Keys.NT, NtHeader.class);
        HeaderValue headerValue2 = this.headers.getHeaderOf(HeaderValue.Keys.NTS, NtsHeader.class);
        // True only when an NT header with a non-null value is present and the NTS value equals
        // PROPCHANGE. The NTS value must be an NtsType, or the cast throws.
        return headerValue != null && headerValue.value != null
                && headerValue2 != null && ((NtsType) headerValue2.value).equals(NtsType.PROPCHANGE);
    }


    @Override
    public final String toString() {
        // This dereferences getSequence(), so a node without a SEQ header throws
        // NullPointerException when printed.
        return super.toString() + " SEQUENCE: " + this.getSequence().value;
    }

    public SequenceNode(StreamRequest request, SequenceListener sequenceListener) {
        super(request);
        this.children = new ArrayList();
        this.listener = sequenceListener;
    }
}
