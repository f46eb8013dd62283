// Stands in for the delegate executor a serial task executor hands its queued tasks to.
package app.exec;

import java.util.concurrent.Executor;

public interface DelegateExecutor extends Executor {
}
