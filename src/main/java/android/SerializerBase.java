package android;

/**
 * ObjectSerializer3 的空基类.
 */
public abstract class SerializerBase

{
}
