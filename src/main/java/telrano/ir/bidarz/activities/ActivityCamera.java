/*
 * Hosts a CameraX preview screen whose purpose is chosen by the camera_type extra. onCreate wires
 * the views and sets defaults for type, lens and output path. It overrides those defaults from the
 * extras, sets the title and button text for the type, and requests storage access through
 * CameraCallbacks. bindCameraUseCases lazily creates a provider future shared through the
 * CameraProviderHolder singleton, transforms it on the main executor, and hands the result to a
 * PendingResultHandler on the activity's four-thread pool. finishWithResult returns type, path,
 * URI and QR data as an OK result, and onResume installs a back-press guard and a one-second
 * RefreshTimer.
 */
package telrano.ir.bidarz.activities;

import app.bindings.CallbackDispatcher;

import camera.CameraPreview;
import camera.CameraUseCase;
import app.dispatch.CameraXController;

import dialogs.ViewBinding;

import factory.CameraProviderFactory;

import provider.CameraCallbackWrapper;
import provider.CameraProviderHolder;

import common.CaptureSession;
import common.VideoStreamController;

import concurrent.TaskExecutor;

import executor.ExecutorProvider;

import app.dialogs.DialogCallback;

import futures.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import async.FutureAdapter;

import timers.RefreshTimer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.callbacks.BaseActivity;
import app.callbacks.CameraCallbacks;
import app.callbacks.CameraStartDispatcher;
import app.callbacks.CameraClickListener;
import app.callbacks.CameraTask;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import telrano.ir.bidarz.R;

import app.futures.PendingFuture;

import handler.PendingResultHandler;

/**
 * bindCameraUseCases does nothing until lifecycleHolder is non-null.
 */
