package jp.co.cyvabex.NawatobiWanko;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Opens the tweet page with the message of the extra "shareMessage", then closes. */
public class TwitterActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String msg = getIntent().getStringExtra("shareMessage");
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text="
			+ URLEncoder.encode(msg == null ? "" : msg, StandardCharsets.UTF_8))));
		finish();
	}
}
