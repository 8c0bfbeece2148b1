/*
 * Executes submitted tasks strictly one by one, in order, on a single background thread. The
 * singleton keeps its queue, factory and pool for its whole lifetime, and execute is its only
 * entry point.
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
class MediaHasherExecutor @Inject constructor() : ThreadExecutor {

    private val workQueue: BlockingQueue<Runnable>
    private val threadPool: ThreadPoolExecutor
    private val threadFactory: ThreadFactory

    init {
        val initialPoolSize = 1
        val maxPoolSize = 1
        val keepAliveTime = 10L
        this.workQueue = LinkedBlockingQueue()
        this.threadFactory = JobThreadFactory()
        // A one-thread pool over an unbounded queue: submissions wait their turn and are never
        // rejected for capacity.
        this.threadPool = ThreadPoolExecutor(initialPoolSize, maxPoolSize, keepAliveTime,
            keepAliveUnit, this.workQueue, this.threadFactory)
    }

    override fun execute(runnable: Runnable?) {
        if (runnable == null) {
            // Null input throws IllegalArgumentException before it reaches the pool.
            throw IllegalArgumentException("Runnable to execute cannot be null")
        }
        this.threadPool.execute(runnable)
    }

    private class JobThreadFactory : ThreadFactory {
        private var threadNumber = 0

        override fun newThread(runnable: Runnable): Thread {
            // The first thread is mediahasher_thread_0; replacements after a throwing task take 1,
            // 2 and so on.
            return Thread(runnable, "mediahasher_thread_${threadNumber++}")
        }

    }

    companion object {
        private val keepAliveUnit = TimeUnit.SECONDS
    }
}
