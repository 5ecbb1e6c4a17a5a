/*
 * Base for the app's activities. onCreate sets the layout from getLayoutId, binds views with
 * ButterKnife, stores the application context, then calls readIntent and initialize in that order,
 * so subclasses read their extras before setting up. It pauses and resumes adHelper with the
 * activity when a subclass has created one.
 */
package com.midavex.ieltsvocabulary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.midavex.helper.AdManager;

public abstract class BaseActivity extends AppCompatActivity {

    protected AdManager adHelper;

    protected Context appContext;

    protected abstract void readIntent(Bundle savedInstanceState);

    protected void openActivity(Class activity) {
        openActivity(activity, null);
    }

    /**
     * Any exception from starting the activity is printed and swallowed, so the caller stays on
     * the current screen.
     */
    protected void openActivity(Class activity, Bundle bundle) {
        try {
            Intent intent = new Intent(BaseActivity.this, activity);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected abstract void initialize(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the content view set on the line above.
        ButterKnife.bind(this);
        appContext = getApplicationContext();
        readIntent(savedInstanceState);
        initialize(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adHelper != null) {
            adHelper.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.resume();
        }
    }

}
