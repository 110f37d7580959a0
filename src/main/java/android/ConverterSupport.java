package android;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public final class ConverterSupport {
   /**
    * Primitives, their wrappers and String: the values written and read as plain JSON values.
    */
   public static boolean isSimpleType(Class<?> cls) {
      // Boxed classes are compared by identity. BigDecimal and other Number types are not simple,
      // and void.class counts as primitive.
      return cls.isPrimitive() || cls == String.class || cls == Boolean.class || cls == Character.class
            || cls == Byte.class || cls == Short.class || cls == Integer.class || cls == Long.class
            || cls == Float.class || cls == Double.class;
   }

   /**
    * The class a type stands for: a parameterized type gives its raw class, a generic array an
    * array of its component's class, a wildcard or type variable its first bound.
    */
   public static Class<?> toClass(Type type) {
      if (type instanceof Class) {
         return (Class<?>) type;
      }
      if (type instanceof ParameterizedType) {
         return toClass(((ParameterizedType) type).getRawType());
      }
      if (type instanceof GenericArrayType) {
         // For example, List<String>[] gives List[].class.
         return Array.newInstance(toClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
      }
      if (type instanceof WildcardType) {
         // Only the first upper bound counts. For "? super T" that bound is Object.
         return toClass(((WildcardType) type).getUpperBounds()[0]);
      }
      if (type instanceof TypeVariable) {
         // Only the first bound counts: T extends Number & Comparable gives Number.
         return toClass(((TypeVariable<?>) type).getBounds()[0]);
      }
      // Any other Type implementation falls back to Object.
      return Object.class;
   }
}
