/* Stand-in for the video trimmer library's view (not served from Maven Central), written from the
 * app's calls: a label with a Save and a Cancel button (tags "save" and "cancel"). Save cuts the
 * MP4 to at most the maximum duration from its start with isoparser into a new file in the cache
 * directory, on a background thread, and hands its file Uri to getResult on the main thread;
 * Cancel calls cancelAction. */
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

public class K4LVideoTrimmer extends FrameLayout {

    private TextView label;
    private Button save;
    private Button cancel;
    private Uri videoUri;
    private int maxDuration;
    private OnTrimVideoListener listener;

    public K4LVideoTrimmer(Context context) {
        this(context, null);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds only a label and two buttons; the library's view shows the video with a timeline and
     * range handles for picking the clip.
     */
    public K4LVideoTrimmer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        label = new TextView(context);
        save = new Button(context);
        save.setText("Save");
        save.setTag("save");
        cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setTag("cancel");
        column.addView(label);
        column.addView(save);
        column.addView(cancel);
        addView(column);
        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trim();
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancelAction();
                }
            }
        });
    }

    /** Longest clip kept, in seconds. */
    public void setMaxDuration(int seconds) {
        maxDuration = seconds;
        showLabel();
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        this.listener = listener;
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        showLabel();
    }

    /**
     * Only clears the listener, so a trim already running still writes its file but reports to no
     * one; the library instead cancels its queued background work.
     */
    public void destroy() {
        listener = null;
    }

    private void showLabel() {
        label.setText((videoUri == null ? "" : videoUri.getLastPathSegment()) + "\nKeeps the first " + maxDuration + " s");
    }

    /**
     * Always keeps the clip from zero, as the user cannot pick a range here, and writes to the
     * cache directory rather than a chosen destination path.
     */
    private void trim() {
        final File source = new File(videoUri.getPath());
        final File target = new File(getContext().getCacheDir(), "trimmed_" + System.currentTimeMillis() + ".mp4");
        final Handler handler = new Handler(Looper.getMainLooper());
        save.setEnabled(false);
        label.setText("Trimming...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done;
                try {
                    cut(source, target, maxDuration);
                    done = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    target.delete();
                    done = false;
                }
                final boolean trimmed = done;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        save.setEnabled(true);
                        if (!trimmed) {
                            label.setText("Could not trim this video");
                        } else if (listener != null) {
                            listener.getResult(Uri.fromFile(target));
                        }
                    }
                });
            }
        }, "video-trimmer").start();
    }

    /** Keeps each track's samples that end within the first maxSeconds. */
    private static void cut(File source, File target, int maxSeconds) throws Exception {
        FileDataSourceImpl data = new FileDataSourceImpl(source);
        try {
            Movie movie = MovieCreator.build(data);
            List<Track> cropped = new ArrayList<>();
            for (Track track : movie.getTracks()) {
                long timescale = track.getTrackMetaData().getTimescale();
                long[] durations = track.getSampleDurations();
                long limit = maxSeconds * timescale;
                long time = 0;
                int end = 0;
                while (end < durations.length && time + durations[end] <= limit) {
                    time += durations[end++];
                }
                cropped.add(new CroppedTrack(track, 0, end));
            }
            movie.setTracks(cropped);
            Container container = new DefaultMp4Builder().build(movie);
            FileOutputStream out = new FileOutputStream(target);
            try {
                container.writeContainer(out.getChannel());
            } finally {
                out.close();
            }
        } finally {
            data.close();
        }
    }
}
