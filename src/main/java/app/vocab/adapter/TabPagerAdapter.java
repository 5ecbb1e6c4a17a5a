/*
 * Supplies the view pager's pages: getItem builds a new fragment for the requested position, and
 * getCount reports the tab count given to the constructor, so the pager asks only for positions
 * below that count.
 */
package app.vocab.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.midavex.fragments.ForgotFragment;
import com.midavex.fragments.LearnedFragment;
import com.midavex.fragments.NewFragment;
import com.midavex.fragments.RememberedFragment;

/**
 * One page per tab, in tab order: New, Learned, Remember, Forgot.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final int tabCount;

    public TabPagerAdapter(FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new NewFragment();
            case 1:
                return new LearnedFragment();
            case 2:
                return new RememberedFragment();
            // Position 3 gets a Forgot page, and so does any higher position if the count exceeds
            // four.
            default:
                return new ForgotFragment();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
