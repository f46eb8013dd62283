// Stands in for firebase-auth's GoogleAuthCredential (GoogleAuthProvider.getCredential(idToken, accessToken)); firebase-auth is not served.
package v4;

public final class IdTokenCredential {
    public final String idToken;
    public final String accessToken;

    public IdTokenCredential(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public final String getProvider() {
        return "google.com";
    }
}
