// Stands in for a CameraX processing-pipeline stage as copied under a short package: once stopped it takes no more work.
package app.pipeline;

public final class PipelineStage {
    public volatile boolean stopped;

    public void stop() {
        this.stopped = true;
    }
}
