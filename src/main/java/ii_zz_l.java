/**
 * A text, number and character that a method hands back to its caller.
 */
public class ii_zz_l
{
  public String s = "";
  public int    i = 0;
  public char   c = 0;
}
