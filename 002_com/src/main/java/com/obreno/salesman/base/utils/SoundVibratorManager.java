package com.obreno.salesman.base.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.obreno.salesman.base.BaseApplication;

/**
 * The short scan sounds (scan, error, repeat, ...). U registers each raw sound under a key once;
 * playSound plays it at the media volume. The sounds are loaded into a SoundPool, so they start
 * without delay and may overlap.
 */
public class SoundVibratorManager {
    private static final int MAX_STREAMS = 4;

    private static volatile SoundVibratorManager instance;

    private SoundPool soundPool;
    /** key given by the caller -> sound id in the pool. */
    private final SparseIntArray soundIds = new SparseIntArray();

    public static SoundVibratorManager getInstance() {
        if (instance == null) {
            synchronized (SoundVibratorManager.class) {
                if (instance == null) {
                    instance = new SoundVibratorManager();
                }
            }
        }
        return instance;
    }

    private SoundVibratorManager() {
    }

    /**
     * Makes a new, empty pool (sounds added before are released).
     */
    public synchronized void initSounds() {
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool.Builder()
                .setMaxStreams(MAX_STREAMS)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        soundIds.clear();
    }

    /**
     * Loads the raw resource rawId and keeps it under key.
     */
    public synchronized void addSound(int key, int rawId) {
        if (soundPool == null) {
            initSounds();
        }
        soundIds.put(key, soundPool.load(context(), rawId, 1));
    }

    /**
     * Plays the sound of key once; an unknown key plays nothing.
     */
    public synchronized void playSound(int key) {
        int soundId = soundIds.get(key, 0);
        if (soundPool == null || soundId == 0) {
            return;
        }
        // Full volume of the sound: the system scales it by the media volume.
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
    }

    private static Context context() {
        return BaseApplication.getContext();
    }
}
