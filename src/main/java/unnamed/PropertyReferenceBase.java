package unnamed;

public abstract class PropertyReferenceBase extends mj implements vs0 {

  public final boolean adaptedFlag;

  public PropertyReferenceBase() {
    super(mj.a.m, null, null, null, false);
    adaptedFlag = false;
  }

  public PropertyReferenceBase(Object receiver, Class<?> owner, String name, String signature, int flags) {
    // Only bit 0 of flags is passed on.
    super(receiver, owner, name, signature, (flags&1) == 1);
    adaptedFlag = false;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == this) {
      return true;
    }
    else if (that instanceof PropertyReferenceBase) {
      PropertyReferenceBase bound = (PropertyReferenceBase) that;
      // Matches on d(), p, q and n; any other vs0 is compared with the reflected form.
      return d().equals(bound.d())
          && p.equals(bound.p) && q.equals(bound.q)
          && mr0.a(n, bound.n);
    }
    else if (that instanceof vs0) {
      return that.equals(reflect());
    }
    else
      return false;
  }

  @Override
  public final int hashCode() {
    // Omits n, so objects that are equal still share a hash.
    return ((d().hashCode() * 31
        + p.hashCode()) * 31)
        + q.hashCode();
  }

  @Override
  public final String toString() {
    rs0 reflected = reflect();
    if (reflected != this) {
      return reflected.toString();
    } else {
      return "property "+ p +" (Kotlin reflection is not available)";
    }
  }

  public final rs0 reflect() {
    rs0 reflected;
    // With adaptedFlag set this object is its own reflection; otherwise b() runs once and is
    // cached in m.
    if (adaptedFlag) {
      reflected = this;
    } else {
      reflected = m;
      if (reflected == null) {
        // computed once and cached
        reflected = b();
        m = reflected;
      }
    }
    return reflected;
  }
}
