/*
 * Exposes invite acceptance as a Flowable that yields the server's AcceptInviteResponse for an
 * invite code.
 */
package com.pelbevia.android.network.interfaces;

import android.support.annotation.NonNull;

import com.pelbevia.android.rest.AcceptInviteResponse;

import io.reactivex.Flowable;

public interface IUserApi {

    Flowable<AcceptInviteResponse> acceptInvite(@NonNull String inviteCode);
}
