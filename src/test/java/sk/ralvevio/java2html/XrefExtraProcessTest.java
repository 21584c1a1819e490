/*
 * Feeds a byte stream to handleProcessOutput and checks that handleOutputLine gets each line whole
 * and without its '\n'.
 */
package sk.ralvevio.java2html;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class XrefExtraProcessTest {
  @Test
  public void outputArrivesInWholeLinesAcrossTheBuffer() throws Exception {
    List<String> lines = new ArrayList<>();
    // Overrides handleOutputLine to collect the lines in order.
    XrefExtraProcess process = new XrefExtraProcess(null) {
      public void handleOutputLine(String line) {
        lines.add(line);
      }
    };
    // The second line crosses the 1024-byte buffer's end; the last has no '\n'.
    String first = "x".repeat(1000), second = "y".repeat(100);
    process.handleProcessOutput(new ByteArrayInputStream((first + "\n" + second + "\nlast").getBytes()));
    // The unterminated last line still arrives when the stream ends.
    assertEquals(Arrays.asList(first, second, "last"), lines);
  }
}
