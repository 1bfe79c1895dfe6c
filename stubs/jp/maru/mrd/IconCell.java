// Stand-in for the icon ad SDK's cell: a TextView whose text is the icon's title.
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

public class IconCell extends TextView {
	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public void addToIconLoader(IconLoader<?> loader) {
		Log.i("IconCell", "addToIconLoader");
	}
}
