// Stands in for androidx.biometric.BiometricFragment as copied under the short packages biometric, fingerprint and auth (the members the app's copies call are private in the real class).
package biometric;

import android.os.Build;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

public class BiometricFragment extends Fragment {
    public BiometricViewModel mViewModel = new BiometricViewModel();
    public boolean deviceCredentialAllowed;
    public CharSequence fingerprintErrorMessage;

    public BiometricViewModel getViewModel() {
        return this.mViewModel;
    }

    public void cancel(int canceledFrom) {
        close();
    }

    public void close() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void onCredentialButtonPressed() {
        close();
    }

    public void sendErrorAndDismiss(int errorCode, CharSequence errorMessage) {
        close();
    }

    public void dismiss(int reason) {
        close();
    }

    public boolean isManagingDeviceCredentialButton() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && this.deviceCredentialAllowed;
    }

    public void showFingerprintErrorMessage(CharSequence message) {
        this.fingerprintErrorMessage = message;
    }

    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        BiometricViewModel viewModel = this.mViewModel;
        if (!viewModel.isAwaitingResult) {
            return;
        }
        viewModel.isAwaitingResult = false;
        viewModel.clientExecutor.execute(() -> viewModel.clientCallback.onAuthenticationSucceeded(result));
    }
}
