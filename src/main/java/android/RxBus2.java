/*
 * Process-wide event bus: post pushes any object into a serialized PublishRelay, and observe
 * returns the stream filtered to one event class. Subscribers receive only events posted after
 * they subscribe, and a relay does not carry error or completion signals.
 */
package android;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import io.reactivex.Observable;

/**
 * 基于RxJava2的RxBus
 */
public class RxBus2 {

    private final Relay<Object> relay;

    public RxBus2() {
        // toSerialized makes accept safe to call from several threads at once.
        relay = PublishRelay.create().toSerialized();
    }

    static class InstanceHolder {
        private static final RxBus2 INSTANCE = new RxBus2();
    }

    private static volatile RxBus2 instance = null;
    public static RxBus2 getInstance() {
        if (instance == null) {
            synchronized (RxBus2.class) {
                if (instance == null) {
                     // InstanceHolder's static field is built when the holder class is first used,
                     // so the shared bus is created on the first getInstance call.
                     instance = InstanceHolder.INSTANCE;
                }
            }
        }
        return instance;
    }


    public <T> Observable<T> observe(Class<T> eventType) {
        // ofType passes instances of the given class and its subclasses, cast to that type.
        return this.relay.ofType(eventType);
    }

    public void post(final Object event) {
        this.relay.accept(event);
    }
}
