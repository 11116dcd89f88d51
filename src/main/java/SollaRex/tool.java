/*
 * Static helpers for paths, strings, files, digests, a printable-ASCII shift cipher and int
 * tables; the methods share no state. Int tables travel as text with comma-separated values and
 * one row per line, so intArrayToFile and fileToIntArray pair intArrayToStr and strToIntArray with
 * fileWriter and fileReader. Several file helpers catch IOException, print the trace and return
 * false, or "" in fileReader, instead of throwing.
 */
package SollaRex;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class tool
{
  
  public static String getPath(Context context, String path) {
    if (path.startsWith("@")) {
      String basePath = context.getFilesDir().getPath();
      path = basePath + File.separator + path.substring(1);
    } else if (path.startsWith("%")) {
      String cachePath = System.getProperty("java.io.tmpdir");
      path = cachePath + File.separator + path.substring(1);
    }
    return path;
  }
  /**
   * Returns 0 for a null string.
   */
  public static int countCharacter(String str, char ch) {
    int count = 0;

    if (str != null) {
      for (int i = 0; i < str.length(); i++) {
        if (str.charAt(i) == ch) {
          count++;
        }
      }
    }

    return count;
  }
  /**
   * Compares case-insensitively against the canonical names that availableCharsets uses as keys,
   * so an alias that is not a key is not found.
   */
  public static boolean isEncodingName(String encodingName) {
    Set<String> availableCharsets = Charset.availableCharsets().keySet();

    for (String charset : availableCharsets) {
      if (charset.equalsIgnoreCase(encodingName)) {
        return true; // 匹配到传入的字符编码名称
      }
    }

    return false; // 没有匹配到
  }
  /**
   * Cuts to long_num bytes of the default charset, decodes them, then always drops the last
   * decoded char so a split multi-byte char cannot remain. With UTF-8, "中文" (6 bytes) cut to 4
   * keeps "中", and "abc" cut to 2 decodes "ab" and yields "a"; strings within the limit return
   * unchanged.
   */
  public static String strCutByteLong(String str, int long_num) {
    String result = str;
    byte[] bytes = str.getBytes();
    if (bytes.length > long_num) {
      result = new String(bytes, 0, long_num); //按字节数截取字符串
      result = result.substring(0, Math.max(0, result.length() - 1)); //丢弃乱码字符
    }
    return result;
  }
  /**
   * Counts bytes of the default-charset encoding, not chars.
   */
  public static int byteLong(String text) {
    if (text == null) {
      return 0; // Handle null input gracefully
    }
    return text.getBytes().length;
  }
  /**
   * A null text is treated as empty, so the result is "" rather than null.
   */
  public static String replace(String text, String oldSubtext, String newSubtext) {
    if (text == null) {
      text = "";
    }
    return text.replace(oldSubtext, newSubtext);
  }
  /**
   * Splits on '\n', which drops trailing empty lines, shuffles with the default random source and
   * rejoins; for input such as "\n" the split is empty, and the max keeps setLength at 0.
   */
  public static String shuffleLine(String content) {
    String[] lines = content.split("\n");
    ArrayList<String> lineList = new ArrayList<String>();
    Collections.addAll(lineList, lines);

    Collections.shuffle(lineList);

    StringBuilder shuffledContent = new StringBuilder();
    for (String line : lineList) {
      shuffledContent.append(line).append("\n");
    }
    shuffledContent.setLength(Math.max(0, shuffledContent.length() - 1)); // 移除最后一个换行符
    return shuffledContent.toString();
  }
  /**
   * Encodes the bytes as standard padded Base64 text.
   */
  public static String base64byteToStr(byte[] inputBytes) {
    return Base64.getEncoder().encodeToString(inputBytes);
  }
  /**
   * Returns a new list of the map's entries ordered by key length, longest first; Collections.sort
   * is stable, so equal-length keys keep the map's iteration order.
   */
  public static List<Map.Entry<String, String>> MapSorterLargestToSmallest(Map<String, String> map) {
    List<Map.Entry<String, String>> sortedEntries = new ArrayList<>(map.entrySet());
    // 使用Collections.sort进行降序排序
    Collections.sort(sortedEntries, new LengthComparator());
    return sortedEntries;
  }
  /**
   * Returns the text between the first leftString and the next rightString after it, or null for
   * null or empty input or a missing delimiter; a null or empty delimiter means the start or end
   * of input. Example: ("a[b]c", "[", "]") gives "b".
   */
  public static String strCut(String input, String leftString, String rightString) {
    if (input == null || input.isEmpty()) {
      return null;
    }

    // 如果leftString或rightString为null，则设置为空字符串
    leftString = (leftString != null) ? leftString : "";
    rightString = (rightString != null) ? rightString : "";

    // 查找左边字符串的位置
    int leftIndex = leftString.isEmpty() ? 0 : input.indexOf(leftString);
    if (leftIndex == -1) {
      return null;
    }

    // 计算截取的开始位置
    int startIndex = leftIndex + leftString.length();

    // 查找右边字符串的位置
    int rightIndex = rightString.isEmpty() ? input.length() : input.indexOf(rightString, startIndex);
    if (rightIndex == -1) {
      return null;
    }

    // 截取结果并返回
    return input.substring(startIndex, rightIndex);
  }
  /**
   * Compares SHA-256 digests of both files; any exception, such as a missing file, yields false
   * rather than propagating.
   */
  public static boolean filesEqual(String filePath1, String filePath2) {
    try {
      File file1 = new File(filePath1);
      File file2 = new File(filePath2);

      byte[] hash1 = calculateHash(file1);
      byte[] hash2 = calculateHash(file2);

      return MessageDigest.isEqual(hash1, hash2);
    } catch (Exception e) {
      return false;
    }
  }
  /**
   * Streams the file through the digest in 8 KB blocks, so the whole file is never held in memory.
   */
  private static byte[] calculateHash(File file) throws NoSuchAlgorithmException, IOException {
    MessageDigest digest = MessageDigest.getInstance("SHA-256");

    try (FileInputStream inputStream = new FileInputStream(file)) {
      byte[] buffer = new byte[8192];
      int bytesRead;

      while ((bytesRead = inputStream.read(buffer)) != -1) {
        digest.update(buffer, 0, bytesRead);
      }
    }

    return digest.digest();
  }
  /**
   * Returns false for a missing path or a directory without attempting a delete.
   */
  public static boolean fileDelete(String filePath) {
    File file = new File(filePath);

    if (file.exists() && file.isFile()) {
      return file.delete();
    }

    return false;
  }
  /**
   * Overwrites an existing destination; any IOException prints its trace and returns false.
   */
  public static boolean fileCopy(String source, String destination) {
    try {
      Path sourcePath = Paths.get(source);
      Path destinationPath = Paths.get(destination);

      if (Files.exists(destinationPath)) {
        Files.copy(sourcePath, destinationPath, StandardCopyOption.REPLACE_EXISTING);
      } else {
        Files.copy(sourcePath, destinationPath);
      }
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }
  /**
   * Returns false without copying when the destination already holds identical bytes; if it exists
   * with different bytes, Files.copy without REPLACE_EXISTING throws FileAlreadyExistsException,
   * which the catch also turns into false.
   */
  public static boolean fileCopy_old(String source, String destination) {
    try {
      Path sourcePath = Paths.get(source);
      Path destinationPath = Paths.get(destination);

      if (Files.exists(destinationPath) && filesEqual(source, destination)) {
        return false;
      }

      Files.copy(sourcePath, destinationPath);
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }
  /**
   * Orders entries by key length, descending; the subtraction cannot overflow because lengths are
   * non-negative.
   */
  static class LengthComparator implements Comparator<Map.Entry<String, String>> {
    @Override
    public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
      return o2.getKey().length() - o1.getKey().length();
    }
  }
  public static String filePath_noEnd(String input) {
    if (input.endsWith("/")) {
      return input.substring(0, input.length() - 1);
    } else {
      return input;
    }
  }
  /**
   * Shifting by 95 - number % 95 reverses caesarEN because the two shifts add to a multiple of 95.
   * Example: number 3 gives 92, and 'd' (100) maps to (68 + 92) % 95 + 32 = 97, 'a'.
   */
  public static String caesarDE(String text,int number) {
   return caesarEN(text, 95 - (number % 95));
  }
  /**
   * Rotates only the 95 printable ASCII chars 32 to 126, wrapping within them, and passes others
   * through. Example: 'a' (97) with 3 gives (65 + 3) % 95 + 32 = 100, 'd', and '~' (126) with 1
   * wraps to space.
   */
  public static String caesarEN(String text, int number) {
  StringBuilder encryptedText = new StringBuilder();

  for (int i = 0; i < text.length(); i++) {
    char currentChar = text.charAt(i);

    // 只对范围在32到126之间的字符进行加密解密操作
    if (currentChar >= 32 && currentChar <= 126) {
      currentChar = (char) ((currentChar - 32 + number) % 95 + 32);
     }
    encryptedText.append(currentChar);
  }
  return encryptedText.toString();
}

/**
 * Rows split on the platform line separator and values on ','; Integer.parseInt throws
 * NumberFormatException for a blank or non-numeric value, including spaces around commas.
 */
public static int[][] strToIntArray(String input) {
    String[] lines = input.split(System.lineSeparator());
    int[][] intArray = new int[lines.length][];

    for (int i = 0; i < lines.length; i++) {
        String[] numbers = lines[i].split(",");
        intArray[i] = new int[numbers.length];

        for (int j = 0; j < numbers.length; j++) {
            intArray[i][j] = Integer.parseInt(numbers[j]);
        }
    }

    return intArray;
}
/**
 * fileReader rejoins lines with '\n' while strToIntArray splits on System.lineSeparator(), so the
 * two agree where that separator is '\n'.
 */
public static int[][] fileToIntArray(String filename) {
    String input = fileReader(filename);
    return strToIntArray(input);
  
}
/**
 * Zeroes every cell in place; rows may differ in length.
 */
public static void intArray_Clear(int[][] intArray) {
    for (int i = 0; i < intArray.length; i++) {
        for (int j = 0; j < intArray[i].length; j++) {
            intArray[i][j] = 0;
        }
    }
}
public static void intArrays_Clear(int[] intArray) {
    for (int i = 0; i < intArray.length; i++) {
        intArray[i] = 0;
    }
}
public static void booleanArray_Clear(boolean[][] arr) {
    for (int i = 0; i < arr.length; i++) {
        for (int j = 0; j < arr[i].length; j++) {
            arr[i][j] = false;
        }
    }
}

/**
 * Writes ',' between values and the line separator between rows, with none trailing, so
 * {{1,2},{3}} becomes "1,2", separator, "3", which strToIntArray parses back.
 */
public static String intArrayToStr(int[][] array) {
    StringBuilder result = new StringBuilder();

    for (int i = 0; i < array.length; i++) {
        for (int j = 0; j < array[i].length; j++) {
            result.append(array[i][j]);
           if (j < array[i].length - 1) {
               result.append(",");
           }
       }
        if (i < array.length - 1) {
            result.append(System.lineSeparator());
       }
    }

    return result.toString();
}
public static boolean intArrayToFile(int[][] array, String filename) {
    // fileWriter never returns null, so unboxing its result always has a value.
    return fileWriter(filename,intArrayToStr(array));
  
}
/**
 * Creates missing parent directories, then overwrites the file with str in the default charset;
 * returns false only when an IOException occurs.
 */
public static Boolean fileWriter(String file_str, String str) {
    File file = new File(file_str);
    //如果父目录不存在就自动创建
    File parentFile = file.getParentFile();
    if (parentFile != null && !parentFile.exists()) parentFile.mkdirs();
    try (FileWriter fw = new FileWriter(file)) {//先得到文件的写入类
      fw.write(str);//把字符串写入到指定的文件中
      fw.flush();//把缓存区内容写入文件
    } catch (IOException ex) {
      ex.printStackTrace();
      return false;
    }

    return true;
  
}
/**
 * readLine strips each line ending and lines are rejoined with '\n', the final one removed, so
 * line endings are normalised and no trailing newline is kept; on error it returns "", the same as
 * for an empty file.
 */
public static String fileReader(String file_str) {
    StringBuilder sb = new StringBuilder();
    BufferedReader reader = null;
    try {
        reader = new BufferedReader(new FileReader(file_str));
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
    } catch (IOException e) {
        e.printStackTrace();
        return "";
    } finally {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    return sb.toString();
}

}
