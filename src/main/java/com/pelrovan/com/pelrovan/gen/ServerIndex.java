package com.pelrovan.com.pelrovan.gen;

import android.content.Context;

/**
 * The web-service index that becomes part of the host name; "1" when none is stored.
 */
public class ServerIndex
{
	public static String get(Context context)
	{
		return context.getSharedPreferences(CodeStore.PREFS, Context.MODE_PRIVATE).getString("webserviceIndex", "1");
	}
}
