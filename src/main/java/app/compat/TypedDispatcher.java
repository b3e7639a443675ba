/*
 * A stateless dispatcher: its only field is type, so two instances with the same type behave
 * identically. Each interface method switches on that value and sends unlisted values to its
 * default branch. The branches cover task continuations that yield fixed codes, event payload
 * encoding to bytes, component creation for messaging and version collection, off-screen surface
 * provisioning for camera requests, and reflective lookup of optional media extractor
 * constructors. The two constructors are equivalent; the second ignores its first argument.
 */
package app.compat;

import messaging.EventEncoding;

import extractors.MediaExtractor;

import cameracore.PendingSurfaceRequest;
import cameracore.SurfaceRequestHandler;

import camerasupport.SurfaceCleanup;

import componentfactory.ComponentCreator;

import components.ComponentLookup;

import completion.Completion;

import encoding.DataEncoder;

import eventstream.EventHandler;
import eventstream.EventLimits;
import eventstream.EventState;

import executorpool.ExecutorPool;

import functions.ValueFunction;

import payloads.EventPayload;

import pluginhooks.PluginHook;

import versioning.VersionCollector;
import versioning.VersionEntry;
import versioning.VersionRegistry;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class TypedDispatcher implements ValueFunction,
        Continuation,
        Completion,
        ComponentCreator,
        SurfaceRequestHandler,
        PluginHook,
        EventHandler {
    public final int type;

    public TypedDispatcher(int type) {
        this.type = type;
    }

    public TypedDispatcher(@SuppressWarnings("unused") Object dummy, int type) {
        this.type = type;
    }

    @Override
    public Object then(Task task) {
        switch (this.type) {
            case 1:
                return 403;
            default:
                return -1;
        }
    }

    @Override
    public void handleEvent(Object obj) {
        int value;
        // Types 19 through 25 all take the same path, reading EventState.code. Every other type
        // reads EventLimits.limit instead.
        switch (this.type) {
            case 19:
                value = EventState.code;
                return;
            case 20:
                value = EventState.code;
                return;
            case 21:
                value = EventState.code;
                return;
            case 22:
                value = EventState.code;
                return;
            case 23:
                value = EventState.code;
                return;
            case 24:
                value = EventState.code;
                return;
            case 25:
                value = EventState.code;
                return;
            default:
                value = EventLimits.limit;
                return;
        }
    }

    @Override
    public void onSurfaceAvailable(PendingSurfaceRequest request) {
        // Creates an off-screen SurfaceTexture sized to the requested resolution and detaches it
        // from the GL context it was created with. It then wraps it in a Surface and gives the
        // request a SurfaceCleanup that holds both objects.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        SurfaceCleanup cleanup = new SurfaceCleanup(0, surface, surfaceTexture);
        request.provideSurface(surface, ExecutorPool.defaultExecutor(), cleanup);
    }

    @Override
    public Object apply(Object obj) {
        // Types 0 and 10 return null. Type 4 encodes the payload to bytes. Any other type returns
        // its input unchanged.
        switch (this.type) {
            case 0:
                List it = (List) obj;
                return null;
            case 4:
                EventPayload payload = (EventPayload) obj;
                Objects.requireNonNull(payload);
                DataEncoder encoder = EventEncoding.encoder;
                Objects.requireNonNull(encoder);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    // If encoding throws IOException, it is swallowed, and whatever was written
                    // before the failure is returned, which may be an empty array.
                    encoder.encode(byteArrayOutputStream, payload);
                } catch (IOException e) {
                }
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                return byteArray;
            case 10:
                return null;
            default:
                return obj;
        }
    }

    @Override
    public void onDone() {
    }

    @Override
    public Object createComponent(ComponentLookup lookup) {
        // Type 3 delegates to the messaging registrar. Every other type builds a VersionCollector
        // from all VersionEntry components and the one shared registry.
        switch (this.type) {
            case 3:
                return FirebaseMessagingRegistrar.a(lookup);
            default:
                {
                    Set set = lookup.setOf(VersionEntry.class);
                    // lazily creates the shared registry under the class lock
                    VersionRegistry registry = VersionRegistry.instance;
                    if (registry == null) {
                        synchronized (VersionRegistry.class) {
                            // The second read inside the lock matters: two threads that both saw
                            // null outside must not each create a registry, or the second would
                            // replace the first.
                            registry = VersionRegistry.instance;
                            if (registry == null) {
                                registry = new VersionRegistry(0);
                                VersionRegistry.instance = registry;
                            }
                        }
                    }
                    return new VersionCollector(set, registry);
                }
        }
    }

    /**
     * Type 7 returns the FLAC extractor's constructor, which takes a single int argument, but only
     * when FlacLibrary reports itself available; otherwise it returns null. Any other type returns
     * the MidiExtractor no-argument constructor. A missing class throws ClassNotFoundException to
     * the caller, and asSubclass throws ClassCastException for a class that is not a
     * MediaExtractor.
     */
    public Constructor createExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> flacLibraryClass;
        Class<?> flacExtractorClass;
        switch (this.type) {
            case 7:
                flacLibraryClass = Class.forName("androidx.media3.decoder.flac.FlacLibrary");
                Method isAvailableMethod = flacLibraryClass.getMethod("isAvailable", new Class[0]);
                // Comparing with Boolean.TRUE treats a null or false return as unavailable without
                // unboxing.
                if (!Boolean.TRUE.equals(isAvailableMethod.invoke(null, new Object[0]))) {
                    return null;
                }
                flacExtractorClass = Class.forName("androidx.media3.decoder.flac.FlacExtractor");
                Class<? extends MediaExtractor> flacExtractorSubclass = flacExtractorClass.asSubclass(MediaExtractor.class);
                return flacExtractorSubclass.getConstructor(new Class[]{Integer.TYPE});
            default:
                Class<?> midiExtractorClass = Class.forName("androidx.media3.decoder.midi.MidiExtractor");
                Class<? extends MediaExtractor> midiExtractorSubclass = midiExtractorClass.asSubclass(MediaExtractor.class);
                Constructor<? extends MediaExtractor> constructor = midiExtractorSubclass.getConstructor(new Class[0]);
                return constructor;
        }
    }
}
