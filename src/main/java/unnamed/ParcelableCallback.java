/*
 * Parcelable whose parcel form is a binder. On the first write, writeToParcel creates a BinderStub
 * around this object, and every later write reuses that stub. onResult does nothing here and is
 * meant to be overridden.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableCallback implements Parcelable
{
	public static final Parcelable.Creator< ParcelableCallback > CREATOR = new ParcelCreator( 17 );
	public RemoteCallback stub;

	public void onResult( int resultCode, Bundle resultData )
	{
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	@Override
	public final void writeToParcel( Parcel parcel, int flags )
	{
		// The lock keeps two concurrent writes from creating two different stubs.
		synchronized ( this )
		{
			if ( this.stub == null )
			{
				this.stub = new BinderStub( this );
			}
			parcel.writeStrongBinder( this.stub.asBinder() );
		}
	}
}
