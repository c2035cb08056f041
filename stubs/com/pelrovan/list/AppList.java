// Stand-in for the ad network SDK's list of other apps, which no registry serves: it shows a Toast.
package com.pelrovan.list;

import android.app.Activity;
import android.widget.Toast;

public class AppList
{
	Activity activity;
	String identity;

	public AppList(Activity a)
	{
		activity = a;
	}

	public void set_identity(String id)
	{
		identity = id;
	}

	public void Display()
	{
		Toast.makeText(activity, "App list " + identity, Toast.LENGTH_SHORT).show();
	}
}
