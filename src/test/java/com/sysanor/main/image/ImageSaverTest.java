package com.sysanor.main.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

/**
 * Saving a picture from the viewer: the copy that the image cache holds goes into the picture
 * folder, under the address's file suffix.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSaverTest {

    @Test
    public void aCachedPictureIsCopiedToThePictureFolder() throws Exception {
        String url = "http://img.example/pics/card.png";
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        ImageLoader.getInstance().getDiskCache().save(url, new ByteArrayInputStream(picture), null);

        ImageSaver.saveImage(RuntimeEnvironment.getApplication(), url);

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
    }

    private static final class PngFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            return name.startsWith("HaoHaoYue_") && name.endsWith(".png");
        }
    }
}
