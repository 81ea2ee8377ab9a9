// Stand-in for the Facebook SDK's Profile: the signed-in user's public profile. No sign-in
// service sets one here, so getCurrentProfile() is null unless a caller sets it.
package com.facebook;

import android.net.Uri;

public final class Profile {

    private static Profile currentProfile;

    private final String id;
    private final String firstName;
    private final String lastName;
    private final String name;

    // The middle name and link are taken as by the real constructor; nothing here reads them.
    public Profile(String id, String firstName, String middleName, String lastName, String name, Uri linkUri) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    // No per-user pictures: every profile has the content server's placeholder, whatever size.
    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("http://content.example/esports/content/images/facebook/profile.png");
    }
}
