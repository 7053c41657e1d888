/*
 * Sets up MVP tabs. onCreateView inflates setLayout and binds ButterKnife; onViewCreated creates a
 * CommonPresenter from setModel, then calls setUpView and setUpData. The presenter lives with the
 * view: a new one is made each time the view is created, and it is detached in onDestroyView.
 * Callback results go to onDataBack or onDataBackWithLoadType, and failures show a toast.
 */
package com.calmeto.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calmeto.base.widget.CommonToast;
import com.example.network.R;

import butterknife.ButterKnife;

/**
 * Base of the MVP tabs: layout and ButterKnife in onCreateView; presenter, setUpView and setUpData
 * once the view exists.
 */
public abstract class BaseMvpFragment<M extends ICommonModel> extends Fragment implements ICommonView {
    protected CommonPresenter<ICommonView, M> mPresenter;

    public abstract int setLayout();

    public abstract void setUpView();

    public abstract void setUpData();

    public abstract M setModel();

    public abstract void onDataBack(int requestCode, Object... data);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here rather than in onCreate so it pairs with the detach in onDestroyView
        // whenever the view is rebuilt, for example after returning from the back stack.
        mPresenter = new CommonPresenter<>(this, setModel());
        setUpView();
        setUpData();
    }

    @Override
    public void onDestroyView() {
        mPresenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onSuccess(int requestCode, Object... data) {
        onDataBack(requestCode, data);
    }

    @Override
    public void onSuccessWithLoadType(int requestCode, int loadType, Object... data) {
        onDataBackWithLoadType(requestCode, loadType, data);
    }

    public void onDataBackWithLoadType(int requestCode, int loadType, Object... data) {
    }

    @Override
    public void onFailed(int requestCode, Throwable t) {
        // getContext is null once the fragment is detached, so a late failure shows no toast.
        if (getContext() != null) {
            CommonToast.shortToast(getContext(), R.string.network_connect_failed_tips);
        }
    }
}
