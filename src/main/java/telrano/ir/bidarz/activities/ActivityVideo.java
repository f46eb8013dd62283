/*
 * Plays a video file in a VideoView. The path comes from the video_path extra or, if that is
 * absent, is built as a new timestamped .mp4 name under the app's external files directory. Back
 * and play clicks go to VideoClickListener kinds 0 and 1, and preparation and completion go to
 * their own listeners. Storage access is requested at the end of onCreate. A RefreshTimer running
 * a VideoProgressTask is rebuilt on each resume and stopped on each pause, and resetPlayButton
 * returns the control to its paused look.
 */
package telrano.ir.bidarz.activities;

import timers.RefreshTimer;

import android.graphics.PorterDuff;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.callback.ItemBinder;

import app.callbacks.BaseActivity;
import app.callbacks.VideoClickListener;
import app.callbacks.VideoCompletionListener;
import app.callbacks.VideoPreparedListener;
import app.callbacks.VideoProgressTask;

import java.io.File;

import telrano.ir.bidarz.R;

import compat.ContextColors;

/**
 * نمایش و پخش فایل ویدیو
 */
public class ActivityVideo extends BaseActivity {
    public static final int DEFAULT_ZERO = 0;

    public TextView titleText, positionText, durationText;
    public ImageButton backButton;
    public VideoView videoView;
    public ImageView playButton;
    public SeekBar seekBar;

    public int tintColor;

    public String videoPath;

    /**
     * Assigned in onResume and stopped in onPause; Android calls onResume before any onPause, so
     * the field is set by the time onPause reads it.
     */
    public RefreshTimer playbackTimer;
    public int durationSeconds, positionSeconds;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // مقداردهی نماها
        titleText = findViewById(R.id.tv_appbar_title);
        backButton = findViewById(R.id.btn_back);
        videoView = findViewById(R.id.vv_video_file);
        positionText = findViewById(R.id.tv_video_position);
        durationText = findViewById(R.id.tv_video_duration);
        seekBar = findViewById(R.id.sb_video_length);
        playButton = findViewById(R.id.iv_player_action);

        // رنگ آیکون پخش
        tintColor = ContextColors.getColor(this, R.color.icon_video);

        // تنظیم عنوان
        titleText.setText("");

        //  دکمه بازگشت
        backButton.setOnClickListener(new VideoClickListener(this, 0));

        // مسیر فایل ویدیو
        String pictureDir = appContext.getExternalFilesDir(null).getAbsolutePath();
        mediaFolderPath = pictureDir + File.separator + getString(R.string.video_directory);
        videoPath = mediaFolderPath + File.separator + System.currentTimeMillis() + ".mp4";

        // آماده‌سازی پخش‌کننده
        playButton.setOnClickListener(new VideoClickListener(this, 1));

        // بازخوانی اکسترا
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A video_path extra replaces the generated default before setVideoPath, so the
            // generated name is used only when the extra is missing.
            videoPath = bundle.getString("video_path", videoPath);
        }
        videoView.setVideoPath(videoPath);

        videoView.setOnPreparedListener(new VideoPreparedListener(this, 2));

        videoView.setOnCompletionListener(new VideoCompletionListener(this, 1));

        requestStorageAccess(new ItemBinder(14));
    }

    /**
     * Clears the tag, restores the play icon tinted with tintColor in SRC_IN mode so only the
     * icon's shape takes the color, then pauses playback.
     */
    public final void resetPlayButton() {
        playButton.setTag("");
        playButton.setImageResource(R.drawable.ic_video_play);
        playButton.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        videoView.pause();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // توقف پایش زمان ویدیو هنگام توقف صفحه
        playbackTimer.stop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // تنظیم زمانسنج پایش پیشرفت ویدیو
        RefreshTimer timer = new RefreshTimer(9, (byte) 0);
        timer.interval = 200;
        timer.task = new VideoProgressTask(this, 0);
        playbackTimer = timer;
    }
}
