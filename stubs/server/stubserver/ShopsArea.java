package stubserver;

/**
 * The shops requests of the backend stand-in; its rows come from seed-shops.json.
 */
final class ShopsArea implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
