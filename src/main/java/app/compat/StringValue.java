/*
 * A fixed-value ValueSource: getValue returns the stored string, which is null after the
 * no-argument constructor. attach keeps no listener, so none is ever notified.
 */
package app.compat;

import valuelistener.ValueListener;
import valuesource.ValueSource;

public final class StringValue implements ValueSource {
    public StringValue() {
    }

    public StringValue(String name) {
        this.value = name;
    }

    public String value;

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public void attach(ValueListener listener) {
    }
}
