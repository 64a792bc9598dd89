package com.renrimex.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named event bus. A subscriber marks its handlers with @EventBus.Event; each handler takes one
 * parameter, and post delivers an event to every handler whose parameter type accepts it.
 * Delivery is synchronous, on the thread that posts.
 */
public class EventBus {

    /**
     * Marks a handler method (any visibility) with a single event parameter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Event {
    }

    /**
     * Base of all events: who sent it and what it carries.
     */
    public static class BaseEvent {
        protected final Object sender;
        protected final Object arg;

        public BaseEvent(Object sender, Object arg) {
            this.sender = sender;
            this.arg = arg;
        }
    }

    private static final Map<String, EventBus> buses = new HashMap<>();
    private static final Map<Class<?>, List<Method>> handlerCache = new HashMap<>();

    private final List<Object> subscribers = new ArrayList<>();

    /**
     * One bus per name; the same name always gives the same bus.
     */
    public static synchronized EventBus getSyncEventBus(String name) {
        EventBus bus = buses.get(name);
        if (bus == null) {
            bus = new EventBus();
            buses.put(name, bus);
        }
        return bus;
    }

    /**
     * Adding the same subscriber twice has no further effect.
     */
    public void addSubscriber(Object subscriber) {
        synchronized (subscribers) {
            if (subscriber != null && !subscribers.contains(subscriber)) {
                subscribers.add(subscriber);
            }
        }
    }

    public void removeSubscriber(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    /**
     * Delivers to the subscribers present when the post starts, so a handler may add or remove
     * subscribers. An exception thrown by a handler reaches the caller.
     */
    public void post(BaseEvent event) {
        if (event == null) {
            return;
        }
        Object[] targets;
        synchronized (subscribers) {
            targets = subscribers.toArray();
        }
        for (Object target : targets) {
            for (Method method : handlersOf(target.getClass())) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    invoke(method, target, event);
                }
            }
        }
    }

    private static void invoke(Method method, Object target, BaseEvent event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Annotated one-parameter methods of the class and its superclasses, framework classes
     * excluded. A superclass method that a subclass overrides is listed once, so it runs once.
     */
    private static synchronized List<Method> handlersOf(Class<?> cls) {
        List<Method> methods = handlerCache.get(cls);
        if (methods == null) {
            methods = new ArrayList<>();
            List<String> overridable = new ArrayList<>();
            for (Class<?> c = cls; c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Event.class) && method.getParameterTypes().length == 1) {
                        String signature = method.getName() + "(" + method.getParameterTypes()[0].getName() + ")";
                        if (overridable.contains(signature)) {
                            continue;
                        }
                        if (!Modifier.isPrivate(method.getModifiers())) {
                            overridable.add(signature);
                        }
                        method.setAccessible(true);
                        methods.add(method);
                    }
                }
            }
            handlerCache.put(cls, methods);
        }
        return methods;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }
}
