/*
 * fastjson serializer that writes a Guava Multimap as its asMap view, so each key maps to a JSON
 * array of its values.
 */
package android;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.lang.reflect.Type;

public class MultimapSerializer implements ObjectSerializer {
    public static MultimapSerializer instance = new MultimapSerializer();

    @Override
    public void write(JSONSerializer jSONSerializer, Object obj, Object obj2, Type type, int i) throws IOException {
        SerializeWriter serializeWriter = jSONSerializer.out;
        // Any other object, including null, produces no output at all.
        if (obj instanceof Multimap) {
            jSONSerializer.write(((Multimap) obj).asMap());
        }
    }
}
