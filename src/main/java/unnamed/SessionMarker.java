/*
 * Marker interface adding nothing to Firebase's ValueEncoder, giving that encoder contract its own
 * type.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;

public interface SessionMarker extends ValueEncoder {

}
