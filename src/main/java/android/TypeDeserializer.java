/*
 * Deserialize-side converter contract: a null deserialize result passes the value on to the next
 * converter.
 */
package android;

import java.lang.reflect.Type;

public interface TypeDeserializer {
   boolean canSerialize(Class<?> cls);

   Object deserialize(Object obj, Type type);
}
