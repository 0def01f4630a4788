// Stand-in for Play Billing's purchases-updated listener.
package billing;

import java.util.List;

public interface PurchaseUpdateHandler {
    void onPurchasesUpdated(BillingOutcome result, List purchases);
}
