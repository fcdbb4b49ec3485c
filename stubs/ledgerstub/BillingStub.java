// Stand-in server (stubs/): the billing service. A plain stand-in that creates membership orders
// and serves their pay page; it takes no payment, so every order stays unpaid (status 0). Only
// test code sets an order paid, through the public status field of the order it looks up.
package ledgerstub;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BillingStub {
    // Index = productType 1..4 (month, quarter, year, lifetime), as the app's plans list them.
    private static final double[] PRICES = {0, 3.0, 6.0, 18.0, 88.0};
    private static final int[] DAYS = {0, 30, 90, 365, 36500};
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    public static final class Order {
        public final String orderId;
        public final long userId;
        public final int productType;
        public final double amount;
        /** The deviceId the app sent with the order. */
        public final String deviceId;
        public final long createdAt = System.currentTimeMillis();
        /** 0 unpaid, 1 paid. The stand-in never changes it. */
        public volatile int status;

        Order(String orderId, long userId, int productType, String deviceId) {
            this.orderId = orderId;
            this.deviceId = deviceId;
            this.userId = userId;
            this.productType = productType;
            this.amount = PRICES[productType];
        }

        long expireTime() {
            return createdAt + DAYS[productType] * DAY_MS;
        }
    }

    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextOrder = 100001;

    /** Null for a product type outside 1..4. */
    Order create(long userId, int productType, String deviceId) {
        if (productType < 1 || productType > 4) return null;
        Order order = new Order("ORD" + nextOrder++, userId, productType, deviceId);
        orders.put(order.orderId, order);
        return order;
    }

    Order order(String orderId) {
        return orders.get(orderId);
    }

    /** The user's last paid order, or null. */
    Order latestPaid(long userId) {
        Order last = null;
        for (Order o : orders.values()) {
            if (o.userId == userId && o.status == 1) last = o;
        }
        return last;
    }

    void forget(long userId) {
        orders.values().removeIf(o -> o.userId == userId);
    }
}
