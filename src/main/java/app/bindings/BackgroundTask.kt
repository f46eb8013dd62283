/*
 * Runs one of many small actions picked by an integer kind, casting the shared payload to the type
 * that kind expects, so a task must be built with a matching payload and kind or run() fails with
 * a ClassCastException. Many kinds make a single call on the payload. A few carry more logic:
 * resubmitting a held request, flushing marked metadata kept in a MessagingState, invalidating
 * every surface in a map, stopping audio capture, dispatching pause and stop lifecycle events, and
 * loading a font into a GlyphRepository that is reported to the loader's callback.
 */
package app.bindings

import android.os.Trace
import androidx.lifecycle.H_2
import androidx.lifecycle.Lifecycle
import app.activity.DeferredRunner
import app.activity.TaskHost
import app.audio.AudioInput
import app.audioctl.AudioControl
import app.camerastate.CameraController
import app.camerastate.StateCallback
import app.camerastate.StateCodes
import app.common.CaptureTrigger
import app.common.MetadataReader
import app.common.RequestProcessor
import app.common.SessionHolder
import app.common.StateNotifier
import app.common.VideoRequest
import app.coroutines.CancellableJob
import app.emoji.FontLoader
import app.exec.TraceLabels
import app.futures.CompleterHandle as ResultCompleter
import app.futures.PendingFuture as SettableResult
import app.handlers.HandlerRunnable
import logging.Logger
import app.metadata.KeyValueMap
import app.metadata.MetadataStore
import app.ops.CameraHandle
import app.output.OutputProcessor
import app.pipeline.EncoderSpec
import app.pipeline.PipelineStage
import app.pipeline.SetupRunnable
import app.recorder.RecordingSession
import app.recorder.SetupAttempt
import app.recorder.VideoRecorder
import android.app.Activity as HostActivity
import app.session.CaptureSession
import app.session.SessionController
import app.shared.DeferredInit
import app.shared.GlyphRepository
import app.shared.RetryTask
import app.shared.SurfaceOwner
import app.support.MetadataTarget
import app.surface.ClosableSurface
import app.surface.OutputSurfaceHolder
import app.surface.SurfaceEntry
import app.surface.SurfaceMap
import app.surface.SurfaceProcessor
import app.tasks.MessagingState
import app.threads.WorkerThread
import app.typeface.TypefaceSupport
import app.ui.ViewController
import app.util.SystemUtils
import app.view.HostView
import com.google.android.material.carousel.CarouselLayoutManager
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

