/*
 * One class whose int type selects one of many unrelated behaviours. Each behaviour reads the
 * shared target field, cast to the class it expects: camera quirks, file output storage,
 * list-future completion, reflective construction, window-layout listener proxies, auth token
 * exchange, activity results for fragments and billing, and webview and player event reporting.
 * Most constructors fix type and target together. A method whose cast does not match the target
 * fails with ClassCastException, so an instance must be driven only through the methods that fit
 * its type. The interface methods that switch on type send every unlisted value to their default
 * branch.
 */
package app.compat;

import activityresult.ActivityOutcome;
import activityresult.ResultListener;

import adsruntime.AdsRuntime;

import appcore.AppInstance;

import argcheck.ArgChecks;

import authresult.ActionSettings;
import authresult.TokenResult;

import authuser.UserRecord;

import camerainfra.QuirkSet;

import cameramodes.ControlModes;

import camerasupport.MapHelper;

import capture.CaptureOutcome;

import commonutil.SettingsBuilder;

import completer.CompleterResolver;
import completer.ResultCompleter;

import construction.InstanceFactory;

import eventchannel.EventEmitter;

import executorsupply.ExecutorSupplier;

import fragments.FragmentRegistry;
import fragments.HostedFragment;
import fragments.LaunchRecord;

import futures.ListFutureState;
import futures.ResultCallback;

import headers.HeaderListBuilder;

import layoutinfo.LayoutConsumer;

import nullcheck.ClassRef;
import nullcheck.NullChecks;

import reflection.ReflectionHelper;

import reporting.Pings;

import signals.SignalGenerator;
import signals.WebViewSetup;

import statecheck.StateChecks;

import videoencoder.EncoderSession;
import videoencoder.SessionTask;

import videooutput.FileOutputSettings;

import windowlayout.ConsumerHandler;
import windowlayout.ListenerSubscription;

