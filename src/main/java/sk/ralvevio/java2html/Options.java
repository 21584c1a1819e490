/*
 * Shows a dialog for editing the options string held in main.java2htmlOptions, through a
 * Java2HtmlOptions panel that starts from that string. OK and Apply both copy the text of the
 * panel's options component back into main; OK also hides the dialog. Cancel hides it without
 * copying, and Reset calls the panel's reset. A two-row grid bag holds the editor across six
 * columns above a row of four buttons framed by empty panels.
 */
package sk.ralvevio.java2html;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

class Options extends JDialog {
  /**
   * Owner window, whose java2htmlOptions is read once at construction and written by OK and Apply.
   */
  Main              main;
  Java2HtmlOptions  j2hopt;


  static class OKButton extends JButton implements ActionListener {
    private final Options options;

    OKButton (final Options options) {
      super("O.K");
      this.options = options;
      this.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
      // The edited text replaces main's string, and only then is the dialog hidden, so the change
      // already holds when the window disappears.
      options.main.java2htmlOptions = options.j2hopt.options.getText();
      options.setVisible(false);
    }
  }

  static class ResetButton extends JButton implements ActionListener {
    private final Options options;

    ResetButton (final Options options) {
      super("Reset");
      this.options = options;
      this.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
      // Only the editor changes here; main's string keeps its old value until OK or Apply copies
      // the panel's text.
      options.j2hopt.reset();
    }
  }

  static class CancelButton extends JButton implements ActionListener {
    private final Options options;

    CancelButton (final Options options) {
      super("Cancel");
      this.options = options;
      this.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
      // Nothing is copied, so main keeps the value from the last OK or Apply, while the editor
      // still shows the unsaved edits.
      options.setVisible(false);
    }
  }

  static class ApplyButton extends JButton implements ActionListener {
    private final Options options;

    ApplyButton (final Options options) {
      super("Apply");
      this.options = options;
      this.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
      // Same copy as OK, but the dialog stays open for further edits.
      options.main.java2htmlOptions = options.j2hopt.options.getText();
    }
  }

  Options (Main main) {
    super(main, "Options");

    this.main = main;

    // Starts at -1 so the first increment places the editor on row 0.
    int row = -1;

    getContentPane().setLayout(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();

    row ++;

    j2hopt = new Java2HtmlOptions(this, main.java2htmlOptions);

    gc.gridx = 0;
    gc.gridy = row;
    gc.gridwidth = 6;
    gc.gridheight = 1;
    gc.weightx = 1000;
    // The weight of 1000 against 1 on the button row gives nearly all extra height to the editor
    // when the dialog is resized.
    gc.weighty = 1000;
    gc.fill = GridBagConstraints.BOTH;
    getContentPane().add(j2hopt, gc);

    row ++;

    gc.gridx = 0;
    gc.gridy = row;
    gc.gridwidth = 1;
    gc.gridheight = 1;
    gc.weightx = 1;
    gc.weighty = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    // Empty panels in columns 0 and 5 pad both ends of the button row.
    getContentPane().add(new JPanel(), gc);

    gc.gridx = 1;
    gc.gridy = row;
    gc.gridwidth = 1;
    gc.gridheight = 1;
    gc.weightx = 1;
    gc.weighty = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(new OKButton(this), gc);

    gc.gridx = 2;
    gc.gridy = row;
    gc.gridwidth = 1;
    gc.gridheight = 1;
    gc.weightx = 1;
    gc.weighty = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(new ResetButton(this), gc);

    gc.gridx = 3;
    gc.gridy = row;
    gc.gridwidth = 1;
    gc.gridheight = 1;
    gc.weightx = 1;
    gc.weighty = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(new CancelButton(this), gc);

    gc.gridx = 4;
    gc.gridy = row;
    gc.gridwidth = 1;
    gc.gridheight = 1;
    gc.weightx = 1;
    gc.weighty = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(new ApplyButton(this), gc);

    gc.gridx = 5;
    gc.gridy = row;
    gc.gridwidth = 1;
    gc.gridheight = 1;
    gc.weightx = 1;
    gc.weighty = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(new JPanel(), gc);

    // Sizes the dialog to its components' preferred sizes before moving it to a fixed screen
    // position.
    pack();
    setLocation(170, 50);
  }

  /**
   * Standalone entry point that builds a fresh Main only to host this dialog.
   */
  public static void main(String[] args) {
    Main main = new Main();
    new Options(main).setVisible(true);
  }
}
