/*
 * Keeps a SessionSource and reads its session's delegate once, at construction.
 */
package app.permissions;

public final class SessionHolder {
    public final A.n_2 delegate;
    public final SessionSource source;

    public SessionHolder(SessionSource source) {
        this.source = source;
        this.delegate = source.session.delegate;
    }
}
