/*
 * Serializes objects to JSON text. toSerializable reduces a value through an ordered converter
 * list to simple values, collections or maps. toJson then renders that result as a quoted string,
 * a JSONArray or a JSONObject.
 */
package android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtil {
   /**
    * Tried in order, and the first non-null result is used. BeanConverter stays last because it
    * accepts every class.
    */
   private static List<ObjectSerializer2> converters = new ArrayList();

   static {
      converters.add(new ValueConverter());
      converters.add(new EnumConverter());
      converters.add(new ArrayConverter());
      converters.add(new ListConverter());
      converters.add(new MapConverter());
      converters.add(new JsonNodeConverter());
      converters.add(new BeanConverter());
   }

   public static String toJson(Object obj) {
      if (obj == null) {
         // A null input gives a null string, not the JSON literal null.
         return null;
      }
      Object serializable = toSerializable(obj);
      if (ConverterSupport.isSimpleType(serializable.getClass())) {
         // A simple value is always quoted, so the number 5 becomes "5" wrapped in double quotes.
         return JSONObject.quote(serializable.toString());
      }
      if (Collection.class.isAssignableFrom(serializable.getClass())) {
         // The cast assumes that any converted collection is a List.
         return new JSONArray((List) serializable).toString();
      }
      if (Map.class.isAssignableFrom(serializable.getClass())) {
         return new JSONObject((Map) serializable).toString();
      }
      throw new IllegalArgumentException("Unsupported Class : " + serializable.getClass());
   }

   public static Object toSerializable(Object obj) {
      if (obj == null) {
         return null;
      }
      for (ObjectSerializer2 objectSerializer2 : converters) {
         if (objectSerializer2.canSerialize(obj.getClass())) {
            Object serialize = objectSerializer2.serialize(obj);
            if (serialize != null) {
               return serialize;
            }
         }
      }
      throw new IllegalArgumentException("Unsupported Class : " + obj.getClass());
   }
}
