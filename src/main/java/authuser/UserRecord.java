/*
 * An AuthUser that records the name of the app it belongs to.
 */
package authuser;

import authresult.AuthUser;

public final class UserRecord extends AuthUser {
    public final String appName;

    public UserRecord(String appName) {
        this.appName = appName;
    }
}
