/*
 * A TypedName built from a string and a byte, with a mutable handler.
 */
package unnamed;

public final class TaggedValue
  extends TypedName
  implements ValueEntry
{
  public PdxBufferWriter handler;
  
  public TaggedValue(String paramString, byte paramByte)
  {
    super(paramString, paramByte);
  }
}
