// Stands in for an ad SDK's ad wrapper: the ad object it loads.
package app.adsource;

public class AdHolder {
    public Object ad;
}
