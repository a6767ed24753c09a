package stubserver;

/**
 * The mallorders requests of the backend stand-in; its rows come from seed-mallorders.json.
 */
final class MallOrdersArea implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
