// Stand-in for Play Billing's fixed results.
package billing;

public final class BillingOutcomes {
    public static final BillingOutcome OK = new BillingOutcome(0, "");
    public static final BillingOutcome DEFAULT = OK;
    public static final BillingOutcome USER_CANCELED = new BillingOutcome(1, "User canceled.");
    public static final BillingOutcome SERVICE_TIMEOUT = new BillingOutcome(-3, "Timeout communicating with service.");
    public static final BillingOutcome SERVICE_DISCONNECTED = new BillingOutcome(-1, "Service connection is disconnected.");
    public static final BillingOutcome UNAVAILABLE = new BillingOutcome(3, "Billing service unavailable on device.");
    public static final BillingOutcome ALREADY_CONNECTING = new BillingOutcome(5, "Client is already in the process of connecting to billing service.");
    public static final BillingOutcome FEATURE_NOT_SUPPORTED = new BillingOutcome(-2, "Billing feature not supported by the store.");
    public static final BillingOutcome INVALID_PURCHASE_TOKEN = new BillingOutcome(5, "Invalid purchase token.");
    public static final BillingOutcome ACKNOWLEDGE_NOT_SUPPORTED = new BillingOutcome(3, "Client does not support acknowledge purchase.");
    public static final BillingOutcome SUBSCRIPTIONS_NOT_SUPPORTED = new BillingOutcome(-2, "Client does not support subscriptions.");
    public static final BillingOutcome EXTRA_PARAMS_NOT_SUPPORTED = new BillingOutcome(-2, "Client does not support extra params.");
    public static final BillingOutcome MULTI_ITEM_NOT_SUPPORTED = new BillingOutcome(-2, "Client does not support multi-item purchases.");
    public static final BillingOutcome OFFER_TOKEN_NOT_SUPPORTED = new BillingOutcome(-2, "Client does not support offer_id_token.");
    public static final BillingOutcome PRODUCT_DETAILS_NOT_SUPPORTED = new BillingOutcome(-2, "Client does not support ProductDetails.");
}
