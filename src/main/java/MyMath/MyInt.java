package MyMath;

public class MyInt {
  public static int pow(int num, int power){
    int res = num;
    if (power==0) return 1;
    if (power==1) return num;
    for ( int i = 1 ; i < power; i++ ){
      res = res*num;
    }
    return res;
  }
  /**
   * Digits are weighted by srcBase powers, so "101" in base 2 is 4+0+1=5.
   */
  public static int toDec(String num, int srcBase){
    int res = 0;
    for (int i = 0 ; i < num.length(); i++){
      int n = Integer.parseInt( String.valueOf( num.charAt(i) ) );
      int ind = num.length()-i-1;
      res = res + n*pow(srcBase, ind);
    }
    return res;
  }
  /**
   * Remainders come out lowest first and are reversed, and the digits are returned as a string,
   * so 10 to base 2 gives "1010".
   */
  public static String fromDec(String num, int dstBase){
    int tmp = Integer.parseInt(num);
    String raw = "";
    String rev = "";
    while(tmp>=dstBase){
      raw = raw.concat(Integer.toString(tmp%dstBase));
      tmp = tmp/dstBase;
    }
    // a zero value still needs one digit
    if (tmp>0 || raw.length()==0) raw = raw.concat(Integer.toString(tmp));
    for (int i = 0; i < raw.length(); i++){
      rev = rev.concat( String.valueOf( raw.charAt(raw.length()-1-i) ) );
    }
    return rev;
  }
}
