package unnamed;

/**
 * Knows whether a lifecycle is between ON_START and ON_STOP.
 */
public class StartedStateHolder {

    public boolean isStarted;
}
