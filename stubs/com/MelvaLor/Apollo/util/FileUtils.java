// Stands in for the Apollo player SDK's file helper (com.MelvaLor.Apollo.util), not served: a file's text, or null
// when it can't be read.
package com.MelvaLor.Apollo.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {
    public static String readFile(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
