/*
 * Keeps a table of string groups and searches it, and separately scrapes a web page for a
 * timestamp and an escaped content field. Text becomes the table by splitting on ';' into groups
 * and on a separator into elements, and arrayToString does the reverse. The static arrays field is
 * shared state: addArrays fills it, getArrays, getArraysLong, findGroupIndexs and getElements read
 * it, so addArrays must run first. Searches test only each group's first element.
 * getLinkSourceCode downloads a page, extracts both fields and decodes the content through
 * convertText, and main writes that content with tool.fileWriter.
 */
package SollaRex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 基于数组搜索
 * 
 *   方法: arrayToString.转二维数组为文本; stringToArray.转文本为二维数组; findMatchedElements.查找包含关键词的元素; findGroupIndex.查找组索引; getElement.获取指定元素
 */

public class Search
{
  /**
   * Shared table, null until addArrays runs; each row is one group whose element 0 is the searched
   * key.
   */
  public static String[][] arrays;
  
  /**
   * Joins each group's elements with separator and ends every group with ';', then drops the last
   * character so no trailing ';' remains. Example: {{apple,banana},{cherry,date}} with "," gives
   * "apple,banana;cherry,date"; an empty outer array gives "".
   */
  public static String arrayToString(String[][] arrays, String separator) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < arrays.length; i++) {
      String[] subArray = arrays[i];
      for (int j = 0; j < subArray.length; j++) {
        sb.append(subArray[j]);
        if (j < subArray.length - 1) {
          sb.append(separator); // 使用分隔符作为分隔符
        }
      }
      // 在不同数组之间添加分号
      sb.append(";");
    }
    // 去掉最后一个多余的分隔符
    if (sb.length() > 0) {
      sb.setLength(sb.length() - 1);
    }
    return sb.toString();
  }
/**
 * Both splits use String.split, so separator is a regular expression and trailing empty pieces are
 * dropped; an empty input yields one group holding one empty string.
 */
