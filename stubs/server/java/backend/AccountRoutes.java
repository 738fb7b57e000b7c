package backend;

/**
 * Stand-in backend: sign-up, sign-in and the account's own calls.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Backend backend) {
    }
}
