/*
 * Keeps ids and their objects in a HashMap that is created on the first registration, so a
 * resolver that has registered nothing returns null for every lookup. Registering an id that is
 * already present throws IllegalStateException instead of overwriting it. createSession ignores
 * its context and returns a new, empty resolver. Two resolvers count as compatible only when they
 * are of exactly the same class.
 */
package android;

import com.fasterxml.jackson.annotation.ObjectIdGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * 用一个 Map 保存 id 与对象的对应关系, 相当于一个ObjectIdMap.
 */
public class IdMapResolver implements IdResolver {
    protected Map<ObjectIdGenerator.IdKey, Object> idMap;

    /*
    ****************************************************
    * Public API
    ****************************************************
     */

    @Override
    public IdResolver createSession(Object context) {
        return new IdMapResolver();
    }

    @Override
    public Object findById(ObjectIdGenerator.IdKey id) {
        if (idMap == null) {
            return null;
        }
        return idMap.get(id);
    }

    @Override
    public void registerId(ObjectIdGenerator.IdKey id, Object pojo) {
        if (idMap == null) {
            idMap = new HashMap<ObjectIdGenerator.IdKey, Object>();
        } else if (idMap.containsKey(id)) {
            throw new IllegalStateException("Already had POJO for id (" + id.key.getClass().getName() + ") ["+id+"]");
        }
        idMap.put(id, pojo);
    }

    @Override
    public boolean isCompatible(IdResolver otherResolver) {
        // compatible only if both are exactly the same class
        return otherResolver.getClass() == getClass();
    }
}
