/*
 * Imports a full intercept data file through InterceptUtils.importAll, passing "JT" or "UT"
 * depending on RePluginSupport.BuildConfig.isPro(), and turns a -1 result into a RuntimeException.
 */
package com.obreno.salesman.basicdata.task.intecept2;

import com.talrelin.src.sqliteplus.InterceptUtils;
import com.obreno.salesman.base.RePluginSupport;

import java.io.File;
import java.io.IOException;

public class AllParser implements FileParser {

    @Override
    public int parse(File file) throws IOException {
        String type = RePluginSupport.BuildConfig.isPro() ? "JT" : "UT";
        int ret = InterceptUtils.getInstance().importAll(file.getAbsolutePath(), type);
        if (ret == -1){
            throw new RuntimeException("ret==-1");
        }
        return ret;
    }

}
