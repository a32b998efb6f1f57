/*
 * One shared instance keeps its subscribers in a CopyOnWriteArrayList, so post walks a snapshot: a
 * register or unregister during delivery only affects later posts. Registering twice delivers
 * twice, and unregister removes one entry.
 */
package com.tellerel.sdk2.utils.eventbus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each posted event, on the posting thread, to every registered subscriber.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(Subscriber subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Subscriber subscriber : subscribers) {
            subscriber.onEvent(event);
        }
    }
}