class BackgroundTask(
    val payload: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Yields kind 23, whose branch does nothing; the Boolean argument is not kept.
     */
    constructor(payload: DeferredInit, flag: Boolean) : this(payload, 23)

    /**
     * Clears the in-flight slot and hands any held request to submit inside one synchronized block
     * on processor.lock, so other code locking the same object sees the old state or the
     * resubmitted one, never the gap between them.
     */
    private fun processPendingRequest() {
        val processor = payload as RequestProcessor
        synchronized(processor.lock) {
            processor.inFlight = null
            val pending = processor.pending
            if (pending != null) {
                // Cleared before submit, so the held request is handed over once; a second run
                // finds null and only clears inFlight.
                processor.pending = null
                processor.submit(pending)
            }
        }
    }

    /**
     * Writes the metadata map to its store only if the markable reference is marked. Example: if
     * it is marked when this runs, one snapshot is written and the mark is cleared on the same map
     * object; a second run with no new mark writes nothing.
     */
    private fun flushMetadata() {
        val state = payload as MessagingState
        val pendingWrite = state.owner as AtomicReference<Any?>
        var map: Map<String, String>? = null
        pendingWrite.set(null)
        synchronized(state) {
            val entries = state.lock as AtomicMarkableReference<KeyValueMap>
            if (entries.isMarked) {
                map = entries.reference.snapshot()
                entries.set(entries.reference, false)
            }
        }
        val snapshot = map
        if (snapshot != null) {
            // The write happens after the monitor on state is released, so the store call does not
            // hold up other threads synchronizing on state; initialized is passed through as the
            // store's flag.
            val target = state.queue as MetadataTarget
            (target.store as MetadataStore).write(target.id as String, snapshot, state.initialized)
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Completes with null once and drops the completer, so running the same task again
                // does nothing.
                val holder = payload as PendingCompletion
                val completer = holder.completer as ResultCompleter?
                if (completer != null) {
                    completer.set(null)
                    holder.completer = null
                }
            }
            1 -> processPendingRequest()
            2 -> (payload as StateNotifier).notifyChanged()
            3 -> {
                // Only the controller may be null, which skips the branch; checkThread runs before
                // the flags are touched, and requested is set only if the state is neither
                // finished nor already requested.
                val controller = ((payload as SessionHolder).session as CaptureSession).controller as SessionController?
                if (controller != null) {
                    val state = controller.state
                    SystemUtils.checkThread()
                    if (!state.finished && !state.requested) {
                        state.requested = true
                    }
                }
            }
            4 -> {
                val callback = payload as StateCallback
                if (callback.camera.state == 4) {
                    callback.camera.closeCamera(false)
                }
            }
            5 -> {
                val handle = payload as CameraHandle
                if ((handle.camera as CameraController).state == 9) {
                    (handle.camera as CameraController).openCamera()
                }
            }
            6 -> (payload as SettableResult).cancel(true)
            7 -> flushMetadata()
            8 -> (payload as ClosableSurface).close()
            9 -> {
                val processor = payload as SurfaceProcessor
                // released is set before update() runs; kind 13 does the same for an
                // OutputProcessor.
                processor.released = true
                processor.update()
            }
            10 -> (payload as CaptureTrigger).trigger()
            11 -> (payload as PipelineStage).stop()
            12 -> {
                // A null map is skipped, otherwise every entry is invalidated; kind 14 does the
                // same with a CaptureSession's map.
                val surfaces = (payload as SurfaceOwner).surfaces as SurfaceMap?
                if (surfaces != null) {
                    for (entry in surfaces.values as Collection<SurfaceEntry>) {
                        entry.invalidate()
                    }
                }
            }
            13 -> {
                val processor = payload as OutputProcessor
                processor.released = true
                processor.update()
            }
            14 -> {
                val surfaces = (payload as CaptureSession).surfaces as SurfaceMap?
                if (surfaces != null) {
                    for (entry in surfaces.values as Collection<SurfaceEntry>) {
                        entry.invalidate()
                    }
                }
            }
            15 -> {
                val controller = payload as ViewController
                // Does not act directly: wraps the controller in a HandlerRunnable of kind 16 and
                // passes it to the host view's runOnUi.
                val task = HandlerRunnable(controller, 16)
                (controller.view as HostView).runOnUi(task)
            }
            16 -> (payload as CarouselLayoutManager).requestLayout()
            17 -> (payload as WorkerThread).name
            18 -> (payload as CancellableJob?)?.cancel(null)
            19 -> {
                // A cancelled attempt ends the retry here. Otherwise the retry count is logged and
                // a SetupRunnable of kind 11, built from the attempt's request and spec, is
                // registered as a listener on the recorder's setup future with the recorder's
                // executor.
                val attempt = (payload as RetryTask).attempt as SetupAttempt
                if (!attempt.cancelled) {
                    Logger.debug("Recorder", "Retry setupVideo #" + attempt.retryCount)
                    val recorder = attempt.recorder as VideoRecorder
                    recorder.setupFuture().addListener(
                        SetupRunnable(attempt, attempt.request as VideoRequest, attempt.spec as EncoderSpec, 11),
                        recorder.executor,
                    )
                }
            }
            20 -> (payload as RecordingSession).finish()
            21 -> ((payload as OutputSurfaceHolder).closeCompleter as ResultCompleter).set(null)
            22 -> {
                val input = payload as AudioInput
                // The state is mapped through StateCodes: index 1 moves the input to state 1
                // before stopping capture, index 2 only logs a warning, and any other index does
                // nothing.
                val stateIndex = StateCodes.indexOf(input.state)
                if (stateIndex != 1) {
                    if (stateIndex == 2) {
                        Logger.warn("AudioSource", "AudioSource is released. Calling stop() is a no-op.")
                    }
                } else {
                    input.updateState(1)
                    input.stopCapture()
                }
            }
            23 -> {
                // nothing to run for this kind
            }
            24 -> {
                val input = (payload as AudioControl).input as AudioInput
                input.silenced = true
                if (input.state == 2) {
                    input.refreshSilence()
                }
            }
            25 -> {
                val lifecycleOwner = payload as H_2
                // If b is 0, c is set and ON_PAUSE is dispatched; then ON_STOP is dispatched and d
                // set only when a is 0 and c is true. Because the first step can set c, one run
                // may dispatch both events, pause first; while c is false no ON_STOP is sent.
                val resumedCount = lifecycleOwner.b
                val registry = lifecycleOwner.f
                if (resumedCount == 0) {
                    lifecycleOwner.c = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (lifecycleOwner.a == 0 && lifecycleOwner.c) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    lifecycleOwner.d = true
                }
            }
            26 -> (payload as HostActivity).invalidateOptionsMenu()
            27 -> {
                val runner = payload as DeferredRunner
                // Runs the pending task once and clears it afterwards; if run() throws, pending
                // stays set and the exception leaves this task.
                val pending = runner.pending
                if (pending != null) {
                    pending.run()
                    runner.pending = null
                }
            }
            28 -> TaskHost.runPending(payload as TaskHost)
            else -> {
                // Fetches a font and builds a GlyphRepository from it, reporting the result
                // through onLoaded or any failure through onFailed, each under loader.lock, with
                // cleanUp on both paths. With no callback registered it returns before fetching.
                val loader = payload as FontLoader
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val font = loader.fetchFont()
                    val resultCode = font.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any non-zero code becomes an exception that the catch below reports; for
                    // code 1 the message reads "fetchFonts result is not OK. (1)".
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // The Trace sections nest and each finally closes its own, so a failure in
                    // typeface creation, file mapping or metadata reading still leaves begin and
                    // end calls balanced.
                    val repository = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        val fonts = arrayOf(font)
                        Trace.beginSection(TraceLabels.truncate("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceSupport.impl.createFromFonts(context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = SystemUtils.mapFile(loader.context, font.uri)
                        // A failed file mapping and a null typeface end in the same exception and
                        // so in onFailed.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            GlyphRepository(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // callback is read again under the lock with ?., so a callback cleared after
                    // the first check is skipped instead of called.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(repository)
                    }
                    loader.cleanUp()
                } catch (e: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(e)
                    }
                    loader.cleanUp()
                }
            }
        }
    }
}
