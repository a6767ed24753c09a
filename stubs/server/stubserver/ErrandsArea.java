package stubserver;

/**
 * The errands requests of the backend stand-in; its rows come from seed-errands.json.
 */
final class ErrandsArea implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
