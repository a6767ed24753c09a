package stubserver;

/**
 * The orders requests of the backend stand-in; its rows come from seed-orders.json.
 */
final class OrdersArea implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
