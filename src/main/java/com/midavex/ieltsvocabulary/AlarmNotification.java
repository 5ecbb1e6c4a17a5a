/*
 * Acts as a title-less hand-off for alarm notifications: it passes the INDEX extra (0 when absent)
 * to SplashActivity with FROM_NOTIF set, only when LifecycleCallbacks.shouldLaunchApp allows, and
 * finishes at once either way.
 */
package com.midavex.ieltsvocabulary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.midavex.helper.LifecycleCallbacks;

public class AlarmNotification extends Activity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int index = getIntent().getIntExtra("INDEX", 0);
		if (LifecycleCallbacks.shouldLaunchApp(this))
		{
			Intent startApp = new Intent(this, SplashActivity.class);
			startApp.putExtra("INDEX", index);
			startApp.putExtra("FROM_NOTIF", true);
			startActivity(startApp);
		}
		finish();
	}

}
