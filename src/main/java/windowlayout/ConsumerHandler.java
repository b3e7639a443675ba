/*
 * Lets a typed Consumer proxy forward values to an untyped LayoutConsumer, casting each value
 * first. Object methods are answered directly so the proxy behaves sensibly in collections and
 * logs.
 */
package windowlayout;

import layoutinfo.LayoutConsumer;

import nullcheck.ClassRef;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Behind the Consumer proxy: accept hands the value, cast, to the consumer.
 */
public final class ConsumerHandler implements InvocationHandler {
    private final ClassRef classRef;
    private final LayoutConsumer consumer;

    public ConsumerHandler(ClassRef classRef, LayoutConsumer consumer) {
        this.classRef = classRef;
        this.consumer = consumer;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                // A value of the wrong type throws ClassCastException here, so the consumer never
                // sees it.
                consumer.accept(classRef.cast(args[0]));
                return null;
            case "equals":
                // Identity-based equals and identityHashCode agree with each other, so the same
                // proxy can later be found again, for example to remove it.
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return consumer.toString();
            default:
                // Any other interface method is refused rather than silently ignored.
                throw new UnsupportedOperationException("Unexpected method call " + method);
        }
    }
}
