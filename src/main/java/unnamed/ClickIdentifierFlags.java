/*
 * Reads one boolean flag, built once from a content URI with a default of false, and resolves its
 * current value on every isEnabled call.
 */
package unnamed;

import android.net.Uri;

public final class ClickIdentifierFlags implements ClickIdentifierProvider {
  public static final BooleanValueParser clickIdentifierFlag;

  @Override
  public final boolean isEnabled() {
    return ((Boolean) clickIdentifierFlag.resolveValue()).booleanValue();
  }
  static {
    Uri uri = FlagUris.getContentUri();
    clickIdentifierFlag = new FlagFactory(uri, false, true).createBooleanFlag("measurement.client.click_identifier_control.dev", false);
  }
}
