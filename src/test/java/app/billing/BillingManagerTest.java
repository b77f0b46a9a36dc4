/*
 * Checks BillingManager's start-up order against a BillingClient whose purchases tests can set and
 * clear. connectAndQuery builds the manager, and only when setup finishes does it call
 * refreshInAppPurchases. The events list records each callback in order, and the tests compare it
 * with the product ID lists the manager collected.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    /**
     * Each JUnit test gets a new instance, so this list starts empty for every test.
     */
    private final List<String> events = new ArrayList<>();
    private BillingManager manager;

    @After
    public void forgetPurchases() {
        // Purchases reported through the static hook would otherwise carry over into the next
        // test.
        BillingClient.clearPurchasesForTest();
    }

    /** Connects, then runs the purchase query (in-app, then subscriptions) once set up. */
    private void connectAndQuery() {
        manager = new BillingManager(RuntimeEnvironment.getApplication(), new BillingManager.PurchaseListener() {
            @Override
            public void onSetupFinished() {
                events.add("setup");
                // The query is started from onSetupFinished, so it always runs after the
                // connection is ready and "setup" is recorded before any query result.
                manager.refreshInAppPurchases(new BillingManager.QueryCallback() {
                    @Override
                    public void onNoResult() {
                        events.add("no purchase");
                    }

                    @Override
                    public void onResult() {
                        events.add("purchase");
                    }
                });
            }

            @Override
            public void onSetupFailed() {
                events.add("setup failed");
            }

            @Override
            public void onPurchaseCancelled() {
            }

            @Override
            public void onPurchaseComplete(String productId, Purchase purchase) {
            }
        });
        // Idling the main looper delivers the setup and query callbacks before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setupThenQueryFindsNoPurchase() {
        connectAndQuery();

        assertEquals(List.of("setup", "no purchase"), events);
        assertEquals(List.of(), manager.getInAppProductIds());
        assertEquals(List.of(), manager.getSubscriptionProductIds());
    }

    @Test
    public void subscriptionReportedByTheStoreIsCollectedByItsProductId() throws Exception {
        // The purchase is registered under "subs" before connecting, so the query after setup
        // finds it and files it by its productId.
        BillingClient.reportPurchaseForTest("subs", new Purchase("{\"productId\":\"subscription_weekly\",\"purchaseState\":1}"));

        connectAndQuery();

        assertEquals(List.of("setup", "purchase"), events);
        assertEquals(List.of("subscription_weekly"), manager.getSubscriptionProductIds());
    }
}
