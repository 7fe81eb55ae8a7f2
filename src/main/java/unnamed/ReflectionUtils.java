/*
 * Wraps class lookup, static field reads and method lookup. Any reflective failure becomes an
 * unchecked RuntimeException that keeps the original cause.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectionUtils {
    public static Class forName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("getClassForName failed", e);
        }
    }

    public static Object getStaticField(Class clazz, String fieldName) {
        try {
            // getField finds only public fields, inherited ones included. Passing null as the
            // target works for static fields, while a non-static field fails and is wrapped.
            return clazz.getField(fieldName).get(null);
        } catch (Exception e) {
            throw new RuntimeException("getFieldValue failed", e);
        }
    }

    public static Method getMethodOrThrow(Class clazz, String methodName, Class... parameterTypes) {
        try {
            // Only public methods, inherited ones included, are found, and parameter types must
            // match exactly.
            return clazz.getMethod(methodName, parameterTypes);
        } catch (Exception e) {
            throw new RuntimeException("getMethod failed", e);
        }
    }
}
