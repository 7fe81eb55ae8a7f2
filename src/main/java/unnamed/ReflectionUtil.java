package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflection Utilities. */
public final class ReflectionUtil {

  /** Calls Class.forName and wraps the checked ClassNotFoundException. */
  public static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      // Wrapped as unchecked so callers need no throws clause.
      throw new RuntimeException("getClassForName failed", e);
    }
  }

  /** Finds a public static field and returns its value. */
  public static Object getFieldValue(Class aClass, String name) {
    try {
      Field field = aClass.getField(name);
      // A null receiver works only for static fields; an instance field fails and is wrapped.
      return field.get(null);
    } catch (Exception e) {
      throw new RuntimeException("getFieldValue failed", e);
    }
  }

  /** Finds a method and wraps the checked exception. */
  public static Method findMethod(
      Class targetClass, String methodName, Class... parameterTypes) {
    try {
      // getMethod finds only public methods, including inherited ones.
      return targetClass.getMethod(methodName, parameterTypes);
    } catch (Exception e) {
      throw new RuntimeException("getMethod failed", e);
    }
  }
}
