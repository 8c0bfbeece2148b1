/*
 * Reports a login outcome over the bus and can only be built through its two factories. A success
 * carries no error, while a failure keeps its throwable for toString and sets isFailure.
 */
package com.pelbevia.android.eventbus

class LoginEvent private constructor(private val error: Throwable? = null) {
    val isSuccess: Boolean
        get() = error == null

    val isFailure: Boolean
        get() = error != null

    override fun toString(): String = "LoginEvent(error=$error)"

    companion object {
        @JvmStatic
        fun failure(t: Throwable): LoginEvent = LoginEvent(t)

        @JvmStatic
        fun success(): LoginEvent = LoginEvent()
    }
}
