/*
 * Exposes NtsResolver as a final class and forwards all three constructor arguments unchanged;
 * construction may throw UnknownHostException.
 */
package unnamed;

import java.net.UnknownHostException;

public final class DnsResolverAdapter extends NtsResolver {
  public DnsResolverAdapter(NtsLibWrapper ntsLibWrapper, NativeNtsLibrary nativeNtsLibrary, NtsType ntsType)
      throws UnknownHostException {
    super(ntsLibWrapper, nativeNtsLibrary, ntsType);
  }
}
