// Stands in for the kotlinx.coroutines flow source that the copied coroutine state machine (app.resume.ResumeState) spills across a suspension.
package source;

public interface ResumeSource {
}
