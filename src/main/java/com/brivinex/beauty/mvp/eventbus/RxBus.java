package com.brivinex.beauty.mvp.eventbus;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import io.reactivex.Observable;

/**
 * App-wide event bus on a serialized PublishRelay: subscribers get only events posted after they
 * subscribe.
 */
public class RxBus {

    private final Relay<Object> relay;

    private RxBus() {
        // toSerialized lets post be called from any thread without breaking the relay's ordering.
        relay = PublishRelay.create().toSerialized();
    }

    /**
     * The instance is built when this holder class first loads, on the first getDefault call.
     */
    static class InstanceHolder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getDefault() {
        return InstanceHolder.INSTANCE;
    }

    public void post(Object event) {
        relay.accept(event);
    }

    /**
     * Subscribers receive only events that are instances of eventType.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType tests with instanceof, so subclasses of eventType are delivered too.
        return relay.ofType(eventType);
    }
}
