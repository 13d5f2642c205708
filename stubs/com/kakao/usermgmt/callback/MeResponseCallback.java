// Stand-in for the Kakao SDK (not served): the answer to a profile request.
package com.kakao.usermgmt.callback;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.response.model.UserProfile;

public abstract class MeResponseCallback {
    public abstract void onSuccess(UserProfile userProfile);

    public abstract void onSessionClosed(ErrorResult errorResult);

    public abstract void onNotSignedUp();

    public abstract void onFailure(ErrorResult errorResult);
}
