package com.renrimex.sytplus.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the fragments. Each time the view is created, the layout of getContentView() is
 * inflated and bound with ButterKnife, and then onLoad() is called.
 */
public abstract class BaseFragment extends Fragment {

    /** The layout of this fragment. */
    protected abstract int getContentView();

    /** Called each time the view has been created and bound. */
    protected void onLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoad();
    }

    @Override
    public void onDestroyView() {
        SytViewManager.onDestroy(getView());
        super.onDestroyView();
    }

    /** Shows the waiting dialog of the screen holding this fragment. */
    protected void showWaiting(String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showWaiting(message);
        }
    }

    protected void hideWaiting() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideWaiting();
        }
    }
}
