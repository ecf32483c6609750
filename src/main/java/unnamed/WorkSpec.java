package unnamed;

/**
 * Description of one piece of work; it has no members.
 */
public final class WorkSpec {
}
