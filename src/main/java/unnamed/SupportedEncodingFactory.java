/*
 * Creates EncodedTransport objects sharing one transport context and sink, but only for encodings
 * in supportedEncodings. Any other encoding throws IllegalArgumentException, whose message lists
 * the supported set.
 */
package unnamed;

import java.util.Set;

public final class SupportedEncodingFactory implements TransportProvider {
  public final Set<EncodingFormat> supportedEncodings;
  public final BaseTransportContext transportContext;
  public final TransportSink encodingFactory;

  public SupportedEncodingFactory(
      Set<EncodingFormat> supportedEncodings,
      TransportContextImpl transportContext,
      TransportSink encodingFactory) {
    this.supportedEncodings = supportedEncodings;
    this.transportContext = transportContext;
    this.encodingFactory = encodingFactory;
  }

  @Override
  public final EncodedTransport createEncoder(
      String name,
      EncodingFormat encoding,
      Transformer transformer) {
    // The set's contains decides membership, so EncodingFormat equality controls which encodings
    // pass.
    if (supportedEncodings.contains(encoding)) {
      return new EncodedTransport(
          transportContext,
          name,
          encoding,
          transformer,
          encodingFactory);
    }
    throw new IllegalArgumentException(
        String.format(
            "%s is not supported byt this factory. Supported encodings are: %s.",
            encoding,
            supportedEncodings));
  }
}
