/*
 * Drives Main and its Options dialog through their real Swing components, finding buttons by label
 * and clicking them, and runs real external commands through XrefExtraProcessJava2Html. A run
 * counts as finished once the Stop button is disabled again, which waitFor polls for. File tests
 * write their inputs into a TemporaryFolder. The commands used, java2html, sleep and sh, must be
 * on PATH.
 */
package sk.ralvevio.java2html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JScrollPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Searches the component tree depth first and returns the first JButton whose text equals the
   * label exactly, or null if none matches.
   */
  static JButton button(Container c, String label) {
    for (Component child : c.getComponents()) {
      if (child instanceof JButton && label.equals(((JButton) child).getText())) return (JButton) child;
      JButton found = child instanceof Container ? button((Container) child, label) : null;
      if (found != null) return found;
    }
    return null;
  }

  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Polls at most 100 times, 100 ms apart, so for about 10 seconds; the final assert fails the
    // test if the condition never came true.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(100);
    assertTrue(condition.getAsBoolean());
  }

  static Options openOptions(Main main) {
    button(main, "Options").doClick();
    // Each click creates a new Options owned by main, and the last owned window is taken as the
    // one just opened.
    Window[] owned = main.getOwnedWindows();
    return (Options) owned[owned.length - 1];
  }

  @Test
  public void startShowsOutputAndButtons() {
    // main() builds its own frame, so the test finds it among all frames as the visible Main.
    Main.main(new String[0]);
    Main main = (Main) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof Main && f.isVisible())
        .findFirst().get();
    // The text area sits in the scroll pane's viewport, hence the two getParent calls.
    assertTrue(main.output.getParent().getParent() instanceof JScrollPane);
    assertTrue(button(main, "Options").isEnabled());
    assertTrue(button(main, "Run").isEnabled());
    assertFalse(button(main, "Stop").isEnabled());
    main.dispose();
  }

  @Test
  public void optionsAppliesOrKeepsTheOptionString() {
    Main main = new Main();
    Options options = openOptions(main);
    options.j2hopt.options.setText("-d a x.java");
    button(options, "Apply").doClick();
    // Apply copies the field into main and leaves the dialog open; Cancel then closes it without
    // copying.
    assertEquals("-d a x.java", main.java2htmlOptions);
    assertTrue(options.isVisible());
    options.j2hopt.options.setText("-d b y.java");
    button(options, "Cancel").doClick();
    assertEquals("-d a x.java", main.java2htmlOptions);
    assertFalse(options.isVisible());

    options = openOptions(main);
    // A reopened dialog starts from the last applied string; Reset changes only the field until
    // O.K applies it.
    assertEquals("-d a x.java", options.j2hopt.options.getText());
    button(options, "Reset").doClick();
    assertEquals(Java2HtmlOptions.DEFAULT_OPTIONS, options.j2hopt.options.getText());
    assertEquals("-d a x.java", main.java2htmlOptions);
    button(options, "O.K").doClick();
    assertEquals(Java2HtmlOptions.DEFAULT_OPTIONS, main.java2htmlOptions);
    assertFalse(options.isVisible());
    main.dispose();
  }

  @Test
  public void optionsMainOpensTheDialog() {
    Options.main(new String[0]);
    Window dialog = Arrays.stream(Window.getWindows()).filter(w -> w instanceof Options && w.isVisible())
        .findFirst().get();
    // Options.main creates a Main as the dialog's owner, so disposing the owner also disposes the
    // dialog it owns.
    assertTrue(dialog.getOwner() instanceof Main);
    dialog.getOwner().dispose();
  }

  @Test
  public void runConvertsQuotedAndPlainFiles() throws Exception {
    File a = tmp.newFile("A.java");
    Files.writeString(a.toPath(), "class A { boolean f(int x) { return x < 1 && x > 0; } }\n");
    // A folder name containing a space is quoted in the option string, which checks that tokenize
    // keeps the path as one argument.
    File b = new File(tmp.newFolder("my dir"), "B.java");
    Files.writeString(b.toPath(), "class B {}\n");
    File out = new File(tmp.getRoot(), "out");

    Main main = new Main();
    main.java2htmlOptions = "-d " + out + " " + a + " \"" + b + "\"";
    button(main, "Run").doClick();
    waitFor(() -> !main.stopButton.isEnabled());

    String[] lines = main.output.getText().split("\n");
    assertEquals("Running: java2html " + main.java2htmlOptions, lines[0]);
    // The header is followed by a blank line, so the per-file lines come third and fourth.
    assertEquals(a + " -> " + out + "/A.html", lines[2]);
    assertEquals(b + " -> " + out + "/B.html", lines[3]);
    // The generated HTML must escape <, > and &.
    assertTrue(Files.readString(new File(out, "A.html").toPath())
        .contains("return x &lt; 1 &amp;&amp; x &gt; 0;"));
    assertTrue(new File(out, "B.html").exists());
    main.dispose();
  }

  @Test
  public void stopEndsTheRunningCommand() throws Exception {
    Main main = new Main();
    main.process = new XrefExtraProcessJava2Html(main, new String[] {"sleep", "30"}, "sleeping");
    // pp, the started Process, is set once the command starts, so the test waits for it before
    // clicking Stop.
    waitFor(() -> main.process.pp != null);
    Process process = main.process.pp;
    button(main, "Stop").doClick();
    // Stop disables itself at once, and the sleep, due to run 30 seconds, must end within 5.
    assertFalse(main.stopButton.isEnabled());
    assertTrue(process.waitFor(5, TimeUnit.SECONDS));
    main.dispose();
  }

  @Test
  public void commandWritingMuchToItsErrorStreamStillEnds() throws Exception {
    Main main = new Main();
    // 200000 bytes on stderr can exceed a pipe's buffer, yet the run must still end. None of that
    // output appears: the text holds only the header, a blank line, "done" and a trailing blank
    // line.
    new XrefExtraProcessJava2Html(main, new String[] {"sh", "-c", "head -c 200000 /dev/zero >&2; echo done"},
        "noisy");
    waitFor(() -> !main.stopButton.isEnabled());
    assertEquals("noisy\n\ndone\n\n", main.output.getText());
    main.dispose();
  }

  @Test
  public void commandThatCannotStartGivesErrorLine() throws Exception {
    Main main = new Main();
    // A command that cannot start must still leave an error line in the output area.
    new XrefExtraProcessJava2Html(main, new String[] {"no-such-command-here"}, "trying");
    waitFor(() -> main.output.getText().contains(
        "[error] An exception occurs during execution of extern Xref task"));
    main.dispose();
  }
}
