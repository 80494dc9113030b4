package unnamed;

/**
 * Stands for the outside market app's bound service as the map screen closes it on exit: its
 * connection's session. Nothing is bound here.
 */
public final class SessionService {
    public Connection connection = new Connection();

    public static final class Connection {
        private final Session session = new Session();

        public Session getSession() {
            return session;
        }
    }

    public static final class Session {
        private boolean open = true;

        public void close() {
            open = false;
        }

        public boolean isOpen() {
            return open;
        }
    }
}
