/*
 * Immutable holder for one String, set at construction.
 */
package unnamed;

public final class StringWrapper
{
	public final String value;

	public StringWrapper( String value )
	{
		this.value = value;
	}
}
