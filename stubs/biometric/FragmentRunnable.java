// Stands in for androidx.biometric.BiometricFragment's executor lambdas as copied under a short package (kind 1: report a failed attempt to the client).
package biometric;

public final class FragmentRunnable implements Runnable {
    public final BiometricFragment fragment;
    public final int kind;

    public FragmentRunnable(BiometricFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1:
                this.fragment.getViewModel().clientCallback.onAuthenticationFailed();
                return;
            default:
                throw new IllegalStateException("Unknown biometric kind " + this.kind);
        }
    }
}
