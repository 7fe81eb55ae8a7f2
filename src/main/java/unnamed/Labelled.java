/*
 * Contract for objects that report an int priority and a string label.
 */
package unnamed;

public abstract interface Labelled
{
  public abstract int getPriority();
  
  public abstract String getLabel();
}
