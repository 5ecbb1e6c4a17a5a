/*
 * Displays the activity_dialog layout; it implements all three ItemActionListener callbacks with
 * empty bodies, so any action routed to it has no effect.
 */
package com.midavex.ieltsvocabulary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.vocab.listener.ItemActionListener;

import com.midavex.ieltsvocabulary.ieltspreparation.R;

public class DialogActivity extends AppCompatActivity implements ItemActionListener
{

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);
	}

	@Override public void onPrimaryAction() {

	}


	@Override public void onSecondaryAction() {

	}

	@Override public void onTertiaryAction() {

	}
}
