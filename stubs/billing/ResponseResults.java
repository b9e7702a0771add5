/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package billing;

/** The answers the client gives itself, by the billing API's public response codes. */
public final class ResponseResults {
    public static final ResponseResult OK = new ResponseResult(0, "");
    public static final ResponseResult USER_CANCELED = new ResponseResult(1, "No purchase was made.");
    public static final ResponseResult NOT_READY = new ResponseResult(-1, "Billing service is not ready.");
    public static final ResponseResult NOT_SUPPORTED = new ResponseResult(-2, "Feature is not supported.");
    public static final ResponseResult SERVICE_TIMEOUT = new ResponseResult(-3, "Timeout communicating with service.");
    public static final ResponseResult EMPTY_SKU_TYPE = new ResponseResult(5, "SKU type can't be empty.");
    public static final ResponseResult INVALID_PURCHASE_TOKEN = new ResponseResult(5, "Invalid purchase token.");
    public static final ResponseResult ERROR = new ResponseResult(6, "An internal error occurred.");
}
