/*
 * Checks that ImageSaver.saveImage copies the bytes held in the image loader's disk cache for an
 * address into StoragePaths.haoHaoYueDir, as a file named HaoHaoYue_ with a .png ending. It also
 * checks that the background thread doing the copy finishes. The test seeds the cache and compares
 * the live threads before and after the call to find the new ones. It polls the folder until the
 * file is complete and compares its bytes, then advances the main looper until those threads end.
 */
package com.sysanor.main.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/**
 * Saving a picture from the viewer: the copy that the image cache holds goes into the picture
 * folder, under the address's file suffix, and the thread that saved it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSaverTest {

    @Test
    public void aCachedPictureIsCopiedToThePictureFolder() throws Exception {
        String url = "http://img.example/pics/card.png";
        // Seven bytes that open with the PNG signature; only their exact copy is compared, so they
        // need not form a decodable image.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // Seeds the disk cache under the address, since the cache is what the saver copies from.
        ImageLoader.getInstance().getDiskCache().save(url, new ByteArrayInputStream(picture), null);

        // Threads alive before the call are removed from those alive after it, which leaves the
        // ones saveImage started; a thread that has already ended by then is not caught.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ImageSaver.saveImage(RuntimeEnvironment.getApplication(), url);
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);

        File[] saved = null;
        // The copy runs on a thread of its own.
        for (int i = 0; i < 100 && (saved == null || saved.length == 0 || saved[0].length() < picture.length); i++) {
            Thread.sleep(50);
            saved = new File(StoragePaths.haoHaoYueDir).listFiles(new PngFilter());
        }
        assertNotNull(saved);
        assertEquals(1, saved.length);
        byte[] copy = new byte[picture.length];
        FileInputStream in = new FileInputStream(saved[0]);
        assertEquals(picture.length, in.read(copy));
        in.close();
        assertArrayEquals(picture, copy);

        // The thread ends once its toast has had its time.
        for (Thread thread : started) {
            for (int i = 0; i < 100 && thread.isAlive(); i++) {
                // Each pass advances the main looper by one second so that delayed main-thread
                // work can run, then waits 50 ms on the thread; there are at most 100 passes.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                thread.join(50);
            }
            assertFalse(thread.getName(), thread.isAlive());
        }
    }

    private static final class PngFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            // Only files with this prefix and the .png ending count, so other files in the folder
            // do not upset the expected count of one.
            return name.startsWith("HaoHaoYue_") && name.endsWith(".png");
        }
    }
}
