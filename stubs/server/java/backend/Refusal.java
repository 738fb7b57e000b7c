package backend;

/**
 * Stand-in backend: a request the backend refuses. It answers {"code":-1,"message":…}.
 */
public final class Refusal extends RuntimeException {

    public Refusal(String message) {
        super(message);
    }
}
