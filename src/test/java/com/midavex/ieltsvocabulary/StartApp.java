/*
 * Launches the app the way the tests do, then prints a text snapshot of the main screen: the
 * activity name, toolbar title, tab labels, current page, word count and the first rows of the New
 * list. It asserts nothing.
 */
package com.midavex.ieltsvocabulary;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.midavex.fragments.NewFragment;
import com.midavex.ieltsvocabulary.ieltspreparation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (bash build.sh -Dtest=StartApp), not a test: starts the app from its
 * launcher under Robolectric and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.reset();
        MainActivity main = AppDriver.launch().get();
        System.out.println("Screen:  " + main.getClass().getSimpleName());
        System.out.println("Toolbar: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The selected tab is wrapped in brackets and the others in spaces, so with New
            // selected the line starts " [New]  Learned ".
            titles.append(i == tabs.getSelectedTabPosition() ? " [" : "  ")
                    .append(tabs.getTabAt(i).getText())
                    .append(i == tabs.getSelectedTabPosition() ? "]" : " ");
        }
        System.out.println("Tabs:   " + titles);
        RecyclerView list = AppDriver.page(main, NewFragment.class).rvItems;
        int count = list.getAdapter().getItemCount();
        System.out.println("Page " + ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem()
                + ", " + count + " words:");
        // At most ten rows are printed, fewer if the list is shorter.
        for (int i = 0; i < Math.min(10, count); i++) {
            // row scrolls first because the list lays out only the rows near the screen.
            android.view.View row = AppDriver.row(list, i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.tvWord)).getText()
                    + "  (" + ((TextView) row.findViewById(R.id.tvMeaning)).getText() + ")");
        }
    }
}
