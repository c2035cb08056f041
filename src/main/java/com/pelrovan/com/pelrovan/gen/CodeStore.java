package com.pelrovan.com.pelrovan.gen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last ad code. load() gives it back in the form of a response body (a quote, the code,
 * a quote and "\n"), so fetchAdCode's length checks yield the same code again; "" when none.
 */
public class CodeStore
{
	static final String PREFS = "adcode";
	SharedPreferences prefs;

	public CodeStore(Context c)
	{
		prefs = c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public void save(String code)
	{
		prefs.edit().putString("code", code).apply();
	}

	public String load()
	{
		String code = prefs.getString("code", null);
		return (code == null) ? "" : "\"" + code + "\"\n";
	}
}
