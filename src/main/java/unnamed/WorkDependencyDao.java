/*
 * Stores and queries links between work specs and the prerequisites they wait on, over a
 * dependency table with work_spec_id and prerequisite_id columns. Inserts go through the insertion
 * adapter inside a transaction; each query acquires a one-argument statement, binds the id or
 * null, runs it, and closes the cursor and releases the statement in a finally block.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.work.impl.model.Dependency;

import java.util.ArrayList;

/** A Dao for Work Dependency entities. */
public final class WorkDependencyDao implements DependencyDao {
  public final BookingDatabase database;
  public final WorkDependencyInsertionAdapter insertionAdapter;

  public WorkDependencyDao(BookingDatabase database) {
    this.database = database;
    this.insertionAdapter = new WorkDependencyInsertionAdapter(database);
  }

  @Override
  public void insert(Dependency dependency) {
    database.assertNotSuspendingTransaction();
    // The transaction commits only if insert returns without throwing; endTransaction in finally
    // ends it either way.
    database.beginTransaction();
    try {
      insertionAdapter.insert(dependency);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public boolean hasDependents(String id) {
    // Yields 1 when at least one dependency names id as its prerequisite, else 0.
    final String sql = "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?";
    final QueryStatement statement = QueryStatement.acquire(1, sql);
    if (id == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, statement, false);
    try {
      boolean result = false;
      // An empty cursor leaves the result false.
      if (cursor.moveToFirst()) {
        final int temp;
        temp = cursor.getInt(0);
        result = temp != 0;
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public boolean hasCompletedPrerequisites(String id) {
    // Counts prerequisites of this work spec whose state is not 2 and returns true only when that
    // count is 0; a spec with no dependency rows also gives true, while one prerequisite in state
    // 1 gives count 1 and false.
    final String sql = "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? "
        + "AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)";
    final QueryStatement statement = QueryStatement.acquire(1, sql);
    if (id == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, statement, false);
    try {
      boolean result = false;
      if (cursor.moveToFirst()) {
        final int temp;
        temp = cursor.getInt(0);
        result = temp != 0;
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public ArrayList getDependentIds(String id) {
    final String sql = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?";
    final QueryStatement statement = QueryStatement.acquire(1, sql);
    if (id == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, statement, false);
    try {
      // Collects every work spec id that depends on id, keeping null ids as null entries.
      final ArrayList workSpecIds = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        final String item;
        if (cursor.isNull(0)) {
          item = null;
        } else {
          item = cursor.getString(0);
        }
        workSpecIds.add(item);
      }
      return workSpecIds;
    } finally {
      cursor.close();
      statement.release();
    }
  }
}
