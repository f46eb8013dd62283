// Stands in for the googleid library's BundleCompat helper (copied under a short package): reads the profile picture Uri of a Google ID credential.
package compat;

import android.net.Uri;
import android.os.Bundle;

public final class BundleCompatHelper {

    private BundleCompatHelper() {
    }

    public static Object getProfilePictureUri(Bundle bundle) {
        return bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }
}
