/*
 * Handles the platform's permission-request result in one of two modes chosen by the constructor.
 * Kind 0 reports request 9796 to an A5.B_2 callback once, passing null or an ErrorInfo. Kind 1
 * completes a waiting u3.g_2 request for code 240 by storing an authorizationStatus in its map and
 * setting the task result. Returning true marks the result as consumed.
 */
package app.permissions;

import android.content.pm.PackageManager;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;

public final class PermissionResultListener implements p6.v_2 {
    public boolean pending;
    public final int kind;
    public Object result;

    public PermissionResultListener() {
        this.kind = 1;
    }

    public PermissionResultListener(A5.B_2 resultCallback) {
        this.kind = 0;
        this.pending = false;
        this.result = resultCallback;
    }

    @Override
    public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (this.kind) {
            case 0:
                // pending is set on the first matching result and never cleared here, so the
                // callback fires at most once.
                if (this.pending || requestCode != 9796) {
                    return false;
                }
                this.pending = true;
                A5.B_2 resultCallback = (A5.B_2) this.result;
                // Entry 0 is camera, entry 1 audio; empty results report camera denied, and a
                // missing audio entry counts as granted.
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults.length <= 1 || grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        resultCallback.h(null);
                    } else {
                        resultCallback.h(new ErrorInfo("AudioAccessDenied", "Audio access permission was denied."));
                    }
                } else {
                    resultCallback.h(new ErrorInfo("CameraAccessDenied", "Camera access permission was denied."));
                }
                return true;
            default:
                boolean isPending = this.pending;
                boolean granted = false;
                // The no-arg constructor leaves pending false and result null, so nothing is
                // handled until both are set.
                if (isPending && requestCode == 240) {
                    u3.g_2 request = (u3.g_2) this.result;
                    if (request != null) {
                        // Cleared before completing, so a repeated 240 result returns false rather
                        // than setting the task result twice.
                        this.pending = false;
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            granted = true;
                        }
                        // grantResults {PERMISSION_GRANTED} gives 1, while an empty array or a
                        // denied entry gives 0.
                        Integer status = granted ? 1 : 0;
                        HashMap map = (HashMap) request.c;
                        map.put("authorizationStatus", status);
                        ((TaskCompletionSource) request.b).setResult(map);
                        return true;
                    }
                }
                return false;
        }
    }
}
