package app.resume;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import source.ResumeSource;

/**
 * Internal continuation state for {@link ResumeOwner#continueWith}.
 */
public final class ResumeState extends ContinuationImpl {
    public final ResumeOwner owner;

    /**
     * The spilled fields keep locals of continueWith alive across a suspension.
     */
    public Object spilledObject;
    public Object result;
    public ResumeSource spilledSource;
    public Map spilledMap;
    public Map spilledMap2;
    public ResumeTarget spilledTarget;
    public Iterator spilledIterator;

    public int label;

    /**
     * Captures the generated continuation link for a specific {@link ResumeOwner}.
     */
    public ResumeState(ResumeOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Re-enters {@link ResumeOwner#continueWith(ResumeState)} after a resumed suspension returns.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells continueWith this is a resumption rather than a fresh call. The low
        // bits still hold the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.continueWith(this);
    }
}
