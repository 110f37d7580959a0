package android;

/**
 * The environment the security SDK works against (0 is production), as set by
 * ApdidManager.fetchToken.
 */
public final class EnvironmentConfig {
    private static final EnvironmentConfig instance = new EnvironmentConfig();
    /**
     * volatile, so a value set on one thread is seen by readers on others without locking.
     */
    private volatile int env;

    private EnvironmentConfig() {
    }

    public static EnvironmentConfig getInstance() {
        return instance;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    /**
     * As text, the form in which it is stored and compared.
     */
    public String getEnv() {
        return String.valueOf(env);
    }
}
