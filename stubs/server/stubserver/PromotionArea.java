package stubserver;

/**
 * The promotion requests of the backend stand-in; its rows come from seed-promotion.json.
 */
final class PromotionArea implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
