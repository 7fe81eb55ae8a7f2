/*
 * Click listener that calls refreshDiagnostics on its TroubleshootFragment each time the view is
 * clicked.
 */
package unnamed;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
  public final TroubleshootFragment fragment;

  public ReloadClickListener(TroubleshootFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.refreshDiagnostics();
  }
}
