/*
 * Runs BaseLoader.load on the AsyncTask background thread and reports back on the UI thread.
 * onStart comes before the work; afterwards onFinish is followed by onSuccess for a non-null
 * result or onNoData for null. An IOException from load is printed and treated as null, so it also
 * ends in onNoData.
 */
package com.garveno.pkpk.request.loader;

import android.os.AsyncTask;

import java.io.IOException;

/*
 * 异步加载数据，数据从load()方法获取
 */
final class LoadTask extends AsyncTask<Void, String, Object> {

	final BaseLoader loader;

	LoadTask( BaseLoader<?> loader ) {
		super();
		this.loader = loader;
	}

	protected Object loadInBackground( Void... params ) {

		try {
			return loader.load();
		} catch ( IOException e ) {
			e.printStackTrace();
			return null;
		}
	}

	protected void updateProgress( String... values ) {
		super.onProgressUpdate( values );
	}

	@Override
	protected Object doInBackground( Void... params ) {
		return loadInBackground( params );
	}

	@Override
	protected void onPostExecute( Object result ) {
		super.onPostExecute( result );
		// onFinish runs first so the loader's task is cleared and isIdle is true before any
		// callback that may call start again.
		loader.onFinish();
		if ( result == null )
			loader.onNoData();
		else
			loader.onSuccess( result );
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loader.onStart();
	}

	@Override
	protected void onProgressUpdate( String... values ) {
		updateProgress( values );
	}
}
