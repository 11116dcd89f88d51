/*
 * Tests tool's text, map, file, cipher and array helpers. Every file test works inside a
 * TemporaryFolder that JUnit deletes afterwards, and path turns a relative name into a full path
 * inside it.
 */
package SollaRex;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ToolTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private String path(String name) {
    return new File(tmp.getRoot(), name).getPath();
  }

  @Test public void measureText() {
    assertEquals(2, tool.countCharacter("a,b,c", ','));
    assertEquals(0, tool.countCharacter(null, ','));
    // In UTF-8, 中 takes 3 bytes and a takes 1, so the total is 4.
    assertEquals(4, tool.byteLong("中a"));
    assertEquals(0, tool.byteLong(null));
    // A 4-byte limit keeps 中 (3 bytes) but drops 文, which would bring the total to 6. A character
    // is never split.
    assertEquals("中", tool.strCutByteLong("中文", 4));
    assertEquals("ab", tool.strCutByteLong("ab", 2));
    assertTrue(tool.isEncodingName("utf-8"));
    assertFalse(tool.isEncodingName("utf8"));
  }

  @Test public void editText() {
    assertEquals("bXb", tool.replace("aXa", "a", "b"));
    // Null input gives an empty string, not null.
    assertEquals("", tool.replace(null, "a", "b"));
    assertEquals("b", tool.strCut("a[b]c", "[", "]"));
    // A null start marker cuts from the beginning of the text up to the end marker.
    assertEquals("a[b", tool.strCut("a[b]c", null, "]"));
    // A missing start marker, an end marker before the start, or empty input all give null.
    assertNull(tool.strCut("a[b]c", "<", "]"));
    assertNull(tool.strCut("a[b]c", "]", "["));
    assertNull(tool.strCut("", "[", "]"));
    // Only one trailing separator is removed.
    assertEquals("a/", tool.filePath_noEnd("a//"));
    // The shuffle order is random, so sorting first checks only that the same lines survive.
    String[] lines = tool.shuffleLine("a\nb\nc").split("\n");
    Arrays.sort(lines);
    assertArrayEquals(new String[]{"a", "b", "c"}, lines);
    assertEquals("", tool.shuffleLine(""));
    assertEquals("aGk=", tool.base64byteToStr("hi".getBytes()));
  }

  @Test public void sortMapByKeyLengthLongestFirstAndStable() {
    Map<String, String> map = new LinkedHashMap<>();
    for (String key : new String[]{"b", "ccc", "a", "dd"}) {
      map.put(key, "");
    }
    List<Map.Entry<String, String>> sorted = tool.MapSorterLargestToSmallest(map);
    // Keys are ordered longest first. "b" stays ahead of "a" because ties keep their insertion
    // order.
    assertEquals("[ccc=, dd=, b=, a=]", sorted.toString());
  }

  @Test public void writeAndReadTextFile() {
    String file = path("sub/dir/f.txt");
    assertTrue(tool.fileWriter(file, "one\r\ntwo\n"));
    // CRLF reads back as LF, and the final newline is dropped.
    assertEquals("one\ntwo", tool.fileReader(file));
    // A missing file reads as an empty string, not null.
    assertEquals("", tool.fileReader(path("missing.txt")));
  }

  @Test public void compareCopyDeleteFiles() {
    String a = path("a"), b = path("b"), c = path("c");
    tool.fileWriter(a, "same");
    tool.fileWriter(b, "other");
    assertFalse(tool.filesEqual(a, b));
    assertFalse(tool.filesEqual(path("x"), path("y")));
    // fileCopy overwrites the existing target b.
    assertTrue(tool.fileCopy(a, b));
    assertTrue(tool.filesEqual(a, b));
    assertFalse(tool.fileCopy(path("x"), c));

    assertTrue(tool.fileCopy_old(a, c));
    assertTrue(tool.filesEqual(a, c));
    // fileCopy_old refuses when the target exists, even an identical one, and leaves changed
    // content untouched.
    assertFalse(tool.fileCopy_old(a, c));
    tool.fileWriter(c, "changed");
    assertFalse(tool.fileCopy_old(a, c));
    assertEquals("changed", tool.fileReader(c));

    assertTrue(tool.fileDelete(c));
    assertFalse(new File(c).exists());
    assertFalse(tool.fileDelete(c));
    // A directory is not deleted.
    assertFalse(tool.fileDelete(tmp.getRoot().getPath()));
  }

  @Test public void caesarRotatesPrintableAsciiAndDecodes() {
    assertEquals("D", tool.caesarEN("A", 3));
    // Rotation stays within printable ASCII 32 to 126, so '~' (126) + 1 wraps to ' ' (32).
    assertEquals(" ", tool.caesarEN("~", 1));
    String text = "Hello ~ 中!";
    String secret = tool.caesarEN(text, 100);
    // Characters outside ASCII are left in place, at index 8 here.
    assertEquals('中', secret.charAt(8));
    assertEquals(text, tool.caesarDE(secret, 100));
  }

  @Test public void intGridTextAndFiles() {
    // Rows are separated by the platform line separator and cells by commas.
    String text = "1,2" + System.lineSeparator() + "3";
    int[][] grid = {{1, 2}, {3}};
    assertArrayEquals(grid, tool.strToIntArray(text));
    assertEquals(text, tool.intArrayToStr(grid));
    String file = path("grid.txt");
    assertTrue(tool.intArrayToFile(grid, file));
    assertArrayEquals(grid, tool.fileToIntArray(file));
    // A missing file shows up as NumberFormatException rather than an I/O error.
    assertThrows(NumberFormatException.class, () -> tool.fileToIntArray(path("missing.txt")));
    // The space before 2 is not trimmed, so parsing fails.
    assertThrows(NumberFormatException.class, () -> tool.strToIntArray("1, 2"));
  }

  @Test public void clearArrays() {
    int[][] grid = {{1, 2}, {3}};
    int[] row = {4, 5};
    boolean[][] flags = {{true}, {false, true}};
    // Each array is zeroed in place and keeps its shape, ragged rows included.
    tool.intArray_Clear(grid);
    tool.intArrays_Clear(row);
    tool.booleanArray_Clear(flags);
    assertArrayEquals(new int[][]{{0, 0}, {0}}, grid);
    assertArrayEquals(new int[]{0, 0}, row);
    assertTrue(Arrays.deepEquals(new boolean[][]{{false}, {false, false}}, flags));
  }
}
