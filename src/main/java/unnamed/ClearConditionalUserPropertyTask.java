/*
 * A task that, when executed, reads the host's measurement API and asks it to clear the
 * conditional user property named by origin and name, passing the stored params along.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.os.Bundle;

public final class ClearConditionalUserPropertyTask extends BaseTask {
  public final String origin;
  public final String name;
  public final Bundle params;
  public final MeasurementHost service;

  public ClearConditionalUserPropertyTask(MeasurementHost service, String origin, String name, Bundle params) {
    super(service, true);
    this.service = service;
    this.origin = origin;
    this.name = name;
    this.params = params;
  }

  @Override
  public final void execute() {
    MeasurementApi api = this.service.measurementApi;
    // Fails with a NullPointerException if the host has no measurement API set when the task runs.
    Preconditions.checkNotNull(api);
    api.clearConditionalUserProperty(this.origin, this.name, this.params);}
}
