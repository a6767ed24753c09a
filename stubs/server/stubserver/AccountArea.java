package stubserver;

/**
 * The account requests of the backend stand-in; its rows come from seed-account.json.
 */
final class AccountArea implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
