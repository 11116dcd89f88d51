/*
 * Checks tool.getPath against a real Android Context supplied by Robolectric. A leading '@'
 * resolves into the app's files directory and '%' resolves into the JVM temp directory. Any other
 * path is returned unchanged.
 */
package SollaRex;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolPathTest
{
  @Test public void appPaths() {
    Context context = RuntimeEnvironment.getApplication();
    String filesDir = context.getFilesDir().getPath();
    assertEquals(filesDir + File.separator + "a.txt", tool.getPath(context, "@a.txt"));
    assertEquals(System.getProperty("java.io.tmpdir") + File.separator + "b.txt", tool.getPath(context, "%b.txt"));
    assertEquals("/sdcard/c.txt", tool.getPath(context, "/sdcard/c.txt"));
  }
}
