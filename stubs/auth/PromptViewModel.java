// Stands in for androidx.biometric's internal BiometricViewModel: the prompt's negative button state.
package auth;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PromptViewModel extends ViewModel {
    public String negativeButtonText;
    public Object promptInfo;
    public final MutableLiveData<Boolean> negativeButtonPending = new MutableLiveData<>();

    public void setNegativeButtonPending(boolean pending) {
        negativeButtonPending.setValue(pending);
    }
}
