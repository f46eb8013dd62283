/*
 * Inflates a fixed layout and fills its image view with a bitmap scaled to two thirds of the
 * screen width. If the fragment has no context, the image is skipped.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import AppGlobals.AppUtils;
import sellTab.BaseFragment;

public class BannerFragment extends BaseFragment {
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		return layoutInflater.inflate(2131558535, viewGroup, false);
	}

	@Override
	public void onViewCreated(View view) {
		Context context = this.getContext();
		if (context != null) {
			try {
				// The width is derived in two integer steps. A 1080-pixel screen gives 360 and
				// then 720, while 1000 gives 333 and then 666, because the remainder is dropped
				// before doubling.
				int third = AppUtils.getScreenSize(context).x / 3;
				int width = third * 2;
				Bitmap bitmap = AppUtils.loadBitmap(this.getRequireContext(), 2131231259, width);
				((ImageView)view.findViewById(2131362513)).setImageBitmap(bitmap);
				return;
			}
			catch (OutOfMemoryError outOfMemoryError) {
				outOfMemoryError.printStackTrace();
				return;
			}
		}
	}
}
