/*
 * Checks the camera-side helpers: FlashQuirkFlags and TaggedHolder reading a QuirkSet,
 * OffloadAttributes validation and surface closing, TypedDispatcher's preview surface, encoder
 * session callbacks, storage lookup through ShadowStatFs, and the permission mapper and session
 * holder. The test that changes the static DeviceQuirkRegistry restores it afterwards, so other
 * tests see the default empty set.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.AutoFlashUnderExposedQuirk;
import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;

import app.permissions.SessionHolder;
import app.permissions.SessionSource;
import app.permissions.SingletonListMapper;

import cameracore.PendingSurfaceRequest;
import camerainfra.ClosableSurface;
import camerainfra.QuirkSet;
import capture.CaptureOutcome;
import devicequirks.DeviceQuirkRegistry;
import executorpool.ExecutorPool;
import offload.OffloadSupport;
import videoencoder.EncoderSession;
import videooutput.FileOutputSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    /**
     * Builds a QuirkSet from the given quirks in order; no arguments gives an empty set.
     */
    private static QuirkSet quirks(Object... items) {
        return new QuirkSet(Arrays.asList(items));
    }

    @Test
    public void flashQuirkFlagsFollowTheVariant() {
        // Variant 1: AutoFlashUnderExposedQuirk sets hasAutoFlashQuirk,
        // ImageCaptureFailWithAutoFlashQuirk alone does not, and the video-snapshot quirk does not
        // trigger the workaround.
        FlashQuirkFlags one = new FlashQuirkFlags(quirks(new AutoFlashUnderExposedQuirk(), new ImageCaptureFailedForVideoSnapshotQuirk()), 1);
        assertTrue(one.hasAutoFlashQuirk);
        assertFalse(one.needsFlashWorkaround);
        assertFalse(new FlashQuirkFlags(quirks(new ImageCaptureFailWithAutoFlashQuirk()), 1).hasAutoFlashQuirk);

        // Variant 2: with a true CaptureIntentPreviewQuirk and the video-snapshot quirk both flags
        // are set, while a lone false one sets neither.
        FlashQuirkFlags two = new FlashQuirkFlags(quirks(new CaptureIntentPreviewQuirk(false), new CaptureIntentPreviewQuirk(true),
                new ImageCaptureFailedForVideoSnapshotQuirk()), 2);
        assertTrue(two.hasAutoFlashQuirk);
        assertTrue(two.needsFlashWorkaround);
        FlashQuirkFlags twoNone = new FlashQuirkFlags(quirks(new CaptureIntentPreviewQuirk(false)), 2);
        assertFalse(twoNone.hasAutoFlashQuirk);
        assertFalse(twoNone.needsFlashWorkaround);
    }

    @Test
    public void otherVariantsReadTheDeviceRegistryForTheWorkaround() {
        // Variant 0: the crash quirk in the given set does not set the workaround, which is read
        // from DeviceQuirkRegistry and that is empty by default.
        FlashQuirkFlags flags = new FlashQuirkFlags(quirks(new ImageCaptureFailWithAutoFlashQuirk(), new CrashWhenTakingPhotoWithAutoFlashAEModeQuirk()), 0);
        assertTrue(flags.hasAutoFlashQuirk);
        assertFalse(flags.needsFlashWorkaround);
        // The static registry is saved and restored in finally, so a failing assertion cannot leak
        // the changed set into other tests.
        QuirkSet saved = DeviceQuirkRegistry.quirks;
        DeviceQuirkRegistry.quirks = quirks(new CrashWhenTakingPhotoWithAutoFlashAEModeQuirk());
        try {
            // Variant 3 with an empty given set still needs the workaround, because the registry
            // now holds the crash quirk.
            FlashQuirkFlags device = new FlashQuirkFlags(quirks(), 3);
            assertFalse(device.hasAutoFlashQuirk);
            assertTrue(device.needsFlashWorkaround);
        } finally {
            DeviceQuirkRegistry.quirks = saved;
        }
    }

    @Test
    public void torchIsUsedOnlyWhenTheQuirkHoldsAndExternalFlashIsMissing() {
        // With tag 1, no quirk means no torch; a TorchFlashRequiredFor3aUpdateQuirk gives true or
        // false depending on the int array it is built with.
        assertFalse(new TaggedHolder(quirks(), 1).shouldUseTorch());
        assertTrue(new TaggedHolder(quirks(new TorchFlashRequiredFor3aUpdateQuirk(new int[] {0, 1, 2})), 1).shouldUseTorch());
        assertFalse(new TaggedHolder(quirks(new TorchFlashRequiredFor3aUpdateQuirk(new int[] {1, 5})), 1).shouldUseTorch());

        CaptureSessionOnClosedNotCalledQuirk quirk = new CaptureSessionOnClosedNotCalledQuirk();
        // With tag 0, the target is the CaptureSessionOnClosedNotCalledQuirk found in the set, or
        // null when it is absent.
        assertSame(quirk, new TaggedHolder(quirks(new AutoFlashUnderExposedQuirk(), quirk), 0).target);
        assertNull(new TaggedHolder(quirks(), 0).target);
    }

    @Test
    public void offloadBuildChecksTheFormatFlag() {
        OffloadAttributes attributes = new OffloadAttributes();
        // A secondary flag set while formatSupported is false makes build fail.
        attributes.tertiaryFlag = true;
        IllegalStateException e = assertThrows(IllegalStateException.class, attributes::build);
        assertEquals("Secondary offload attribute fields are true but primary isFormatSupported is false", e.getMessage());

        // Once formatSupported is true, build copies all three flags into OffloadSupport.
        attributes.formatSupported = true;
        OffloadSupport support = attributes.build();
        assertTrue(support.formatSupported);
        assertFalse(support.secondaryFlag);
        assertTrue(support.tertiaryFlag);
    }

    @Test
    public void deferrableSurfacesCloseOnlyWhenAFlagIsSet() {
        ArrayList<ClosableSurface> surfaces = new ArrayList<>(Arrays.asList(new ClosableSurface(), new ClosableSurface()));
        OffloadAttributes attributes = new OffloadAttributes();
        // With no flag set, nothing is closed.
        attributes.closeDeferrableSurfaces(surfaces);
        assertFalse(surfaces.get(0).closed);

        attributes.secondaryFlag = true;
        // Once a flag is set, a null list is accepted without error.
        attributes.closeDeferrableSurfaces(null);
        attributes.closeDeferrableSurfaces(surfaces);
        assertTrue(surfaces.get(0).closed && surfaces.get(1).closed);
    }

    @Test
    public void nullPreviewSurfaceIsProvidedAndCleanedUp() {
        PendingSurfaceRequest request = new PendingSurfaceRequest(new Size(640, 480));
        // The dispatcher supplies a valid Surface along with the shared direct executor.
        new TypedDispatcher(0).onSurfaceAvailable(request);
        assertTrue(request.surface.isValid());
        assertSame(ExecutorPool.defaultExecutor(), request.executor);

        // Because that executor runs inline, the cleanup has already released the surface by the
        // time release returns.
        request.release();
        assertFalse(request.surface.isValid());
    }

    @Test
    public void encoderSessionRunsTheTaskOrTerminates() {
        int[] runs = {0};
        // With tag 2, failures are ignored and success runs the task once.
        TaggedHolder task = new TaggedHolder((videoencoder.SessionTask) () -> runs[0]++, 2);
        task.onFailure(new RuntimeException("ignored"));
        task.onSuccess(null);
        assertEquals(1, runs[0]);

        EncoderSession session = new EncoderSession();
        // With tag 5, success leaves the session alone and failure terminates it.
        TaggedHolder holder = new TaggedHolder(session, 5);
        holder.onSuccess(new CaptureOutcome());
        assertFalse(session.terminated);
        holder.onFailure(new IllegalStateException("configure failed"));
        assertTrue(session.terminated);
    }

    @Test
    public void availableStorageIsThatOfTheOutputFolder() {
        // Registers /data/videos with 100 total blocks, 20 free and 10 available.
        ShadowStatFs.registerStats("/data/videos", 100, 20, 10);
        long bytes = new TaggedHolder(new FileOutputSettings(new File("/data/videos/clip.mp4"))).getAvailableStorageBytes();
        // Available bytes are the output folder's 10 available blocks times the shadow's 4096-byte
        // block size, 40960.
        assertEquals(10L * 4096, bytes);

        // A bare file name has no folder, which gives Long.MAX_VALUE; null settings fail at
        // construction.
        assertEquals(Long.MAX_VALUE, new TaggedHolder(new FileOutputSettings(new File("clip.mp4"))).getAvailableStorageBytes());
        assertThrows(NullPointerException.class, () -> new TaggedHolder((FileOutputSettings) null));
    }

    @Test
    public void mapperAndSessionHolderKeepWhatTheyWereGiven() {
        I.D_2 item = new I.D_2();
        SingletonListMapper mapper = new SingletonListMapper(item);
        // b returns a singleton list of the item given at construction, even when handed a
        // two-item list.
        assertEquals(Collections.singletonList(item), mapper.b(Arrays.asList(new I.D_2(), new I.D_2())));
        // a returns the same object as D.s_2.a.
        assertSame(D.s_2.a, mapper.a());

        A.n_2 first = new A.n_2();
        SessionSource source = new SessionSource(new SessionSource.Session(first));
        SessionHolder holder = new SessionHolder(source);
        // The holder keeps the delegate it read at construction, so replacing the session's
        // delegate afterwards does not change holder.delegate.
        source.session.delegate = new A.n_2();
        assertSame(first, holder.delegate);
    }
}
