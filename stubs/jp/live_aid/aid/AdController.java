// Stand-in for the Aid ad SDK: counts dialog attempts, asks the blocker, and shows a plain AlertDialog.
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import java.util.EnumMap;
import java.util.Map;

public class AdController {
	public enum DialogType { ON_DEMAND, ON_EXIT }

	public enum CreativeStyle { PLAIN_TEXT, POPUP_IMAGE }

	public interface DialogBlocker {
		boolean shouldBlock(AdController ctrl, DialogType dialogType);
	}

	private final String mediaCode;
	private final Activity activity;
	private final Map<DialogType, Integer> attempts = new EnumMap<DialogType, Integer>(DialogType.class);
	private CreativeStyle creativeStyle = CreativeStyle.POPUP_IMAGE;
	private DialogBlocker blocker;

	public AdController(String mediaCode, Activity activity) {
		this.mediaCode = mediaCode;
		this.activity = activity;
	}

	public void setCreativeStyle(CreativeStyle style) {
		creativeStyle = style;
	}

	public void setDialogBlocker(DialogBlocker dialogBlocker) {
		blocker = dialogBlocker;
	}

	public void startPreloading() {
		Log.i("AdController", "startPreloading " + mediaCode);
	}

	public int countAttemptsToShowDialogOfType(DialogType type) {
		Integer count = attempts.get(type);
		return count == null ? 0 : count;
	}

	public void showDialog(DialogType type) {
		attempts.put(type, countAttemptsToShowDialogOfType(type) + 1);
		if (blocker != null && blocker.shouldBlock(this, type)) return;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
			.setTitle("Aid").setMessage(creativeStyle.name());
		if (type == DialogType.ON_EXIT) {
			builder.setPositiveButton("終了", (d, which) -> activity.finish()).setNegativeButton("キャンセル", null);
		}
		Dialog dialog = builder.create();
		dialogDidCreated(dialog);
		dialog.show();
		Log.i("AdController", "showDialog " + type + " " + creativeStyle);
	}

	protected void dialogDidCreated(Dialog d) {
	}
}
