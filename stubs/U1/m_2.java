// Stands in for WorkManager's DirectExecutor, R8-renamed (U1.m_2).
package U1;

import java.util.concurrent.Executor;

public enum m_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
