// Stands in for the slider-captcha view's submit listener copied under a short package.
package cropview;

public interface ItemListener {
    void onRequestSubmit(String token);
}
