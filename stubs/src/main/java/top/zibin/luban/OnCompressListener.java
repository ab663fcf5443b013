package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for the Luban image compressor's listener: told when a compression starts, ends and fails.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
