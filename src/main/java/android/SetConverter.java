/*
 * Decodes a JSONArray into a HashSet, decoding each element through JsonDecoder with the set's
 * element type.
 */
package android;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

public final class SetConverter implements TypeDeserializer {
   @Override
   public final Object deserialize(Object obj, Type type) {
      // Only a JSONArray becomes a set; anything else returns null so other converters can try.
      if (!obj.getClass().equals(JSONArray.class)) {
         return null;
      }
      JSONArray jsonArray = (JSONArray) obj;
      HashSet hashSet = new HashSet();
      // A raw Set has no type argument, so its elements are decoded as Object.
      Type actualType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
      for (int i = 0; i < jsonArray.length(); i++) {
         // Duplicate elements collapse, so the set can be smaller than the array.
         hashSet.add(JsonDecoder.deserialize(jsonArray.opt(i), actualType));
      }
      return hashSet;
   }

   @Override
   public final boolean canSerialize(Class<?> cls) {
      return Set.class.isAssignableFrom(cls);
   }
}
