/*
 * Launches the app from its launcher through the splash and checks the main screen it lands on:
 * the toolbar title, four tabs labelled in order, and the New page as the visible one. Each run
 * first clears the app's static state.
 */
package com.midavex.ieltsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

import com.midavex.ieltsvocabulary.ieltspreparation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void splashHandsOverToTheMainScreenWithItsFourTabs() throws Exception {
        MainActivity main = AppDriver.launch().get();

        assertEquals("Word Study", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"New", "Learned", "Remember", "Forgot"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        // isVisible is true only for a fragment that is added, not hidden and whose view is
        // attached to a window, so this shows that page 0 is on screen.
        assertTrue(AppDriver.page(main, com.midavex.fragments.NewFragment.class).isVisible());
    }
}
