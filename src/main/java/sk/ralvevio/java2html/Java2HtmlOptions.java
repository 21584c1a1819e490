package sk.ralvevio.java2html;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Editor panel for the java2html option string, in the top row of the Options dialog.
 */
class Java2HtmlOptions extends JPanel {
  // Main's starting option string, and what Reset puts back.
  static final String DEFAULT_OPTIONS = "-d html .";

  JTextField options;

  Java2HtmlOptions (Options dialog, String optString) {
    setLayout(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();

    gc.gridx = 0;
    gc.gridy = 0;
    gc.gridwidth = 1;
    gc.gridheight = 1;
    gc.weightx = 0;
    gc.weighty = 1;
    gc.fill = GridBagConstraints.NONE;
    add(new JLabel("java2html options: "), gc);

    options = new JTextField(optString, 40);

    gc.gridx = 1;
    gc.gridy = 0;
    gc.gridwidth = 1;
    gc.gridheight = 1;
    gc.weightx = 1;
    gc.weighty = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    add(options, gc);
  }

  void reset() {
    options.setText(DEFAULT_OPTIONS);
  }
}
