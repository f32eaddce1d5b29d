/*
 * Covers the slideshow flow: the photo home screen, gallery selection, duration choice, music
 * picking and the list of made videos, each run under Robolectric with the shared helpers from
 * AppScreensTest. mediaStore registers a content provider for the media store authority, so that
 * both gallery and music screens read rows the test supplies. waitFor lets background work finish
 * by sleeping and draining the main looper in turns, which lets both worker threads and
 * main-thread callbacks make progress. VideoMaker holds the chosen photos as a singleton that the
 * gallery writes and later screens read.
 */
package com.app.loveslideshowmaker;

import static com.app.loveslideshowmaker.AppScreensTest.assertStarted;
import static com.app.loveslideshowmaker.AppScreensTest.idle;
import static com.app.loveslideshowmaker.AppScreensTest.next;
import static com.app.loveslideshowmaker.AppScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.loveslideshowmaker.Activity.AddAudioActivity;
import com.app.loveslideshowmaker.Activity.DurationActivity;
import com.app.loveslideshowmaker.Activity.FirstVideoActivity;
import com.app.loveslideshowmaker.Activity.MusicActivity;
import com.app.loveslideshowmaker.Activity.MyVideoCreationActivity;
import com.app.loveslideshowmaker.AllAppCommon.StartActivity;
import com.app.loveslideshowmaker.Entity.AudioEntity;
import com.app.loveslideshowmaker.Gallery.GalleryActivity;
import com.app.loveslideshowmaker.System.Config;
import com.app.loveslideshowmaker.System.VideoMaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

