/*
 * Runs an external command on its own thread, reads its standard output, cuts it into lines and
 * passes each line to the abstract handleOutputLine. run starts the process, reads until end of
 * stream, then destroys it through kill. An exception on the way is reported as one error line. pp
 * is shared between the running thread and any caller of kill.
 */
package sk.ralvevio.java2html;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

abstract class XrefExtraProcess implements Runnable {
  private String[] execString;
  /**
   * Maximum number of characters taken from the reader in one read.
   */
  private final int XREF_EXTRA_PROCESS_BUFFER_SIZE = 1024;
  Process pp;

  public abstract void handleOutputLine (String line);

  /**
   * Text after the last newline stays in s across reads and is passed on as one final line at end
   * of stream, even when empty: reads "ab\ncd" and "e\n" give "ab", "cde" and then "".
   */
  void handleProcessOutput(InputStream fromProcess) throws IOException {
    Reader reader = new InputStreamReader(fromProcess);
    char[] rdBuf = new char[XREF_EXTRA_PROCESS_BUFFER_SIZE];
    int n;
    String s = "";

    boolean givenMoreInput = true;

    while (givenMoreInput) {

      givenMoreInput = false;

      if ((n = reader.read(rdBuf, 0, XREF_EXTRA_PROCESS_BUFFER_SIZE)) >= 0) {
        givenMoreInput = true;

        // The reader decodes with the platform default charset and keeps split characters whole.
        s = s + new String(rdBuf, 0, n);

        int idx;

        while ((idx = s.indexOf('\n')) >= 0) {
          handleOutputLine(s.substring(0, idx));
          s = s.substring(idx + 1);
        }
      }
    }

    handleOutputLine(s);
  }

  public void run() {
    try {
      // The error stream is discarded, so a command that writes much to it never blocks.
      pp = new ProcessBuilder(execString).redirectError(ProcessBuilder.Redirect.DISCARD).start();
      InputStream fromProcess = pp.getInputStream();
      handleProcessOutput(fromProcess);
      // The process is destroyed only once its output has reached end of stream.
      kill();
    }
    catch (Exception e) {
      // Any failure, from starting the command to reading its output, becomes one line sent
      // through the same handler as normal output.
      handleOutputLine("[error] An exception occurs during execution of extern Xref task");
    }
  }

  public void kill() {
    if (pp != null) {
      pp.destroy();
      // Clearing pp makes a second call do nothing.
      pp = null;
    }
  }

  XrefExtraProcess(String[] execString) {
    this.execString = execString;
  }

}
