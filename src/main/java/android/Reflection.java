/*
 * Reflective lookups that walk up the class hierarchy. findField returns the first declared field
 * with the name, made accessible, and throws when none matches. findMethod returns the first
 * declared method matching the name and parameter types, or null.
 */
package android;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflection {

    /**
     * Searches the given class and then its superclasses; throws NoSuchFieldException when
     * none of them declares the field.
     */
    public static Field findField(Class<?> clz, final String name)
            throws NoSuchFieldException {
        if (clz == null) {
            throw new NoSuchFieldException();
        } else {
            Field result = null;

            try {
                result = clz.getDeclaredField(name);
                // setAccessible lets callers read private fields of whichever class in the chain
                // declared the field.
                result.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // The recursion ends once getSuperclass returns null past Object, which triggers
                // the NoSuchFieldException above.
                result = findField(clz.getSuperclass(), name);
            }

            return result;
        }
    }

    public static Method findMethod(final Object obj, final String name,
                                    final Class<?>... parameterTypes) {
        Method result = null;

        // The walk stops before Object, so methods declared only on Object are never found; a miss
        // returns null rather than throwing, and the found method is not made accessible.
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
