/*
 * Collects typed attributes for one SessionEvent and publishes the event once. Each put adds to a
 * Hashtable and to a running size estimate that must stay under 1887436.8. commit then attaches
 * the table, stamps the time and posts the event to its manager's dispatcher. After that, every
 * put throws.
 */
package unnamed;

import java.util.Hashtable;

public final class SessionEventWriter
{
  /**
   * Passed by reference to the event on commit.
   */
  public final Hashtable attributes = new Hashtable();
  public boolean committed = false;
  public int dataSize = 0;
  public final SessionEvent event;
  
  public SessionEventWriter(SessionEvent paramSessionEvent)
  {
    this.event = paramSessionEvent;
    // The event is started as soon as the writer is created, before any attribute is put.
    paramSessionEvent.start();
  }
  
  public final SessionEvent commit()
  {
    // Only the first call posts; later calls return null.
    if (!this.committed)
    {
      SessionEvent localEvent = this.event;
      localEvent.properties = this.attributes;
      localEvent.commitTime = System.currentTimeMillis();
      SessionEventManager localManager = localEvent.manager;
      Message.Payload localPayload = new Message.Payload((byte)16, new Object[] { localEvent });
      Thread localThread = Thread.currentThread();
      MessageDispatcher localDispatcher = (MessageDispatcher)localManager.dispatcher;
      // The payload tagged 16 wraps the event and goes to the dispatcher's first handler, together
      // with the manager and the calling thread.
      localDispatcher.post(localPayload, localManager, localThread, localDispatcher.getHandlers()[0]);
      this.committed = true;
      return localEvent;
    }
    return null;
  }
  
  public final void putInteger(int paramInt, String paramString)
  {
    try
    {
      if (this.committed) {
        throw new com.nuance.a.a.a.b.a.a.b("SessionEvent is already committed.");
      }
      // Example: key "count" is 5 bytes, so the check is 5 + 4 + dataSize, and dataSize then grows
      // by 25.
      int i = CharsetUtils.getUtf8Bytes(paramString).length;
      int j = this.dataSize;
      if (i + 4 + j > 1.8874368E06) {
        throw new IllegalArgumentException("Trying to add too much data in putBinary. Maximum is : 1887436.8");
      }
      i += 20;
      this.dataSize = i + j;
      // Putting an existing key replaces its value but still adds to dataSize.
      this.attributes.put(paramString, new Integer(paramInt));
    }
    catch (Throwable localThrowable)
    {
      // Lets the checked already-committed exception escape without a throws clause.
      throw rethrow(localThrowable);
    }
  }
  
  public final void putString(String paramString1, String paramString2)
  {
    try
    {
      if (this.committed) {
        throw new com.nuance.a.a.a.b.a.a.b("SessionEvent is already committed.");
      }
      int i = CharsetUtils.getUtf8Bytes(paramString1).length;
      // Example: key "id" and value "abc" give 5 bytes checked against the limit, and dataSize
      // grows by 21.
      i = CharsetUtils.getUtf8Bytes(paramString2).length + i;
      int j = this.dataSize;
      if (i + j > 1.8874368E06) {
        throw new IllegalArgumentException("Trying to add too much data in putBinary. Maximum is : 1887436.8");
      }
      i += 16;
      this.dataSize = i + j;
      this.attributes.put(paramString1, paramString2);
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }
  
  public final void putIsFinal(boolean paramBoolean)
    throws com.nuance.a.a.a.b.a.a.b
  {
    if (this.committed) {
      throw new com.nuance.a.a.a.b.a.a.b("SessionEvent is already committed.");
    }
    // "IsFinal" is 7 bytes, and "true" 4 or "false" 5, so dataSize grows by 27 or 28.
    int i = CharsetUtils.getUtf8Bytes("IsFinal").length;
    i = CharsetUtils.getUtf8Bytes(Boolean.valueOf(paramBoolean).toString()).length + i;
    int j = this.dataSize;
    if (i + j > 1.8874368E06) {
      throw new IllegalArgumentException("Trying to add too much data in putBinary. Maximum is : 1887436.8");
    }
    i += 16;
    this.dataSize = i + j;
    this.attributes.put("IsFinal", new Boolean(paramBoolean));
  }
  
  // Rethrows any throwable, checked or not, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
    throws T
  {
    throw (T)paramThrowable;
  }
}
