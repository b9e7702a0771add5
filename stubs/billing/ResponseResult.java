/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package billing;

/** A billing answer: response code {@link #a} and a debug message. */
public final class ResponseResult {
    public final int a;
    public final String b;

    public ResponseResult(int code, String debugMessage) {
        this.a = code;
        this.b = debugMessage;
    }
}
