/*
 * Process-wide event bus. One lazily created instance wraps a serialized PublishSubject, so posts
 * from any thread are delivered in order, and subscribers see only events posted after they
 * subscribe. Events are RxEventMsg objects keyed by an int code and a string URI, and the keyed
 * toObservable overloads keep only messages whose code and URI both match.
 */
package com.ralvotix.hk.app.rxutils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    private volatile static RxBus INSTANCE;

    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static RxBus getInstace() {
        if (INSTANCE == null) {
            synchronized (RxBus.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RxBus();
                }
            }
        }
        return INSTANCE;
    }

    public <T> void post(int code, T content) {
        post(code, RxEventMsg.EMPTY_URI, content);
    }

    public <T> void post(String uri, T content) {
        post(RxEventMsg.EMPTY, uri, content);
    }

    public <T> void post(int code, String uri, T content) {
        RxEventMsg<T> eventMsg = new RxEventMsg<>();
        eventMsg.code = code;
        eventMsg.uri = uri;
        eventMsg.content = content;
        post(eventMsg);
    }

    public void post(RxEventMsg<?> eventMsg) {
        subject.onNext(eventMsg);
    }

    /**
     * Class-based lookup matches any posted object of that type, whatever its code or URI.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return subject.ofType(eventType);
    }

    public Observable<RxEventMsg<?>> toObservable(int code) {
        return toObservable(code, RxEventMsg.EMPTY_URI);
    }

    public Observable<RxEventMsg<?>> toObservable(String uri) {
        return toObservable(RxEventMsg.EMPTY, uri);
    }

    public Observable<RxEventMsg<?>> toObservable(int code, String uri) {
        return subject.ofType(RxEventMsg.class).<RxEventMsg<?>>map(eventMsg -> eventMsg)
                .filter(eventMsg -> eventMsg.code == code && eventMsg.uri.equals(uri));
    }

}
