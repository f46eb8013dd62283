// Stand-in for CameraX SynchronizedCaptureSessionBaseImpl with its CaptureSessionRepository.
package app.camera;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class SyncSession {

    public interface CloseListener {
        void onClosed();
    }

    public static class Repository {
        public final Object lock = new Object();
        public final LinkedHashSet<SyncSession> creatingSessions = new LinkedHashSet<>();
        public final LinkedHashSet<SyncSession> sessions = new LinkedHashSet<>();

        public ArrayList<SyncSession> sessionsInOrder() {
            synchronized (lock) {
                ArrayList<SyncSession> list = new ArrayList<>(creatingSessions);
                list.addAll(sessions);
                return list;
            }
        }
    }

    public final Repository repository;
    public final CloseListener closeListener;
    public boolean closed;

    public SyncSession(Repository repository, CloseListener closeListener) {
        this.repository = repository;
        this.closeListener = closeListener;
    }

    public void finishClose() {
        closed = true;
        synchronized (repository.lock) {
            repository.sessions.remove(this);
        }
    }
}
