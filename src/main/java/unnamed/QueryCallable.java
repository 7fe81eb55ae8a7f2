/*
 * Callable that runs LocalDatabase.query with the three stored strings in constructor order and
 * returns the result. It reaches the database through the owner's host.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {

  public QueryCallable(ServiceBinder owner, String uid, String start, String end) {
    this.owner = owner;
    this.firstArg = uid;
    this.secondArg = start;
    this.thirdArg = end;
  }

  @Override
  public final Object call() {
    ServiceBinder owner = this.owner;
    // The host is checked before its database field is read, and the database is checked before
    // the query runs.
    owner.host.checkInitialized();
    LocalDatabase database = owner.host.database;
    ComponentHost.checkRegistered(database);
    return database.query(firstArg, secondArg, thirdArg);
  }

  public final ServiceBinder owner;
  public final String firstArg;
  public final String secondArg;
  public final String thirdArg;
}
