// Stands in for an R8-renamed CameraX executor (P2.a_2): runs each task on the calling thread.
package P2;

import java.util.concurrent.Executor;

public class a_2 implements Executor {
    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
