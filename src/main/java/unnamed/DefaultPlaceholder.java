/*
 * PlaceBase built with null and 0, usable wherever a PlaceRequest is expected.
 */
package unnamed;

public final class DefaultPlaceholder
  extends PlaceBase
  implements PlaceRequest
{
  protected DefaultPlaceholder()
  {
    super(null, 0);
  }
}
