/*
 * Turns JSON text, or already parsed org.json values, into objects of a requested Type. fromJson
 * parses bracketed or braced text and passes anything else through as a plain string. deserialize
 * then offers the value to each converter in order, and the first non-null result wins.
 */
package android;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonDecoder {
   /**
    * Order matters. Specific converters come first, and BeanConverter comes last because it
    * accepts every class.
    */
   static List<TypeDeserializer> converters = new ArrayList();

   static {
      converters.add(new ValueConverter());
      converters.add(new EnumConverter());
      converters.add(new ArrayConverter());
      converters.add(new ListConverter());
      converters.add(new SetConverter());
      converters.add(new MapConverter());
      converters.add(new JsonNodeConverter());
      converters.add(new BeanConverter());
   }

   public static final <T> T deserialize(Object obj, Type type) {
      for (TypeDeserializer typeDeserializer : converters) {
         if (typeDeserializer.canSerialize(ConverterSupport.toClass(type))) {
            T t = (T) typeDeserializer.deserialize(obj, type);
            // A null result means the converter declined, so the next one is tried.
            if (t != null) {
               return t;
            }
         }
      }
      // Returns null when every converter declines.
      return null;
   }

   public static final Object fromJson(String str, Type type) {
      Object json;
      if (str == null || str.length() == 0) {
         return null;
      }
      String trim = str.trim();
      try {
         if (trim.startsWith("[") && trim.endsWith("]")) {
            json = new JSONArray(trim);
         } else if (!trim.startsWith("{") || !trim.endsWith("}")) {
            // Bare text such as 42 or true is passed on as a trimmed String for ValueConverter or
            // EnumConverter to handle.
            return deserialize(trim, type);
         } else {
            json = new JSONObject(trim);
         }
      } catch (JSONException e) {
         // Malformed JSON in brackets or braces.
         throw new IllegalArgumentException(e);
      }
      return deserialize(json, type);
   }
}
