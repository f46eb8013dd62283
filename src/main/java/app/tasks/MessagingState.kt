/*
 * Holds three loosely typed fields plus a flag that the constructors fill in different ways,
 * giving five separate uses: a serial task queue run through enqueue, dispatch and runNext; a
 * preference-backed string cached under a key; a mark-tracked metadata map that BackgroundTask
 * kind 7 flushes; per-table counters changed by retainTables and releaseTables; and a messaging
 * auto-init flag resolved by ensureInitialized. Each method casts the fields to what its own
 * constructor stored, so it works only on an instance built by that constructor, and initialized
 * means something different in each use.
 */
package app.tasks

import android.content.pm.PackageManager
import app.components.ComponentEventBus
import app.dispatch.DispatchRunnable
import app.components.ComponentEventBus as EventSubscriber
import app.handlers.SwitchHandler
import app.metadata.KeyValueMap
import app.prefs.PreferenceStore
import app.support.MetadataTarget
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.messaging.FirebaseMessaging
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

class MessagingState {
    val lock: Any
    var queue: Any? = null
    val owner: Any
    var initialized = false

    /**
     * Serial-queue setup: lock is a plain monitor, queue a deque of waiting tasks, and initialized
     * is true while a task is out for execution.
     */
    constructor() {
        lock = Any()
        queue = ArrayDeque<Any>()
        owner = AtomicReference<Any>()
    }

    constructor(owner: PreferenceStore, lock: String) {
        this.owner = owner
        // checkNotEmpty rejects a null or empty key with an exception before it is stored.
        Preconditions.checkNotEmpty(lock)
        this.lock = lock
    }

    constructor(queue: MetadataTarget, initialized: Boolean) {
        this.queue = queue
        owner = AtomicReference<Any?>(null)
        this.initialized = initialized
        // The map starts with its mark false, so a flush writes nothing until something marks it;
        // the size given depends on the flag, 8192 or 1024.
        val entries = KeyValueMap(if (initialized) 8192 else 1024)
        lock = AtomicMarkableReference(entries, false)
    }

    constructor(tableCount: Int) {
        lock = ReentrantLock()
        // Both arrays are sized by tableCount, so every id passed to retainTables or releaseTables
        // must lie in 0 until tableCount.
        queue = LongArray(tableCount)
        owner = BooleanArray(tableCount)
    }

    constructor(owner: FirebaseMessaging, lock: EventSubscriber) {
        this.owner = owner
        this.lock = lock
    }

    /**
     * Resolves the auto-init flag once per instance under its monitor and caches it in queue; when
     * neither preferences nor the manifest give a value, it also subscribes a SwitchHandler of
     * kind 25 to the bus's default channel. Later calls return at the first check.
     */
    @Synchronized
    public final fun ensureInitialized() {
        if (this.initialized) {
            return
        }
        val value = this.readAutoInitFlag()
        this.queue = value
        if (value == null) {
            val handler = SwitchHandler(25)
            val config = (lock as ComponentEventBus)
            config.subscribe(config.defaultChannel, handler)
        }
        this.initialized = true
    }

    /**
     * A stored value wins; null falls back to the app-wide data-collection default.
     */
    @Synchronized
    public final fun isAutoInitEnabled(): Boolean {
        this.ensureInitialized()
        val value = this.queue as Boolean?
        return if (value != null) {
            value
        } else {
            com.google.firebase.FirebaseApp.getInstance().isDataCollectionDefaultEnabled()
        }
    }

    /**
     * Increments each listed counter under the lock and returns true, also setting initialized, if
     * any counter went from 0 to 1. Example: counters [0, 2] with ids [0, 1] become [1, 3] and
     * return true; ids [0, 0] on [0] give [2] and still return true.
     */
    public fun retainTables(tableIds: IntArray): Boolean {
        val tableLock = this.lock as ReentrantLock
        tableLock.lock()

        var retainCount = false
        try {
            val count = tableIds.size
            var index = 0

            while (index < count) {
                val tableIndex = tableIds[index]
                val tableRetainers = (this.queue as LongArray)[tableIndex]
                (this.queue as LongArray)[tableIndex] = 1L + tableRetainers
                if (tableRetainers == 0L) {
                    retainCount = true
                    this.initialized = true
                }
                index += 1
            }
        } finally {
            tableLock.unlock()
        }

        return retainCount
    }

