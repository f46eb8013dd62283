// Stands in for datatransport SynchronizationGuard.CriticalSection, R8-renamed (R2.b_2).
package R2;

public interface b_2 {
    Object execute();
}
