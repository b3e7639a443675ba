// Stand-in for the camera plugin's permission callback: null when granted, else the error.
package A5;

import app.permissions.ErrorInfo;

public interface B_2 {
    void h(ErrorInfo error);
}
