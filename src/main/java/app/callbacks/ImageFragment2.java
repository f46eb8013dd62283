/*
 * Inflates the fragment layout, fills an ImageView with a drawable scaled to two thirds of the
 * screen width, and attaches a click listener to another view.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import sellTab.BaseFragment;

import AppGlobals.AppUtils;

public class ImageFragment2 extends BaseFragment {

    public ProfileLoginCallback helper;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(2131558538, viewGroup, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view) {

        // getContext() is null when the fragment is not attached; then image loading is skipped
        // but the click listener below is still set.
        final Context context = this.getContext();

        if (context != null) {

            try {

                Point screenSize = AppUtils.getScreenSize(context);
                int columns = 3;

                // Width is screen width divided by 3 and doubled, e.g. 1080 px gives 360 then 720
                // px.
                int screenWidth = screenSize.x / columns;
                int imageWidth = screenWidth * 2;

                final Context appContext = this.requireContext();

                int drawableResource = 2131231262;

                Bitmap bitmap = AppUtils.loadBitmap(appContext, drawableResource, imageWidth);

                int viewResource = 2131362513;

                ImageView imageView = (ImageView) view.findViewById(viewResource);
                imageView.setImageBitmap(bitmap);

            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            }
        }

        int viewResourceId = 2131363504;

        // Set outside the try so the click works whether or not the image loaded.
        view.findViewById(viewResourceId)
                .setOnClickListener(new com.google.android.material.datepicker.k_2(this, 21));
    }
}
