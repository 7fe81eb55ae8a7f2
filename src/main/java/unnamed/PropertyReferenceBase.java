package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class PropertyReferenceBase extends CallableReference implements KProperty {

  public final boolean adaptedFlag;

  public PropertyReferenceBase() {
    super(CallableReference.NO_RECEIVER, null, null, null, false);
    adaptedFlag = false;
  }

  public PropertyReferenceBase(Object receiver, Class<?> owner, String name, String signature, int flags) {
    // Only bit 0 of flags is passed on.
    super(receiver, owner, name, signature, (flags&1) == 1);
    adaptedFlag = (flags&2) == 2;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == this) {
      return true;
    }
    else if (that instanceof PropertyReferenceBase) {
      PropertyReferenceBase bound = (PropertyReferenceBase) that;
      // Matches on owner, name, signature and bound receiver; any other KProperty is compared with the reflected form.
      return getOwner().equals(bound.getOwner())
          && getName().equals(bound.getName()) && getSignature().equals(bound.getSignature())
          && Intrinsics.areEqual(getBoundReceiver(), bound.getBoundReceiver());
    }
    else if (that instanceof KProperty) {
      return that.equals(reflect());
    }
    else
      return false;
  }

  @Override
  public final int hashCode() {
    // Omits the bound receiver, so objects that are equal still share a hash.
    return ((getOwner().hashCode() * 31
        + getName().hashCode()) * 31)
        + getSignature().hashCode();
  }

  @Override
  public final String toString() {
    KCallable reflected = reflect();
    if (reflected != this) {
      return reflected.toString();
    } else {
      return "property "+ getName() +" (Kotlin reflection is not available)";
    }
  }

  public final KCallable reflect() {
    KCallable reflected;
    // With adaptedFlag set this object is its own reflection; otherwise compute() runs
    // computeReflected() once and caches it.
    if (adaptedFlag) {
      reflected = this;
    } else {
      reflected = compute();
    }
    return reflected;
  }
}
