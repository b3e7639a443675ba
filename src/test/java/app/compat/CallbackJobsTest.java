/*
 * Exercises TaggedHolder's callback behaviors under Robolectric: each test wraps one target
 * together with an int tag and checks how a callback treats it. Robolectric builds the activities,
 * and ShadowLog is read to check what was logged under each tag. The last test checks
 * TypedDispatcher's lookup of an extractor constructor.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.media3.decoder.midi.MidiExtractor;
import androidx.window.extensions.layout.WindowLayoutComponent;

import activityresult.ActivityOutcome;
import appcore.AppInstance;
import authresult.ActionSettings;
import authresult.TokenResult;
import authuser.UserRecord;
import completer.ResultCompleter;
import fragments.FragmentRegistry;
import fragments.LaunchRecord;
import futures.ListFutureState;
import headers.HeaderListBuilder;
import nullcheck.ClassRef;
import signals.SignalGenerator;
import signals.WebViewSetup;
import windowlayout.ListenerSubscription;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CallbackJobsTest {
    @Test
    public void completerAttachesOnlyOnce() {
        ListFutureState state = new ListFutureState();
        TaggedHolder holder = new TaggedHolder(state, 0);
        ResultCompleter completer = new ResultCompleter();
        // attachCompleter stores the completer in the shared state and returns a label built from
        // the holder's own toString.
        assertEquals("ListFuture[" + holder + "]", holder.attachCompleter(completer));
        assertSame(completer, state.completer);
        // A second attach, even with a new completer, is refused with an IllegalStateException.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> holder.attachCompleter(new ResultCompleter()));
        assertEquals("The result can only set once!", e.getMessage());
    }

    /**
     * Constructor that always throws, used to test how createInstance reports failures.
     */
    public static class Throwing {
        public Throwing() {
            throw new UnsupportedOperationException("no");
        }
    }

    /**
     * Abstract class: the public constructor exists, but newInstance fails with
     * InstantiationException.
     */
    public abstract static class Abstract {
        public Abstract() {
        }
    }

    @Test
    public void createInstanceUsesTheNoArgumentConstructor() throws Exception {
        // A working no-argument constructor yields a new object of that class.
        assertEquals(ArrayList.class, new TaggedHolder(ArrayList.class.getConstructor(), 0).createInstance().getClass());

        Constructor<Throwing> throwing = Throwing.class.getConstructor();
        RuntimeException e = assertThrows(RuntimeException.class, () -> new TaggedHolder(throwing, 0).createInstance());
        // The message names the constructor in the Class(Params) form, and the cause is the
        // constructor's own exception, not the reflective wrapper around it.
        assertEquals("Failed to invoke constructor 'app.compat.CallbackJobsTest$Throwing()' with no args", e.getMessage());
        assertTrue(e.getCause() instanceof UnsupportedOperationException);
        e = assertThrows(RuntimeException.class, () -> new TaggedHolder(Abstract.class.getConstructor(), 0).createInstance());
        // For an abstract class, the cause is the InstantiationException.
        assertTrue(e.getCause() instanceof InstantiationException);
    }

    @Test
    public void finishWithFinishesOnlyWhenAsked() {
        // With this tag the holder's target is a FinishHandler.
        TaggedHolder holder = new TaggedHolder(22);
        // A false flag leaves the handler unfinished; a true one finishes it with the given code,
        // 7.
        holder.finishWith(3, false);
        assertFalse(((FinishHandler) holder.target).finished);
        holder.finishWith(7, true);
        assertEquals(7, ((FinishHandler) holder.target).code);
    }

    @Test
    public void windowLayoutInfoReachesTheConsumerUntilUnsubscribed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        WindowLayoutComponent component = new WindowLayoutComponent();
        List<Object> seen = new ArrayList<>();
        TaggedHolder holder = new TaggedHolder(getClass().getClassLoader(), 0);
        // The listener is bound to this activity and receives values cast to String through a
        // ClassRef.
        ListenerSubscription subscription = holder.addWindowLayoutListener(component, new ClassRef(String.class), activity, seen::add);

        component.onLayoutChanged(activity, "folded");
        // A change reported for a different activity is filtered out.
        component.onLayoutChanged(Robolectric.buildActivity(Activity.class).get(), "other");
        subscription.unsubscribe();
        // After unsubscribing nothing more arrives, so only folded is seen.
        component.onLayoutChanged(activity, "flat");
        assertEquals(Collections.singletonList("folded"), seen);
    }

    @Test
    public void listCompleterFollowsTheOutcome() {
        ResultCompleter done = new ResultCompleter();
        List<String> list = new ArrayList<>(Arrays.asList("a", "b"));
        // The stored value is a copy: adding c to the original list after success leaves it at a
        // and b.
        new TaggedHolder(done, 8).onSuccess(list);
        list.add("c");
        assertEquals(Arrays.asList("a", "b"), done.value);

        ResultCompleter timedOut = new ResultCompleter();
        TimeoutException timeout = new TimeoutException();
        // A TimeoutException is passed on as the failure.
        new TaggedHolder(timedOut, 8).onFailure(timeout);
        assertSame(timeout, timedOut.exception);
        ResultCompleter failed = new ResultCompleter();
        // Any other failure completes with an empty list and no exception.
        new TaggedHolder(failed, 8).onFailure(new RuntimeException());
        assertEquals(Collections.emptyList(), failed.value);
        assertNull(failed.exception);
    }

    @Test
    public void executorIsHandedBackAndNullIsRefused() {
        Executor executor = Runnable::run;
        // getExecutor returns the very executor it was given, while null is rejected at
        // construction.
        assertSame(executor, new TaggedHolder(executor).getExecutor());
        assertThrows(NullPointerException.class, () -> new TaggedHolder((Executor) null));
    }

    @Test
    public void tokenIsSentThroughTheUsersAuth() {
        UserRecord user = new UserRecord("signin-app");
        // The expected auth is the one for the user's app name, because AppInstance returns the
        // same instance for a name.
        FirebaseAuth auth = FirebaseAuth.getInstance(AppInstance.getInstance("signin-app"));
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(new TokenResult("tok"));

        // then returns a Task whose result is the argument list sent: the auth's a field, the
        // settings (null here) and the token.
        List<?> sent = (List<?>) ((com.google.android.gms.tasks.Task) new TaggedHolder(user, 0).then(source.getTask())).getResult();
        assertSame(auth.a, sent.get(0));
        assertNull(sent.get(1));
        assertEquals("tok", sent.get(2));

        // Once auth.i is set, the second argument becomes an ActionSettings that carries that
        // value as its scope.
        auth.i = "scope";
        sent = (List<?>) ((com.google.android.gms.tasks.Task) new TaggedHolder(user, 0).then(source.getTask())).getResult();
        assertEquals("scope", ((ActionSettings) sent.get(1)).scope);

        // An empty token is refused with IllegalArgumentException thrown by then itself.
        source.setResult(new TokenResult(""));
        assertThrows(IllegalArgumentException.class, () -> new TaggedHolder(user, 0).then(source.getTask()));
    }

    @Test
    public void streamIsHandedOverOnce() {
        InputStream stream = new ByteArrayInputStream(new byte[1]);
        TaggedHolder holder = new TaggedHolder(stream, 0);
        // takeStream hands the stream over once; the second call gets null.
        assertSame(stream, holder.takeStream());
        assertNull(holder.takeStream());
    }

    @Test
    public void activityResultGoesToTheLastLaunchedFragment() {
        FragmentRegistry registry = new FragmentRegistry();
        List<Object> delivered = new ArrayList<>();
        // Only f1 has a fragment in the store; gone has none.
        registry.fragmentStore.byWho.put("f1", (requestCode, resultCode, data) -> delivered.addAll(Arrays.asList(requestCode, resultCode, data)));
        // Records are added in launch order, and results are matched to the newest record first.
        registry.launchedRecords.add(new LaunchRecord("f1", 11));
        registry.launchedRecords.add(new LaunchRecord("gone", 12));
        registry.launchedRecords.add(new LaunchRecord("f1", 13));
        TaggedHolder holder = new TaggedHolder(registry, 14);
        Intent data = new Intent("done");

        // RESULT_OK (-1) with data goes to f1 under the newest request code, 13.
        holder.onActivityResult(new ActivityOutcome(-1, data));
        assertEquals(Arrays.asList(13, -1, data), delivered);
        // The next three results pop gone/12, which has no fragment, then f1/11, then an empty
        // deque. Only 11 is delivered, and the other two cases leave 2 FragmentManager log
        // entries.
        holder.onActivityResult(new ActivityOutcome(0, null));
        holder.onActivityResult(new ActivityOutcome(0, null));
        holder.onActivityResult(new ActivityOutcome(0, null));
        assertEquals(Arrays.asList(13, -1, data, 11, 0, null), delivered);
        assertEquals(2, ShadowLog.getLogsForTag("FragmentManager").size());
    }

    @Test
    public void billingProxySendsTheResponseAndFinishes() {
        // Builds and creates the billing proxy activity, then assigns a receiver that records what
        // arrives to its E0 field.
        ProxyBillingActivityV2 activity = Robolectric.buildActivity(ProxyBillingActivityV2.class).create().get();
        List<Object> received = new ArrayList<>();
        activity.E0 = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                received.addAll(Arrays.asList(resultCode, resultData.getString("offer")));
            }
        };
        // The receiver gets the Intent's RESPONSE_CODE extra rather than the activity result code,
        // together with the extras bundle.
        Intent data = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("offer", "x");
        new TaggedHolder(activity, 0).onActivityResult(new ActivityOutcome(-1, data));
        assertEquals(Arrays.asList(0, "x"), received);
        // A successful result finishes the activity and logs nothing.
        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("ProxyBillingActivityV2").isEmpty());

        data.putExtra("RESPONSE_CODE", 1);
        // A canceled result (0) with RESPONSE_CODE 1 still reaches the receiver, with 1.
        new TaggedHolder(activity, 0).onActivityResult(new ActivityOutcome(0, data));
        assertEquals(Arrays.asList(0, "x", 1, "x"), received);
        activity.E0 = null;
        // With no receiver and no data nothing is received, and the two later calls leave 2 log
        // entries between them.
        new TaggedHolder(activity, 0).onActivityResult(new ActivityOutcome(-1, null));
        assertEquals(4, received.size());
        assertEquals(2, ShadowLog.getLogsForTag("ProxyBillingActivityV2").size());
    }

    @Test
    public void signalFailureIsReportedAndPinged() {
        List<Map<String, Object>> pings = new ArrayList<>();
        Map<String, Object> requestInfo = new HashMap<>();
        requestInfo.put("request", "r1");
        // The generator's sink collects the pings, and its request info seeds each one.
        TaggedHolder holder = new TaggedHolder(new SignalGenerator(pings::add, requestInfo), 0);
        IllegalStateException error = new IllegalStateException("no webview");
        // zza reports the failure as one ping with action sgf, the request info, and the error
        // message as sgf_reason.
        holder.zza(error);

        Map<String, Object> ping = pings.get(0);
        assertEquals("sgf", ping.get("action"));
        assertEquals("r1", ping.get("request"));
        assertEquals("no webview", ping.get("sgf_reason"));
        assertEquals(1, pings.size());
        // The error is also logged under Ads, with the throwable and a message that contains that
        // method path.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.throwable == error
                && log.msg.contains("SignalGeneratorImpl.initializeWebViewForSignalCollection")));
        // zzb with a WebViewSetup sends no further ping.
        holder.zzb(new WebViewSetup());
        assertEquals(1, pings.size());
    }

    @Test
    public void initializedEventCarriesSizeDurationAndRotation() {
        List<Map> events = new ArrayList<>();
        // Each call sends one event map through the emitter.
        new TaggedHolder((eventchannel.EventEmitter) events::add, 0).sendInitializedEvent(1920, 1080, 5000, 90);
        new TaggedHolder((eventchannel.EventEmitter) events::add, 0).sendInitializedEvent(640, 480, 10, 0);
        Map<String, Object> expected = new HashMap<>();
        expected.put("event", "initialized");
        expected.put("width", 1920);
        expected.put("height", 1080);
        // Duration is stored as a long, so 5000L is needed for map equality; an Integer 5000 would
        // not be equal.
        expected.put("duration", 5000L);
        expected.put("rotationCorrection", 90);
        assertEquals(expected, events.get(0));
        // A rotation of 0 leaves out the rotationCorrection key, so only event, width, height and
        // duration remain.
        assertFalse(events.get(1).containsKey("rotationCorrection"));
        assertEquals(4, events.get(1).size());
    }

    @Test
    public void headerHolderPrintsPairs() {
        HeaderListBuilder builder = new HeaderListBuilder();
        builder.entries.addAll(Arrays.asList("Accept", "text/plain", "Host", "example.org", "Dangling"));
        // toString prints each name and value pair followed by a newline; neither the unpaired
        // Dangling nor late, added after construction, appears.
        TaggedHolder holder = new TaggedHolder(builder);
        builder.entries.add("late");
        assertEquals("Accept: text/plain\nHost: example.org\n", holder.toString());
        // With another tag, toString falls back to the default class@hash form.
        assertTrue(new TaggedHolder(3).toString().startsWith("app.compat.TaggedHolder@"));
    }

    @Test
    public void extractorConstructorsAreFound() throws Exception {
        // Tag 7 finds no constructor and returns null; tag 0 gives a constructor whose new
        // instance is a MidiExtractor.
        assertNull(new TypedDispatcher(7).createExtractorConstructor());
        Constructor constructor = new TypedDispatcher(0).createExtractorConstructor();
        assertTrue(constructor.newInstance() instanceof MidiExtractor);
    }
}
