package stubserver;

/**
 * The coupons requests of the backend stand-in; its rows come from seed-coupons.json.
 */
final class CouponsArea implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
