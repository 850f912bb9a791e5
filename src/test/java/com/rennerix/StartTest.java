/*
 * Checks that starting the app while logged out lands on the news feed and lists a question that a
 * member asked on the server beforehand.
 */
package com.rennerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennerix.fragment.follow.NewsFeedFragment;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensTheNewsFeedWithTheServersQuestions() {
        // The question is asked before startApp, so the feed has it when it first loads.
        ask(newMember("阿明"), "周末去哪里爬山好？");

        startApp();

        assertTrue(main.currentContent instanceof NewsFeedFragment);
        // Logged out, the feed shows its login/register bar in place of the tab bar.
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_bar_top).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_bottombar).getVisibility());
        ListView list = (ListView) main.currentContent.getView().findViewById(android.R.id.list);
        // Rows arrive only as the looper idles; waits for more than one row before reading the
        // list's text.
        idleUntil("feed rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertTrue(text(list).contains("周末去哪里爬山好？"));
    }
}
