// Stands in for androidx.biometric.BiometricViewModel as the app copied it: a ViewModel holding the prompt's live flags.
package fingerprint;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AuthViewModel extends ViewModel {
    public MutableLiveData<Boolean> cancelPending;

    public static <T> void update(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
