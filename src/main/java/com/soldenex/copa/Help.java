/*
 * Builds a title-less screen with one text view filled from string resources; a missing "language"
 * extra reads as false, so English is the default.
 */
package com.soldenex.copa;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/// Shows the help text, in Bangla when the extra "language" is true
public class Help extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help);
		TextView txt_helptext = (TextView) findViewById(R.id.txt_helptext);
		if (getIntent().getBooleanExtra("language", false)) {
			txt_helptext.setText(R.string.help_text_bangla);
		} else {
			txt_helptext.setText(R.string.help_text);
		}
	}
}