public static String[][] stringToArray(String input, String separator) {
    // 使用 ";" 分割输入字符串，得到每个子数组的字符串
    String[] subArrayStrings = input.split(";");

    // 创建结果数组，确定子数组数量
    String[][] result = new String[subArrayStrings.length][];

    // 遍历每个子数组字符串，使用分隔符分割成字符串数组，并放入二维字符串数组中
    for (int i = 0; i < subArrayStrings.length; i++) {
        result[i] = subArrayStrings[i].split(separator);
    }

    return result;
  }
  
  /**
   * Returns the first elements, in table order, of groups whose first element contains
   * targetString; an empty targetString matches every non-empty group, and zero-length groups are
   * skipped. Example: apple, cherry, pineapple searched for "app" give [apple, pineapple].
   */
  public static List<String> findMatchedElements(String[][] arrays, String targetString) {
    // 创建一个用于存储匹配元素的列表
    List<String> matchedElements = new ArrayList<>();

    // 遍历二维字符串数组的第一个元素
    for (int i = 0; i < arrays.length; i++) {
      // 确保子数组存在且不为空
      if (arrays[i].length > 0) {
        // 获取每一个组的第一个元素
        String firstElement = arrays[i][0];

        // 判断长度是否大于等于目标字符串的长度，并且第一个元素是否包含目标字符串
        if (firstElement.length() >= targetString.length() && firstElement.contains(targetString)) {
          // 如果满足条件，将该元素添加到结果列表中
          matchedElements.add(firstElement);
        }
      }
    }

    // 返回包含所有匹配元素的列表
    return matchedElements;
  }
  /**
   * Same test as findMatchedElements but collects group positions; the Integer list is copied into
   * an int array because the match count is unknown until the loop ends.
   */
  public static int[] findGroupIndex(String[][] arrays, String targetString) {
  List<Integer> indexList = new ArrayList<>();

  // 遍历二维字符串数组的第一个元素
  for (int i = 0; i < arrays.length; i++) {
    // 确保子数组存在且不为空
    if (arrays[i].length > 0) {
      // 获取每一个组的第一个元素
      String firstElement = arrays[i][0];

      // 判断长度是否大于等于目标字符串的长度，并且第一个元素是否包含目标字符串
      if (firstElement.length() >= targetString.length() && firstElement.contains(targetString)) {
        // 如果满足条件，将该组的索引添加到结果列表中
        indexList.add(i);
      }
    }
  }

  // 将结果列表转换为数组并返回
  int[] resultArray = new int[indexList.size()];
  for (int j = 0; j < indexList.size(); j++) {
    resultArray[j] = indexList.get(j);
  }

  return resultArray;
}
  /**
   * Returns null instead of throwing when either index is out of range; nums itself and the
   * selected row must be non-null.
   */
  public static <T> T getElement(T[][] nums,int indexX,int indexY){
    T num;
    if (indexX >= 0 && indexX < nums.length) {
      T[] subnums = nums[indexX];
      if (indexY >= 0 && indexY < subnums.length) {
        num = subnums[indexY];
      } else {
        num = null;
      }
    } else {
      num = null;
    }
    return num;
  }
  /**
   * Same lookup as getElement against the shared table, and also returns null before addArrays has
   * run.
   */
  public static String getArrays(int indexX,int indexY){
    String num;
    if( arrays != null && indexX >= 0 && indexX < arrays.length){
      String[] subnums = arrays[indexX];
      if (indexY >= 0 && indexY < subnums.length) {
        num = subnums[indexY];
      } else {
        num = null;
      }
    } else {
      num = null;
    }
    return num;
  }
  /**
   * Returns {group count, length of group 0}, so later groups of other lengths are not reflected;
   * an empty array before addArrays, {0, 0} for an empty table.
   */
  public static int[] getArraysLong(){
    int[] lengths;
    if (arrays == null) {
      lengths = new int[0];
    } else {
      int len = arrays.length;
      int subLen = (len > 0) ? arrays[0].length : 0;
      lengths = new int[]{len, subLen};
    }
    return lengths;
  }
  /**
   * Replaces the shared table, with ',' between elements and ';' between groups; always reports
   * true.
   */
  public static boolean addArrays(String str){
    arrays = stringToArray(str,",");
    return true;
  }
  public static int[] findGroupIndexs(String 关键词){
    return findGroupIndex( arrays, 关键词);
  }
  public static String getElements(int indexX,int indexY){
    return getElement(arrays,indexX,indexY);
  }
    /**
     * Decodes the escapes found in a scraped html_content value. Text between matches is copied
     * unchanged, and each match becomes one char, a newline, or nothing. Example: "a&amp;b&lt;c"
     * becomes "a&b<c".
     */
    public static String convertText(String text) {
        StringBuilder builder = new StringBuilder();
        Matcher matcher = PATTERN.matcher(text);

        int lastEnd = 0;
        while (matcher.find()) {
            builder.append(text, lastEnd, matcher.start());

            if (matcher.group(1) != null) {
                builder.append('&');
            } else if (matcher.group(2) != null) {
                builder.append(Character.toChars(Integer.parseInt(matcher.group(2), 16)));
            } else if (matcher.group(3) != null) {
                builder.append('"');
            } else if (matcher.group(4) != null) {
                builder.append('<');
            } else if (matcher.group(5) != null) {
                builder.append('>');
            } else if (matcher.group().equals("\\u003Cdiv>")) {
                builder.append('\n');
            } else if (matcher.group().equals("\\u003C/div>")) {
                // Do nothing
            } else if (matcher.group().equals("&nbsp;")) {
                builder.append(' ');
            } else if (matcher.group().equals("\\u003Cbr  />")) {
                builder.append('\n');
            }

            // Remembering where the match ended lets the next pass copy only the unmatched text in
            // between; the append after the loop copies the tail.
            lastEnd = matcher.end();
        }

        builder.append(text, lastEnd, text.length());
        return builder.toString();
    }
    private static final Pattern PATTERN = Pattern.compile("(?:\\\\u003C/div>|\\\\u003Cdiv>|\\\\u003Cbr  />|&nbsp;|(&amp;)|\\\\u([0-9a-fA-F]{4})|(\\\\\")|(&lt;)|(&gt;))");
    /**
     * Demo: reads row 1, column 1 of {{1,2,3},{4,5,6}} and prints 5.
     */
    public static void main0(String[] args) {
    Integer[][] nums = new Integer[2][];
    nums[0] = new Integer[]{1, 2, 3};
    nums[1] = new Integer[]{4, 5, 6};

    // 使用 getElement 方法获取指定位置的元素
    Integer element = getElement(nums, 1, 1);

    // 输出结果
    if (element != null) {
      System.out.println("获取到的元素是: " + element);
    } else {
      System.out.println("指定位置没有有效的元素");
    }
  }
  /**
   * Reads the page with the platform default charset, rejoining lines with '\n', and returns
   * {time, content}; a slot stays null when its pattern finds nothing, and an IOException prints a
   * trace and returns null instead of an array.
   */
  public static String[] getLinkSourceCode(String link) {
        try {
            StringBuilder sourceCode = new StringBuilder();
            URL url = new URL(link);

            try (InputStream inputStream = url.openStream();
                 BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sourceCode.append(line).append("\n"); // 使用 \n 进行换行
                }
            }
            String[] result=new String[2];
            String sc=sourceCode.toString();
            System.out.println(sc);
            // 使用正则表达式查找时间字段
            Matcher matcher = Pattern.compile("\n[\\s]+\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}").matcher(sc);

            if (matcher.find()) {
                result[0] = matcher.group().trim(); // 去除首尾空格
                System.out.println("匹配到的时间: " + result[0]);
            } else {
                System.out.println("未找到匹配的时间");
            }

            // 使用正则表达式提取 "html_content\":\" 至 "\" 之间的内容
            Matcher contentMatcher = Pattern.compile("html_content\":\"([\\s\\S]*?)(?<!\\\\)\"").matcher(sc);

            if (contentMatcher.find()) {
                result[1]=convertText(contentMatcher.group(1)); // 使用 group(1) 获取第一个捕获组的内容
                System.out.println(result[1]);
            } else {
                System.out.println("未找到匹配内容");
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
  /**
   * Demo: "e" occurs in apple and cherry, so indices are [0, 1] and apple then cherry are printed.
   */
  public static void main12(String[] args) {
    addArrays("apple,banana;cherry,date");

    // 查找可能的索引
    int[] indices = findGroupIndexs("e");

    // 输出结果
    for (int i = 0; i < indices.length; i++) {
      System.out.println(getElements(indices[i], 0));
    }
  }
  
  public static void main4(String[] args) {
    String[][] arrays = new String[3][];
    arrays[0] = new String[]{"apple", "banana"};
    arrays[1] = new String[]{"cherry", "date"};
    arrays[2] = new String[]{"pineapple", "grape"};

    // 测试 findMatchedElements 方法
    List<String> matchedElements = findMatchedElements(arrays, "app");

    // 输出结果
    if (matchedElements.isEmpty()) {
      System.out.println("未找到匹配项");
    } else {
      System.out.println("找到匹配的元素组: " + matchedElements);
    }
  }
  public static void main3(String[] args) {
    String[][] arrays = new String[3][];
    arrays[0] = new String[]{"apple", "banana"};
    arrays[1] = new String[]{"cherry", "date"};
    arrays[2] = new String[]{"pineapple", "grape"};

    // 测试 findGroupIndex 方法
    int[] index = findGroupIndex(arrays, "app");

    // 输出结果
    if (index.length == 0) {
      System.out.println("未找到匹配项");
    } else {
      System.out.println("找到匹配项，索引为: " + Arrays.toString(index));
    }
  }
  /**
   * Demo round trip: the text is "apple,banana;cherry,date" and parsing it rebuilds the same two
   * groups.
   */
  public static void main1(String[] args) {
    String[][] arrays = new String[2][];
    arrays[0] = new String[]{"apple", "banana"};
    arrays[1] = new String[]{"cherry", "date"};
    // 测试 arrayToString 方法
    String text = arrayToString(arrays, ",");

    System.out.println("转换后的文本:");
    System.out.println(text);

    String[][] result = stringToArray(text, ",");

    // 输出结果
    System.out.println("\n转换后的二维数组:");
    for (int i = 0; i < result.length; i++) {
      String[] subArray = result[i];
      for (int j = 0; j < subArray.length; j++) {
        String element = subArray[j];
        System.out.print(element + " ");
      }
      System.out.println();
    }
  }
  /**
   * args[0] is the page link and args[1] the output path, each with a default; only slot 1, the
   * decoded content, is written, and the write result is printed.
   */
  public static void main(String[] args) {
     System.out.println(tool.fileWriter(args.length > 1 ? args[1] : "/storage/emulated/0/自动精灵/测试.txt",getLinkSourceCode(args.length > 0 ? args[0] : "https://sharechain.qq.com/00000000000000000000000000000000")[1]));
  }
}
