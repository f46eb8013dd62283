// Stands in for firebase-auth's RecaptchaCallWrapper: the call that is retried with a reCAPTCHA token.
package authflow;

public interface RecaptchaCall {

    Object withToken(String token);
}
