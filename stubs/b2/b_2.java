/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package b2;

import billing.ResponseResult;

/** Hears how a billing connection went. */
public interface b_2 {
    /** Setup finished with this result. */
    void a(ResponseResult result);

    /** The service was disconnected. */
    void b();
}
