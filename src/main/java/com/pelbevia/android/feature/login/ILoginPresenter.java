/*
 * Presenter contract for login: lifecycle hooks plus entry points for an auth code and an invite
 * code.
 */
package com.pelbevia.android.feature.login;

import com.pelbevia.android.feature.base.BasePresenter;

public interface ILoginPresenter extends BasePresenter<LoginView> {

    void resume();

    void pause();

    void obtainToken(String authCode);

    void inviteCodeReceived(String inviteCode);

}
