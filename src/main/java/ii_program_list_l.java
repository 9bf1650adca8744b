import java.util.ArrayList;

/**
 * The programs (ii_program_l) that run in this window.
 */
public class ii_program_list_l
{
  public ArrayList a = new ArrayList();
}
