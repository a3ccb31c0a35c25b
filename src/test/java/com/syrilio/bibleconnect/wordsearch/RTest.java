/*
 * Runs aapt to regenerate R.java into target from the manifest and resources, then fails unless
 * the checked-in copy matches it with formatting ignored.
 */
package com.syrilio.bibleconnect.wordsearch;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptGivesEachResourceItsIdInR() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-m", "-J", "target", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk").inheritIO().start();
        // A nonzero aapt exit code fails the test before any comparison.
        assertEquals(0, aapt.waitFor());
        String path = "com/syrilio/bibleconnect/wordsearch/R.java";
        assertEquals(strip(Paths.get("src/main/java", path)), strip(Paths.get("target", path)));
    }

    private static String strip(java.nio.file.Path file) throws Exception {
        // Drops block comments, all whitespace and any semicolon just before a closing brace, so
        // only layout differences are tolerated.
        return new String(Files.readAllBytes(file), "UTF-8").replaceAll("(?s)/\\*.*?\\*/|\\s|;(?=\\s*})", "");
    }
}
