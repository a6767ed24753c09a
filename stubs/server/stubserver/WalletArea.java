package stubserver;

/**
 * The wallet requests of the backend stand-in; its rows come from seed-wallet.json.
 */
final class WalletArea implements StubServer.Area {
    @Override
    public void register(StubServer server) {
    }
}
