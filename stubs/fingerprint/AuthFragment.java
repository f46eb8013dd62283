// Stands in for androidx.biometric.BiometricFragment as copied under the short package fingerprint (the members called are private in the real class).
package fingerprint;

import androidx.fragment.app.Fragment;

public class AuthFragment extends Fragment {
    public AuthViewModel model;
    public int canceledFrom;

    public void cancel(int canceledFrom) {
        this.canceledFrom = canceledFrom;
    }

    public void close() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
