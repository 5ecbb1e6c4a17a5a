/*
 * Opens the app store for the LINK extra when it is non-empty, with no title bar, and finishes as
 * soon as it is paused, such as when the store opens over it.
 */
package com.midavex.ieltsvocabulary;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

public class PushNotification extends Activity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String link = getIntent().getStringExtra("LINK");
		if (!TextUtils.isEmpty(link))
		{
			AppUtils.openAppStore(this, link);
		}
	}

	@Override protected void onPause() {
		super.onPause();
		finish();
	}
}
