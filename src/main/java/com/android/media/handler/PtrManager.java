/*
 * Holds one engine handle for the whole process, from Effect.create(), made when getInstance is
 * first called by way of a nested holder class.
 */
package com.android.media.handler;

public class PtrManager {
    private long mPtr;

    private PtrManager() {
        mPtr = Effect.create();
    }

    public long getPtr() {
        return mPtr;
    }

    public static PtrManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * INSTANCE is built when this holder class is first initialized, which the JVM does once and
     * thread-safely on the first getInstance call; that call also initializes Effect and loads its
     * native libraries.
     */
    static class SingletonHolder {
        private static final PtrManager INSTANCE = new PtrManager();

        private SingletonHolder() {}
    }
}
