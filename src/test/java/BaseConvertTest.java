/*
 * Runs the BaseConvert MIDlet headless in the emulator and drives it by setting its fields and
 * calling commandAction directly, then checks the resulting screens and text. Each test gets a
 * fresh MIDlet from start(). Helpers then feed menu choices and conversion requests into it, and
 * shown waits for the expected screen title.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import MyMath.MyInt;

public class BaseConvertTest {
  BaseConvert app;

  @Before public void start() throws Exception {
    Headless.main(new String[] {"--appclassloader", "system", "BaseConvert"});
    app = (BaseConvert) MIDletBridge.getCurrentMIDlet();
    shown("Menu");
  }

  // Display.setCurrent takes effect a moment later, on the emulator's thread.
  Displayable shown(String title) throws InterruptedException {
    Displayable d = app.disp.getCurrent();
    // Polls up to 1000 times at 10 ms each, about ten seconds in all, before the assertion reports
    // the last title seen, or null.
    for (int i = 0; i < 1000 && (d == null || !title.equals(d.getTitle())); i++) {
      Thread.sleep(10);
      d = app.disp.getCurrent();
    }
    assertEquals(title, d == null ? null : d.getTitle());
    return d;
  }

  void choose(int item) {
    app.Menu.setSelectedIndex(item, true);
    app.commandAction(app.OK, app.Menu);
  }

  void convert(String num, int from, int to) {
    app.tf.setString(num);
    app.fromBase.setValue(from);
    app.toBase.setValue(to);
    app.commandAction(app.OK, app.Converter);
  }

  @Test public void startShowsMenu() {
    assertEquals(3, app.Menu.size());
    assertEquals("Convert", app.Menu.getString(0));
    assertEquals("About", app.Menu.getString(1));
    assertEquals("Exit", app.Menu.getString(2));
  }

  @Test public void convertAndItsMistakes() throws Exception {
    choose(0);
    shown("Converter");
    // 255 decimal is 2^8 - 1, which is eight ones in binary.
    convert("255", 10, 2);
    assertEquals("11111111", app.Result.getString());
    convert("-5", 10, 2);
    assertEquals("", app.Result.getString());
    convert("1024", 10, 2);
    assertEquals("10000000000", app.Result.getString());
    // The digit 8 is outside base 8, so the result is blanked and an Error alert appears.
    convert("18", 8, 10);
    assertEquals("", app.Result.getString());
    assertEquals("Incorrect input!", ((Alert) shown("Error")).getString());
    convert("777", 8, 10);
    assertEquals("511", app.Result.getString());
    // Empty input brings up a differently titled alert and keeps the previous result, 511.
    convert("", 8, 10);
    shown("F*ck!!!");
    assertEquals("511", app.Result.getString());
    // An unsupported base of 1 yields "0" along with an Error alert.
    convert("1", 1, 10);
    assertEquals("0", app.Result.getString());
    assertEquals("Я не знаю такую СС", ((Alert) shown("Error")).getString());
  }

  @Test public void backReturnsToMenu() throws Exception {
    choose(0);
    shown("Converter");
    app.commandAction(app.Back, app.Converter);
    shown("Menu");
  }

  @Test public void aboutShowsAlertWithIcon() throws Exception {
    choose(1);
    Alert about = (Alert) shown("About me");
    assertEquals("Sample Author, 2012", about.getString());
    assertNotNull(about.getImage());
    assertEquals(3000, about.getTimeout());
  }

  @Test public void exitItemAndCommandEndTheMidlet() throws Exception {
    choose(2);
    assertNotSame(app, MIDletBridge.getCurrentMIDlet());
    // Restarts the MIDlet so the Exit command can be checked on a new instance.
    start();
    app.commandAction(app.Exit, app.Converter);
    assertNotSame(app, MIDletBridge.getCurrentMIDlet());
  }

  @Test public void myIntBranches() {
    // Binary 101 is 4 + 0 + 1 = 5.
    assertEquals(5, MyInt.toDec("101", 2));
    assertEquals("0", MyInt.fromDec("0", 2));
    assertEquals(1, MyInt.pow(7, 0));
  }
}
