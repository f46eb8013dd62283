package app.callbacks;

import android.graphics.PorterDuff;
import android.view.View;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityVideo;

public final class VideoClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityVideo activity;

    public VideoClickListener(ActivityVideo activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityVideo video = this.activity;
        switch (this.kind) {
            case 0:
                video.finish();
                return;
            default:
                if ("playing".equals(video.playButton.getTag())) {
                    video.resetPlayButton();
                } else {
                    video.playButton.setTag("playing");
                    video.playButton.setImageResource(R.drawable.ic_play);
                    video.playButton.setColorFilter(video.tintColor, PorterDuff.Mode.SRC_IN);
                    video.videoView.start();
                }
                return;
        }
    }
}
