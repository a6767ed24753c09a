package stubserver;

/**
 * The home requests of the backend stand-in; its rows come from seed-home.json.
 */
final class HomeArea implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
