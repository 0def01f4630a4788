// Stand-in for Play Billing's purchases-query listener.
package k0;

import java.util.List;

import billing.BillingOutcome;

public interface m_2 {
    void a(BillingOutcome result, List purchases);
}
