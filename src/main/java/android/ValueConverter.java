/*
 * Converts simple values between JSON and Java. Serializing passes a value through unchanged.
 * Deserializing turns a JSON value into the requested String, primitive, boxed number, boolean or
 * char type, and gives null for JSON null or any other type. canSerialize limits the serializing
 * side to the types ConverterSupport counts as simple.
 */
package android;

import java.lang.reflect.Type;

import org.json.JSONObject;

public final class ValueConverter implements ObjectSerializer2, TypeDeserializer {
   @Override
   public final Object serialize(Object obj) {
      // Simple values are already JSON values.
      return obj;
   }

   @Override
   public final Object deserialize(Object obj, Type type) {
      // JSON null gives null, which lets the next converter try.
      if (obj == JSONObject.NULL) {
         return null;
      }
      Class<?> cls = ConverterSupport.toClass(type);
      String text = obj.toString();
      // Numbers keep their value when the JSON held a number; text is parsed and throws
      // NumberFormatException when it is not a number.
      Number number = obj instanceof Number ? (Number) obj : null;
      if (cls == String.class) {
         return text;
      }
      if (cls == int.class || cls == Integer.class) {
         // A JSON number is narrowed like a Java cast, so 3.9 read as an int gives 3. Text such as
         // "42" is parsed, while "4.2" throws NumberFormatException.
         return number != null ? Integer.valueOf(number.intValue()) : Integer.valueOf(text);
      }
      if (cls == long.class || cls == Long.class) {
         return number != null ? Long.valueOf(number.longValue()) : Long.valueOf(text);
      }
      if (cls == double.class || cls == Double.class) {
         return number != null ? Double.valueOf(number.doubleValue()) : Double.valueOf(text);
      }
      if (cls == float.class || cls == Float.class) {
         return number != null ? Float.valueOf(number.floatValue()) : Float.valueOf(text);
      }
      if (cls == short.class || cls == Short.class) {
         // Narrowing keeps only the low bits, so 70000 read as a short gives 4464.
         return number != null ? Short.valueOf(number.shortValue()) : Short.valueOf(text);
      }
      if (cls == byte.class || cls == Byte.class) {
         // Likewise 300 read as a byte gives 44.
         return number != null ? Byte.valueOf(number.byteValue()) : Byte.valueOf(text);
      }
      if (cls == boolean.class || cls == Boolean.class) {
         // Booleans always go through the text: only "true" in any letter case gives true, and
         // anything else, the number 1 included, gives false.
         return Boolean.valueOf(text);
      }
      // Empty text falls through to null and never reaches charAt; otherwise only the first
      // character is kept, so "abc" gives 'a'.
      if ((cls == char.class || cls == Character.class) && text.length() > 0) {
         return Character.valueOf(text.charAt(0));
      }
      return null;
   }

   @Override
   public final boolean canSerialize(Class<?> cls) {
      return ConverterSupport.isSimpleType(cls);
   }
}
