/*
 * Sends each output line of the external command to main.output, enabling main.stopButton while
 * the command runs and disabling it when kill destroys the process. The constructor clears the
 * output, writes the message and a blank line, then starts its own thread.
 */
package sk.ralvevio.java2html;

class XrefExtraProcessJava2Html extends XrefExtraProcess {

  private Main main;

  public void handleOutputLine (String line) {
    main.output.append(line);
    main.output.append("\n");
  }

  public void kill() {
    if (pp != null) {
      main.stopButton.setEnabled(false);
      super.kill();
    }
  }

  XrefExtraProcessJava2Html(Main main, String[] execString, String message) {
    super(execString);

    // Must be set before the calls below, because handleOutputLine writes through main.
    this.main = main;
    main.output.setText("");
    handleOutputLine(message);
    handleOutputLine("");

    main.stopButton.setEnabled(true);

    // The thread starts last, once the output area and stop button are ready.
    new Thread(this).start();
  }

}
