/*
 * Builds one table from a string and reuses it for the search and lookup calls. The Caesar line
 * encodes and then decodes with the same shift, so both printed values should match the input.
 */
import SollaRex.Search;
import SollaRex.tool;

// Calls a few of the library's helpers the way a caller script would and prints what they return.
public class Example {
  public static void main(String[] args) {
    // Semicolons separate groups and the comma separates cells, so this gives three groups of two.
    String[][] table = Search.stringToArray("apple,banana;cherry,date;pineapple,grape", ",");
    System.out.println("groups with \"app\": " + Search.findMatchedElements(table, "app"));
    System.out.println("cell 1,1: " + Search.getElement(table, 1, 1));
    System.out.println("between [ and ]: " + tool.strCut("a[b]c", "[", "]"));
    String secret = tool.caesarEN("Hello", 3);
    System.out.println("caesar: " + secret + " -> " + tool.caesarDE(secret, 3));
    System.out.println("decoded: " + Search.convertText("a &amp; b&nbsp;\\u4e2d"));
  }
}
