/*
 * Supplies the insert SQL and binds a Dependency's two ids to it for the insertion adapter base.
 */
package unnamed;

import androidx.work.impl.model.Dependency;

public final class WorkDependencyInsertionAdapter extends InsertAdapter {
  public WorkDependencyInsertionAdapter(BookingDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR IGNORE makes an insert that hits a constraint conflict skip the row without an error.
    return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
  }

  @Override
  public final void bind(SqlStatement statement, Object entity) {
    Dependency dependency = (Dependency) entity;
    // A null id binds SQL NULL.
    if (dependency.workSpecId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, dependency.workSpecId);
    }
    if (dependency.prerequisiteId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, dependency.prerequisiteId);
    }
  }
}
