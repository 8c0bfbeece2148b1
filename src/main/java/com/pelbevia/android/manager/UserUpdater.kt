/*
 * Schedules one-shot background user refreshes while someone is logged in. start() subscribes to
 * the event bus and schedules a refresh from the stored user, and each UserEvent carrying a user
 * schedules another. A single-thread scheduled executor runs the task, and at most one task is
 * pending at a time. The delay depends on the user's storage state, and stop() unsubscribes and
 * cancels the pending task.
 */
package com.pelbevia.android.manager

import com.pelbevia.android.data.auth.AuthRepository
import com.pelbevia.android.eventbus.BusProvider
import com.pelbevia.android.eventbus.UserEvent
import com.pelbevia.android.manager.interfaces.IUserManager
import com.pelbevia.android.model.User
import com.squareup.otto.Subscribe
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserUpdater @Inject
constructor(private val authRepository: AuthRepository,
		private val userManager: IUserManager) {

	private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
	private var updateFuture: ScheduledFuture<*>? = null

	// The login check runs when the task fires, not when it is scheduled, so a logout during the
	// delay skips the request.
	private val updateTask = object : Runnable {
		override fun run() {
			if (authRepository.isLoggedIn) {
				userManager.requestUser()
			}
		}
	}

	fun start() {
		BusProvider.getInstance().register(this)

		// Without a stored user nothing is scheduled until the first UserEvent with a user
		// arrives.
		userManager.storedUser?.let {
			scheduleUpdate(it)
		}
	}

	fun stop() {
		BusProvider.getInstance().unregister(this)
		// A cancelled future reports isDone as true, so calling start() again can schedule a new
		// task.
		updateFuture?.cancel(true)
	}

	@Subscribe
	fun onUserEvent(event: UserEvent) {
		event.user?.let { scheduleUpdate(it) }
	}

	private fun scheduleUpdate(user: User) {
		// While a task is pending, further events are ignored, so the delay comes from the user
		// seen first.
		if (updateFuture == null || updateFuture?.isDone!!) {
			updateFuture = executor.schedule(updateTask,
					computeUpdateDelay(user).toLong(),
					TimeUnit.MILLISECONDS)
		}
	}

	// For example, an ALMOST_FULL user waits 60000 ms and any other state waits 300000 ms.
	private fun computeUpdateDelay(user: User): Int {
		return when (user.storageState) {
			User.StorageState.FULL,
			User.StorageState.ALMOST_FULL -> {
				60000 // update every minute
			}
			else -> {
				300000 // update every 5 minutes
			}
		}
	}

	companion object
}