/**
 * The slideshow's screens: photo home, gallery, duration, music and my videos.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideshowTest {

    /** Stands in for the device's media store: every query answers the given rows. */
    static void mediaStore(final MatrixCursor rows) {
        // The provider ignores the URI, projection, selection and order, so its rows must include
        // every column the screen under test reads.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Every query gets this same cursor instance rather than a new one.
                return rows;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                // insert reports no new row, and delete and update report zero rows changed.
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // At most 500 polls of about 10 ms each, roughly five seconds of wall time; each poll
        // drains the main looper so callbacks posted from background threads run.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        // The condition is checked once more, so a timeout fails here rather than passing
        // silently.
        assertTrue(condition.call());
    }

    @Test
    public void photoHomeMakesTheFoldersAndOpensGalleryAndMyVideos() throws Exception {
        // With only one of its three permissions granted, the screen still asks for all three.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FirstVideoActivity home = start(FirstVideoActivity.class);
        // Request code 1 is expected even though the camera permission was already granted.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        // Config is expected to place the video folder inside a folder named after the app.
        assertEquals(home.getString(R.string.app_name), Config.VIDEO_FOLDER.getParentFile().getName());
        // length returns 0 for a missing file, so this waits until the effect frame has been
        // written out with content.
        waitFor(() -> new File(Config.EFFECT_FOLDER, "frame.png").length() > 0);
        assertTrue(Config.VIDEO_FOLDER.isDirectory());

        home.findViewById(R.id.mBtnSelectImage).performClick();
        assertStarted(GalleryActivity.class);
        home.findViewById(R.id.mBtnMyVideo).performClick();
        assertStarted(MyVideoCreationActivity.class);
        // Back on the photo home screen goes to the home screen and finishes this one.
        home.onBackPressed();
        assertStarted(StartActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void galleryHandsTheChosenPhotosInOrderToTheMaker() {
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        rows.addRow(new Object[]{"/sdcard/DCIM/a.jpg"});
        rows.addRow(new Object[]{"/sdcard/DCIM/b.jpg"});
        mediaStore(rows);
        GalleryActivity gallery = start(GalleryActivity.class);
        GridView grid = gallery.findViewById(R.id.grid);
        // Both cursor rows become grid cells.
        assertEquals(2, grid.getAdapter().getCount());

        gallery.findViewById(R.id.next).performClick();
        // With no photo chosen, next only shows a toast and starts nothing.
        assertEquals("Select at least one photo", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // Position 1 is tapped before position 0, so the expected order below is b then a: the
        // maker keeps tap order, not grid order.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(grid.getChildAt(1).isSelected());
        gallery.findViewById(R.id.next).performClick();
        // The singleton's list receives the paths only when next is pressed with a selection.
        assertEquals(Arrays.asList("/sdcard/DCIM/b.jpg", "/sdcard/DCIM/a.jpg"), VideoMaker.getInstance().getPhotoPaths());
        assertStarted(DurationActivity.class);
    }

    @Test
    public void durationRowsPassTheirSecondsOn() {
        DurationActivity duration = start(DurationActivity.class);
        ListView list = duration.findViewById(R.id.listView);
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            // A null convertView makes the adapter inflate a fresh row for each position.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(DurationActivity.durationList[i], ((TextView) row.findViewById(R.id.txt_duration)).getText().toString());
        }
        // The click goes to the row view built by getView, so the listener must sit on the row
        // itself; row index 4 is expected to pass 1.5.
        list.getAdapter().getView(4, null, list).performClick();
        Intent intent = next();
        assertEquals(AddAudioActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1.5", intent.getStringExtra("duration_val"));
        duration.findViewById(R.id.ll_video_frame_back).performClick();
        // The back control only finishes the duration screen.
        assertTrue(duration.isFinishing());
    }

    @Test
    public void musicPreviewsASongAndHandsItBack() throws Exception {
        String path = "/sdcard/Music/love.mp3";
        // MediaInfo of 65000 ms duration and zero preparation delay means a player for this path
        // prepares immediately and reports 65 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.SIZE});
        // The four columns match what the music list reads: id, file path, display name and size.
        rows.addRow(new Object[]{1, path, "love.mp3", "4096"});
        mediaStore(rows);
        MusicActivity music = start(MusicActivity.class);
        final ListView list = music.findViewById(R.id.PhoneMusicList);
        // The system requeries the cursors that a screen manages when it comes back, so none is closed.
        for (Cursor cursor : shadowOf(music).getManagedCursors()) {
            assertFalse(cursor.isClosed());
        }
        // The first row shows the display name column, not the path.
        assertEquals("love.mp3", ((TextView) list.getChildAt(0).findViewById(R.id.music_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.music_play).performClick();
        // 65000 ms is 65 s, which is 1 minute and 5 seconds, shown as 1:05 once the player has
        // prepared.
        waitFor(() -> "1:05".equals(((TextView) list.getChildAt(0).findViewById(R.id.music_duration)).getText().toString()));
        // The player lives in a field on the application, so it outlives the music screen and can
        // be inspected after the screen finishes.
        MediaPlayer player = ReflectionHelpers.getField(music.getApplication(), "mAudioPlayer");
        assertTrue(player.isPlaying());
        // A second tap on the same row's play control pauses the playing song.
        list.getChildAt(0).findViewById(R.id.music_play).performClick();
        assertFalse(player.isPlaying());

        list.getChildAt(0).findViewById(R.id.music_use).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
        Intent result = shadowOf(music).getResultIntent();
        // The result intent carries the chosen song as a serialized AudioEntity under
        // audio_select.
        assertEquals(path, ((AudioEntity) result.getSerializableExtra("audio_select")).path);
        assertTrue(music.isFinishing());
        // The song is stopped; a tap on its row just after that finds no player to resume.
        waitFor(() -> shadowOf(player).getState() == ShadowMediaPlayer.State.END);
        list.getChildAt(0).findViewById(R.id.music_play).performClick();
        assertFalse(player.isPlaying());

        AddAudioActivity addAudio = Robolectric.buildActivity(AddAudioActivity.class,
                new Intent().putExtra("duration_val", "1.0")).setup().get();
        addAudio.findViewById(R.id.btn_music).performClick();
        // btn_music is expected to start the music screen for a result.
        Intent request = shadowOf(addAudio).getNextStartedActivityForResult().intent;
        assertEquals(MusicActivity.class.getName(), request.getComponent().getClassName());
        // The result captured above is fed back, and the add-audio screen is expected to show the
        // song's name.
        shadowOf(addAudio).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("love.mp3", ((TextView) addAudio.findViewById(R.id.song_name)).getText().toString());
    }

    @Test
    public void myVideosListsTheNewestFirstAndPlaysOne() {
        // Config is initialised from a plain activity so that the video folder path exists before
        // the screen reads it.
        Config.init(Robolectric.buildActivity(Activity.class).get());
        MyVideoCreationActivity empty = start(MyVideoCreationActivity.class);
        // With no videos in the folder, the empty view is expected to be visible.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());

        Config.VIDEO_FOLDER.mkdirs();
        File older = new File(Config.VIDEO_FOLDER, "Slideshow_1.mp4");
        File newer = new File(Config.VIDEO_FOLDER, "Slideshow_2.mp4");
        try {
            assertTrue(older.createNewFile() && newer.createNewFile());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The newer file gets the larger modification time; the list must sort by this value,
        // since the names alone would order them the other way.
        older.setLastModified(1000000000000L);
        newer.setLastModified(1100000000000L);
        MyVideoCreationActivity videos = start(MyVideoCreationActivity.class);
        ListView list = videos.findViewById(R.id.video_list);
        assertEquals(2, list.getAdapter().getCount());
        // getItem returns the file path as a string, newest first.
        assertEquals(newer.getPath(), list.getAdapter().getItem(0));
        assertEquals(View.GONE, videos.findViewById(R.id.empty).getVisibility());

        // Tapping a row is expected to load that file into the screen's VideoView and start
        // playback.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowVideoView player = shadowOf((VideoView) videos.findViewById(R.id.video));
        assertEquals(newer.getPath(), player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }
}
