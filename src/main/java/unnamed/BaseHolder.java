/*
 * Abstract ErrorLogger base whose constructor always passes null upward.
 */
package unnamed;

public abstract class BaseHolder extends ErrorLogger
{
	protected BaseHolder()
	{
		super( null );
	}
}
