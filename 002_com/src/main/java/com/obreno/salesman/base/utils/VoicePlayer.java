/*
 * Plays one raw sound through a MediaPlayer that is built lazily and released after each playback.
 * The constructor reads the ringer mode once into playBeep and builds a player only when the
 * ringer is normal; playBeepSound rebuilds the player if needed but starts it only while playBeep
 * is true. When playback completes the player is released, so the next call builds a fresh one; on
 * errors other than server-died it is released and rebuilt through updatePrefs, which also
 * refreshes playBeep.
 */
package com.obreno.salesman.base.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.obreno.salesman.base.R;

import java.io.Closeable;
import java.io.IOException;

public class VoicePlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Closeable {


    private MediaPlayer mediaPlayer = null;
    private boolean playBeep;
    private static final float VOLUME = 0.8F;

    Context context;

    public VoicePlayer(Context context) {
        this.context = context;
        updatePrefs();
    }

    private synchronized void updatePrefs() {
        playBeep = shouldBeep(context);
        if (playBeep && mediaPlayer == null) {
            // 如果声音为开启状态首先初始化media player
            mediaPlayer = buildMediaPlayer(context);
        }
    }


    public synchronized void  playBeepSound() {
        if (   mediaPlayer == null) {
            // 如果media player 为空的需要重新初始化
            mediaPlayer = buildMediaPlayer(context);
        }
        // playBeep is refreshed only in the constructor and after an error, so a ringer change in
        // between is not seen here.
        if (playBeep && !mediaPlayer.isPlaying()) {
             mediaPlayer.start();
        }
    }

    private static boolean shouldBeep( Context activity) {
        // 仅在响铃模式为正常时播放
        AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        return audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

     private MediaPlayer buildMediaPlayer( Context activity) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 播放完成后回收资源，发生错误后重新初始化
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            // The descriptor is closed right after setDataSource, and prepare() is synchronous, so
            // a returned player is ready to start; on IOException the half-built player is
            // released and null is returned.
            AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.receipt_tip);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                file.close();
            }
            mediaPlayer.setVolume(VOLUME, VOLUME);
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            mediaPlayer.release();
            return null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.seekTo(0);
        close();
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // Server-died errors are left as they are; returning true marks every error as handled, so
        // the completion listener is not called for it.
        if (what != MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // 释放资源并重新初始化media player
            mp.release();
            mediaPlayer = null;
            updatePrefs();
        }
        return true;
    }

    @Override
    public synchronized void close() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
