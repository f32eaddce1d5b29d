/*
 * Holds the app-wide slideshow maker, made once and reached through getInstance; the gallery fills
 * its photoPaths before make runs. make drives a MediaCodec H.264 encoder in one loop that takes
 * turns feeding raw frames and draining encoded ones into a MediaMuxer. The muxer's tracks are
 * added, and the muxer started, when the encoder reports its output format. After the video ends,
 * audio samples are copied straight from the song file into the muxer without re-encoding, cut at
 * the video's length. Each frame is drawn on a Canvas and converted to semi-planar YUV by hand.
 */
package com.app.loveslideshowmaker.System;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The one slideshow maker the screens share. It carries the photos chosen in the gallery, in the
 * order chosen, and makes an MP4 of them: each photo fitted into one frame size with the effect
 * image drawn over it, encoded as "video/avc" and shown for the chosen seconds, with the chosen
 * song's audio track cut to the video's length.
 */
public class VideoMaker {
    public static final String MIME = "video/avc";
    /**
     * Frame size shared by the encoder format, drawFrame and toNv12; both sides are even, as the
     * 2x2 chroma sampling in toNv12 needs.
     */
    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;
    /**
     * Frames per second; one frame lasts 1000000 / 10 = 100000 microseconds.
     */
    public static final int FRAME_RATE = 10;
    /**
     * Size of the single buffer that copyAudio reads each audio sample into.
     */
    public static final int AUDIO_BUFFER_SIZE = 64 * 1024;
    /**
     * Waits 10 ms on each dequeue, so the loop keeps switching between input and output.
     */
    private static final long TIMEOUT_US = 10000;

    /**
     * Null until create runs; getInstance returns it as it is.
     */
    private static VideoMaker instance;

    /**
     * Shared, mutable list; make reads it in order, with each photo taking one block of
     * framesPerPhoto frames.
     */
    private final ArrayList<String> photoPaths = new ArrayList<>();

    /**
     * Called once from Global.onCreate; the maker keeps nothing of the context.
     */
    public static void create(Context context) {
        instance = new VideoMaker();
    }

    public static VideoMaker getInstance() {
        return instance;
    }

    public ArrayList<String> getPhotoPaths() {
        return photoPaths;
    }

    public static int framesPerPhoto(float secondsPerPhoto) {
        // Rounds seconds times FRAME_RATE, never below one frame: 0.2 s gives 2 frames, 4.0 s
        // gives 40, and 0.04 s rounds to 0 and is raised to 1.
        return Math.max(1, Math.round(secondsPerPhoto * FRAME_RATE));
    }

    /**
     * Makes the video in Config.VIDEO_FOLDER and returns its path. audioPath may be null, and a
     * file with no audio track gives a video without sound.
     */
    public String make(float secondsPerPhoto, String audioPath) throws IOException {
        Config.VIDEO_FOLDER.mkdirs();
        // A millisecond timestamp gives each video its own file name.
        File output = new File(Config.VIDEO_FOLDER, "Slideshow_" + System.currentTimeMillis() + ".mp4");
        MediaMuxer muxer = new MediaMuxer(output.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

        MediaExtractor extractor = new MediaExtractor();
        MediaFormat audioFormat = null;
        if (audioPath != null) {
            extractor.setDataSource(audioPath);
            // Selects only the first track whose MIME starts with audio/; the loop condition stops
            // once one is found, and a file with none leaves audioFormat null.
            for (int i = 0; i < extractor.getTrackCount() && audioFormat == null; i++) {
                MediaFormat track = extractor.getTrackFormat(i);
                if (track.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    audioFormat = track;
                    extractor.selectTrack(i);
                }
            }
        }

        MediaFormat format = MediaFormat.createVideoFormat(MIME, WIDTH, HEIGHT);
        // Semi-planar 4:2:0 input, the layout toNv12 produces: a full Y plane, then interleaved
        // chroma.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 2000000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        // A key frame every second, that is every 10 frames.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec encoder = MediaCodec.createEncoderByType(MIME);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();

        Bitmap effect = loadEffect();
        int framesPerPhoto = framesPerPhoto(secondsPerPhoto);
        // Example: 3 photos at 0.2 s get 2 frames each, 6 frames in all, with timestamps 0 to
        // 500000 us.
        int totalFrames = framesPerPhoto * photoPaths.size();
        long frameUs = 1000000L / FRAME_RATE;
        int queued = 0;
        int videoTrack = -1;
        int audioTrack = -1;
        boolean inputDone = false;
        boolean outputDone = false;
        byte[] frame = null;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (!outputDone) {
            // After end of stream no more input buffers are requested, and the loop only drains
            // output.
            int in = inputDone ? -1 : encoder.dequeueInputBuffer(TIMEOUT_US);
            // With all frames queued, an empty buffer flagged END_OF_STREAM at the next timestamp,
            // 600000 us in the example, closes the input.
            if (in >= 0 && queued == totalFrames) {
                encoder.queueInputBuffer(in, 0, 0, queued * frameUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                inputDone = true;
            } else if (in >= 0) {
                // Each photo is drawn and converted once, then queued for all of its frames.
                if (queued % framesPerPhoto == 0) {
                    // queued / framesPerPhoto picks the photo: with 2 frames each, frames 0 and 1
                    // use photo 0 and frames 2 and 3 use photo 1.
                    frame = toNv12(drawFrame(photoPaths.get(queued / framesPerPhoto), effect));
                }
                ByteBuffer buffer = encoder.getInputBuffer(in);
                // clear resets the position so that put writes the frame from the start of the
                // buffer.
                buffer.clear();
                buffer.put(frame);
                encoder.queueInputBuffer(in, 0, frame.length, queued * frameUs, 0);
                queued++;
            }

            int out = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            // The format arrives once, before any encoded sample; every track must be added before
            // muxer.start, so the audio track is added here too.
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                videoTrack = muxer.addTrack(encoder.getOutputFormat());
                if (audioFormat != null) {
                    audioTrack = muxer.addTrack(audioFormat);
                }
                muxer.start();
            } else if (out >= 0) {
                // Codec config data is skipped because the output format added as the track
                // already carries it; empty buffers are skipped too.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    muxer.writeSampleData(videoTrack, encoder.getOutputBuffer(out), info);
                }
                // Every dequeued buffer goes back to the encoder, whether or not it was written.
                encoder.releaseOutputBuffer(out, false);
                // The loop ends when the encoder passes on the END_OF_STREAM flag queued above.
                outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
            }
        }
        encoder.stop();
        encoder.release();

        if (audioTrack >= 0) {
            // Audio is cut at the video's length: 6 frames x 100000 us = 600000 us in the example.
            copyAudio(extractor, muxer, audioTrack, totalFrames * frameUs);
        }
        // Released whether or not a song was given, since the extractor is created either way.
        extractor.release();
        muxer.stop();
        muxer.release();
        return output.getPath();
    }

