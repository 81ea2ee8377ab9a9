// Stand-in for the Facebook SDK's LoginManager: there is no sign-in service here, so a login
// request does nothing and the user stays signed out unless a profile is set directly.
package com.facebook.login;

import android.app.Activity;

import com.facebook.Profile;

import java.util.Collection;

public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
    }

    public void logOut() {
        // Only the profile is cleared here; the SDK's logOut also clears the current access token.
        Profile.setCurrentProfile(null);
    }
}
