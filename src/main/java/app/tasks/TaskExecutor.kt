/*
 * Implements Executor in four modes chosen by the constructor. Mode 0 forwards to a delegate and,
 * when it throws a RuntimeException, cancels the token source if cancellation was requested or
 * otherwise fails the completion source, then rethrows. Modes 1, 2 and 3 serialize work: execute
 * wraps the runnable in a JobRunnable bound to this executor, appends it to a deque under a lock,
 * and calls drain only when no task is active; drain moves the next task into the active slot and
 * submits it, leaving the slot null once the deque is empty.
 */
package app.tasks

import app.exec.DelegateExecutor
import app.jobs.JobRunnable
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class TaskExecutor : Executor {
    val mode: Int

    /**
     * Roles change by mode: mode 1 queues in primary, submits to secondary and locks monitor; mode
     * 2 locks primary, queues in secondary and submits to pending; mode 3 submits to primary,
     * queues in secondary and locks monitor. The active task sits in pending, except in mode 2
     * where it is monitor.
     */
    val primary: Any
    val secondary: Any
    var pending: Any? = null
    var monitor: Any? = null

    constructor(executor: Executor, token: CancellationToken, tokenSource: CancellationTokenSource, completionSource: TaskCompletionSource<*>) {
        this.mode = 0
        this.primary = executor
        this.secondary = token
        this.pending = tokenSource
        this.monitor = completionSource
    }

    constructor(executorService: ExecutorService) {
        this.mode = 1
        this.secondary = executorService
        this.primary = ArrayDeque<Runnable>()
        this.monitor = Any()
    }

    constructor(target: DelegateExecutor) {
        this.mode = 2
        this.primary = Any()
        this.secondary = ArrayDeque<Runnable>()
        this.pending = target
    }

    constructor(executor: Executor) {
        this.mode = 3
        this.primary = executor
        this.secondary = ArrayDeque<Runnable>()
        this.monitor = Any()
    }

    override fun execute(runnable: Runnable) {
        when (this.mode) {
            0 -> {
                val delegate = primary as Executor

                try {
                    delegate.execute(runnable)
                } catch (e: RuntimeException) {
                    val token = this.secondary as CancellationToken
                    // The failure is signalled to only one of the two sources, chosen by the
                    // token, and then rethrown to the caller.
                    if (token.isCancellationRequested) {
                        (this.pending as CancellationTokenSource).cancel()
                    } else {
                        (this.monitor as TaskCompletionSource<*>).setException(e)
                    }

                    throw e
                }
            }

            1 -> {
                synchronized(monitor!!) {
                    (this.primary as ArrayDeque<Runnable>).add(JobRunnable(18, this, runnable))
                    if ((this.pending as Runnable?) == null) {
                        this.drain()
                    }
                }
            }

            2 -> {
                synchronized(primary) {
                    (this.secondary as ArrayDeque<Any>).add(JobRunnable(29, this, runnable))
                    if ((this.monitor as Runnable?) == null) {
                        this.drain()
                    }
                }
            }

            else -> {
                synchronized(monitor!!) {
                    val tasks = this.secondary as ArrayDeque<Any>
                    tasks.offer(JobRunnable(17, this, runnable))
                    if ((this.pending as Runnable?) == null) {
                        this.drain()
                    }
                }
            }
        }
    }

    fun drain() {
        when (this.mode) {
            // This branch takes no lock itself; the call from execute holds monitor.
            1 -> {
                val tasks = primary as ArrayDeque<Runnable>
                val next = (tasks.poll() as Runnable?)
                this.pending = next
                if (next != null) {
                    (this.secondary as ExecutorService).execute(next)
                }
            }
            2 -> this.runNextQueued()
            else -> {
                synchronized(monitor!!) {
                    val next = (this.secondary as ArrayDeque<Runnable>).poll()
                    this.pending = next
                    if (next != null) {
                        (this.primary as Executor).execute(next)
                    }
                }
            }
        }
    }

    /**
     * Meaningful only in mode 1, where primary is the deque and monitor is set; in mode 2 monitor
     * is null and in mode 3 primary is an Executor.
     */
    fun hasQueuedTasks(): Boolean {
        synchronized(monitor!!) {
            return !(this.primary as ArrayDeque<*>).isEmpty()
        }
    }

    /**
     * Mode 2's drain: runs under primary, the mode-2 lock, and sends the next task to the
     * DelegateExecutor in pending.
     */
    private fun runNextQueued() {
        synchronized(primary) {
            val next = (this.secondary as ArrayDeque<Runnable>).poll()
            this.monitor = next
            if (next != null) {
                (this.pending as DelegateExecutor).execute(next)
            }
        }
    }
}
