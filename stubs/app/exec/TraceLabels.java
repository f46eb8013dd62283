// Stands in for androidx.core.os.TraceCompat's section-name trimming as copied under a short package.
package app.exec;

public final class TraceLabels {
    private TraceLabels() {
    }

    public static String truncate(String label) {
        return label.length() <= 127 ? label : label.substring(0, 127);
    }
}
