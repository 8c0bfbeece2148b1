/*
 * Executes submitted tasks one after another, in FIFO order, on one background thread. The init
 * block builds the queue, the factory and a one-thread pool, and execute checks for null before
 * forwarding to the pool.
 */
package com.pelbevia.android.domain.executor

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentPrunerExecutor @Inject constructor() : ThreadExecutor {

    private val workQueue: BlockingQueue<Runnable>
    private val threadPool: ThreadPoolExecutor
    private val threadFactory: ThreadFactory

    init {
        val initialPoolSize = 1
        val maxPoolSize = 1
        val keepAliveTime = 10L
        this.workQueue = LinkedBlockingQueue()
        this.threadFactory = ContentPrunerExecutor.JobThreadFactory()
        // Both sizes are 1, so the pool never grows. Every extra task waits in the unbounded
        // queue, and the 10-second keep-alive never applies.
        this.threadPool = ThreadPoolExecutor(initialPoolSize, maxPoolSize, keepAliveTime,
            ContentPrunerExecutor.keepAliveUnit, this.workQueue, this.threadFactory)
    }

    override fun execute(runnable: Runnable?) {
        if (runnable == null) {
            // Fails fast with IllegalArgumentException instead of letting the pool throw
            // NullPointerException.
            throw IllegalArgumentException("Runnable to execute cannot be null")
        }
        this.threadPool.execute(runnable)
    }

    private class JobThreadFactory : ThreadFactory {
        private var threadNumber = 0

        override fun newThread(runnable: Runnable): Thread {
            // The counter starts at 0, so the first thread is content_pruner_thread_0.
            return Thread(runnable, "content_pruner_thread_${threadNumber++}")
        }

    }

    companion object {
        private val keepAliveUnit = TimeUnit.SECONDS
    }
}
