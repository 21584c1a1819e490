/*
 * Shows a window whose read-only text area receives a converter's output, with Options, Run and
 * Stop buttons beneath it. Each button is a nested class holding the Main it acts on. Options
 * opens a dialog that may change java2htmlOptions. Run splits that string into arguments, starts
 * XrefExtraProcessJava2Html with them and keeps it in process. Stop calls kill on that process.
 * Stop starts disabled, because kill needs process to be set first.
 */
package sk.ralvevio.java2html;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Main window: the converter's output, and buttons to edit the options, run java2html and stop it.
 */
class Main extends JFrame {
  // The option string last applied by OK or Apply in the Options dialog.
  String                     java2htmlOptions = Java2HtmlOptions.DEFAULT_OPTIONS;
  /**
   * Read-only; the run header and the command's output are written here, as the tests check.
   */
  JTextArea                  output;
  /**
   * Kept as a field so it can be enabled and disabled after construction; it is disabled again
   * when a command ends, and the tests wait for that.
   */
  JButton                    stopButton;
  /**
   * Set by Run and replaced by each later Run, so Stop acts on the newest process only.
   */
  XrefExtraProcessJava2Html  process;


  static class OptionsButton extends JButton implements ActionListener {
    private final Main main;

    OptionsButton (final Main main) {
      super("Options");
      this.main = main;
      this.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
      // A new dialog each time, so the editor starts from the last applied value.
      new Options(main).setVisible(true);
    }
  }

  static class RunButton extends JButton implements ActionListener {
    private final Main main;

    RunButton (final Main main) {
      super("Run");
      this.main = main;
      this.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
      // java2html is found on PATH. A quoted token stays one argument.
      String[] tokens = new OptionsString(main.java2htmlOptions).tokenize();
      // One extra slot holds the program name: the default "-d html ." gives three tokens and
      // execString {"java2html", "-d", "html", "."}.
      String[] execString = new String[tokens.length + 1];
      execString[0] = "java2html";
      System.arraycopy(tokens, 0, execString, 1, tokens.length);
      // The header shows the option string as typed, trimmed, with its quotes, not the split
      // tokens.
      main.process = new XrefExtraProcessJava2Html(main, execString,
          "Running: java2html " + main.java2htmlOptions.trim());
    }
  }

  static class StopButton extends JButton implements ActionListener {
    private final Main main;

    StopButton (final Main main) {
      super("Stop");
      this.main = main;
      this.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
      // Enabled only once Run has started a process.
      main.process.kill();
    }
  }

  Main () {
    super("java2html");

    // Starting at -1 means each row ++ gives row 0 for the output and row 1 for the buttons.
    int row = -1;

    getContentPane().setLayout(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();

    row ++;

    output = new JTextArea(25, 80);
    output.setEditable(false);

    gc.gridx = 0;
    gc.gridy = row;
    // Spans all three button columns.
    gc.gridwidth = 3;
    gc.gridheight = 1;
    // Weights of 1000 against the buttons' 1 give the output nearly all extra space: of 1001 extra
    // pixels of height, about 1000 go to its row.
    gc.weightx = 1000;
    gc.weighty = 1000;
    gc.fill = GridBagConstraints.BOTH;
    getContentPane().add(new JScrollPane(output), gc);

    row ++;

    gc.gridx = 0;
    gc.gridy = row;
    gc.gridwidth = 1;
    gc.gridheight = 1;
    gc.weightx = 1;
    gc.weighty = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(new OptionsButton(this), gc);

    gc.gridx = 1;
    gc.gridy = row;
    gc.gridwidth = 1;
    gc.gridheight = 1;
    gc.weightx = 1;
    gc.weighty = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(new RunButton(this), gc);

    stopButton = new StopButton(this);
    stopButton.setEnabled(false);

    gc.gridx = 2;
    gc.gridy = row;
    gc.gridwidth = 1;
    gc.gridheight = 1;
    gc.weightx = 1;
    gc.weighty = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(stopButton, gc);

    // Sizes the frame to the 25x80 text area plus the button row.
    pack();
  }

  public static void main(String[] args) {
    Main main = new Main();
    // Closing this window exits the program.
    main.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    main.setVisible(true);
  }
}
