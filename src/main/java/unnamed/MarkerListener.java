/*
 * Interface extending BaseCallback with no methods of its own.
 */
package unnamed;

public interface MarkerListener extends BaseCallback
{
}
