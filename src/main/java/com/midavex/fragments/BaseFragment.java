/*
 * Base for the word-list pages. onCreateView inflates the subclass layout and binds its views with
 * ButterKnife, then calls initContext and then setupViews, so a subclass can load data in the
 * first and fill views in the second. onDestroyView releases the bindings. An ad helper, when set,
 * is resumed when the view is created and paused at detach.
 */
package com.midavex.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.midavex.helper.AdManager;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Context context;
    protected AdManager adHelper;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Bindings must exist before the subclass hooks run, because those hooks use the bound
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        if (adHelper!=null){
            adHelper.resume();
        }

        initContext(savedInstanceState);
        setupViews(savedInstanceState);
        return rootView;
    }


    protected abstract int getLayoutId();

    protected abstract void setupViews(Bundle savedInstanceState);

    protected abstract void initContext(Bundle savedInstanceState);


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder = null;
        rootView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (adHelper!=null){
            adHelper.pause();
        }
    }
}
