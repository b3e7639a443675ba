/*
 * Checks, under Robolectric, the app.compat helpers and the permission and result types they use.
 * The tests cover creating and finding notification channels, receivers registered as
 * non-exported, job constraints and a StrictMode thread policy. They also cover how
 * PermissionResultListener answers camera and notification requests, the equality of ErrorInfo,
 * how Outcome separates values from failures, and what TypedDispatcher returns for each type
 * number. Each test builds its own objects on the shared Application, so the tests need no order
 * among themselves.
 */
package app.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StrictMode;


import app.permissions.ErrorInfo;
import app.permissions.Outcome;
import app.permissions.PermissionResultListener;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import commonutil.StateReceiver;
import components.ComponentLookup;
import messaging.LocalReceiver;
import payloads.EventPayload;
import versioning.VersionCollector;
import versioning.VersionEntry;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationAndResultJobsTest {
    /**
     * Robolectric gives each test a fresh Application, so channels and receivers registered in one
     * test do not carry into the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationChannelsAreCreatedAndFound() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Both getters give null before the channels exist, which shows they only look a channel
        // up and never create it.
        assertNull(NotificationHelper.getFcmFallbackChannel(manager));
        assertNull(NotificationHelper.getOfflineChannel(manager));

        NotificationChannel fallback = NotificationHelper.createFcmFallbackChannel("Alerts");
        // Badges are turned off on the channel object before it is registered; the canShowBadge
        // assertion below checks that this setting reached the registered channel.
        NotificationHelper.hideBadge(fallback);
        manager.createNotificationChannel(fallback);
        manager.createNotificationChannel(NotificationHelper.createOfflineChannel());

        NotificationChannel found = NotificationHelper.getFcmFallbackChannel(manager);
        assertEquals("fcm_fallback_notification_channel", found.getId());
        assertEquals("Alerts", found.getName());
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT; the offline channel below is
        // expected at 2, IMPORTANCE_LOW.
        assertEquals(3, found.getImportance());
        assertFalse(found.canShowBadge());
        NotificationChannel offline = NotificationHelper.getOfflineChannel(manager);
        assertEquals("offline_notification_channel", offline.getId());
        assertEquals(2, offline.getImportance());
    }

    /**
     * Counts its deliveries, so each registration helper can be checked for exactly one broadcast.
     */
    private static final class Counter extends LocalReceiver {
        int count;

        @Override
        public void onReceive(Context context, Intent intent) {
            count++;
        }
    }

    @Test
    public void registeredReceiversAreNotExportedAndGetTheAppsBroadcasts() {
        Counter local = new Counter();
        Counter nonExported = new Counter();
        // counts[0] is for the StateReceiver and counts[1] for the plain BroadcastReceiver; an
        // array is used because the anonymous classes can only capture effectively final locals.
        int[] counts = new int[2];
        StateReceiver state = new StateReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                counts[0]++;
            }
        };
        BroadcastReceiver plain = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                counts[1]++;
            }
        };
        // All four receivers share one filter for the PING action, so the OTHER broadcast sent
        // below must reach none of them.
        IntentFilter filter = new IntentFilter("app.compat.PING");
        NotificationHelper.registerNonExportedLocalReceiver(app, local, filter);
        NotificationHelper.registerNonExportedReceiver(app, nonExported, filter);
        NotificationHelper.registerTypedReceiver(app, state, filter);
        NotificationHelper.registerBroadcastReceiver(app, plain, filter);

        app.sendBroadcast(new Intent("app.compat.PING"));
        app.sendBroadcast(new Intent("app.compat.OTHER"));
        // Broadcasts are delivered on the main looper, so it is idled before counting; without
        // this every count would still be 0.
        ShadowLooper.idleMainLooper();
        assertEquals(1, local.count);
        assertEquals(1, nonExported.count);
        assertArrayEquals(new int[] {1, 1}, counts);
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED; all four registrations, including the typed and
        // plain ones, must pass it.
        shadowOf(app).getRegisteredReceivers().forEach(wrapper -> assertEquals(4, wrapper.flags));
    }

    @Test
    public void jobAndStrictModeRequirementsAreSet() {
        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(app, "Job"));
        // The same builder is reused, first with both requirements true and then with both false,
        // which checks that the helpers can clear a requirement as well as set it.
        NotificationHelper.setBatteryNotLow(builder, true);
        NotificationHelper.setStorageNotLow(builder, true);
        JobInfo both = builder.build();
        assertTrue(both.isRequireBatteryNotLow());
        assertTrue(both.isRequireStorageNotLow());
        NotificationHelper.setBatteryNotLow(builder, false);
        NotificationHelper.setStorageNotLow(builder, false);
        // setRequiresCharging keeps the second build from having no constraints at all, which
        // JobInfo.Builder.build rejects with an exception.
        JobInfo neither = builder.setRequiresCharging(true).build();
        assertFalse(neither.isRequireBatteryNotLow());
        assertFalse(neither.isRequireStorageNotLow());

        StrictMode.ThreadPolicy.Builder policy = new StrictMode.ThreadPolicy.Builder();
        NotificationHelper.enableUnbufferedIoDetection(policy);
        // The two policies are compared through their toString output, which carries the detect
        // flags; the assertNotEquals below would fail if the helper changed nothing, since both
        // strings would then match the empty policy.
        assertEquals(new StrictMode.ThreadPolicy.Builder().detectUnbufferedIo().build().toString(), policy.build().toString());
        assertNotEquals(new StrictMode.ThreadPolicy.Builder().build().toString(), policy.build().toString());
    }

    @Test
    public void cameraPermissionResultAnswersOnce() {
        List<ErrorInfo> answers = new ArrayList<>();
        // Each camera answer is handed to answers.add, and a null entry means the permission was
        // granted.
        PermissionResultListener listener = new PermissionResultListener(answers::add);
        // Request code 1 is not handled and adds nothing; code 9796 with grants {0, 0} is handled
        // and adds null; a second 9796 result returns false, so the listener answers only once.
        assertFalse(listener.onRequestPermissionsResult(1, new String[0], new int[] {0}));
        assertTrue(listener.onRequestPermissionsResult(9796, new String[0], new int[] {0, 0}));
        assertFalse(listener.onRequestPermissionsResult(9796, new String[0], new int[] {0}));
        // singletonList(null) checks that there was exactly one answer and that it was null.
        assertEquals(Collections.singletonList(null), answers);
    }

    private static ErrorInfo cameraAnswer(int... grants) {
        // ErrorInfo("none", null) is a sentinel: if the listener never calls back it is returned
        // unchanged, so a null return really means the callback ran with null.
        ErrorInfo[] answer = {new ErrorInfo("none", null)};
        new PermissionResultListener(error -> answer[0] = error).onRequestPermissionsResult(9796, new String[0], grants);
        return answer[0];
    }

    @Test
    public void cameraPermissionDenialsNameWhatWasDenied() {
        // Grants {0} give null; {0, -1} give AudioAccessDenied, so the second grant decides the
        // audio case; {-1} or an empty array give CameraAccessDenied.
        assertNull(cameraAnswer(0));
        assertEquals("AudioAccessDenied", cameraAnswer(0, -1).code);
        assertEquals("CameraAccessDenied", cameraAnswer(-1).code);
        assertEquals("CameraAccessDenied", cameraAnswer().code);
    }

    @Test
    public void notificationPermissionCompletesThePendingRequest() {
        // Built without a callback; the pending request is placed straight into the public fields
        // result and pending.
        PermissionResultListener listener = new PermissionResultListener();
        TaskCompletionSource source = new TaskCompletionSource();
        u3.g_2 request = new u3.g_2(source, new HashMap());
        listener.result = request;
        // With pending false, code 240 is ignored, and with pending true, code 241 is ignored;
        // neither call completes the task, whose result reads as null with the stub Task.
        assertFalse(listener.onRequestPermissionsResult(240, new String[0], new int[] {0}));
        listener.pending = true;
        assertFalse(listener.onRequestPermissionsResult(241, new String[0], new int[] {0}));
        assertNull(source.getTask().getResult());

        // Once pending is set and the code is 240, the listener reports the result as handled,
        // clears pending and completes the task with request.c itself, having put
        // authorizationStatus 1 for a grant of 0.
        assertTrue(listener.onRequestPermissionsResult(240, new String[0], new int[] {0}));
        assertFalse(listener.pending);
        assertSame(request.c, source.getTask().getResult());
        assertEquals(1, request.c.get("authorizationStatus"));

        listener.pending = true;
        // A denial (-1) on the reused request rewrites authorizationStatus to 0 in the same map.
        assertTrue(listener.onRequestPermissionsResult(240, new String[0], new int[] {-1}));
        assertEquals(0, request.c.get("authorizationStatus"));
        listener.pending = true;
        listener.result = null;
        // With no request to complete, the result is not handled and pending stays true.
        assertFalse(listener.onRequestPermissionsResult(240, new String[0], new int[] {0}));
        assertTrue(listener.pending);
    }

    @Test
    public void errorInfoEqualityUsesCodeAndMessage() {
        // Equality and hashCode depend on both code and message, and either field may be null; an
        // object of another type is never equal.
        assertEquals(new ErrorInfo("a", null), new ErrorInfo("a", null));
        assertEquals(new ErrorInfo(null, "m").hashCode(), new ErrorInfo(null, "m").hashCode());
        assertNotEquals(new ErrorInfo("a", "m"), new ErrorInfo("a", "n"));
        assertNotEquals(new ErrorInfo("a", "m"), new ErrorInfo("b", "m"));
        assertNotEquals(new ErrorInfo("a", "m"), "a");
    }

    @Test
    public void outcomeTellsValueFromFailure() {
        Outcome value = new Outcome("v");
        assertEquals("v", value.value);
        assertFalse(value.isFailure);
        assertNull(value.exception);
        Exception e = new Exception("boom");
        // D.e_2.g wraps the exception as a failure value; Outcome recognises the wrapper, exposes
        // the original exception and leaves value null.
        Outcome failure = new Outcome(D.e_2.g(e));
        assertNull(failure.value);
        assertTrue(failure.isFailure);
        assertSame(e, failure.exception);
    }

    @Test
    public void outcomeResumesTheCallback() {
        List<Object> boxes = new ArrayList<>();
        // The callback receives a c7.e_2 box and stores its field a, so a success stores the value
        // itself and a failure stores the c7.d_2 that c7.e_2.a unwraps.
        n7.l_2 callback = box -> boxes.add(((c7.e_2) box).a);
        Outcome.resumeWith("v", callback);
        Exception e = new Exception("boom");
        Outcome.resumeWithException(callback, e);
        assertEquals("v", boxes.get(0));
        assertSame(e, c7.e_2.a(boxes.get(1)));

        // A null callback or a null exception fails with NullPointerException, and a callback that
        // is not an n7.l_2 fails with ClassCastException.
        assertThrows(NullPointerException.class, () -> Outcome.resumeWith("v", null));
        assertThrows(NullPointerException.class, () -> Outcome.resumeWithException(callback, null));
        assertThrows(ClassCastException.class, () -> Outcome.resumeWith("v", (Runnable) () -> { }));
    }

    @Test
    public void stringValueHoldsItsValue() {
        StringValue value = new StringValue("x");
        // Attaching a listener must leave the held value intact, while the no-argument constructor
        // leaves it null.
        value.attach(new valuelistener.ValueListener() { });
        assertEquals("x", value.getValue());
        assertNull(new StringValue().getValue());
    }

    @Test
    public void dispatcherThenAndApplyFollowTheType() throws Exception {
        // then answers by type: type 1 gives 403 and type 2 gives -1, and both accept a null task.
        assertEquals(403, new TypedDispatcher(1).then(null));
        assertEquals(-1, new TypedDispatcher(2).then(null));

        Map<String, Object> fields = new HashMap<>();
        fields.put("event", "MESSAGE_DELIVERED");
        fields.put("ttl", 60);
        // Type 4 writes the EventPayload fields as UTF-8 JSON bytes; the length check of 2 shows
        // that no extra keys are added.
        byte[] bytes = (byte[]) new TypedDispatcher(4).apply(new EventPayload(fields));
        JSONObject read = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        assertEquals("MESSAGE_DELIVERED", read.getString("event"));
        assertEquals(60, read.getInt("ttl"));
        assertEquals(2, read.length());

        // Types 0 and 10 give null for these inputs, while type 5 returns its input unchanged.
        assertNull(new TypedDispatcher(0).apply(new ArrayList<>()));
        assertNull(new TypedDispatcher(10).apply("in"));
        assertEquals("in", new TypedDispatcher(5).apply("in"));
    }

    @Test
    public void dispatcherCreatesTheComponents() {
        // The lookup holds two VersionEntry values and one String, so the collector's two entries
        // show that only VersionEntry components are gathered.
        ComponentLookup lookup = new ComponentLookup(new VersionEntry("core", "1.0"), "other", new VersionEntry("auth", "2.1"));
        // Type 3 makes a messaging component that keeps this same lookup instance.
        assertSame(lookup, ((FirebaseMessagingRegistrar.Messaging) new TypedDispatcher(3).createComponent(lookup)).lookup);

        VersionCollector collector = (VersionCollector) new TypedDispatcher(0).createComponent(lookup);
        assertEquals(lookup.setOf(VersionEntry.class), collector.entries);
        assertEquals(2, collector.entries.size());
        // Types 0 and 9 build separate collectors that share one registry object.
        assertSame(collector.registry, ((VersionCollector) new TypedDispatcher(9).createComponent(lookup)).registry);
    }
}
