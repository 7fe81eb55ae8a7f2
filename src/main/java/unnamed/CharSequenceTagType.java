/*
 * Reads and writes a view's CharSequence value through xi2.m and reports a change only when two
 * values differ by content.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class CharSequenceTagType extends xi2.b {
  @Override
  public final Object a(View view) {
    return xi2.m.b(view);
  }

  @Override
  public final void b(View view, Object tag) {
    xi2.m.h(view, (CharSequence) tag);
  }

  /**
   * TextUtils.equals compares by content and treats two nulls as equal, so true means changed.
   */
  @Override
  public final boolean e(Object first, Object second) {
    return !TextUtils.equals((CharSequence) first, (CharSequence) second);
  }

  public CharSequenceTagType(int key, Class type, int frameworkMinApi, int appMinApi) {
    super(key, type, frameworkMinApi, appMinApi);
  }
}
