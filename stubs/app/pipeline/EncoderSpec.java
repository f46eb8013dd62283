// Stands in for CameraX's Recorder video encoder spec as copied under a short package (the spec a setup attempt is retried with).
package app.pipeline;

public final class EncoderSpec {
}
