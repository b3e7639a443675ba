/*
 * Provides a current value and accepts listeners to attach.
 */
package valuesource;

import valuelistener.ValueListener;

public interface ValueSource {
    Object getValue();

    void attach(ValueListener listener);
}
