package com.app.loveslideshowmaker;

import static com.app.loveslideshowmaker.AppScreensTest.assertStarted;
import static com.app.loveslideshowmaker.AppScreensTest.idle;
import static com.app.loveslideshowmaker.AppScreensTest.start;
import static com.app.loveslideshowmaker.SlideshowTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.widget.TextView;

import com.app.loveslideshowmaker.Activity.AddAudioActivity;
import com.app.loveslideshowmaker.Activity.FirstVideoActivity;
import com.app.loveslideshowmaker.Activity.MyVideoCreationActivity;
import com.app.loveslideshowmaker.AsyncLoader.AsyncTaskLoader;
import com.app.loveslideshowmaker.Entity.AudioEntity;
import com.app.loveslideshowmaker.System.Config;
import com.app.loveslideshowmaker.System.VideoMaker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * "Make video" from AddAudioActivity. Robolectric's muxer writes each sample's bytes in turn, so
 * the file holds what this test's encoder gave for every frame, then the song's samples.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = VideoMakerTest.TimedSamples.class)
public class VideoMakerTest {
    static final int SAMPLE_US = 500000;
    static final int W = VideoMaker.WIDTH;
    static final int H = VideoMaker.HEIGHT;

    /** Robolectric's extractor with sample times: each read of AUDIO_BUFFER_SIZE bytes lasts SAMPLE_US. */
    @Implements(MediaExtractor.class)
    public static class TimedSamples extends ShadowMediaExtractor {
        @Implementation
        protected long getSampleTime() {
            int[] read = ReflectionHelpers.getField(this, "trackSampleReadPositions");
            int track = ReflectionHelpers.getField(this, "selectedTrackIndex");
            return (long) read[track] / VideoMaker.AUDIO_BUFFER_SIZE * SAMPLE_US;
        }

        @Implementation
        protected int getSampleFlags() {
            return 0;
        }
    }

    byte[] song = new byte[6 * VideoMaker.AUDIO_BUFFER_SIZE];

    String photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(Config.APP_FOLDER, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Before
    public void setUp() throws Exception {
        // The encoder's output for a frame: the luma at the centre (the photo) and at a corner (the effect).
        ShadowMediaCodec.addEncoder(VideoMaker.MIME, new ShadowMediaCodec.CodecConfig(W * H * 3 / 2, 2, (in, out) -> {
            if (in.limit() > 0) {
                out.put(in.get(W * H / 2 + W / 2));
                out.put(in.get(0));
            }
        }));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        start(FirstVideoActivity.class);
        waitFor(() -> new File(Config.EFFECT_FOLDER, "frame.png").length() > 0);
        VideoMaker.getInstance().getPhotoPaths().addAll(Arrays.asList(photo("red.png", Color.RED), photo("blue.png", Color.BLUE)));
        for (int i = 0; i < song.length; i++) {
            song[i] = (byte) (i % 251);
        }
        File songFile = new File(Config.APP_FOLDER, "song.m4a");
        Files.write(songFile.toPath(), song);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(songFile.getPath()),
                MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), song);
    }

    byte[] make(AudioEntity audio) throws Exception {
        AddAudioActivity addAudio = Robolectric.buildActivity(AddAudioActivity.class,
                new Intent().putExtra("duration_val", "1.0")).setup().get();
        assertEquals("2 photos, 1.0 s each", ((TextView) addAudio.findViewById(R.id.info)).getText().toString());
        if (audio != null) {
            addAudio.findViewById(R.id.btn_music).performClick();
            shadowOf(addAudio).receiveResult(shadowOf(addAudio).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().putExtra("audio_select", audio));
        }
        File[] before = Config.VIDEO_FOLDER.listFiles();
        addAudio.findViewById(R.id.btn_make).performClick();
        idle();
        assertStarted(MyVideoCreationActivity.class);
        File[] after = Config.VIDEO_FOLDER.listFiles();
        assertEquals(before.length + 1, after.length);
        Arrays.sort(after, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return Files.readAllBytes(after[0].toPath());
    }

    @Test
    public void makesTheFramesAndCutsTheSongToTheVideo() throws Exception {
        // A loader cancelled before it ran ends quietly, and the next make gets a new one.
        AsyncTaskLoader.getInstand().cancel(true);
        idle();
        byte[] video = make(new AudioEntity(new File(Config.APP_FOLDER, "song.m4a").getPath(), "song", "1"));
        // Ten frames a second: ten of red (luma 82) then ten of blue (41), each with the effect's 149
        // in the corner, then the song's samples that start before 2 s: four of half a second.
        int frames = 20;
        for (int i = 0; i < frames; i++) {
            assertEquals("frame " + i, i < 10 ? 82 : 41, video[2 * i] & 0xff);
            assertEquals("frame " + i, 149, video[2 * i + 1] & 0xff);
        }
        assertArrayEquals(Arrays.copyOf(song, 4 * VideoMaker.AUDIO_BUFFER_SIZE),
                Arrays.copyOfRange(video, 2 * frames, video.length));

        // A second make in the same run, without a song: only the video track.
        assertEquals(2 * frames, make(null).length);
    }
}
