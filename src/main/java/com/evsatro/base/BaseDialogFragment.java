/*
 * Fixes the life-cycle order for dialog fragments. The host activity is captured on attach,
 * initVariables runs once in onCreate, and initViews then fetchData run each time the view is
 * created. onCreateView returns the view field, so initViews must assign it; left null, the dialog
 * gets no content view. The loading dialog is built on the host activity and reused across calls.
 */
package com.evsatro.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A dialog whose subclass inflates its content into view in initViews.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected View view;
    protected FragmentActivity mActivity;
    private ProgressDialog progressDialog;

    protected abstract void initVariables();

    protected abstract void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void fetchData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host context is a FragmentActivity, so
        // this dialog must be shown from one.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // fetchData follows initViews so loaded data can go straight into the views; it runs again
        // whenever the view is recreated.
        initViews(inflater, container, savedInstanceState);
        fetchData();
        return view;
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
