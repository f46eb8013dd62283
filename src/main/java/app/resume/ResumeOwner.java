package app.resume;

public interface ResumeOwner {
    Object continueWith(ResumeState state);
}
