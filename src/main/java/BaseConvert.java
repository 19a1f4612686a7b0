/*
 * Runs a small MIDlet that converts a whole number typed on a form from one base to another.
 * startApp builds a three-entry menu and a converter form, and commandAction switches screens by
 * which command fired on which displayable. On the form, OK passes the typed digits and both gauge
 * values to Convert, which checks them and then goes through decimal using MyInt.toDec and
 * MyInt.fromDec.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class BaseConvert extends MIDlet implements CommandListener {
	
	Command Exit = new Command("Exit", Command.EXIT, 0); 
	Command OK = new Command("OK", Command.OK, 0); 
	Command Back = new Command("Back", Command.BACK, 0);
	
	List Menu;
	Form Converter;
	
	TextField tf;
	Gauge fromBase;
	Gauge toBase;
	
	TextField Result;
	
	Alert About;
	
	/**
	 * The Display is fetched once at construction and shared by every handler that changes the
	 * current screen.
	 */
	Display disp = Display.getDisplay(this);
	
	public void startApp() { 
    Menu = new List("Menu", List.IMPLICIT);
    Menu.append("Convert", null);
    Menu.append("About", null);
    Menu.append("Exit", null);
    Menu.addCommand(OK);
    Menu.addCommand(Exit);
    Menu.setSelectCommand(OK);
    Menu.setCommandListener(this);
    
    Converter = new Form("Converter");
    tf = new TextField("Number",null, 32, TextField.NUMERIC);
    Converter.append(tf);
    Result = new TextField("Result", null, 32, TextField.DECIMAL);
    Converter.append(Result);
    // Both gauges run from 0 to 10, so no base above ten can be picked, and the values 0 and 1
    // reach Convert, which rejects them; the defaults convert from base 10 to base 2.
    fromBase  = new Gauge("From base", true, 10, 10);
    Converter.append(fromBase);
    toBase  = new Gauge("To base", true, 10, 2);
    Converter.append(toBase);
    Converter.addCommand(Back);
    Converter.addCommand(OK);
    Converter.addCommand(Exit);
    Converter.setCommandListener(this);
    
	  disp.setCurrent(Menu);
	}
	
	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) { 
    notifyDestroyed();
	}
	
	public void commandAction(Command c, Displayable d) {
	  if (c == Exit) destroyApp(false);
	  // Menu indexes 0, 1 and 2 match Convert, About and Exit in the order they were appended in
	  // startApp.
	  if (c == OK & d == Menu & Menu.getSelectedIndex()==0 ) disp.setCurrent(Converter);
	  if (c == OK & d == Menu & Menu.getSelectedIndex()==1 ) {
      try{
        InputStream is = this.getClass().getResourceAsStream("/icon.png");
        Image icon = Image.createImage(is);
        is.close();
        About = new Alert("About me", "Sample Author, 2012",
                          icon, AlertType.INFO);
        // The timeout is in milliseconds; the error alert below keeps the default timeout.
        About.setTimeout(3000);
        disp.setCurrent(About);
      }
      catch(IOException e){
        About = new Alert("Internal error", "Could'nt load the image!",
                           null, AlertType.ERROR);
        disp.setCurrent(About);
      }
     }
	  if (c == OK & d == Menu & Menu.getSelectedIndex()==2 ) destroyApp(false);
    if (c == OK & d == Converter) {
      // An empty field shows an alert instead of calling Convert, so Convert always gets at least
      // one character here.
      if (this.tf.getString().length()>0) {
        String num = this.tf.getString();
        Result.setString(Convert(num, fromBase.getValue(), toBase.getValue()));
      } else {
        disp.setCurrent(new Alert("F*ck!!!", "Don't do stupid things, please!",
                          null, AlertType.ERROR));
      }
    }
    if (c == Back & d == Converter) disp.setCurrent(Menu);
  }
  
  /**
   * Returns "0" when either base is below 2, and "" when any character is not a digit of src,
   * since Character.digit gives -1 there; for example, "19" in base 8 fails on '9'.
   */
  public String Convert(String num, int src, int dst){
    if (src<2 | dst<2){
      disp.setCurrent(new Alert("Error", "Я не знаю такую СС",
                        null, AlertType.ERROR));
      return "0";
    }
    for (int i=0; i<num.length(); i++){
      if ( Character.digit(num.charAt(i), src) < 0 ){
        disp.setCurrent(new Alert("Error", "Incorrect input!",
                          null, AlertType.ERROR));
        return "";
      }
    }
    // if src == 10, no need in conversion to dec and back to dst
    if (src==10) return MyMath.MyInt.fromDec(num, dst);
    
    // For example, "101" from base 2 to base 8: toDec gives 5, and fromDec("5", 8) returns "5".
    return MyMath.MyInt.fromDec(String.valueOf(MyMath.MyInt.toDec(num, src)), dst);
  }
}
