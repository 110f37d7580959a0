package android;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class ListConverter implements ObjectSerializer2, TypeDeserializer {
   @Override
   public final Object serialize(Object obj) {
      // Always an ArrayList, whatever List implementation came in.
      ArrayList list = new ArrayList();
      for (Object item : (List) obj) {
         list.add(JsonUtil.toSerializable(item));
      }
      return list;
   }

   @Override
   public final Object deserialize(Object obj, Type type) {
      // Only a JSONArray becomes a list; anything else returns null so other converters can try.
      if (!obj.getClass().equals(JSONArray.class)) {
         // Matched by exact class, so a subclass of JSONArray also ends here.
         return null;
      }
      JSONArray jsonArray = (JSONArray) obj;
      ArrayList list = new ArrayList(jsonArray.length());
      // A raw List has no element type, so each item is decoded as Object.
      Type actualType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
      for (int i = 0; i < jsonArray.length(); i++) {
         // opt keeps JSONObject.NULL as it is, leaving the decoder to handle it.
         list.add(JsonDecoder.deserialize(jsonArray.opt(i), actualType));
      }
      return list;
   }

   @Override
   public final boolean canSerialize(Class<?> cls) {
      // Any List implementation qualifies for serializing.
      return List.class.isAssignableFrom(cls);
   }
}
