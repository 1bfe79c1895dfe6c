// Stand-in for the maker's GIF view library: an ImageView that shows the first frame of GIF bytes.
package cn.com.cyvabex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the image and tells whether the bytes decoded. */
	public boolean setGifImage(byte[] data) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null) return false;
		setImageBitmap(bitmap);
		return true;
	}
}
