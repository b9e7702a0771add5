/* Stand-in for the Google Play Billing client (a billing service that is not rebuilt here): it answers unpaid. */
package j5;

import java.util.Collections;
import java.util.List;

/** Shared immutable lists. */
public final class k_2 {
    /** The empty list. */
    @SuppressWarnings("rawtypes")
    public static final List r = Collections.emptyList();
}
