// Stands in for the R8-renamed ML Kit Barcode (E5.a_2; ML Kit barcode is not served): field a holds the barcode data, h() its raw value. No scanner here produces one.
package E5;

public final class a_2 {
    public final Data a;

    public a_2(String rawValue) {
        this.a = new Data(rawValue);
    }

    public static final class Data {
        public final String rawValue;

        public Data(String rawValue) {
            this.rawValue = rawValue;
        }

        public final String h() {
            return rawValue;
        }
    }
}
