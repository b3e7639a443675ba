/*
 * Wraps a mutable Session, which in turn holds a replaceable A.n_2 delegate; both links are public
 * and can be reassigned at any time.
 */
package app.permissions;

public final class SessionSource {
    public Session session;

    public SessionSource(Session session) {
        this.session = session;
    }

    public static final class Session {
        public A.n_2 delegate;

        public Session(A.n_2 delegate) {
            this.delegate = delegate;
        }
    }
}
