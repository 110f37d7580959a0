/*
 * Abstract codec that writes an object through a Jackson JsonGenerator via serialize;
 * BaseGenerator.writeObject calls it for each non-null value when a codec is set. It adds no state
 * of its own, and SerializerBase, which it extends, is empty.
 */
package android;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;

/**
 * 通过 JsonGenerator 把对象写出的编解码基类.
 */
public abstract class ObjectSerializer3 extends SerializerBase

{

    protected ObjectSerializer3()

    {

    }

    /*
    /**********************************************************************
    /* Public API
    /**********************************************************************
     */

    @Deprecated
    public JsonFactory getFactory()
    {
        return getJsonFactory();
    }

    public abstract void serialize(JsonGenerator jsonGenerator, Object object) throws IOException, JsonProcessingException;

    public JsonFactory getJsonFactory()

    {

        return getFactory();

    }

}
