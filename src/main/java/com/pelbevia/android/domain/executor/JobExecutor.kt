/*
 * Runs submitted tasks on a pool of several background threads, unlike the single-threaded
 * executors beside it. The singleton owns one unbounded queue. Execute checks for null and passes
 * tasks to the pool, which creates threads as work arrives.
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
class JobExecutor @Inject constructor() : ThreadExecutor {

    private val workQueue: BlockingQueue<Runnable>
    private val threadPool: ThreadPoolExecutor
    private val threadFactory: ThreadFactory

    init {
        val initialPoolSize = 3
        val maxPoolSize = 5
        val keepAliveTime = 10L
        this.workQueue = LinkedBlockingQueue()
        this.threadFactory = JobThreadFactory()
        // The pool adds threads past the 3 core threads only when the queue refuses a task. An
        // unbounded queue never refuses, so at most 3 tasks run at once and the rest wait.
        this.threadPool = ThreadPoolExecutor(initialPoolSize, maxPoolSize, keepAliveTime,
            keepAliveUnit, this.workQueue, this.threadFactory)
    }

    override fun execute(runnable: Runnable?) {
        if (runnable == null) {
            throw IllegalArgumentException("Runnable to execute cannot be null")
        }
        this.threadPool.execute(runnable)
    }

    private class JobThreadFactory : ThreadFactory {
        private var threadNumber = 0

        override fun newThread(runnable: Runnable): Thread {
            return Thread(runnable, "android_${threadNumber++}")
        }

    }

    companion object {
        private val keepAliveUnit = TimeUnit.SECONDS
    }
}
