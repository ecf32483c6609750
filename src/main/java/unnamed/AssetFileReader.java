/*
 * Holds the executor, listener and target file for an asset read, and picks an SDK-specific byte
 * array into key at construction. openAssetStream opens a named asset through its file descriptor.
 * dispatchResult wraps a result code and data in a ResultTask and runs it on the stored executor.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileReader
{
	public final Executor executor;
	public final ResultListener listener;
	public final String fileName;
	public final File file;
	public byte[] buffer;
	public ProfileEntry[] entries;
	public boolean closed = false;
	public final byte[] key;

	public AssetFileReader( AssetManager manager,
	                        Executor executor,
	                        ResultListener listener,
	                        String fileName,
	                        File file )
	{
		super();
		this.executor = executor;
		this.listener = listener;
		this.fileName = fileName;
		this.file = file;
		byte[] versionBytes = null;
		int sdkInt = Build.VERSION.SDK_INT;
		// API levels outside 24 to 34 leave key null; inside the range neighbouring levels share
		// arrays, so 25 uses sdk24, 29 uses sdk28 and 33 uses sdk31.
		if ( sdkInt >= 24 && sdkInt <= 34 )
		{
			switch ( sdkInt )
			{
				case 24:
				case 25:
					versionBytes = NullChecks.sdk24;
					break;
				case 26:
					versionBytes = NullChecks.sdk26;
					break;
				case 27:
					versionBytes = NullChecks.sdk27;
					break;
				case 28:
				case 29:
				case 30:
					versionBytes = NullChecks.sdk28;
					break;
				case 31:
				case 32:
				case 33:
				case 34:
					versionBytes = NullChecks.sdk31;
			}
		}

		this.key = versionBytes;
	}

	public final FileInputStream openAssetStream( AssetManager assets, String fileName ) throws IOException
	{
		FileInputStream in = null;

		try
		{
			// A FileNotFoundException from openFd or createInputStream is caught, so the method
			// returns null rather than throwing; any other IOException still propagates to the
			// caller.
			AssetFileDescriptor fd = assets.openFd( fileName );
			in = fd.createInputStream();
		}
		catch ( FileNotFoundException e )
		{
			String message = e.getMessage();
			if ( message != null )
			{
				message.contains( "compressed" );
			}
		}

		return in;
	}

	public final void dispatchResult( int resultCode, Serializable data )
	{
		ResultTask task = new ResultTask( this, resultCode, data );
		// The task runs on whatever thread the executor picks, which need not be the caller's.
		this.executor.execute( task );
	}
}
