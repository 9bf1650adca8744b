import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * Reads a text file line by line. read gives 0 for a line in read_data_s, 1 at the end of the
 * file and 9 on an error with err_s.
 */
public class ii_read_l
{
  ii_z_l          read_z_n;
  public String   read_file_s = "";
  public String   read_data_s = "";
  BufferedReader  reader_n    = null;

  public ii_read_l(ii_z_l z_n)
  { read_z_n = z_n;
  }

  // charset_s "" reads UTF-8.
  public boolean open_b(String file_s, String charset_s)
  { read_file_s = file_s;
    try
    { reader_n = new BufferedReader(new InputStreamReader(new FileInputStream(file_s)
                 , read_z_n.equal_b(charset_s, "") ? "UTF-8" : charset_s));
      return(true);
    }
    catch (Exception e)
    { read_z_n.err_s = "not open read (" + file_s + ") " + read_z_n.message_s(e);
      return(false);
    }
  }

  public int read()
  { read_data_s = "";
    if (reader_n == null)
    { read_z_n.err_s = "not open read";
      return(9);
    }
    try
    { String s = reader_n.readLine();
      if (s == null) return(1);
      read_data_s = s;
      return(0);
    }
    catch (Exception e)
    { read_z_n.err_s = read_z_n.message_s(e);
      return(9);
    }
  }

  public void read_close_v()
  { try { if (reader_n != null) reader_n.close(); } catch (Exception e) { }
    reader_n = null;
  }
}
