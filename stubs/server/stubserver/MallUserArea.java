package stubserver;

/**
 * The malluser requests of the backend stand-in; its rows come from seed-malluser.json.
 */
final class MallUserArea implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
