package unnamed;

/**
 * State of a task: whether it runs now and whether it is done.
 */
public class TaskTarget {
    public boolean running;
    public boolean completed;

    public void update(boolean running) {
        this.running = running;
    }

    public void complete() {
        running = false;
        completed = true;
    }
}
