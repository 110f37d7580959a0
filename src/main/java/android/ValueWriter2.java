/*
 * Callback interface in which each method receives the Jackson JsonGenerator to write to and may
 * throw IOException or JsonGenerationException. Only writeInt and writeLong take a value, an int
 * in both; the other methods receive just the generator.
 */
package android;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * 通过 JsonGenerator 写出结构内容的回调接口.
 */
public interface ValueWriter2
{

    public void writeStartArray(JsonGenerator jsonGenerator) throws IOException, JsonGenerationException;

    public void writeInt(JsonGenerator jsonGenerator, int i) throws IOException, JsonGenerationException;

    public void writeEndArray(JsonGenerator jsonGenerator) throws IOException, JsonGenerationException;

    public void writeLong(JsonGenerator jsonGenerator, int i) throws IOException, JsonGenerationException;

    public void writeBoolean(JsonGenerator jsonGenerator) throws IOException, JsonGenerationException;

    public void writeBinary(JsonGenerator jsonGenerator) throws IOException, JsonGenerationException;

    public void writeNull(JsonGenerator jsonGenerator) throws IOException, JsonGenerationException;

    public void writeNumber(JsonGenerator jsonGenerator) throws IOException, JsonGenerationException;

    public void writeRawValue(JsonGenerator jsonGenerator) throws IOException, JsonGenerationException;

    public void writeString(JsonGenerator jsonGenerator) throws IOException, JsonGenerationException;

}
