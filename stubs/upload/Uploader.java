// Stand-in for datatransport's uploader (the library keeps this store private): only the client
// metrics store that is reset once the metrics were sent.
package upload;

public final class Uploader {
    public final MetricsStore metricsStore;

    public Uploader(MetricsStore metricsStore) {
        this.metricsStore = metricsStore;
    }

    public interface MetricsStore {
        void reset();
    }
}