public class ActivityCamera extends BaseActivity implements LifecycleObserver {
    public static final int DEFAULT_STATE = 0;
    static {
        SparseIntArray orientations = new SparseIntArray();
        orientations.append(Surface.ROTATION_0, 0);
        orientations.append(Surface.ROTATION_90, 90);
        orientations.append(Surface.ROTATION_180, 180);
        orientations.append(Surface.ROTATION_270, 270);
    }
    /**
     * Created in onCreate with four threads and shut down in onDestroy; the provider-ready
     * listener runs on it.
     */
    public ExecutorService executor;
    public CaptureSession captureSession;
    public CameraPreview cameraPreview;
    public VideoStreamController videoStream;
    public PreviewView previewView;
    public TextView titleText, actionText, hintText, footerText;
    public ImageView switchCameraButton;
    public LifecycleOwner lifecycleHolder;
    public CameraUseCase useCase;
    public boolean useFront;
    /**
     * cameraPath is returned under camera_path and qrCodeData under qrcode_data; qrCodeData starts
     * as an empty string.
     */
    public String cameraPath, qrCodeData;
    public Uri cameraUri;
    public ImageButton captureButton;
    public RefreshTimer refreshTimer;
    public ImageView borderView;
    /**
     * cameraType 1, 2 and 3 each pick a title; any other value hides the action button, the hint
     * and the camera switch.
     */
    public int cameraType, maxImages;
    public CameraStartDispatcher dispatcher;
    public View recordButton, flashToggle;
    public TextView timerText;
    public int remainingSeconds;
    public boolean recording;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_camera);

        titleText = findViewById(R.id.status);
        captureButton = findViewById(R.id.btn_back);
        previewView = findViewById(R.id.pv_main);
        actionText = findViewById(R.id.btn_action);
        hintText = findViewById(R.id.hint_text);
        footerText = findViewById(R.id.footer_text);
        borderView = findViewById(R.id.iv_border);
        ImageView overlayView = findViewById(R.id.iv_overlay);
        switchCameraButton = findViewById(R.id.btn_switch);
        // recordButton and flashToggle both point at actionText, and timerText points at
        // footerText, so they are the same views under other names.
        recordButton = flashToggle = actionText;
        timerText = footerText;
        dispatcher = new CameraStartDispatcher(this);

        titleText.setText("");
        captureButton.setOnClickListener(new CameraClickListener(this, 0));

        // init variables
        qrCodeData = "";
        cameraType = 1;
        useFront = true;
        // The media folder is the app-specific Pictures directory plus a subfolder named after the
        // app.
        mediaFolderPath = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + getString(R.string.app_name);
        // default image path inside the media folder
        cameraPath = mediaFolderPath + File.separator + System.currentTimeMillis() + ".jpg";
        maxImages = 6;
        cameraUri = null;

        borderView.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);

        // PERFORMANCE lets PreviewView use a SurfaceView where the device supports it, and
        // FIT_CENTER scales the preview to fit inside the view instead of cropping it.
        previewView.setImplementationMode(PreviewView.ImplementationMode.PERFORMANCE);
        previewView.setScaleType(PreviewView.ScaleType.FIT_CENTER);

        executor = Executors.newFixedThreadPool(4);

        switchCameraButton.setOnClickListener(new CameraClickListener(this, 1));

        actionText.setOnClickListener(new ViewBinding(this, 3));

        Bundle bundle = getIntent().getExtras();

        // Extras are read after the defaults, so any missing key keeps its default: type 1, front
        // lens, timestamped path.
        if (bundle != null) {
            cameraType = bundle.getInt("camera_type", 1);
            useFront = bundle.getBoolean("use_front", true);
            cameraPath = bundle.getString("camera_path", cameraPath);
        }

        // Only type 2 gets the send label; every other type, including the default branch, gets
        // the selfie label.
        actionText.setText(cameraType == 2 ? R.string.text_capture_send : R.string.text_capture_selfie);

        switch (cameraType) {
            case 1:
                titleText.setText(R.string.text_title_for_transaction);
                break;
            case 2:
                titleText.setText(R.string.text__title_for_commitment);
                break;
            case 3:
                titleText.setText(R.string.text_title_for_verify_bank);
                break;
            default:
                actionText.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                switchCameraButton.setVisibility(View.GONE);
        }

        // Storage access is requested only after all defaults, extras and labels are settled.
        requestStorageAccess(new CameraCallbacks(this, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown() lets queued tasks finish but rejects new ones.
        executor.shutdown();
    }

    /**
     * A null cameraUri is sent as an empty string, so the caller always finds a string under
     * camera_uri.
     */
    public final void finishWithResult(boolean hasVideo) {
        Intent returnIntent = new Intent();

        returnIntent.putExtra("camera_type", cameraType);
        returnIntent.putExtra("camera_path", cameraPath);
        returnIntent.putExtra("camera_uri", cameraUri == null ? "" : cameraUri.toString());
        returnIntent.putExtra("qrcode_data", qrCodeData);

        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    public final void bindCameraUseCases() {
        // Without a lifecycle owner there is nothing to bind to, so the call returns silently.
        if (lifecycleHolder == null) return;
        CameraProviderHolder holder = CameraProviderHolder.instance;
        PendingFuture providerFuture;
        // create the shared provider future once
        synchronized (holder.lock) {
            providerFuture = holder.providerFuture;
            // The null check and the assignment happen under the same lock, so two concurrent
            // callers cannot each build a future; later calls reuse the stored one.
            if (providerFuture == null) {
                CameraXController controller = new CameraXController(this);
                providerFuture = FutureAdapter.getFuture(new FutureAdapter.Resolver() {
                    @Override
                    public Object attachCompleter(app.futures.CompleterHandle completer) {
                        // The resolver stores the controller and the application context on the
                        // holder and completes the future right away with the holder itself.
                        holder.cameraX = controller; holder.context = getApplicationContext(); completer.set(holder); return "ProcessCameraProvider-initializeCameraX";
                    }
                });
                holder.providerFuture = providerFuture;
            }
        }
        CameraProviderFactory providerFactory = new CameraProviderFactory(this, 1);
        CameraCallbackWrapper callbackWrapper = new CameraCallbackWrapper(providerFactory, 0);
        TaskExecutor mainExecutor = ExecutorProvider.mainExecutor();

        // Once the provider future completes, DialogCallback runs on the main executor. The
        // listener then runs PendingResultHandler on this.executor, which must not yet be shut
        // down.
        ListenableFuture future = Futures.transform(providerFuture, new DialogCallback(callbackWrapper, 8), mainExecutor);
        future.addListener(new PendingResultHandler(19, this, future, false), executor);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A new back-press guard is installed on every resume.
        backPressGuard = new CameraCallbacks(this, 0);

        // The timer gets a 1000 ms interval and a CameraTask and is stored in refreshTimer; this
        // method does not start it.
        RefreshTimer timer = new RefreshTimer(9, (byte) 0);
        timer.interval = 1000;
        timer.task = new CameraTask(this, 1);
        refreshTimer = timer;
    }
}
