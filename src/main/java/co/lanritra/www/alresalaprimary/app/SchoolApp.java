/*
 * Keeps the running Application in a static field so code outside views can reach a Context, and
 * logs under one tag.
 */
package co.lanritra.www.alresalaprimary.app;

import android.app.Application;
import android.util.Log;

public class SchoolApp extends Application
{
	private static SchoolApp sInstance;

	public static SchoolApp getInstance()
	{
		return sInstance;
	}

	public static void log(String message)
	{
		Log.i("SchoolApp", message);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// getInstance returns null until this runs.
		sInstance = this;
	}
}
