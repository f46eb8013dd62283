package media;

import android.media.AudioManager;
import android.widget.VideoView;

public final class VideoViewCompat {

    private VideoViewCompat() {
    }

    public static void disableAudioFocus(VideoView videoView) {
        videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
    }
}
