package com.pelrovan.com.pelrovan.gen;

import android.os.StrictMode;

/**
 * Lets the calling thread make network calls: fetchAdCode blocks on its caller's thread.
 */
public class Initializer
{
	public Initializer()
	{
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
	}
}
