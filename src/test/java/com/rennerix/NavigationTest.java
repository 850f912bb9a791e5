/*
 * Drives MainActivity as a user would: one test clicks every bottom-bar tab, waits for the page id
 * each opens and checks that Back returns to the previous page. The other points the app at a dead
 * address, expects the error view, then revives a server on that port, seeds a question and taps
 * Retry.
 */
package com.rennerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import stubserver.AppServer;

public class NavigationTest extends AppTestBase {

    @Test
    public void eachTabOpensItsPageAndBackReturnsToThePreviousPage() {
        logIn("导航员");
        startApp();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_bottombar).getVisibility());

        // The ask tab (3000) comes last: a compose page hides the bar until it is left.
        int[][] tabs = {{R.id.layout_service, 20}, {R.id.layout_vip, 40}, {R.id.layout_profile, 50},
                {R.id.layout_follow, 10}, {R.id.layout_publish, 3000}};
        for (int[] tab : tabs) {
            main.findViewById(tab[0]).performClick();
            waitForPage(tab[1]);
        }

        // Tab 3000 was opened last, so the bar is hidden; Back leaves the compose page for page
        // 10, the tab opened just before it.
        assertEquals(View.GONE, main.findViewById(R.id.layout_bottombar).getVisibility());
        pressBack();
        waitForPage(10);
        open(20);
        open(1001);
        pressBack();
        waitForPage(20);
    }

    @Test
    public void aPageThatCannotReachTheServerShowsNoNetworkAndRetryLoadsItOnceTheServerIsBack() {
        // A server is started only to get a free port and is stopped at once, so the configured
        // address refuses connections; the port is the digits after the last ':', e.g. a URL
        // ending in ':54321' gives 54321.
        AppServer down = AppServer.start(0);
        String address = down.baseUrl();
        int port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
        System.setProperty("rennerix.server", address);
        down.stop();

        startApp();
        assertEquals(View.VISIBLE, main.findViewById(R.id.web_error).getVisibility());

        // Reusing that port makes the address the app already holds reachable again.
        AppServer back = AppServer.start(port);
        try {
            ask(memberOf(back), "服务器回来了吗？");
            main.findViewById(R.id.retry).performClick();
            ListView list = (ListView) main.findViewById(android.R.id.list);
            idleUntil("the feed after Retry", () -> main.findViewById(R.id.web_error).getVisibility() == View.GONE
                    && list.getAdapter() != null && text(list).contains("服务器回来了吗？"));
        } finally {
            back.stop();
        }
    }

    private void pressBack() {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** A member of the given server, signed up through the app's own client. */
    private com.rennerix.facade.DataRepository memberOf(AppServer other) {
        // newMember reads the static server field, so it is swapped for the call and restored in
        // finally, even when sign-up fails.
        AppServer saved = server;
        server = other;
        try {
            return newMember("回来");
        } finally {
            server = saved;
        }
    }
}
