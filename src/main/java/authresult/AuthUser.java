/*
 * Abstract base type for authenticated users, declaring no members.
 */
package authresult;

public abstract class AuthUser {
}
