/*
 * Converts any object to and from JSON by reflection and sits last in both the JsonUtil and
 * JsonDecoder chains. serialize walks the class and its superclasses, turns each non-null field
 * through JsonUtil.toSerializable, and puts it into a map sorted by field name. deserialize builds
 * a fresh instance and fills each non-static field found in the JSONObject, decoding its value
 * through JsonDecoder.deserialize. Checked reflection exceptions are rethrown as they are, without
 * wrapping.
 */
package android;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.TreeMap;

import org.json.JSONObject;

public final class BeanConverter implements ObjectSerializer2, TypeDeserializer {
   @Override
   public final Object serialize(Object obj) {
      try {
         // A TreeMap keeps the keys sorted, so the output has a stable field order.
         TreeMap treeMap = new TreeMap();
         Class cls = obj.getClass();
         // Starts at the runtime class and climbs superclasses until it reaches Object. If a
         // superclass field has the same name as a subclass field, its value overwrites the
         // subclass entry because the superclass is visited later.
         while (true) {
            Field[] declaredFields = cls.getDeclaredFields();
            if (cls.equals(Object.class)) {
               return treeMap;
            }
            if (declaredFields != null && declaredFields.length > 0) {
               for (Field field : declaredFields) {
                  Object obj3 = null;
                  // Skips the enclosing-instance field of inner classes, so the outer object is
                  // not serialized.
                  if (field != null && obj != null && !"this$0".equals(field.getName())) {
                      boolean isAccessible = field.isAccessible();
                      field.setAccessible(true);
                      Object obj4 = field.get(obj);
                      if (obj4 != null) {
                          field.setAccessible(isAccessible);
                          obj3 = JsonUtil.toSerializable(obj4);
                      }
                  }
                  if (obj3 != null) {
                      treeMap.put(field.getName(), obj3);
                  }
               }
            }
            cls = cls.getSuperclass();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final Object deserialize(Object obj, Type type) {
       try {
           // Anything other than a JSONObject returns null so the next converter can try.
           if (!obj.getClass().equals(JSONObject.class)) {
               return null;
           }
           JSONObject jsonObject = (JSONObject) obj;
           Class cls = (Class) type;
           // The target class needs an accessible no-argument constructor; if it has none, the
           // reflection exception is rethrown.
           Object newInstance = cls.newInstance();
           Class cls2 = cls;
           while (!cls2.equals(Object.class)) {
               Field[] declaredFields = cls2.getDeclaredFields();
               if (declaredFields != null && declaredFields.length > 0) {
                   for (Field field : declaredFields) {
                       String name = field.getName();
                       Type genericType = field.getGenericType();
                       // Fields missing from the JSON keep whatever the constructor set; static
                       // fields are written by serialize but never set back.
                       if (jsonObject.has(name) && !Modifier.isStatic(field.getModifiers())) {
                           field.setAccessible(true);
                           // Decodes by the field's generic type, so a List<Foo> field passes Foo
                           // on to ListConverter.
                           field.set(newInstance, JsonDecoder.deserialize(jsonObject.get(name), genericType));
                       }
                   }
               }
               cls2 = cls2.getSuperclass();
           }
           return newInstance;
       } catch (Throwable thrown) {
           throw rethrow(thrown);
       }
   }

   @Override
   public final boolean canSerialize(Class<?> cls) {
      // Accepts every class, which is why it is placed last in both converter lists.
      return true;
   }

   // Passes checked reflection exceptions on to the caller unchanged
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
