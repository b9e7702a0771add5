/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package v3;

/** An error loading an ad. */
public final class j_2 extends a_2 {
    public j_2(int code, String message) {
        super(code, message);
    }
}
