/*
 * Fragment base whose view is the subclass's binding root, with the set-up hooks run once that
 * view exists.
 */
package com.calmeto.local.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the local-monitoring tabs: the binding's root is the view; setUpView, initEvent and
 * setUpData run once it is created.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    public T binding;

    protected abstract T setLayout(LayoutInflater inflater, ViewGroup container);

    public abstract void setUpView();

    public abstract void setUpData();

    public abstract void initEvent();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is assigned before onViewCreated runs, so the hooks called there can use it.
        binding = setLayout(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hooks run as setUpView, initEvent, setUpData, the same order BaseActivity uses, even
        // though this class declares setUpData before initEvent.
        setUpView();
        initEvent();
        setUpData();
    }
}
