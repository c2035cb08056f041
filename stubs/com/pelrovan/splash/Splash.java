// Stand-in for the ad network SDK's splash ad, which no registry serves: it shows a Toast, no ad.
package com.pelrovan.splash;

import android.app.Activity;
import android.widget.Toast;

public class Splash
{
	Activity activity;
	String identity;

	public Splash(Activity a)
	{
		activity = a;
	}

	public void set_identity(String id)
	{
		identity = id;
	}

	public void Display()
	{
		Toast.makeText(activity, "Splash ad " + identity, Toast.LENGTH_SHORT).show();
	}
}
