// Stand-in for the messaging service's registrar: makes a plain messaging component from the lookup.
package com.google.firebase.messaging;

import components.ComponentLookup;

public class FirebaseMessagingRegistrar {
    public static Object a(ComponentLookup lookup) {
        return new Messaging(lookup);
    }

    public static final class Messaging {
        public final ComponentLookup lookup;

        Messaging(ComponentLookup lookup) {
            this.lookup = lookup;
        }
    }
}
