/*
 * Overwrites path with content, creating the file if needed; it returns true or throws
 * IOException, never false.
 */
package com.veltevio.sdkf.q;

import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {

    // 把content写入path文件
    public static boolean write(String path, String content) throws IOException {
        try (FileWriter writer = new FileWriter(path)) {
            writer.write(content);
        }
        return true;
    }
}
