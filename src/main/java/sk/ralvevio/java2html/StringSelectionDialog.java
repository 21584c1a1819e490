/*
 * A JDialog with a public resultString field for a chosen string, which takes either a Frame or a
 * Dialog as its owner.
 */
package sk.ralvevio.java2html;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

class StringSelectionDialog extends JDialog {
  public String resultString;

  StringSelectionDialog(Frame parent, String title) {
    super(parent, title);
  }

  StringSelectionDialog(Dialog parent, String title) {
    super(parent, title);
  }
}
