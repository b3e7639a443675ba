/*
 * Mutable, publicly exposed list from which header text is built.
 */
package headers;

import java.util.ArrayList;

public final class HeaderListBuilder {
    // Name, then value, for each header.
    public final ArrayList<String> entries = new ArrayList<>();
}
