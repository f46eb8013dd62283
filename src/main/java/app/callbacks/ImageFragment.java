/*
 * Fragment that inflates a fixed layout and, once its view exists, fills the image view with a
 * drawable loaded against two thirds of the screen width. Nothing is loaded when the fragment has
 * no context, and an out-of-memory failure only leaves the image empty.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import sellTab.BaseFragment;

import telrano.ir.bidarz.R;

public class ImageFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558536, container, false);
    }

    @Override
    public final void onViewCreated(final View view) {
        Context context = getContext();
        if ( null != context ) {

            try {
                // Two thirds of the screen width
                int height = AppGlobals.AppUtils.getScreenSize( context ).x / 3 * 2;
                Bitmap image = AppGlobals.AppUtils.loadBitmap( this.getResources(),
                        2131231260, height );
                ImageView imageView = view.findViewById(R.id.imageView);
                imageView.setImageBitmap(image);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }
}
