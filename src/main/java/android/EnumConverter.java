/*
 * Writes an enum as its constant name and reads it back by that exact name.
 */
package android;

import java.lang.reflect.Type;

public final class EnumConverter implements ObjectSerializer2, TypeDeserializer {
   @Override
   public final Object serialize(Object obj) {
      return ((Enum) obj).name();
   }

   @Override
   public final Object deserialize(Object obj, Type type) {
      // Enum.valueOf throws IllegalArgumentException if no constant matches, and the match is
      // case-sensitive.
      return Enum.valueOf((Class) type, obj.toString());
   }

   @Override
   public final boolean canSerialize(Class<?> cls) {
      return Enum.class.isAssignableFrom(cls);
   }
}
