package billing;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the billing service, which is not rebuilt here. It holds no purchase: the app is
 * unpaid. Only a test's own call adds one.
 */
public final class Billing {
    private static final Set<String> purchases = ConcurrentHashMap.newKeySet();

    public static void addPurchase(String purchaseToken) {
        purchases.add(purchaseToken);
    }

    /**
     * Consumes the purchase; false when there is no such purchase.
     */
    public static boolean consume(String purchaseToken) {
        return purchaseToken != null && purchases.remove(purchaseToken);
    }
}
