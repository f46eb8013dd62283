package sellTab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public class BaseFragment extends Fragment {
    public Bundle arguments;
    public Bundle args;
    public View view;
    public final Lifecycle lifecycle;

    public BaseFragment() {
        this.lifecycle = getLifecycle();
        getViewLifecycleOwnerLiveData().observeForever(new Observer<LifecycleOwner>() {
            @Override
            public void onChanged(LifecycleOwner owner) {
                view = owner == null ? null : getView();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.arguments = getArguments();
        this.args = this.arguments;
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.arguments = getArguments();
        this.args = this.arguments;
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
        setupViews(view);
    }

    public void setupViews(View view) {
    }

    public final FragmentActivity getHostActivity() {
        return getActivity();
    }

    public final Context getRequireContext() {
        return requireContext();
    }

    public final void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public final String getStringResource(int resId) {
        return getString(resId);
    }
}
