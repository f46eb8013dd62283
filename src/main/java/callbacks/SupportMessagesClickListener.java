package callbacks;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import telrano.ir.bidarz.activities.ActivitySupportMessages;

public final class SupportMessagesClickListener implements View.OnClickListener {
    public final ActivitySupportMessages activity;
    public final int kind;

    public SupportMessagesClickListener(ActivitySupportMessages activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ActivitySupportMessages activity = this.activity;
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.sendMessage(null);
                break;
            case 2: {
                if (activity.sending) return;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                activity.pickImageLauncher.launch(intent);
                break;
            }
            case 3: {
                if (activity.sending) return;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                activity.pickImageLauncher.launch(intent);
                break;
            }
            default:
                if (activity.sending) return;
                activity.attachedFile = null;
                activity.cameraIcon.setImageBitmap(null);
                activity.composeLayout.setVisibility(View.GONE);
                break;
        }
    }
}
