package android;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonNodeConverter implements ObjectSerializer2, TypeDeserializer {
   @Override
   public final Object serialize(Object obj) {
      // Already JSON, so it is written as it is.
      return obj;
   }

   /**
    * A value that is not of the target type gives null, so another converter can try.
    */
   @Override
   public final Object deserialize(Object obj, Type type) {
      // A JSONObject or JSONArray target takes the parsed value itself.
      return ConverterSupport.toClass(type).isInstance(obj) ? obj : null;
   }

   @Override
   public final boolean canSerialize(Class<?> cls) {
      // Subclasses of JSONObject or JSONArray are taken as well.
      return JSONObject.class.isAssignableFrom(cls) || JSONArray.class.isAssignableFrom(cls);
   }
}
