package app.image;

/**
 * The billing client's pending-purchases setting, handed to the client.
 */
public final class ClientConfig {
    public final int pendingPurchases;

    public ClientConfig(int pendingPurchases) {
        this.pendingPurchases = pendingPurchases;
    }
}
