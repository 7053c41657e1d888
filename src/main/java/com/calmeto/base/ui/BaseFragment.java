/*
 * Gives each tab a fixed setup order. onCreateView inflates getLayoutId without attaching it and
 * binds ButterKnife to that view. onViewCreated then calls initView, initListener and initData, so
 * listeners are set before initData runs. onAttach and onDetach keep the host context and an
 * attached flag for subclasses to check.
 */
package com.calmeto.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the plain tabs: layout and ButterKnife in onCreateView, then initView, initListener and
 * initData once the view exists.
 */
public abstract class BaseFragment extends Fragment {
    protected AppCompatActivity mActivity;
    protected Context mContext;
    /**
     * True from onAttach until onDetach; code that finishes after detach can test it before
     * touching mContext or mActivity.
     */
    protected boolean mAttached;

    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    public interface onFragmentChangeListener {
        void onFragmentChange(BaseFragment f);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof AppCompatActivity) {
            // Left unchanged when the host is not an AppCompatActivity, which means null on the
            // first attach.
            mActivity = (AppCompatActivity) context;
        }
        mAttached = true;
    }

    @Override
    public void onDetach() {
        mAttached = false;
        super.onDetach();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        initData();
    }
}
