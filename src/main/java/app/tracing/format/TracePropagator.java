package app.tracing.format;

import io.opencensus.trace.SpanContext;

/**
 * Writes a span context into the headers of an outgoing carrier (a request or a header map).
 */
public abstract class TracePropagator {

    public abstract <C> void inject(SpanContext spanContext, C carrier, HeaderSetter<C> setter);

    /**
     * Puts one header into the carrier.
     */
    public interface HeaderSetter<C> {
        void put(C carrier, String key, String value);
    }
}
