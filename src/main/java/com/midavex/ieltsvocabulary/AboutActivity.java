/*
 * Shows the about screen from the activity_about layout and makes the bound toolbar the action
 * bar, with the about title and a back icon that runs the normal back behavior. It reads nothing
 * from the launching intent.
 */
package com.midavex.ieltsvocabulary;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.midavex.ieltsvocabulary.ieltspreparation.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void readIntent(Bundle extras) {

    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // All toolbar setup, including the back icon, is skipped when mToolbar is null.
        if (mToolbar != null) {
            //Setting ActionBar
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.about);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }
}
