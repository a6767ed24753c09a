package stubserver;

/**
 * The mall requests of the backend stand-in; its rows come from seed-mall.json.
 */
final class MallArea implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
