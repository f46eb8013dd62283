// Stands in for androidx.biometric.BiometricViewModel as copied under a short package (its members are package-private in the real library).
package biometric;

import android.os.Looper;

import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executor;

public class BiometricViewModel extends ViewModel {
    public boolean isAwaitingResult;
    public Executor clientExecutor;
    public BiometricPrompt.AuthenticationCallback clientCallback;
    public MutableLiveData<BiometricPrompt.AuthenticationResult> mAuthenticationResult;
    public MutableLiveData<Boolean> authenticationFailurePending;
    public MutableLiveData<Boolean> cancelPending;
    public String negativeButtonText;
    public Object promptInfo;
    public final MutableLiveData<Boolean> negativeButtonPending = new MutableLiveData<>();

    public void setNegativeButtonPending(boolean pending) {
        negativeButtonPending.setValue(pending);
    }

    public static <T> void updateValue(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
