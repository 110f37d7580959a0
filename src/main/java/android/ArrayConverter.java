package android;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

public final class ArrayConverter implements ObjectSerializer2, TypeDeserializer {
   @Override
   public final Object serialize(Object obj) {
      // Written as a list, so it comes out as a JSON array.
      int length = Array.getLength(obj);
      // The list is presized to the array length. Each element goes through
      // JsonUtil.toSerializable, so nested values are converted as well.
      ArrayList list = new ArrayList(length);
      for (int i = 0; i < length; i++) {
         list.add(JsonUtil.toSerializable(Array.get(obj, i)));
      }
      return list;
   }

   @Override
   public final Object deserialize(Object obj, Type type) {
      // Only a JSONArray becomes an array; anything else returns null so other converters can try.
      if (!obj.getClass().equals(JSONArray.class)) {
         return null;
      }
      JSONArray jsonArray = (JSONArray) obj;
      // A generic array such as List<String>[] keeps List<String> as the element type. A plain
      // array class gives its component class.
      Type componentType = type instanceof GenericArrayType ? ((GenericArrayType) type).getGenericComponentType()
            : ConverterSupport.toClass(type).getComponentType();
      // For int[] this builds an int array. Array.set unboxes each element.
      Object array = Array.newInstance(ConverterSupport.toClass(componentType), jsonArray.length());
      for (int i = 0; i < jsonArray.length(); i++) {
         Array.set(array, i, JsonDecoder.deserialize(jsonArray.opt(i), componentType));
      }
      return array;
   }

   @Override
   public final boolean canSerialize(Class<?> cls) {
      return cls.isArray();
   }
}
