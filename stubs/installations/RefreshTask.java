// Stand-in (see InstallationsClient): refreshes the client's cached entry from its store.
package installations;

public final class RefreshTask implements Runnable {
    private final InstallationsClient client;

    public RefreshTask(InstallationsClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.updateCache(client.store.read());
    }
}
