package com.pelbevia.android.domain.executor

import java.util.concurrent.Executor

// Executor implementation can be based on different frameworks or techniques of asynchronous
// execution, but every implementation will execute work out of the UI thread.
interface ThreadExecutor : Executor
