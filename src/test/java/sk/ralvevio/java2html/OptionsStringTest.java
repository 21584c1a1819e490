/*
 * Checks OptionsString: quote-aware tokenizing, finding options in two modes, reading their
 * values, and editing that adds quotes where needed. In these tests ONE matches an option as a
 * prefix with its value glued on, and TWO matches only a whole token.
 */
package sk.ralvevio.java2html;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OptionsStringTest {
  static final int ONE = OptionsString.MODE_ONE_OPTIONS;
  static final int TWO = OptionsString.MODE_TWO_OPTIONS;

  @Test
  public void tokenizeKeepsQuotedTokensWhole() {
    assertArrayEquals(new String[] {"-d", "my dir", "a.java"},
        new OptionsString("  -d \"my dir\"  a.java ").tokenize());
  }

  @Test
  public void containsOptionFindsPlainAndQuotedForms() {
    String opt = " -d out -Xmy \"-tmy title\" \"-v\" ";
    OptionsString s = new OptionsString(opt);
    // Positions are indexes into the string: the leading space puts -d at 1, and a quoted option
    // is found at its opening quote.
    assertEquals(1, s.containsOption("-d"));
    assertEquals(opt.indexOf("\"-v\""), s.containsOption("-v", TWO));
    // -Xmy is not the whole token -X, so TWO does not find it, but ONE matches it by prefix.
    assertEquals(-1, s.containsOption("-X", TWO));
    assertEquals(opt.indexOf("-Xmy"), s.containsOption("-X", ONE));
    assertEquals(opt.indexOf("\"-t"), s.containsOption("-t", ONE));
    assertEquals(-1, s.containsOption("-q", ONE));
  }

  @Test
  public void getOptionAfterReadsGluedOrNextValue() {
    OptionsString s = new OptionsString(" -d out -Xmy \"-tmy title\" ");
    // ONE returns the glued rest of the token, even inside quotes; TWO returns the next token.
    assertEquals("my", s.getOptionAfter(s.containsOption("-X", ONE), "-X", ONE));
    assertEquals("my title", s.getOptionAfter(s.containsOption("-t", ONE), "-t", ONE));
    assertEquals("out", s.getOptionAfter(s.containsOption("-d"), "-d", TWO));
  }

  @Test
  public void addRemoveAndNormalizeQuoteWhereNeeded() {
    OptionsString s = new OptionsString("");
    s.normalizeOptions();
    // Normalized strings keep one space before, between and after tokens, so an empty string
    // becomes a single space.
    assertEquals(" ", s.optString);
    s.addOption("\"my dir\" a;b");
    s.addOption("-v");
    // a;b gains quotes, while the already quoted "my dir" stays as it was.
    assertEquals(" \"my dir\" \"a;b\" -v ", s.optString);
    s.removeOption("-v");
    assertEquals(" \"my dir\" \"a;b\" ", s.optString);
  }
}
