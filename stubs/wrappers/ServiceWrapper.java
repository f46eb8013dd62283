// Stands in for Play services' internal service wrapper: the delegate that registers listener stubs.
package wrappers;

import java.util.ArrayList;
import java.util.List;

import stubs.ListenerStub;

public class ServiceWrapper {
    public final Delegate delegate = new Delegate();

    public static class Delegate {
        public final List<ListenerStub> listeners = new ArrayList<>();

        public void zzC(ListenerStub stub) {
            listeners.add(stub);
        }
    }
}
