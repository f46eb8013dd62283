/*
 * Implements a dozen callback interfaces on one class, and picks the behaviour for each call from
 * the integer kind, casting target and argument to the types that behaviour expects. Camera paths
 * use the completer-based G, apply and d. Event-store work goes through execute and apply_2.
 * Firebase and Play services tasks arrive through create, then, onComplete and onSuccess, and
 * activities get network and image results through onResult and onImageLoaded. The three
 * constructor values are read-only, so each instance stays bound to one kind and one pair of
 * objects.
 */
package app.bindings

import C.A_2
import C.n0_2
import C.v0_2
import C.w0_2
import C.w_2
import C.x_2
import E.J0_2
import E.M_2
import E.g0_2
import E.h0_2
import E.j0_2
import E.p0_2
import I.k_2
import N.o_2
import Q2.h_2
import Q6.q_2
import U1.m_2
import U1.p_2
import W.H_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Surface
import android.widget.ImageView
import app.ads.ExchangeApi
import app.ads.RetrofitClient
import app.callbacks.ActivityUpdateRunnable
import app.callbacks.MainTabsCallback
import app.callbacks.ResultUpdater
import app.network.ImageCallback
import app.network.ResponseCallback
import models.ClubDetailsItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import androidx.work.ForegroundInfo
import g0.s_2
import telrano.ir.bidarz.BidarzApplication
import telrano.ir.bidarz.activities.ActivityCamera
import telrano.ir.bidarz.activities.ActivityClubDetails
import telrano.ir.bidarz.activities.ActivityClubRoulette
import telrano.ir.bidarz.activities.ActivityFinancialCompensate
import telrano.ir.bidarz.activities.ActivityOTCHistoryBuy
import telrano.ir.bidarz.activities.ActivityOTCHistorySell
import telrano.ir.bidarz.activities.ActivityP2PMessages
import telrano.ir.bidarz.activities.ActivityProfileReset
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared callback object; [kind] selects which behaviour an interface method runs,
 * [target] and [argument] hold the values that behaviour works on.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : m0.j_2,
    g0_2,
    v0_2,
    com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>,
    Q2.f_2,
    I.a_2,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    com.google.firebase.components.ComponentFactory<Any?>,
    ResponseCallback,
    ImageCallback,
    OnSuccessListener<Any?> {

    /**
     * Fixes kind 5 so that G takes the GL renderer branch for an N.f_2 processor.
     */
    constructor(processor: N.f_2, config: A_2) : this(5, processor, config)

    /**
     * Fixes kind 7, the same renderer branch of G but for an O.e_2 processor.
     */
    constructor(processor: O.e_2, config: A_2) : this(7, processor, config)

    /**
     * Fixes kind 13, where G runs the block on the given executor and returns Unit instead of a
     * label.
     */
    constructor(executor: ExecutorService, block: Function0<Any?>) : this(13, executor, block)

    /**
     * Ignores kind and reads options only from the first entry of argument, so an empty list
     * throws on indexing before any option is read.
     */
    override fun apply(input: Any?): com.google.common.util.concurrent.ListenableFuture<Any?> {
        val pipeline = target as d2.e_2
        val captureConfigs = argument as ArrayList<*>
        val config = captureConfigs[0] as M_2
        val store = config.b
        val key = M_2.j
        // The default of 100 stays only when the lookup throws IllegalArgumentException; any value
        // the store returns replaces it.
        var jpegQualityOption: Any? = 100
        try {
            jpegQualityOption = store.m(key)
        } catch (ignored: IllegalArgumentException) {
        }
        val jpegQuality: Int = Objects.requireNonNull(jpegQualityOption as Int)

        val store2 = config.b
        val key2 = M_2.i
        // Same fallback pattern for rotation, with a default of 0.
        var rotationOption: Any? = 0
        try {
            rotationOption = store2.m(key2)
        } catch (ignored: IllegalArgumentException) {
        }
        val rotation: Int = Objects.requireNonNull(rotationOption as Int)
        // The processor is reached through a chain of casts on the pipeline. When the holder is
        // null, the else branch hands over a "pipeline is not ready" exception instead of throwing
        // here.
        val processorHolder = ((pipeline.c as A4.a_2).b as R.c_2).s
        return if (processorHolder != null) {
            val processor = processorHolder.b as N.f_2
            k_2.f(listOf(N.e_2(processor, jpegQuality, rotation)))
        } else {
            I.m_2(Exception("Failed to take picture: pipeline is not ready."), 1)
        }
    }

    /**
     * Kind 2 casts target to n0_2 and every other kind casts it to d2.q_2. Both pass that object,
     * not the incoming imageReader, to the listener in argument.
     */
    override fun b(imageReader: h0_2) {
        when (kind) {
            2 -> {
                val reader = target as n0_2
                val listener = argument as g0_2
                listener.b(reader)
            }

            else -> {
                val reader = target as d2.q_2
                val listener = argument as g0_2
                listener.b(reader)
            }
        }
    }

    /**
     * Ignores kind. The format is YUV only when the request's c.a() check and the info's d flag
     * are both true; otherwise it is DEFAULT.
     */
    override fun d(transformationInfo: C.l_2) {
        val processor = target as N.f_2
        var inputFormat = P.f_2.DEFAULT
        if ((argument as w0_2).c.a() && transformationInfo.d) {
            inputFormat = P.f_2.YUV
        }
        val renderer = processor.a_3
        P.i.d(renderer.d as AtomicBoolean, true)
        P.i.c(renderer.f as Thread)
        // The renderer field is updated and m is called only when the chosen format differs by
        // reference from the current one, so repeated identical updates do nothing further.
        if ((renderer.n as P.f_2) !== inputFormat) {
            renderer.n = inputFormat
            renderer.m(renderer.c)
        }
    }

    /**
     * The success flag is unused in every branch. Kind 22 posts the work to the UI thread, while
     * the other branches decode on whichever thread delivers the callback.
     */
    override fun onImageLoaded(image: String?, success: Boolean) {
        when (kind) {
            22 -> {
                val activity: Activity = target as ActivityClubRoulette
                activity.runOnUiThread(j0_2(activity, image, argument as ImageView, 24))
            }

            24 -> {
                val activity = target as ActivityOTCHistoryBuy
                val imageView = argument as ImageView?
                if (image != null) {
                    // Kinds 24 and else differ only in the activity type. A null image name or a
                    // null decoded bitmap leaves the view unchanged.
                    val bitmap: Bitmap? = AppGlobals.AppUtils.loadBitmap(120, activity, image)
                    if (bitmap != null) {
                        imageView!!.setImageBitmap(bitmap)
                    }
                }
            }

            else -> {
                val activity = target as ActivityOTCHistorySell
                val imageView = argument as ImageView?
                if (image != null) {
                    val bitmap: Bitmap? = AppGlobals.AppUtils.loadBitmap(120, activity, image)
                    if (bitmap != null) {
                        imageView!!.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    override fun execute(): Any? = when (kind) {
        8 -> {
            val eventStore = (target as P2.j_2).c as h_2
            val eventIds = argument as Iterable<*>
            // An empty id collection skips compiling any statement.
            if (eventIds.iterator().hasNext()) {
                val sql = "DELETE FROM events WHERE _id in " + h_2.h0(eventIds)
                eventStore.l().compileStatement(sql).execute()
            }
            null
        }

        else -> {
            val uploader = target as P2.j_2
            // f0 is called once per map entry, with the Int value widened to Long and the same
            // INVALID_PAYLOD reason, keyed by the entry's string key.
            for ((key, value) in argument as HashMap<*, *>) {
                val count = (value as Int).toLong()
                val reason = M2.c_2.INVALID_PAYLOD
                (uploader.i as h_2).f0(count, reason, key as String?)
            }
            null
        }
    }

    override fun create(container: com.google.firebase.components.ComponentContainer): Any? = when (kind) {
        19 -> {
            val context = container.get(Context::class.java) as Context
            // Kind 19 branches on the argument's selector: 24 gives the target SDK, 25 the min
            // SDK, 26 a device form factor and any other value the installer package name. Each
            // branch falls back to an empty string.
            val value: String = when ((argument as h6.a_2).a) {
                24 -> {
                    val applicationInfo = context.applicationInfo
                    if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                }

                25 -> {
                    val applicationInfo = context.applicationInfo
                    // ApplicationInfo.minSdkVersion exists only from API 24, so older devices get
                    // an empty string.
                    if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                        applicationInfo.minSdkVersion.toString()
                    } else {
                        ""
                    }
                }

                26 -> {
                    val sdkInt = Build.VERSION.SDK_INT
                    // The features are tested in the order tv, watch, auto, embedded, so a device
                    // reporting several gets the first match. The embedded feature is queried only
                    // on API 26 and above.
                    if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                        "tv"
                    } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                        "watch"
                    } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                        "auto"
                    } else if (sdkInt >= 26 &&
                        context.packageManager.hasSystemFeature("android.hardware.type.embedded")
                    ) {
                        "embedded"
                    } else {
                        ""
                    }
                }

                else -> {
                    val installerPackageName =
                        context.packageManager.getInstallerPackageName(context.packageName)
                    // Spaces and slashes become underscores, so "a b/c" becomes "a_b_c". A null
                    // installer yields an empty string.
                    if (installerPackageName != null) installerPackageName.replace(' ', '_').replace('/', '_') else ""
                }
            }
            h5.a_2(target as String?, value)
        }

        else -> {
            // Other kinds run the component's own factory inside a systrace section named by
            // target. The finally block keeps beginSection and endSection paired even when the
            // factory throws.
            val sectionName = target as String
            val component = argument as com.google.firebase.components.Component<*>
            try {
                Trace.beginSection(sectionName)
                component.factory.create(container)
            } finally {
                Trace.endSection()
            }
        }
    }

    /**
     * Ignores kind. The result is written to sellTab first, and only then is sendResetRequest
     * called with argument; a null result is stored as null.
     */
    override fun onSuccess(result: Any?) {
        val value = result as String?
        val activity = target as ActivityProfileReset
        activity.sellTab = value
        activity.sendResetRequest(argument as String?)
    }

    /**
     * Ignores kind. Loads up to config.b events for the transport context, fills the remaining
     * slots from other priorities, then attaches stored metadata to each event.
     */
    override fun apply_2(input: Any?): Any? {
        val database = input as SQLiteDatabase
        val eventStore = target as h_2
        val config = eventStore.d
        val limit = config.b
        val transportContext = argument as J2.j_2
        val events = eventStore.e0(database, transportContext, limit)
        // Priorities are visited in declaration order, skipping the context's own. Each extra
        // query asks only for the slots left: with a limit of 10 and 7 loaded, the next priority
        // is asked for 3. The loop stops once nothing remains.
        for (priority in com.google.android.datatransport.Priority.values()) {
            if (priority != transportContext.c) {
                val remaining = config.b - events.size
                if (remaining <= 0) {
                    break
                }
                events.addAll(eventStore.e0(database, transportContext.b(priority), remaining))
            }
        }
        val metadataByEvent = HashMap<Long, MutableSet<Q2.g_2>>()
        // Builds a clause such as "event_id IN (4,9,12)", appending a comma after every id except
        // the last.
        val selection = StringBuilder("event_id IN (")
        var index = 0
        while (index < events.size) {
            selection.append((events[index] as Q2.b_2).a)
            if (index < events.size - 1) {
                selection.append(',')
            }
            index++
        }
        selection.append(')')
        val cursor: Cursor = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            selection.toString(),
            null,
            null,
            null,
            null,
        )
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Metadata rows are grouped into one set per event id, and a set is created the
                // first time its id appears.
                var set = metadataByEvent[eventId]
                if (set == null) {
                    set = HashSet()
                    metadataByEvent[eventId] = set
                }
                set.add(
                    Q2.g_2(
                        cursor.getString(1),
                        cursor.getString(2),
                    ),
                )
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close()
        }
        // A list iterator lets each event be replaced in place, so the order of the loaded events
        // is kept. Events with no metadata rows stay untouched.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as Q2.b_2
            if (!metadataByEvent.containsKey(event.a)) {
                continue
            }
            // The replacement keeps the original id and second field. Its third value is rebuilt
            // from event.c with every grouped name/value pair added.
            val builder = event.c.c()
            val eventId = event.a
            for (entry in metadataByEvent[eventId]!!) {
                builder.a(entry.a, entry.b)
            }
            val eventWithMetadata = builder.b()
            iterator.set(Q2.b_2(eventId, event.b, eventWithMetadata))
        }
        return events
    }

    /**
     * Removes the key from the map while holding the deduplicator's lock, then returns the
     * incoming task unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        val deduplicator = target as f5.i
        val key = argument as String?
        synchronized(deduplicator) {
            (deduplicator.b as androidx.collection.ArrayMap<Any?, Any?>).remove(key)
            return task
        }
    }

    /**
     * Every branch posts to the activity's UI thread. Kind 23 drops the third string, and the two
     * ResultUpdater branches differ in their trailing 0 or 1 and the argument type.
     */
    override fun onResult(first: String?, second: String?, third: String?, success: Boolean) {
        when (kind) {
            21 -> {
                val activity: Activity = target as ActivityClubDetails
                activity.runOnUiThread(
                    ResultUpdater(activity, success, first, second, third, argument as ClubDetailsItem?, 0),
                )
            }

            23 -> {
                val activity = target as ActivityFinancialCompensate
                activity.runOnUiThread(ActivityUpdateRunnable(activity, success, first, second, argument as String?, 3))
            }

            else -> {
                val activity: Activity = target as ActivityP2PMessages
                activity.runOnUiThread(ResultUpdater(activity, success, first, second, third, argument as String?, 1))
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Kind 16 only forwards argument, cast to an Intent, to the target.
            16 -> {
                (target as f5.g_2).a(argument as Intent?)
            }

            else -> {
                val application = target as BidarzApplication
                // Only a successful token task continues; a failed task does nothing at all.
                if (task.isSuccessful) {
                    val pushId = task.result as String?
                    val callback = argument as MainTabsCallback
                    // tokenFetched is set before the upload is enqueued, so it stays true even if
                    // that request later fails.
                    application.tokenFetched = true
                    val apiService = callback.activity.viewModel
                    val resultHandler = h6.a_2(7)
                    val builder = StringBuilder("{")
                    val session = apiService.session
                    // The body starts with "{", continues with the session's auth fields and ends
                    // with a pushId member that closes the object.
                    val json = json.JsonBuilder.appendAll(builder, session.authFields as String?, "\"pushId\":\"", pushId, "\"}")
                    val responseCallback = app.camera.video.ApiCallback(19, session, resultHandler, false)
                    val api = RetrofitClient.getV5Retrofit().create(ExchangeApi::class.java)
                    val call = api.updatePushToken(json.toRequestBody("application/json".toMediaType()))
                    // enqueue returns at once and the response reaches the ApiCallback later.
                    // Exceptions thrown while enqueuing are only printed.
                    try {
                        call.enqueue(responseCallback)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Each branch starts its work, typically handing the completer to it, and returns a
     * descriptive label. Kind 13 returns Unit instead of a label.
     */
    override fun G(completer: m0.i): Any? = when (kind) {
        1 -> {
            val cameraX = target as x_2
            // The start time is taken on the calling thread before the init work is queued, so
            // time spent waiting in the executor counts too.
            val startTime = SystemClock.elapsedRealtime()
            val activity = argument as ActivityCamera
            val executor = cameraX.d
            executor.execute(w_2(cameraX, activity, executor, 1, completer, startTime))
            "CameraX initInternal"
        }

        3 -> {
            val request = target as w0_2
            (argument as AtomicReference<Any?>).set(completer)
            "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
        }

        5 -> {
            val processor = target as N.f_2
            val config = argument as A_2
            // Kinds 5 and 7 run the same steps for two processor types and return the same label.
            processor.b(j0_2(processor, config, completer), P2.a_2(1))
            "Init GlRenderer"
        }

        7 -> {
            val processor = target as O.e_2
            val config = argument as A_2
            processor.b(j0_2(processor, config, completer), P2.a_2(1))
            "Init GlRenderer"
        }

        12 -> {
            // The flag is shared by the cancellation callback registered on the completer and the
            // queued task. It is registered before execute, so the callback is attached before the
            // task is handed to the executor.
            val cancelled = AtomicBoolean(false)
            completer.a(p_2(cancelled, 0), m_2.INSTANCE)
            val foregroundInfo = argument as ForegroundInfo?
            val task = j0_2(cancelled, completer, foregroundInfo, 6)
            (target as Executor).execute(task)
            "setForegroundAsync"
        }

        13 -> {
            val cancelled = AtomicBoolean(false)
            completer.a(p_2(cancelled, 1), m_2.INSTANCE)
            val block = argument as Function0<Any?>?
            val task = j0_2(cancelled, completer, block)
            (target as ExecutorService).execute(task)
            // Unlike kind 12, this branch returns Unit rather than a label string.
            Unit
        }

        14 -> {
            val provider = target as V.e_2
            val cameraX = argument as x_2?
            synchronized(provider.a) {
                val chain = I.d_2.b(I.m_2.c)
                val initFunction = q_2(cameraX, 2)
                val transform = A4.a_2(initFunction, 19)
                val executor = I5.c_2.k()
                k_2.a(k_2.j(chain, transform, executor), k6.c_2(8, completer, cameraX), I5.c_2.k())
            }
            "ProcessCameraProvider-initializeCameraX"
        }

        15 -> {
            val hashCode: Int = completer.hashCode()
            val streamInfo = argument as J0_2
            val useCaseConfig = streamInfo.b
            (useCaseConfig.g as p0_2).a.put("androidx.camera.video.VideoCapture.streamUpdate", hashCode)
            val completed = AtomicBoolean(false)
            val streamListener = H_2(completed, completer, streamInfo)
            // The j0_2 callback is registered on the completer before the listener is attached to
            // the config.
            completer.a(j0_2(completed, streamInfo, streamListener, 12), I5.c_2.k())
            useCaseConfig.b(streamListener)
            String.format(
                "%s[0x%x]",
                "androidx.camera.video.VideoCapture.streamUpdate",
                completer.hashCode(),
            )
        }

        else -> {
            // Remaining kinds pass the surface from argument to the texture view's request h, with
            // o_2 wrapping the completer as the result listener.
            val textureView = target as s_2
            logging.Logger.debug("TextureViewImpl", "Surface set on Preview.")
            val request = textureView.h
            val executor = I5.c_2.k()
            val resultListener = o_2(completer, 5)
            val surface = argument as Surface?
            request.b(surface, executor, resultListener)
            "provideSurface[request=" + textureView.h + " surface=" + surface + "]"
        }
    }
}
