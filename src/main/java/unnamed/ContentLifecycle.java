package unnamed;

/**
 * The screen content that PreferenceActivityHelper builds, resumes, pauses and destroys.
 */
public interface ContentLifecycle {

    void createContent();

    void resumeContent();

    void pauseContent();

    void destroy();
}
