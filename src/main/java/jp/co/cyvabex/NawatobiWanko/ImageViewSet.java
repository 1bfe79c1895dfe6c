package jp.co.cyvabex.NawatobiWanko;

import android.util.Log;

import cn.com.cyvabex.GifView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicReference;

/** Fetches an image off the UI thread and puts it into a GifView. */
public class ImageViewSet {
	private static final int TIMEOUT_MS = 3000;
	private final String url;

	public ImageViewSet(String url) {
		this.url = url;
	}

	/** Returns the view showing the image, or null when nothing was fetched or it did not decode. */
	public GifView GifImageViewGet(GifView view) {
		final AtomicReference<byte[]> data = new AtomicReference<byte[]>();
		Thread worker = new Thread(new Runnable() {
			public void run() {
				try {
					URLConnection connection = new URL(url).openConnection();
					connection.setConnectTimeout(TIMEOUT_MS);
					connection.setReadTimeout(TIMEOUT_MS);
					try (InputStream in = connection.getInputStream()) {
						data.set(in.readAllBytes());
					}
				} catch (IOException e) {
					Log.w("ImageViewSet", "fetch failed: " + url, e);
				}
			}
		});
		worker.start();
		try {
			worker.join(2 * TIMEOUT_MS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		byte[] bytes = data.get();
		return bytes != null && view.setGifImage(bytes) ? view : null;
	}
}
