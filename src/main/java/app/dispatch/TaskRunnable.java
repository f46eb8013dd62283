/*
 * Runs one small callback action chosen by a numeric kind, applied to two payload objects. The
 * actions cover delivering preview and image results, releasing resources, finishing camera
 * capture sessions, bridging LiveData to futures, building GL-backed preview and video surfaces,
 * ending scheduled jobs, and forwarding Pusher channel and connection events. A caller builds an
 * instance with a kind and its arguments and hands it to an executor, handler or thread; run()
 * switches on the kind and casts first and second to the types that branch expects. Capture
 * branches split their work in two: the session-side step posts a second TaskRunnable (kind 9 or
 * 10) to the capture callbacks' executor.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.Size;
import android.view.Surface;

import app.aderrors.AdError;
import app.ads.AdState;
import app.adsource.AdHolder;
import app.bindings.CallbackDispatcher;
import app.callbacks.MultiCallback;
import app.camera.capture.CallbackTask;
import app.camera.capture.CaptureCallbacks;
import app.camera.capture.PendingCapture;
import app.camera.capture.SessionHolder2;
import app.camera.capture.SessionRegistry;
import app.camera.impl.FutureListener;
import app.camera.impl.FutureState;
import app.camera.impl.LiveDataObserver;
import app.camera.impl.LiveDataValue;
import app.camera.impl.ManagedSurface;
import app.camera.impl.ResultCallback;
import holders.ActivityHolder;
import app.camera.video.ApiCallback;
import androidx.core.util.Preconditions;
import app.dialogs.DialogCallback;
import app.dualprocessing.VideoFrameListener;
import app.dualprocessing.VideoOutput;
import app.dualprocessing.VideoTexture;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;
import androidx.core.util.Consumer;
import app.futures.CompleterHandle;
import app.futures.PendingFuture;
import app.gl.GlThreads;
import app.jobs.JobWorker;
import logging.Logger;
import app.preconditions.MainThreadChecks;
import com.google.android.datatransport.Priority;
import app.processing.PreviewFrameListener;
import app.processing.PreviewListener;
import app.processing.PreviewOutput;
import app.processing.PreviewSurface;
import app.processing.PreviewTexture;
import app.surfaces.SurfaceSupplier;
import app.sync.SyncSink;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionStateChange;
import app.transport.JobRequest;
import app.transport.JobRuntime;
import app.views.CameraBinding;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import telrano.ir.bidarz.activities.ActivityCamera;
import telrano.ir.bidarz.activities.ActivityTrades;

/**
 * The constructor does not check that first and second match the kind, so a wrong pairing only
 * shows up as a ClassCastException when run() reaches the cast.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Values 0 to 28 select their own branch; any other value falls to the default branch, which
     * treats the payload as a connection state change.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Used only by kind 28 and set only by the four-argument constructor; otherwise null.
     */
    public String detail;
    public Exception error;

    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    PreviewResult previewResult = (PreviewResult) this.first;
                    ((ResultCallback) this.second).onResult(previewResult);
                    return;
                }
                // The first resource must be non-null and is released first; the second is
                // optional and skipped when null.
                case 1: {
                    ((Releasable) this.first).release();
                    Releasable other = (Releasable) this.second;
                    if (other != null) {
                        other.release();
                    }
                    return;
                }
                case 2: {
                    ImageResult imageResult = (ImageResult) this.first;
                    ((ResultCallback) this.second).onResult(imageResult);
                    return;
                }
                case 3:
                    ((ResultSink) this.first).accept((FrameInfo) this.second);
                    return;
                // Acts only while the capture has not already reported an image. In that case the
                // error is dropped. Otherwise it requires the result future to be done, marks the
                // capture complete, and hands the exception on as kind 10.
                case 4: {
                    PendingCapture capture = ((SessionHolder2) this.first).session;
                    MainThreadChecks.checkMainThread();
                    if (!capture.imageCaptured) {
                        Preconditions.checkState(capture.result.future.isDone(), "onImageCaptured() must be called before onFinalResult()");
                        capture.complete();
                        CaptureException captureException = (CaptureException) this.second;
                        MainThreadChecks.checkMainThread();
                        CaptureCallbacks callbacks = capture.callbacks;
                        // Wrapping the error as kind 10 runs its reporting on the callbacks' own
                        // executor rather than on the main thread checked above.
                        TaskRunnable task = new TaskRunnable(10, callbacks, captureException);
                        callbacks.executor.execute(task);
                    }
                    return;
                }
                // If the capture already reported an image, the newly arrived image is closed
                // here, because nothing else will receive it. Otherwise the capture is completed
                // and the image is delivered through CallbackTask mode 0.
                case 5: {
                    PendingCapture capture2 = ((SessionHolder2) this.first).session;
                    MainThreadChecks.checkMainThread();
                    boolean imageCaptured = capture2.imageCaptured;
                    AutoCloseable closeable = (CapturedImage) this.second;
                    if (imageCaptured) {
                        closeable.close();
                    } else {
                        Preconditions.checkState(capture2.result.future.isDone(), "onImageCaptured() must be called before onFinalResult()");
                        capture2.complete();
                        CaptureCallbacks callbacks2 = capture2.callbacks;
                        CallbackTask callbackTask = new CallbackTask(callbacks2, closeable, 0);
                        callbacks2.executor.execute(callbackTask);
                    }
                    return;
                }
                // Same completion steps as kind 4, but a successful result is forwarded as kind 9
                // to the callbacks' executor.
                case 6: {
                    PendingCapture capture3 = ((SessionHolder2) this.first).session;
                    MainThreadChecks.checkMainThread();
                    if (!capture3.imageCaptured) {
                        Preconditions.checkState(capture3.result.future.isDone(), "onImageCaptured() must be called before onFinalResult()");
                        capture3.complete();
                        CaptureCallbacks callbacks3 = capture3.callbacks;
                        DialogCallback dialogCallback = (DialogCallback) this.second;
                        TaskRunnable task2 = new TaskRunnable(9, callbacks3, dialogCallback);
                        callbacks3.executor.execute(task2);
                    }
                    return;
                }
                // Unlike kinds 4 to 6, this branch neither checks the result future nor completes
                // the capture; it only posts the bitmap through CallbackTask mode 1.
                case 7: {
                    PendingCapture capture4 = ((SessionHolder2) this.first).session;
                    MainThreadChecks.checkMainThread();
                    if (!capture4.imageCaptured) {
                        CaptureCallbacks callbacks4 = capture4.callbacks;
                        Bitmap bitmap = (Bitmap) this.second;
                        CallbackTask callbackTask2 = new CallbackTask(callbacks4, bitmap, 1);
                        callbacks4.executor.execute(callbackTask2);
                    }
                    return;
                }
                case 8:
                    ((SessionRegistry) this.first).sessions.remove((PendingCapture) this.second);
                    return;
                // Reads the camera activity from the registered callback's CameraBinding target
                // and takes the Uri from the result callback's target. It stores that Uri on the
                // activity and then finishes the activity with a positive result.
                case 9: {
                    DialogCallback currentCallback = ((CaptureCallbacks) this.first).dialogCallback;
                    DialogCallback resultCallback = (DialogCallback) this.second;
                    ActivityCamera activityCamera = (ActivityCamera) ((CameraBinding) currentCallback.target).activity;
                    activityCamera.cameraUri = (Uri) resultCallback.target;
                    activityCamera.finishWithResult(true);
                    return;
                }
                // Throws when the callbacks hold no dialog callback; otherwise it prints the
                // exception's stack trace.
                case 10: {
                    if (((CaptureCallbacks) this.first).dialogCallback == null) {
                        throw new IllegalStateException("One and only one callback is allowed.");
                    }
                    Throwable error = (CaptureException) this.second;
                    error.getMessage();
                    error.printStackTrace();
                    return;
                }
                // Writes FALSE under the key passed as second.
                case 11:
                    ((SyncSink) this.first).write((String) this.second, Boolean.FALSE);
                    return;
                // The success path passes the stored result to onSuccess; either caught exception
                // goes to onError instead.
                case 12: {
                    FutureListener futureListener = (FutureListener) this.second;
                    FutureState futureState = (FutureState) this.first;
                    Exception failure;
                    try {
                        // keeps the checked catches below valid
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        futureListener.onSuccess(futureState.value.result);
                        return;
                    } catch (ExecutionException e) {
                        failure = e;
                    } catch (InterruptedException e) {
                        failure = e;
                    }
                    futureListener.onError(failure);
                    return;
                }
                // get() blocks until the surface's future finishes. On normal completion the
                // surface terminates with the decremented use counter and the current id counter.
                case 13: {
                    ManagedSurface managedSurface = (ManagedSurface) this.first;
                    String str = (String) this.second;
                    try {
                        managedSurface.future.get();
                        managedSurface.terminate(ManagedSurface.useCounter.decrementAndGet(), ManagedSurface.idCounter.get(), "Surface terminated");
                        return;
                    } catch (Exception e3) {
                        Logger.warn("DeferrableSurface", "Unexpected surface termination for " + managedSurface + "\nStack Trace:\n" + str);
                        synchronized (managedSurface.lock) {
                            throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", managedSurface, Boolean.valueOf(managedSurface.closed), Integer.valueOf(managedSurface.useCount)), e3);
                        }
                    }
                }
                case 14:
                    ((androidx.lifecycle.MutableLiveData) ((ApiCallback) this.first).liveData).removeObserver((LiveDataObserver) this.second);
                    return;
                // Resolves the completer with the item of the LiveData's current value. It fails
                // the completer instead when no value has been posted yet.
                case 15: {
                    LiveDataValue liveDataValue = (LiveDataValue) ((androidx.lifecycle.MutableLiveData) ((ApiCallback) this.first).liveData).getValue();
                    CompleterHandle completerHandle = (CompleterHandle) this.second;
                    if (liveDataValue == null) {
                        completerHandle.fail(new IllegalStateException("Observable has not yet been initialized with a value."));
                    } else {
                        completerHandle.set(liveDataValue.item);
                    }
                    return;
                }
                // Delivers the value only while the observer's active flag is set; otherwise the
                // change is ignored.
                case 16: {
                    LiveDataObserver liveDataObserver = (LiveDataObserver) this.first;
                    if (liveDataObserver.active.get()) {
                        LiveDataValue liveDataValue2 = (LiveDataValue) this.second;
                        liveDataObserver.callback.onChanged(liveDataValue2.item);
                    }
                    return;
                }
                // Completes the handle with null before cancelling the pending future with
                // interruption allowed.
                case 17:
                    ((CompleterHandle) this.first).set(null);
                    ((PendingFuture) this.second).cancel(true);
                    return;
                // Builds the request at the highest priority and schedules it.
                case 18: {
                    JobWorker jobWorker = (JobWorker) this.first;
                    try {
                        JobRequest build = jobWorker.config.builder.build(Priority.HIGHEST);
                        JobRuntime.get().scheduler.schedule(build, 1);
                    } catch (Exception unused) {
                    }
                    ((CountDownLatch) this.second).countDown();
                    return;
                }
                case 19:
                    ((PreviewOutput) this.first).listeners.add((PreviewListener) this.second);
                    return;
                // Creates a Surface for the requested preview surface on the output's executor
                // with a mode-1 supplier. It sets that Surface on the texture and records it in
                // the map keyed by the request.
                case 20: {
                    PreviewOutput previewOutput2 = (PreviewOutput) this.first;
                    PreviewSurface previewSurface = (PreviewSurface) this.second;
                    Surface create = previewSurface.create(previewOutput2.executor, new SurfaceSupplier(1, previewOutput2, previewSurface));
                    previewOutput2.texture.setSurface(create);
                    previewOutput2.surfaces.put(previewSurface, create);
                    return;
                }
                // Counts the frame and runs the GlThreads flag and thread steps on the texture. It
                // then wraps the texture id in a SurfaceTexture whose buffer matches the frame
                // size. The frame is prepared with a CallbackDispatcher, attached to the new
                // Surface, and the output is registered on its handler for frame-available events.
                case 21: {
                    PreviewOutput previewOutput3 = (PreviewOutput) this.first;
                    previewOutput3.frameCount++;
                    PreviewTexture previewTexture = previewOutput3.texture;
                    GlThreads.setFlag((AtomicBoolean) previewTexture.released, true);
                    GlThreads.ensureThread((Thread) previewTexture.thread);
                    SurfaceTexture surfaceTexture = new SurfaceTexture(previewTexture.textureId);
                    FrameInfo frameInfo = (FrameInfo) this.second;
                    Size size = frameInfo.size;
                    surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                    Surface surface = new Surface(surfaceTexture);
                    frameInfo.prepare(previewOutput3.executor, new CallbackDispatcher(6, previewOutput3, frameInfo));
                    frameInfo.attach(surface, previewOutput3.executor, new PreviewFrameListener(previewOutput3, frameInfo, surfaceTexture, surface));
                    surfaceTexture.setOnFrameAvailableListener(previewOutput3, previewOutput3.handler);
                    return;
                }
                // The consumer is read from the reference at run time, so whichever consumer is
                // stored when the task runs receives the update.
                case 22: {
                    PreviewSurface previewSurface2 = (PreviewSurface) this.first;
                    ((Consumer) ((AtomicReference) this.second).get()).accept(new ProfileUpdateTask(previewSurface2));
                    return;
                }
                // The mirrored flag picks the texture id and the field that keeps the
                // SurfaceTexture. For example, mirrored true uses frontId, stores frontTexture and
                // adds no frame listener; false uses backId, stores backTexture and registers the
                // output on its handler.
                case 23: {
                    VideoOutput videoOutput = (VideoOutput) this.first;
                    videoOutput.count++;
                    FrameInfo frameInfo2 = (FrameInfo) this.second;
                    VideoTexture videoTexture = videoOutput.texture;
                    GlThreads.setFlag((AtomicBoolean) videoTexture.released, true);
                    GlThreads.ensureThread((Thread) videoTexture.thread);
                    boolean z = frameInfo2.mirrored;
                    int i = z ? videoTexture.frontId : videoTexture.backId;
                    SurfaceTexture surfaceTexture2 = new SurfaceTexture(i);
                    Size size2 = frameInfo2.size;
                    surfaceTexture2.setDefaultBufferSize(size2.getWidth(), size2.getHeight());
                    Surface surface2 = new Surface(surfaceTexture2);
                    frameInfo2.attach(surface2, videoOutput.executor, new VideoFrameListener(videoOutput, surfaceTexture2, surface2));
                    if (z) {
                        videoOutput.frontTexture = surfaceTexture2;
                    } else {
                        videoOutput.backTexture = surfaceTexture2;
                        surfaceTexture2.setOnFrameAvailableListener(videoOutput, videoOutput.handler);
                    }
                    return;
                }
                // Same as kind 20 for the video output, with a mode-2 supplier.
                case 24: {
                    VideoOutput videoOutput2 = (VideoOutput) this.first;
                    PreviewSurface previewSurface3 = (PreviewSurface) this.second;
                    Surface create2 = previewSurface3.create(videoOutput2.executor, new SurfaceSupplier(2, videoOutput2, previewSurface3));
                    videoOutput2.texture.setSurface(create2);
                    videoOutput2.surfaces.put(previewSurface3, create2);
                    return;
                }
                case 25: {
                    ((JobInfoSchedulerService) this.first).jobFinished((JobParameters) this.second, false);
                    return;
                }
                case 26:
                    ((SubscriptionEventListener) this.first).onEvent((PusherEvent) this.second);
                    return;
                // Reads the error message, then, if a callback is attached and its trades activity
                // is not finishing, posts a runnable built from that callback to the activity's UI
                // thread.
                case 27: {
                    AdState adState = (AdState) ((AdHolder) this.first).ad;
                    ((AdError) this.second).getMessage();
                    MultiCallback multiCallback = adState.holder.callback;
                    if (multiCallback != null) {
                        ActivityHolder activityHolder = (ActivityHolder) multiCallback.getTarget();
                        if (!((ActivityTrades) activityHolder.activity).isFinishing()) {
                            ((ActivityTrades) activityHolder.activity)
                                    .runOnUiThread(new com.google.android.material.timepicker.e_2(multiCallback, 27));
                        }
                    }
                    return;
                }
                // The detail and error come from the fields set by the four-argument constructor,
                // not from first or second.
                case 28:
                    ((ConnectionEventListener) this.first).onError((String) this.second, detail, error);
                    return;
                // Reached for any kind outside 0 to 28.
                default: {
                    ConnectionStateChange message = (ConnectionStateChange) this.second;
                    ((ConnectionEventListener) this.first).onConnectionStateChange(message);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable from a branch, checked ones included (for example from close() or
            // get()), leaves run() unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The only way to set detail and error; it fixes kind at 28 for a connection error report.
     */
    public TaskRunnable(ConnectionEventListener callback, String message, String detail, Exception error) {
        this.kind = 28;
        this.first = callback;
        this.second = message;
        this.detail = detail;
        this.error = error;
    }

    // rethrows checked exceptions from run() without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast has no runtime effect and the original throwable is thrown
        // as-is; the RuntimeException return type only lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }
}
