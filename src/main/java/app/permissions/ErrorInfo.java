/*
 * Immutable pair of an error code and message with value equality: equals and hashCode both use
 * the two fields through Objects, so null fields compare equal and hash consistently.
 */
package app.permissions;

import java.util.Objects;

public final class ErrorInfo {
    public final String code;
    public final String message;

    public ErrorInfo(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ErrorInfo) {
            ErrorInfo errorInfo = (ErrorInfo) obj;
            if (Objects.equals(errorInfo.code, this.code) && Objects.equals(errorInfo.message, this.message)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.code, this.message);
    }
}
