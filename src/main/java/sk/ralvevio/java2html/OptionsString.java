/*
 * Parses and edits a space-separated options string in which tokens that contain a space or ';'
 * are wrapped in double quotes. Parsing moves forward with the cursor field
 * posAfterGetOptionAfter: each token read sets it, and callers pass it back to read the next
 * token, or stop when null is returned. normalizeOptions rebuilds the string as a leading space
 * followed by each token and a space, which is the form that addOption, removeOption and
 * containsOption match " token " against. A flag in MODE_ONE_OPTIONS has its value joined to it
 * (e.g. -ofile), and in MODE_TWO_OPTIONS its value is the next token.
 */
package sk.ralvevio.java2html;

class OptionsString {
  public final static int MODE_ONE_OPTIONS  = 0;
  public final static int MODE_TWO_OPTIONS  = 1;

  String optString;
  /**
   * Position just past the last token read; the next read resumes here.
   */
  int posAfterGetOptionAfter;

  OptionsString(String optString) {
    this.optString = optString;
  }

  public String getOptionAfterUntil(String options, int fromPos, char what) {
    int pos = fromPos;
    int len = options.length();

    String rv = null;

    while ((pos < len) && (options.charAt(pos) != what)) pos ++;

    rv = options.substring(fromPos, pos);

    // A closing quote is skipped, while a terminating space is left for the next call's space
    // skipping.
    if (what != ' ') pos ++;

    posAfterGetOptionAfter = pos;

    return rv;
  }

  public String getOptionAfter(int fromPos, String options) {
    String rv = null;

    int pos = fromPos;
    int len = options.length();

    while ((pos < len) && (options.charAt(pos) == ' ')) pos ++;

    // Set before the check so that, when only spaces remain, the cursor ends at the string's end
    // and null is returned.
    this.posAfterGetOptionAfter = pos;

    if (pos < len) {
      char what;

      if (options.charAt(pos) == '"') {
        what = '"';
        pos ++;
      }
      else what = ' ';

      rv = getOptionAfterUntil(options, pos, what);
    }

    return rv;
  }

  public String getOptionAfter(int fromPos) {
    return getOptionAfter(fromPos, optString);
  }

  public String getOptionAfter(int fromPos, String what, int mode) {
    String rv = null;

    String options = optString;

    if (mode == MODE_ONE_OPTIONS) {
      int pos = fromPos;
      int len = options.length();

      while ((pos < len) && (options.charAt(pos) == ' ')) pos ++;

      if (pos < len) {
        // For a quoted joined option, one is added for the opening quote: in " \"-ofoo bar\" "
        // from 0 with "-o", the read starts at 4 and returns "foo bar".
        if (options.charAt(pos) == '"')
          rv = getOptionAfterUntil(options, pos + what.length() + 1, '"');
        else
         rv = getOptionAfterUntil(options, pos + what.length(), ' ');
      }
    }
    else { // any mode other than MODE_ONE_OPTIONS
      // The first read skips the flag token and sets the cursor, and the second returns the token
      // after it as the value.
      getOptionAfter(fromPos, options);
      rv = getOptionAfter(posAfterGetOptionAfter, options);
    }

    return rv;
  }

  public int containsOption(String what, int mode) {
    String t;
    String options;

    // A joined flag matches as a prefix only, while a separate flag needs a space after it so that
    // "-o" does not match "-out".
    if (mode == MODE_ONE_OPTIONS)
      t = " " + what;
    else
      t = " " + what + " ";

    options = optString;

    int rv = options.indexOf(t);

    // One is added to skip the leading space, giving the index where the token itself starts.
    if (rv != -1)
      return rv + 1;

    if (mode == MODE_ONE_OPTIONS)
      t = " \"" + what;
    else
      t = " \"" + what + "\" ";

    rv = options.indexOf(t);

    if (rv != -1)
      return rv + 1;

    return -1;
  }

  public int containsOption(String what) {
    return containsOption(what, MODE_TWO_OPTIONS);
  }

  public void addOption(String option) {
    // The spaces on both sides keep the new token separate, and normalizing then collapses the
    // doubled spaces.
    optString = optString + " " + option + " ";
    normalizeOptions();
  }

  public void removeOption(String option) {
    int idx;
    String optPrefix;

    idx = optString.indexOf(" " + option + " ");

    if (idx != -1) {
      optPrefix = optString.substring(0, idx);

      // The rest is kept from the option's trailing space, so one separator remains: " -a -b "
      // without "-a" becomes " -b ". Only the first match is removed.
      optString = optPrefix + optString.substring(idx + 1 + option.length());
    }

    normalizeOptions();
  }

  public void normalizeOptions() {
    String option;
    int pos = 0;
    String opt = " ";

    while ((option = getOptionAfter(pos)) != null) {

      // Tokens are stored without their quotes, so quotes are put back only where a space or ';'
      // would otherwise split the token or be read differently.
      if ((option.indexOf(' ') == -1) && (option.indexOf(';') == -1))
        opt = opt + option + " ";
      else
        opt = opt + "\"" + option + "\" ";

      pos = posAfterGetOptionAfter;
    }

    optString = opt;
  }

  public String[] tokenize() {
    String option;
    int i;

    int pos = 0, len = 0;

    // The first pass only counts tokens so the array can be sized, and the second pass repeats the
    // same reads on the unchanged string to fill it.
    while ((option = getOptionAfter(pos)) != null) {
      pos = posAfterGetOptionAfter;
      len ++;
    }

    String[] rv = new String[len];

    pos = 0;
    i = 0;

    while ((option = getOptionAfter(pos)) != null) {
      rv[i++] = option;
      pos = posAfterGetOptionAfter;
    }

    return rv;
  }

}
