/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package billing;

/** One SKU asked for. */
public final class SkuRequest {
    public final String sku;

    public SkuRequest(String sku) {
        this.sku = sku;
    }
}
