/*
 * Shows a loading indicator: a dialog whose content is an inflated layout with an image spinning
 * at constant speed. The Builder keeps a context and, in create, builds the themed dialog,
 * attaches the layout, starts the spin and returns the dialog ready to show.
 */
package cn.dalritix.cbnewcar.car.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.dalritix.cbnewcar.R;

public class CustomProgressBar extends Dialog {

	/**
	 * The dialog made with a theme can be cancelled by the user, while the one-argument
	 * constructor makes it non-cancelable; create uses the themed one.
	 */
	public CustomProgressBar(Context context, int theme) {
		super(context, theme);
		setCancelable(true);
	}

	public CustomProgressBar(Context context) {
		super(context);
		setCancelable(false);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;

		public Builder(Context context) {
			this.context = context;
		}

		public CustomProgressBar create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomProgressBar dialog = new CustomProgressBar(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.custom_progress_bar, null);
			dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			ImageView imageView = (ImageView) layout.findViewById(R.id.loading_ImageView);
			// The cast throws ClassCastException unless the loaded animation is a rotate
			// animation.
			RotateAnimation refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotating);
			// 匀速旋转
			LinearInterpolator lir = new LinearInterpolator();
			// Replaces the default easing so each turn runs at one speed.
			refreshingAnimation.setInterpolator(lir);
			imageView.startAnimation(refreshingAnimation);
			dialog.setContentView(layout);
			return dialog;
		}
	}

}
