/*
 * Tests the Search helpers against a fixed table, the static shared table, and pages served by an
 * in-process HTTP server on a free loopback port. The server starts once before every test and
 * stops after all of them. url builds addresses from the port the server actually got. printed
 * redirects System.out into a buffer so a test can check what main methods write, and it restores
 * the old stream even if the code throws. sharedTable clears Search.arrays first because that
 * static field outlives each test.
 */
package SollaRex;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SearchTest
{
  private static final String[][] TABLE = {{"apple", "banana"}, {"cherry", "date"}, {"pineapple", "grape"}};
  private static final String NOTE = "<html>\n<div>\n    2026-12-15 18:30\n</div>\n"
      + "<script>var note = {\"html_content\":\"\\u003Cdiv>hi &amp; \\u4e2d\\u003C/div>\"};</script>\n";
  private static HttpServer server;

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @BeforeClass public static void serve() throws Exception {
    // Port 0 lets the system choose any free port, and backlog 0 takes the system default.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    page("/note", NOTE);
    page("/bare", "2026-12-15 18:30 is not indented\n<p>no content</p>\n");
    server.start();
  }

  private static void page(String path, String body) {
    server.createContext(path, exchange -> {
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
      // Contexts match by path prefix, so "/note/missing" also reaches the "/note" handler. The
      // exact-path check answers that request with 404.
      exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals(path) ? 200 : 404, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
  }

  @AfterClass public static void stop() {
    server.stop(0);
  }

  private static String url(String path) {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }

  private static String printed(Runnable run) {
    PrintStream old = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Autoflush and UTF-8 let the buffer decode the Chinese text that main prints.
    System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
    try {
      run.run();
    } finally {
      System.setOut(old);
    }
    return buffer.toString(StandardCharsets.UTF_8);
  }

  @Test public void tableText() {
    String text = Search.arrayToString(new String[][]{{"apple", "banana"}, {"cherry", "date"}}, ",");
    assertEquals("apple,banana;cherry,date", text);
    assertArrayEquals(new String[][]{{"apple", "banana"}, {"cherry", "date"}}, Search.stringToArray(text, ","));
    assertEquals("", Search.arrayToString(new String[0][], ","));
    // The delimiter is a regex, so the pipe is escaped. The expected {"a","b"} shows that a
    // trailing separator before ';' adds no empty cell.
    assertArrayEquals(new String[][]{{"a", "b"}, {"c"}}, Search.stringToArray("a|b|;c", "\\|"));
  }

  @Test public void searchTable() {
    assertEquals(Arrays.asList("apple", "pineapple"), Search.findMatchedElements(TABLE, "app"));
    assertArrayEquals(new int[]{0, 2}, Search.findGroupIndex(TABLE, "app"));
    // "banana" appears only in column 1, and the empty result shows that only each group's first
    // cell is searched.
    assertArrayEquals(new int[0], Search.findGroupIndex(TABLE, "banana"));
    assertEquals("date", Search.getElement(TABLE, 1, 1));
    // A row past the end, a column past the end, and a negative index all give null, not an
    // exception.
    assertNull(Search.getElement(TABLE, 3, 0));
    assertNull(Search.getElement(TABLE, 0, 2));
    assertNull(Search.getElement(TABLE, -1, 0));
  }

  @Test public void sharedTable() {
    // With the table null, getArrays gives null and getArraysLong gives an empty array.
    Search.arrays = null;
    assertNull(Search.getArrays(0, 0));
    assertArrayEquals(new int[0], Search.getArraysLong());
    assertTrue(Search.addArrays("a,b;c,d"));
    assertEquals("c", Search.getArrays(1, 0));
    assertNull(Search.getArrays(1, 2));
    // Gives the length of each row: two rows of two cells.
    assertArrayEquals(new int[]{2, 2}, Search.getArraysLong());
    assertArrayEquals(new int[]{1}, Search.findGroupIndexs("c"));
    assertEquals("b", Search.getElements(0, 1));
    assertNull(Search.getElements(2, 0));
  }

  @Test public void convertTextDecodesEveryEscape() {
    String scraped = "\\u003Cdiv>a&amp;b&lt;c&gt;d&nbsp;e\\\"f\\u003Cbr  />g\\u4e2d\\u003C/div>h";
    assertEquals("\na&b<c>d e\"f\ng中h", Search.convertText(scraped));
  }

  @Test public void readSharedNotePage() {
    // The result is {timestamp, content}: the indented date line, then the decoded html_content.
    assertArrayEquals(new String[]{"2026-12-15 18:30", "\nhi & 中"}, Search.getLinkSourceCode(url("/note")));
    // On this page the date line has no indentation and there is no html_content, so both slots
    // are null.
    assertArrayEquals(new String[2], Search.getLinkSourceCode(url("/bare")));
    // The 404 answer makes the whole result null.
    assertNull(Search.getLinkSourceCode(url("/note/missing")));
  }

  @Test public void mainSavesNoteToGivenFile() throws Exception {
    File out = new File(tmp.getRoot(), "notes/out.txt");
    // main takes a URL and an output path. The notes folder does not exist yet, so the save has to
    // create it.
    String printed = printed(() -> Search.main(new String[]{url("/note"), out.getPath()}));
    // The last printed line is the boolean result of the save.
    assertTrue(printed.endsWith("true" + System.lineSeparator()));
    assertEquals("\nhi & 中", Files.readString(out.toPath()));
  }

  @Test public void demosPrintTheirResults() {
    String printed = printed(() -> {
      Search.main0(null);
      Search.main1(null);
      Search.main3(null);
      Search.main4(null);
      Search.main12(null);
    });
    String n = System.lineSeparator();
    assertTrue(printed, printed.contains(": 5" + n));
    assertTrue(printed, printed.contains("apple,banana;cherry,date" + n));
    assertTrue(printed, printed.contains("cherry date " + n));
    assertTrue(printed, printed.contains(": [0, 2]" + n));
    assertTrue(printed, printed.contains(": [apple, pineapple]" + n));
    // The demos run in this order, so the closing apple and cherry lines come from the last one.
    assertTrue(printed, printed.endsWith("apple" + n + "cherry" + n));
  }
}
