package unnamed;

import android.view.View;

/** Switches the date picker between modes 1 and 2 on each click. */
public final class ToggleClickListener implements View.OnClickListener {
  public final com.google.android.material.datepicker.b picker;

  public ToggleClickListener(com.google.android.material.datepicker.b picker) {
    this.picker = picker;
  }

  @Override
  public void onClick(View v) {
    // Any other value of m0 leaves the picker as it is.
    if (picker.m0 == 2) {
      picker.V0(1);
    } else if (picker.m0 == 1) {
      picker.V0(2);
    }
  }
}
