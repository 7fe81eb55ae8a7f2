/*
 * Immutable key pairing a type with a qualifier annotation class; equality and hashing use both,
 * and NoQualifier marks an unqualified key.
 */
package unnamed;

public final class QualifiedKey {

    public final Class qualifier;
    public final Class type;

    public QualifiedKey(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static QualifiedKey forType(Class type) {
        // Unqualified keys use NoQualifier, so they compare equal to any other unqualified key of
        // the same type.
        return new QualifiedKey(NoQualifier.class, type);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || QualifiedKey.class != other.getClass()) {
            return false;
        }
        QualifiedKey otherKey = (QualifiedKey) other;
        return type.equals(otherKey.type) && qualifier.equals(otherKey.qualifier);
    }

    @Override
    public final int hashCode() {
        // Combined as 31 * type hash + qualifier hash.
        int result = 31 * type.hashCode();
        return result + qualifier.hashCode();
    }

    @Override
    public final String toString() {
        // Unqualified keys print as the bare type name, e.g. "java.lang.String"; a qualifier Foo
        // in package unnamed gives "@unnamed.Foo java.lang.String".
        if (qualifier == NoQualifier.class) {
            return type.getName();
        }
        return "@" + qualifier.getName() + " " + type.getName();
    }

    public @interface NoQualifier {
    }
}