import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.ResultReceiver;
import android.os.StatFs;
import android.util.Log;
import android.util.Pair;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.common.internal.F;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.ads.zzfzp;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaggedHolder implements ResultCallback,
        CompleterResolver,
        InstanceFactory,
        ResultListener,
        zzfzp,
        Continuation,
        ExecutorSupplier,
        com.google.android.gms.common.internal.e_2 {
    // selects which of the merged behaviours this instance performs
    public final int type;

    /**
     * The runtime class of this object must match what the called method casts it to. takeStream
     * is the only method here that clears it.
     */
    public Object target;

    /**
     * Type 1 holds the torch quirk that shouldUseTorch reads; any other value holds the
     * session-closed quirk. Either is null when the quirk is absent from the set.
     */
    public TaggedHolder(QuirkSet quirks, int type) {
        this.type = type;
        switch (type) {
            case 1:
                this.target = quirks.get(TorchFlashRequiredFor3aUpdateQuirk.class);
                return;
            default:
                this.target = quirks.get(CaptureSessionOnClosedNotCalledQuirk.class);
                return;
        }
    }

    /**
     * Type 24 holds the output settings that getAvailableStorageBytes reads. A null argument is
     * rejected by the parameter check before it is stored.
     */
    public TaggedHolder(FileOutputSettings outputOptions) {
        this.type = 24;
        NullChecks.checkParameter(outputOptions, "outputOptions");
        this.target = outputOptions;
    }

    /**
     * Type 27 stores the source's b field, cast to zzco at construction, so a mismatch fails here
     * rather than at a later use.
     */
    public TaggedHolder(com.dexterous.flutterlocalnotifications.d_2 source) {
        this.type = 27;
        this.target = (zzco) source.b;
    }

    public TaggedHolder(int type, boolean flag) {
        this.type = type;
    }

    private final void ignoreError(Throwable th) {
    }

    @Override
    public Object attachCompleter(ResultCompleter completer) {
        ListFutureState state = (ListFutureState) target;
        StateChecks.checkState("The result can only set once!", state.completer == null);
        state.completer = completer;
        return "ListFuture[" + this + "]";
    }

    @Override
    public Object createInstance() {
        // Reflective no-argument construction. Each checked exception becomes a RuntimeException.
        // For InvocationTargetException the constructor's own thrown cause is wrapped rather than
        // the reflection wrapper, so the real error shows first.
        Constructor constructor = (Constructor) this.target;
        try {
            return constructor.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
    }

    public void finishWith(int code, boolean shouldFinish) {
        // The target is usually the FinishHandler created by the type 22 constructor.
        FinishHandler handler = (FinishHandler) target;
        // The handler finishes only when shouldFinish is true; otherwise it is just null-checked.
        if (shouldFinish) {
            handler.finish(code);
        } else {
            Objects.requireNonNull(handler);
        }
    }

    /**
     * Builds a dynamic proxy that implements java.util.function.Consumer, loaded through the
     * target class loader, and routes its calls to the consumer through ConsumerHandler. The proxy
     * is registered on obj by reflection. The returned subscription keeps the remove method, obj
     * and this same proxy, because removal needs that exact instance.
     */
    public ListenerSubscription addWindowLayoutListener(Object obj, ClassRef classRef, Activity activity, LayoutConsumer consumer) {
        try {
            ConsumerHandler handler = new ConsumerHandler(classRef, consumer);
            ClassLoader classLoader = (ClassLoader) target;
            Class[] consumerTypes = new Class[1];
            consumerTypes[0] = getConsumerClass();
            Object proxy = Proxy.newProxyInstance(classLoader, consumerTypes, handler);
            NullChecks.checkExpressionValue(proxy, "newProxyInstance(loader,…onsumerClass()), handler)");
            Class<?> cls = obj.getClass();
            Class consumerClass = getConsumerClass();
            cls.getMethod("addWindowLayoutInfoListener", Activity.class, consumerClass).invoke(obj, activity, proxy);
            return new ListenerSubscription(obj.getClass().getMethod("removeWindowLayoutInfoListener", getConsumerClass()), obj, proxy);
        } catch (Throwable th) {
            // Any failure, including checked reflection exceptions, is rethrown unchanged without
            // being declared or wrapped.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Type 2 runs the session task and ignores the Void result. Type 8 completes with a copy
        // of the list, so later changes to the caller's list do not reach the result; a null list
        // throws. Every other type ignores the capture outcome.
        switch (this.type) {
            case 2:
                Void result = (Void) obj;
                ((SessionTask) target).run();
                return;
            case 8:
                List list = (List) obj;
                Objects.requireNonNull(list);
                ((ResultCompleter) target).set(new ArrayList(list));
                return;
            default:
                CaptureOutcome outcome = (CaptureOutcome) obj;
                return;
        }
    }

    @Override
    public Object getExecutor() {
        // Type 17 returns the executor that was checked non-null at construction.
        return (Executor) target;
    }

    @Override
    public Object then(Task task) {
        // Exchanges the token from the finished task. It looks up FirebaseAuth for the user's app
        // name and passes the token through F.i and F.e. Settings are built, with the scope copied
        // in, only when the auth instance's i field is non-null, and are null otherwise. The
        // result of e.zza is returned as this continuation's value.
        TokenResult tokenResult = (TokenResult) task.getResult();
        UserRecord user = (UserRecord) target;
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(AppInstance.getInstance(user.appName));
        String token = tokenResult.token;
        F.i(token);
        Objects.requireNonNull(firebaseAuth);
        F.e(token);
        String scope = firebaseAuth.i;
        ActionSettings settings;
        if (scope != null) {
            settings = new ActionSettings(new SettingsBuilder(1));
            settings.scope = scope;
        } else {
            settings = null;
        }
        return firebaseAuth.e.zza(firebaseAuth.a, settings, token);
    }

    public long getAvailableStorageBytes() {
        long availableBytes;
        FileOutputSettings settings = (FileOutputSettings) target;
        // Any RuntimeException while reaching the output file's parent directory, such as a
        // missing parent, is logged and turns into Long.MAX_VALUE, so callers treat unknown space
        // as unlimited. The AssertionError below is an Error, not a RuntimeException, so it still
        // propagates.
        try {
            // A null target fails this instanceof test, so it ends in the AssertionError rather
            // than a NullPointerException.
            if (!(settings instanceof FileOutputSettings)) {
                throw new AssertionError("Unknown OutputOptions: " + settings);
            }
            File parentFile = settings.options.file.getParentFile();
            NullChecks.checkNotNull(parentFile);
            String path = parentFile.getPath();
            NullChecks.checkExpressionValue(path, "getPath(...)");
            availableBytes = new StatFs(path).getAvailableBytes();
        } catch (RuntimeException e) {
            android.support.v4.media.session.a_2.g0("OutputStorageImpl", "Fail to access the available bytes.", e);
            availableBytes = Long.MAX_VALUE;
        }
        return availableBytes;
    }

    public InputStream takeStream() {
        // The stream is handed over only once: the field is cleared, so a second call returns null
        // and the holder no longer references the stream.
        InputStream inputStream = (InputStream) this.target;
        this.target = null;
        return inputStream;
    }

    @Override
    public void onFailure(Throwable th) {
        // Type 2 ignores the failure. Type 8 passes timeouts through as an exception but completes
        // with an empty list for any other error, so callers cannot tell that kind of failure from
        // no items. Every other type logs the error and terminates the encoder session.
        switch (this.type) {
            case 2:
                break;
            case 8:
                {
                    boolean isTimeout = th instanceof TimeoutException;
                    ResultCompleter completer = (ResultCompleter) target;
                    if (isTimeout) {
                        completer.setException(th);
                        break;
                    }
                    completer.set(Collections.emptyList());
                    break;
                }
            default:
                android.support.v4.media.session.a_2.g0("VideoEncoderSession", "VideoEncoder configuration failed.", th);
                ((EncoderSession) target).terminate();
                return;
        }
    }

    @Override
    public void onValue(Object obj) {
    }

    @Override
    public void onActivityResult(Object obj) {
        // For type 14, pollLast takes the most recently launched record, so results are matched
        // last-in first-out. A missing record or an unknown fragment is only logged, and nothing
        // is delivered.
        switch (this.type) {
            case 14:
                ActivityOutcome fragmentOutcome = (ActivityOutcome) obj;
                FragmentRegistry registry = (FragmentRegistry) target;
                LaunchRecord record = (LaunchRecord) registry.launchedRecords.pollLast();
                if (record == null) {
                    Log.w("FragmentManager", "No Activities were started for result for " + this);
                    break;
                } else {
                    String who = record.who;
                    HostedFragment fragment = registry.fragmentStore.findByWho(who);
                    if (fragment == null) {
                        Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
                        break;
                    } else {
                        fragment.deliverResult(record.requestCode, fragmentOutcome.resultCode, fragmentOutcome.data);
                        break;
                    }
                }
            default:
                ActivityOutcome outcome = (ActivityOutcome) obj;
                // The billing branch sends the parsed response code, plus the returned intent's
                // extras (null when no intent came back), to the result receiver if one is set. It
                // then always finishes the activity.
                ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) target;
                Objects.requireNonNull(proxyBillingActivityV2);
                int responseCode = zze.zzf(outcome.data, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver = proxyBillingActivityV2.E0;
                if (resultReceiver != null) {
                    resultReceiver.send(responseCode, outcome.data == null ? null : outcome.data.getExtras());
                }
                // Logs unless the activity returned RESULT_OK and billing reported response code 0.
                if (outcome.resultCode != Activity.RESULT_OK || responseCode != 0) {
                    zze.zzl("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + outcome.resultCode + " and billing's responseCode: " + responseCode);
                }
                proxyBillingActivityV2.finish();
                break;
        }
    }

    @Override
    public void zza(Throwable error) {
        // The failure path reports the error, sends a ping whose reason entry is the error message
        // (which may be null), and then logs it.
        AdsRuntime.instance.errorReporter.zzu(error, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
        SignalGenerator generator = (SignalGenerator) this.target;
        Pings.report(generator.pingSink, generator.requestInfo, "sgf", new Pair("sgf_reason", error.getMessage()));
        zzcat.zzh("Failed to initialize webview for loading SDKCore. ", error);
    }

    @Override
    public void zzb(Object response) {
        // The success path ignores the setup value and only logs.
        WebViewSetup setup = (WebViewSetup) response;
        zzcat.zze("Initialized webview successfully for SDKCore.");
    }

    /**
     * Emits one map event. rotationCorrection is added only when it is nonzero: 90 adds it, 0
     * leaves it out. Width and height go in through MapHelper.putPair.
     */
    public void sendInitializedEvent(int width, int height, long duration, int rotationDegrees) {
        HashMap map = new HashMap();
        map.put("event", "initialized");
        MapHelper.putPair(width, map, "width", height, "height");
        map.put("duration", duration);
        if (rotationDegrees != 0) {
            map.put("rotationCorrection", rotationDegrees);
        }
        ((EventEmitter) target).send(map);
    }

    public boolean shouldUseTorch() {
        boolean useTorch = false;
        TorchFlashRequiredFor3aUpdateQuirk torchFlashRequiredFor3aUpdateQuirk =
                (TorchFlashRequiredFor3aUpdateQuirk) this.target;
        // True only when the quirk is present and either the API level is below P or requesting
        // the external-flash AE mode does not resolve to it.
        if (torchFlashRequiredFor3aUpdateQuirk != null) {
            int aeModeSupported;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                aeModeSupported = 0;
            } else if (ControlModes.resolveAeMode(torchFlashRequiredFor3aUpdateQuirk.a, CaptureRequest.CONTROL_AE_MODE_ON_EXTERNAL_FLASH)
                    == CaptureRequest.CONTROL_AE_MODE_ON_EXTERNAL_FLASH) {
                aeModeSupported = 1;
            } else {
                aeModeSupported = 0;
            }
            if (aeModeSupported == 0) {
                useTorch = true;
            }
        }
        // The decision is logged on every call, including the false result when no quirk is held.
        android.support.v4.media.session.a_2.g("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: " + useTorch);
        return useTorch;
    }

    /**
     * The Consumer class is loaded through the target loader on every call.
     * addWindowLayoutListener calls this three times per registration.
     */
    public Class getConsumerClass() throws ClassNotFoundException {
        Class<?> consumerClass = ((ClassLoader) target).loadClass("java.util.function.Consumer");
        NullChecks.checkExpressionValue(consumerClass, "loader.loadClass(\"java.util.function.Consumer\")");
        return consumerClass;
    }

    @Override
    public String toString() {
        // For type 20 the target holds alternating key and value strings, and each pair prints as
        // one line. For example, {"a","1","b","2"} gives "a: 1\nb: 2\n". A trailing unpaired entry
        // is dropped because length / 2 rounds down, so 5 entries print 2 lines. Every other type
        // uses Object.toString.
        if (this.type != 20) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder();
        String[] entries = (String[]) this.target;
        int length = entries.length / 2;
        for (int i = 0; i < length; i++) {
            int keyIndex = i * 2;
            String value = null;
            sb.append((keyIndex < 0 || keyIndex >= entries.length) ? null : entries[keyIndex]);
            sb.append(": ");
            int valueIndex = keyIndex + 1;
            if (valueIndex >= 0 && valueIndex < entries.length) {
                value = entries[valueIndex];
            }
            sb.append(value);
            sb.append("\n");
        }
        return sb.toString();
    }

    public TaggedHolder(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 10 gets a fresh concurrent map, type 22 a FinishHandler, and any other value an
     * AtomicInteger starting at 0. The return and the breaks end the same way.
     */
    public TaggedHolder(int type) {
        this.type = type;
        switch (type) {
            case 10:
                this.target = new ConcurrentHashMap();
                return;
            case 22:
                this.target = new FinishHandler();
                break;
            default:
                this.target = new AtomicInteger(0);
                break;
        }
    }

    /**
     * The builder's entries are copied into an array at construction, so entries added to the
     * builder later never appear in toString.
     */
    public TaggedHolder(HeaderListBuilder builder) {
        this.type = 20;
        ArrayList entries = builder.entries;
        this.target = entries.toArray(new String[entries.size()]);
    }

    /**
     * The cast to the type variable T is unchecked and erased at runtime, so checked throwables
     * pass through undeclared. The RuntimeException return type lets callers write throw
     * sneakyThrow(th), even though the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Type 17 holds an executor. A null executor is rejected by the check before it is stored.
     */
    public TaggedHolder(Executor executor) {
        this.type = 17;
        ArgChecks.checkNotNull(executor, "object");
        this.target = executor;
    }
}
