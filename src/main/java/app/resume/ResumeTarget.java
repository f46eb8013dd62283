package app.resume;

public interface ResumeTarget {
}
