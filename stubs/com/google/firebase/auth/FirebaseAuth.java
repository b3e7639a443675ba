// Stand-in for the sign-in service: one per app; it contacts nothing and answers from what it is sent.
package com.google.firebase.auth;

import appcore.AppInstance;

import authresult.ActionSettings;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<AppInstance, FirebaseAuth> instances = new HashMap<>();

    public final AppInstance a;
    // The scope for action settings; may be null.
    public String i;
    public final Api e = new Api();

    private FirebaseAuth(AppInstance app) {
        this.a = app;
    }

    public static synchronized FirebaseAuth getInstance(AppInstance app) {
        return instances.computeIfAbsent(app, FirebaseAuth::new);
    }

    public static class Api {
        /**
         * A finished task whose result is what was sent: the app, the settings and the token.
         */
        public Task zza(AppInstance app, ActionSettings settings, String token) {
            TaskCompletionSource source = new TaskCompletionSource();
            source.setResult(Arrays.asList(app, settings, token));
            return source.getTask();
        }
    }
}
