/*
 * Writes text files one record at a time: open_b opens a file with a chosen mode, charset and line
 * ending, write_b adds one string plus that ending, and write_close_v closes it. A non-null
 * write_FileStream_n marks an open file, so write_b before open_b fails, and so does a second
 * open_b. Failures return false with a message in write_z_n.err_s.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class ii_write_l
{
  String      record_end_s;
  final String UNIX_RECORD_END_S    = "\n";
  final String WINDOWS_RECORD_END_S = "\r\n";
  /**************************
   * Extended class variable
   **************************/
  ii_z_l      write_z_n;
  public String     write_file_s    = "";
  public String     write_name_s    = "";
  FileOutputStream  write_FileStream_n    = null;
  OutputStreamWriter  StreamWriter_n  = null;

  public ii_write_l(ii_z_l z_n)
  { write_z_n = z_n;
  }

  public boolean  write_b(String out_temp_s)
  { boolean       rc_t;
    int           idx_i;

    if (write_FileStream_n == null)
    { write_z_n.err_s = "not open write";
      rc_t            = false;
    }
    else
    { try
      { rc_t    = true;
        out_temp_s += record_end_s;
        for(idx_i=0;idx_i< out_temp_s.length();idx_i++)
        { StreamWriter_n.write(out_temp_s.charAt(idx_i));
        }
      }
      catch(Exception e)
      { write_z_n.err_s  = write_z_n.message_s(e);
        rc_t    = false;
        // Closing on a failed write makes every later write_b fail with "not open write" until the
        // file is opened again.
        write_close_v();
      }
    }
    return(rc_t);
  }

  public boolean open_b(String file_s,String now_old_s, String charset_s)
  { String       rc_s = "",charset_temp_s;
    String      []charset_sa;

    // charset_s may carry a line-ending flag after a comma: "SJIS,U" writes SJIS with "\n", any
    // other flag such as "SJIS,W" uses "\r\n", and with no flag "\n" is used unless os_c is 'W'.
    charset_sa    = write_z_n.split_sx(charset_s,',');
    charset_temp_s= "";
    if (1 < write_z_n.count(charset_sa))
    { charset_s     = write_z_n.trim_s(charset_sa[0]);
      charset_temp_s= write_z_n.trim_s(write_z_n.upper_s(charset_sa[1]));
    }

    if (write_FileStream_n != null)
    { write_z_n.err_s = "already open write";
    }
    else
    { if ( (true == write_z_n.equal_b(charset_temp_s,"") && 'W' != write_z_n.os_c)
           || (true ==write_z_n.equal_b(charset_temp_s,"U"))
         )
      { record_end_s = UNIX_RECORD_END_S;
      }
      else
      { record_end_s = WINDOWS_RECORD_END_S;
      }
      write_file_s  = file_s;
      // An empty now_old_s refuses to replace an existing file, "ADD" appends, and any other value
      // such as "OT" truncates.
      try
      { if (true   == write_z_n.equal_b(now_old_s,""))
        { File f_n    = new File(write_file_s);
          if(true == f_n.exists())
          { write_z_n.err_s = "found file("+write_file_s+")";
            return(false);
          }
        }
        write_FileStream_n = new FileOutputStream(write_file_s
              ,write_z_n.equal_b(now_old_s,"ADD"));
        // "/" selects the platform default charset; an empty name means UTF-8.
        if (true == write_z_n.equal_b(charset_s,"/"))
        { StreamWriter_n = new OutputStreamWriter(write_FileStream_n);
        }
        else
        {
          charset_s = write_z_n.equal_b(charset_s,"")?"UTF-8":charset_s;
          // UTF-8", "UTF-16" , "SJIS", "EUC_JP", "JIS", etc...
          StreamWriter_n = new OutputStreamWriter(write_FileStream_n
                                              ,charset_s);
        }
        // rc_s stays "" on every failure path, so only reaching here makes open_b return true.
        rc_s    = null;
      }
      catch (Exception e)
      { write_z_n.err_s  = write_z_n.message_s(e);
        write_close_v();
      }
    }
    return(rc_s==null);
  }

  public void write_close_v()
  {
    try{ if(StreamWriter_n != null)     { StreamWriter_n.close(); } }   catch (Exception e){}
    try{ if(write_FileStream_n != null) { write_FileStream_n.close(); } }  catch (Exception e){}
    // Both fields are cleared even if a close threw, so open_b can be called again.
    StreamWriter_n = null;
    write_FileStream_n   = null;
    return;
  }
}
