// Stands in for androidx.biometric's internal BiometricFragment: the calls its negative-button observer makes.
package auth;

import androidx.fragment.app.Fragment;

public class PromptFragment extends Fragment {
    public PromptViewModel viewModel = new PromptViewModel();
    public boolean credentialAllowed;
    public int lastErrorCode;
    public CharSequence lastErrorMessage;

    public boolean usesCredentialButton() {
        return credentialAllowed;
    }

    public void onCredentialButtonPressed() {
        dismiss(1);
    }

    public void sendErrorAndDismiss(int errorCode, CharSequence errorMessage) {
        lastErrorCode = errorCode;
        lastErrorMessage = errorMessage;
        dismiss(errorCode);
    }

    public void dismiss(int reason) {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
