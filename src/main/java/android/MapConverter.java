package android;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public final class MapConverter implements ObjectSerializer2, TypeDeserializer {
   @Override
   public final Object serialize(Object obj) {
      // Keys are written as their text; TreeMap keeps them in order, as BeanConverter does.
      TreeMap treeMap = new TreeMap();
      // Keys that give the same text, such as 1 and "1", end up as one entry; the last one visited
      // wins.
      for (Object entry : ((Map) obj).entrySet()) {
         Map.Entry mapEntry = (Map.Entry) entry;
         treeMap.put(String.valueOf(mapEntry.getKey()), JsonUtil.toSerializable(mapEntry.getValue()));
      }
      return treeMap;
   }

   @Override
   public final Object deserialize(Object obj, Type type) {
      // Only a JSONObject becomes a map; anything else returns null so other converters can try.
      if (!obj.getClass().equals(JSONObject.class)) {
         return null;
      }
      JSONObject jsonObject = (JSONObject) obj;
      HashMap hashMap = new HashMap();
      // A raw Map has no value type, so each value is decoded as Object.
      Type valueType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
      Iterator keys = jsonObject.keys();
      while (keys.hasNext()) {
         // JSON keys are always strings, so keys are never decoded to the map's key type.
         String key = (String) keys.next();
         hashMap.put(key, JsonDecoder.deserialize(jsonObject.opt(key), valueType));
      }
      return hashMap;
   }

   @Override
   public final boolean canSerialize(Class<?> cls) {
      // Any Map implementation is accepted, sorted or not.
      return Map.class.isAssignableFrom(cls);
   }
}
