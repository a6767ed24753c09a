package stubserver;

/**
 * The ads requests of the backend stand-in; its rows come from seed-ads.json.
 */
final class AdsArea implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
