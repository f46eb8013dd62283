package dialogs;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import telrano.ir.bidarz.activities.ActivityCamera;

public final class ViewBinding implements View.OnClickListener {
    public final ActivityCamera activity;
    public final int kind;

    public ViewBinding(ActivityCamera activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ActivityCamera activity = this.activity;
        switch (kind) {
            default: {
                if (activity.useCase == null) {
                    return;
                }
                Bitmap frame = activity.previewView.getBitmap();
                if (frame == null) {
                    return;
                }
                File file = activity.cameraPath.startsWith(File.separator)
                        ? new File(activity.cameraPath)
                        : activity.getFileStreamPath(activity.cameraPath);
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                activity.cameraUri = Uri.fromFile(file);
                activity.finishWithResult(false);
                break;
            }
        }
    }
}
