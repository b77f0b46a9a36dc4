/*
 * Fetches the trending-app endpoint from a local plain-http server and checks that the body parses
 * as JSON.
 */
package com.jaltanix.customadstimer;

import static org.junit.Assert.assertTrue;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDataUtilsTest {

    @Test
    public void appDataUrlOverPlainHttpIsRead() throws Exception {
        LocalServer server = new LocalServer();
        String base = server.start(0);
        try {
            assertTrue(AppDataUtils.isJsonValid(AppDataUtils.fetchUrlContent(base + "/api/v3/trending_app?store_id=1")));
        } finally {
            server.stop();
        }
    }
}
