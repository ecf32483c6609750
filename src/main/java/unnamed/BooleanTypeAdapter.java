package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class BooleanTypeAdapter extends ValueAdapter
{
	@Override
	public final Object read( JsonInput in )
	{
		Boolean result = null;
		if ( in.peek() == JsonToken.NULL )
		{
			in.nextNull();
			return result;
		}
		else
		{
			// Boolean.valueOf gives true only for "true", ignoring case. Any other text gives
			// false.
			return Boolean.valueOf( in.nextString() );
		}
	}

	@Override
	public final void write( JsonOutput out, Object value ) throws IOException
	{
		Boolean val = (Boolean) value;
		// A null value is written as a null token, which read() returns as null.
		if ( val == null )
		{
			out.nullValue();
		}
		else
		{
			out.value( val.toString() );
		}
	}
}
