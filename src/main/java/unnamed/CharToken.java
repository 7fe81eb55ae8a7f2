/*
 * Pairs a char value with the int passed to the BitFlags superclass.
 */
package unnamed;

public final class CharToken
  extends BitFlags
{
  public final char value;
  
  public CharToken(int paramInt, char paramChar)
  {
    super(paramInt);
    this.value = paramChar;
  }
}
