package android;

/**
 * Serialize-side converter contract: a null serialize result passes the object on to the next
 * converter.
 */
public interface ObjectSerializer2 {
   boolean canSerialize(Class<?> cls);

   Object serialize(Object obj);
}
