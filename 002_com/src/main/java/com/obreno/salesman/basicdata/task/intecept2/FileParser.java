package com.obreno.salesman.basicdata.task.intecept2;

import java.io.File;
import java.io.IOException;

/**
 * Imports one extracted intercept file (14-byte time header, then 22-byte records) into the
 * intercept store and answers how many records it took in.
 */
public interface FileParser {
    int parse(File file) throws IOException;
}
