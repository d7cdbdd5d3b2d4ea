/*
 * Base for fragments. onCreateView inflates getLayoutId() and binds ButterKnife to that view, and
 * onViewCreated then calls attachFragment, so the hook sees bound views. The loading overlay is
 * delegated to the host when it is a BaseActivity. Bindings are released in onDestroyView, since
 * the fragment can outlive its view.
 */
package com.briretra.safe.base;

import android.content.Intent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 父类：布局、ButterKnife 绑定，加载中交给所在的页面
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void attachFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachFragment();
    }

    protected void showLoading() {
        // Does nothing when the host is not a BaseActivity or the fragment is detached. A null
        // getActivity() also fails the instanceof check.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    protected void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding here, not in onDestroy, drops references to a view the fragment may replace
        // when its view is recreated.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    protected void startActivity(Class<?> activityClass) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        startActivity(new Intent(requireContext(), activityClass));
    }
}
