/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package billing;

/** Which purchase to acknowledge. */
public final class AcknowledgeRequest {
    public String purchaseToken;
}
