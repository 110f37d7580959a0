package android;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflection {

    /**
     * Searches only the given class, not its superclasses: the superclass assignment in finally
     * changes a local variable and is never used.
     */
    public static Field findField(Class<?> clz, final String name)
            throws NoSuchFieldException {
        if (clz == null) {
            throw new NoSuchFieldException();
        } else {
            Field result = null;

            try {
                result = clz.getDeclaredField(name);
                result.setAccessible(true);
            } finally {
                clz = clz.getSuperclass();
            }

            return result;
        }
    }

    /**
     * Walks up the class chain, stopping before Object; returns null when the method is not found,
     * with accessibility unchanged.
     */
    public static Method findMethod(final Object obj, final String name,
                                    final Class<?>... parameterTypes) {
        Method result = null;

        for (Class<?> clz = obj.getClass(); clz != Object.class; clz = clz
                .getSuperclass()) {

            try {
                result = clz.getDeclaredMethod(name, parameterTypes);
                return result;
            } catch (final Exception e) {
                // not declared here, try the superclass
            }
        }

        return result;

    }
}