    /**
     * Mirror of retainTables: decrements and returns true if any counter went from 1 to 0.
     * Example: counters [1, 3] with ids [0, 1] become [0, 2] and return true.
     */
    public fun releaseTables(tableIds: IntArray): Boolean {
        val tableLock = this.lock as ReentrantLock
        tableLock.lock()

        var releaseCount = false
        try {
            val count = tableIds.size
            var index = 0

            while (index < count) {
                val tableIndex = tableIds[index]
                val tableReleasers = (this.queue as LongArray)[tableIndex]
                (this.queue as LongArray)[tableIndex] = tableReleasers - 1L
                if (tableReleasers == 1L) {
                    releaseCount = true
                    this.initialized = true
                }
                index += 1
            }
        } finally {
            tableLock.unlock()
        }

        return releaseCount
    }

    /**
     * Looks first at the auto_init preference, then at the application's manifest meta-data
     * fetched with flag 128 (GET_META_DATA); returns null when neither holds the key or the
     * package lookup throws NameNotFoundException.
     */
    public fun readAutoInitFlag(): Boolean? {
        val firebaseApp = com.google.firebase.FirebaseApp.getInstance()
        val context = firebaseApp.applicationContext
        val sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
        return if (sharedPreferences.contains("auto_init")) {
            sharedPreferences.getBoolean("auto_init", false)
        } else {
            try {
                val resources = context.packageManager
                if (resources != null) {
                    val bundle = resources.getApplicationInfo(context.packageName, 128)
                    if (bundle != null) {
                        val bundle2 = bundle.metaData
                        if (bundle2 != null && bundle2.containsKey("firebase_messaging_auto_init_enabled")) {
                            return bundle.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                        }
                    }
                }
            } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
            }
            null
        }
    }

    public fun enqueue(runnable: Runnable, executor: Executor) {
        // If a task is already out the new one waits in the deque; otherwise the flag is claimed
        // inside the lock and the task is dispatched after leaving it, so only one task is out at
        // a time.
        synchronized(lock) {
            if (this.initialized) {
                (queue as ArrayDeque<QueuedTask>).add(QueuedTask(runnable, executor))
                return
            }

            this.initialized = true
        }

        this.dispatch(runnable, executor)
    }

    /**
     * Reads the preference under the key once, then serves the cached value; setStoredToken
     * updates both the cache and the preference, whose write apply() finishes in the background.
     */
    public fun getStoredToken(): String? {
        if (!this.initialized) {
            this.initialized = true
            this.queue = (owner as PreferenceStore).preferences().getString(lock as String, null)
        }

        return this.queue as String?
    }

    public fun setStoredToken(value: String?) {
        val editor = (owner as PreferenceStore).preferences().edit()
        editor.putString(lock as String, value)
        editor.apply()
        this.queue = value
    }

    /**
     * Takes the next waiting task in FIFO order, or clears initialized when none is left so the
     * next enqueue dispatches directly.
     */
    fun runNext() {
        val next: QueuedTask
        synchronized(lock) {
            if ((queue as ArrayDeque<QueuedTask>).isEmpty()) {
                this.initialized = false
                return
            }

            next = (queue as ArrayDeque<QueuedTask>).remove()
        }
        this.dispatch(next.runnable, next.executor)
    }

    fun dispatch(runnable: Runnable, executor: Executor) {
        // Each task runs wrapped in a DispatchRunnable of kind 2 that holds this state.
        val task = DispatchRunnable(2, this, runnable)

        try {
            executor.execute(task)
        } catch (e: RejectedExecutionException) {
            this.runNext()
        }
    }
}
