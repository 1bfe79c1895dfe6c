// Stand-in for the icon ad SDK's loader: logs the loading calls it would carry out for its cells.
package jp.maru.mrd;

import android.content.Context;
import android.util.Log;

public class IconLoader<T> {
	private final String mediaCode;

	public IconLoader(String mediaCode, Context context) {
		this.mediaCode = mediaCode;
	}

	public void setRefreshInterval(int seconds) {
		Log.i("IconLoader", "setRefreshInterval " + seconds);
	}

	public void startLoading() {
		Log.i("IconLoader", "startLoading " + mediaCode);
	}

	public void stopLoading() {
		Log.i("IconLoader", "stopLoading " + mediaCode);
	}
}
