/*
 * Imports a delta intercept file through importIncrement, then reads the same file again itself.
 * It skips the 14-character timestamp header and walks 22-byte records. Records with type 3 become
 * deletion keys passed to Utils.deleteInterceptData, and all other records are counted. The count
 * of non-deletion records is returned.
 */
package com.obreno.salesman.basicdata.task.intecept2;

import android.util.Log;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.talrelin.src.sqliteplus.InterceptUtils;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.utils.U;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public class IncrementParser implements FileParser {

    @Override
    public int parse(File file) throws IOException {
        // This prefix is also prepended to each deletion key below, so the keys line up with the
        // stored waybill numbers.
        String type = RePluginSupport.BuildConfig.isPro() ? "JT" : "UT";
        long start = System.currentTimeMillis();
        int ret = InterceptUtils.getInstance().importIncrement(file.getAbsolutePath(), type);
        if (ret == -1){
            throw new RuntimeException("ret==-1");
        }
        // 22 * 400 = 8800 bytes, room for 400 whole records per read.
        byte[] bytes = new byte[22 * 400];
        List<String> delList = new ArrayList<>();
        int result = 0;
        FileInputStream inputStream = new FileInputStream(file);
        try {
            String temp = ByteString.read(inputStream, 14).utf8();
            temp = U.formatDate(U.FORMAT_YYYY, U.formatDate("yyyyMMddHHmmss", temp));
            int count = 0;
            int read;

            // 22-byte records: waybill part at 8..21, record type at 21; type 3 marks a deletion
            while ((read = inputStream.read(bytes)) != -1) {
                int off = 0;
                while (off < read) {
                    byte[] data = subBytes(bytes, off, 22);
                    String content = new String(data);
                    // The last character of the record, parsed as an integer.
                    int type2 = Integer.parseInt(content.substring(21));
                    // The key is the type prefix plus the 13 characters at indexes 8 to 20. With
                    // "JT", for example, this gives a 15-character key.
                    content = type + content.substring(8, 21);
                    if (type2 == 3){
                        delList.add(content);
                    }else{
                        count++;
                    }
                    off += 22;
                }
            }
            if (!delList.isEmpty()){
                Utils.deleteInterceptData(delList);
            }
            Log.e("------------", "parse:删除耗时： " + (System.currentTimeMillis() - start) + "===" + ret);
            // Returns the count of non-deletion records, not the value returned by
            // importIncrement.
            result = count;
        } finally {
            IOUtils.safeClose(inputStream);
        }

        return result;
    }

    /**
     * Copies count bytes starting at begin into a new array.
     */
    byte[] subBytes(byte[] src, int begin, int count) {
        byte[] bs = new byte[count];
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }

}
