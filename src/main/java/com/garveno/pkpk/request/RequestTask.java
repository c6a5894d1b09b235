/*
 * Runs loadData on the AsyncTask background thread. An IOException becomes a null result, and its
 * message is published as progress so onProgressUpdate can show it on the UI thread.
 */
package com.garveno.pkpk.request;

import android.os.AsyncTask;

import java.io.IOException;

public abstract class RequestTask<T> extends AsyncTask<Void, String, T> {

	public abstract T loadData() throws IOException;

	protected T runSafely( Void... params ) {
		try {
			return loadData();
		} catch ( IOException e ) {
			publishProgress( e.getMessage() );
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected T doInBackground( Void... params ) {
		return runSafely( params );
	}

	@Override
	protected void onPostExecute( T result ) {
		super.onPostExecute( result );
	}

}
