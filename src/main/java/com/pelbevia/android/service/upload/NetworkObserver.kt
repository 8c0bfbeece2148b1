/*
 * Listens for system connectivity broadcasts while its lifecycle owner exists and turns each one
 * into a NetworkState. create() registers the receiver and destroy() removes it, so a lifecycle
 * has to call them in that order. Each broadcast is logged, mapped to a WIFI, MOBILE or OTHER type
 * plus a connected or disconnected state, and published through networkState.
 */
package com.pelbevia.android.service.upload

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.pelbevia.android.util.DevLog
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

class NetworkObserver(private val context: Context) : LifecycleObserver {

    /**
     * Has no default value, so subscribers get nothing until the first broadcast; after that the
     * latest state is replayed to new subscribers.
     */
    private val networkStateSubject = BehaviorProcessor.create<NetworkState>()

    /**
     * Logs the action, the component and every extra before mapping, which helps when checking
     * what a broadcast carried.
     */
    private val networkChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            DevLog.i("Action: ${intent.action}")
            DevLog.i("Component: ${intent.component}")
            val extras = intent.extras
            if (extras != null) {
                for (key in extras.keySet()) {
                    DevLog.i("Key[$key]: ${extras.get(key)}")
                }
            } else {
                DevLog.i("No extras")
            }

            // The network info is read from the EXTRA_NETWORK_INFO extra of the connectivity
            // broadcast.
            val networkInfo = intent.extras.getParcelable<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)
            networkStateSubject.onNext(NetworkState(
                    networkType = when (networkInfo.type) {
                        ConnectivityManager.TYPE_WIFI -> {
                            NetworkType.WIFI
                        }
                        ConnectivityManager.TYPE_MOBILE -> {
                            NetworkType.MOBILE
                        }
                        else -> {
                            // Any type other than Wi-Fi or mobile, for example Ethernet, is
                            // reported as OTHER.
                            NetworkType.OTHER
                        }
                    },
                    connectionState = when (networkInfo.state ?: NetworkInfo.State.DISCONNECTED) {
                        NetworkInfo.State.CONNECTED -> {
                            ConnectionState.CONNECTED
                        }
                        else -> {
                            ConnectionState.DISCONNECTED
                        }
                    }))
        }
    }

    enum class NetworkType {
        WIFI,
        MOBILE,
        OTHER
    }

    enum class ConnectionState {
        CONNECTED,
        DISCONNECTED
    }

    /**
     * Each broadcast emits a new value, even when it is equal to the previous state.
     */
    data class NetworkState(val networkType: NetworkType, val connectionState: ConnectionState)

    val networkState: Flowable<NetworkState> = networkStateSubject.hide()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        /**
         * Uses the application context so that destroy() unregisters from the same context this
         * receiver was registered with.
         */
        context.applicationContext.registerReceiver(networkChangeReceiver, intentFilter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // Needs a prior create(); Android throws if the receiver is not registered.
        context.applicationContext.unregisterReceiver(networkChangeReceiver)
    }
}
