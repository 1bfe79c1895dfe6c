package jp.co.cyvabex.NawatobiWanko;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Sends the message of the extra "shareMessage" to the Facebook app, then closes. */
public class FaceBookActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("shareMessage"));
		send.setPackage("com.facebook.katana");
		startActivity(send);
		finish();
	}
}
