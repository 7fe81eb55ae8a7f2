/*
 * LazyInitComponent subclass whose only change is a shouldSkipInit override that always returns
 * false.
 */
package unnamed;

public final class DisabledFlagWrapper extends LazyInitComponent {
  public DisabledFlagWrapper(AppContext context) {
    super(context);
  }

  @Override
  public final boolean shouldSkipInit() {
    return false;
  }
}