    /**
     * Copies the selected track's samples that start before videoUs.
     */
    static void copyAudio(MediaExtractor extractor, MediaMuxer muxer, int track, long videoUs) {
        // One buffer serves every sample and is cleared before each read, so readSampleData writes
        // from offset 0.
        ByteBuffer buffer = ByteBuffer.allocate(AUDIO_BUFFER_SIZE);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            buffer.clear();
            int size = extractor.readSampleData(buffer, 0);
            long time = extractor.getSampleTime();
            // readSampleData returns a negative size at the end of the track, and the first sample
            // starting at or after videoUs also ends the copy, so a song shorter than the video
            // simply stops early.
            if (size < 0 || time >= videoUs) {
                return;
            }
            // Offset 0 matches where the sample was read; the sample keeps its own time and flags.
            info.set(0, size, time, extractor.getSampleFlags());
            muxer.writeSampleData(track, buffer, info);
            extractor.advance();
        }
    }

    private static Bitmap loadEffect() {
        // listFiles returns null if the folder is missing; that or an empty folder means no
        // overlay.
        File[] effects = Config.EFFECT_FOLDER.listFiles();
        if (effects == null || effects.length == 0) {
            return null;
        }
        // Sorted by path, so the file first in name order is picked each time.
        Arrays.sort(effects);
        return BitmapFactory.decodeFile(effects[0].getPath());
    }

    /**
     * The photo fitted, centred, on black, with the effect stretched over the whole frame.
     */
    static Bitmap drawFrame(String photoPath, Bitmap effect) {
        Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first decode reads only the dimensions, into outWidth and outHeight.
        BitmapFactory.decodeFile(photoPath, options);
        // Uses the smaller of the two ratios and at least 1: a 4000x3000 photo gives min(6, 6) =
        // 6, which the decoder may round down to a power of two, here 4 for 1000x750; an
        // unreadable file leaves negative dimensions, so the value falls back to 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / WIDTH, options.outHeight / HEIGHT));
        options.inJustDecodeBounds = false;
        Bitmap photo = BitmapFactory.decodeFile(photoPath, options);
        // A photo that cannot be decoded leaves the frame black under the effect.
        if (photo != null) {
            // Fits the photo inside the frame without changing its proportions: a 750x1000
            // portrait scales by min(0.853, 0.48) = 0.48 to 360x480 and sits from x = 140 to x =
            // 500.
            float scale = Math.min(WIDTH / (float) photo.getWidth(), HEIGHT / (float) photo.getHeight());
            float width = photo.getWidth() * scale;
            float height = photo.getHeight() * scale;
            canvas.drawBitmap(photo, null, new RectF((WIDTH - width) / 2, (HEIGHT - height) / 2,
                    (WIDTH + width) / 2, (HEIGHT + height) / 2), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        // A null effect, from a missing or empty effect folder, leaves the photo uncovered.
        if (effect != null) {
            canvas.drawBitmap(effect, null, new Rect(0, 0, WIDTH, HEIGHT), null);
        }
        return frame;
    }

    /**
     * BT.601 YUV 4:2:0 with interleaved U and V (COLOR_FormatYUV420SemiPlanar).
     */
    static byte[] toNv12(Bitmap frame) {
        int[] argb = new int[WIDTH * HEIGHT];
        frame.getPixels(argb, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
        // One Y byte per pixel plus one U and one V byte per 2x2 block: 640 x 480 x 3 / 2 = 460800
        // bytes.
        byte[] yuv = new byte[WIDTH * HEIGHT * 3 / 2];
        // Chroma starts right after the 307200-byte Y plane.
        int uv = WIDTH * HEIGHT;
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                int c = argb[y * WIDTH + x];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                // Fixed-point coefficients scaled by 256, with 128 added for rounding: white (255,
                // 255, 255) gives Y = 235 and U = V = 128, while black gives Y = 16.
                yuv[y * WIDTH + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // Chroma comes from the top-left pixel of each 2x2 block, not from an average, and
                // is written U first, then V.
                if (y % 2 == 0 && x % 2 == 0) {
                    yuv[uv++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[uv++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return yuv;
    }
}
