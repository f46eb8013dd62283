// Stand-in for androidx.activity's deferred-runnable holder (activity library internals).
package app.activity;

public class DeferredRunner {
    public Runnable pending;
}
