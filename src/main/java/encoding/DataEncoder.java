/*
 * Writes an encoded form of a value to an output stream.
 */
package encoding;

import java.io.IOException;
import java.io.OutputStream;

public interface DataEncoder {
    void encode(OutputStream out, Object value) throws IOException;
}
