// Stands in for the Google Identity sign-in client (play-services-auth Identity.getSignInClient): no Google account on this host, so every phone-number hint fails.
package auth;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class SignInProvider {
    public final Activity activity;

    private SignInProvider(Activity activity) {
        this.activity = activity;
    }

    public static SignInProvider getClient(Activity activity) {
        return new SignInProvider(activity);
    }

    public final String getPhoneNumberFromIntent(Intent data) throws ApiException {
        throw new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google sign-in is not available"));
    }
}
