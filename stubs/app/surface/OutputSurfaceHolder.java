// Stands in for CameraX's output surface wrapper as copied under a short package: it holds the completer that reports the surface closed.
package app.surface;

public final class OutputSurfaceHolder {
    public Object closeCompleter;
}
