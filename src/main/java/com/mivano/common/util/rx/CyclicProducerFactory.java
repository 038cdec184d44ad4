/*
 * Process-wide singleton through which CyclicProducer.from creates instances. The default Builder
 * simply constructs a CyclicProducer, and setBuilder replaces it for every later from call.
 */
package com.mivano.common.util.rx;

public class CyclicProducerFactory {
    public interface Builder {
        <T, R> CyclicProducer<T, R> buildFrom(T initial);
    }

    public Builder mBuilder;
    public static final CyclicProducerFactory instance = new CyclicProducerFactory();

    public static CyclicProducerFactory getInstance() {
        return instance;
    }

    private CyclicProducerFactory() {
        mBuilder = new Builder() {
            @Override
            public <T, R> CyclicProducer<T, R> buildFrom(T initial) {
                return new CyclicProducer<>(initial);
            }
        };
    }

    /**
     * A null builder makes the next createFrom throw NullPointerException.
     */
    public void setBuilder(Builder builder) {
        mBuilder = builder;
    }

    public <T, R> CyclicProducer<T, R> createFrom(T initial) {
        return mBuilder.buildFrom(initial);
    }
}
