/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): no ad network is reached. */
package a5;

/** Initialisation callback that reports back to the settings manager. */
public final class ym {
    public final zm settings;

    public ym(zm settings) {
        this.settings = settings;
    }

    public void a() {
        settings.completed();
    }
}
