package android;

public abstract class AbstractSerializer implements ValueWriter {


    private final static Character SEPARATOR = ',';
    private final static ThreadLocal<SerializeContext> contextLocal = new ThreadLocal<SerializeContext>();
    private final static ThreadLocal<Character> separatorLocal = new ThreadLocal<Character>();

    public abstract void writeValue(Object object);

    /**
     * Stashes the serializer and separator per thread for writeValue, then clears the serializer.
     * It returns the separator as writeValue may have left it.
     */
    final char writeWithSeparator(SerializeContext serializer, Object object, char separator) {
        contextLocal.set(serializer);
        separatorLocal.set(separator);
        writeValue(object);
        contextLocal.set(null);
        return separatorLocal.get();
    }
}
