/*
 * Holds the state that all objects of a run share through one instance, together with the helpers
 * they call on it. The fields carry the platform, option and database settings, the job and
 * person, the program text with its parsing cursor prog_s_n and prog_n, the item lists and the
 * screen metrics. err_s, return_b and equal_err_s are result channels that helpers overwrite, so
 * callers read them right after the call that set them. length, get_c, substring_s, trim_s and the
 * case helpers treat a null text as empty. Numbers go through BigDecimal, dates through fixed
 * digit layouts, and files through ii_read_l and ii_write_l.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Dialog;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.font.FontRenderContext;
import java.io.File;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/*****************************************************************/
/* クラス定義(共通クラス)                                        */
/* The fields that all classes of a run share, and the string,    */
/* list, number, date, file and process helpers.                  */
/*****************************************************************/
public class ii_z_l
{
  /****************************************************************/
  /* 変数定義(OS・パス)                                           */
  /****************************************************************/
  public char    os_c          = File.separatorChar == '\\' ? 'W' : 'L';
  /**
   * dir_s is the separator that every path here is built with.
   */
  public String  dir_s         = File.separator;
  /**
   * drive_s runs during field initialisation and reads os_c, so os_c has to stay declared above
   * this line. Otherwise drive_s would see the char 0 and take the non-Windows branch.
   */
  public String  os_drive_s    = drive_s();
  public String  iv_s          = "I" + ii_version_l.VERSION1;
  public String  version_s     = ii_version_l.VERSION1 + "." + ii_version_l.VERSION2;
  public String  main_program_s= "";
  public String  exe_name_s    = "";
  public String  exe_option_s  = "";
  public String  exe_param_s   = "";
  public String  computer_s    = "";
  public String  hh_s          = "";
  public String  mm_s          = "";
  public String  trace_file_s  = "";
  public String  trace_add_s   = "OT";
  public String  sw_trace_s    = "0";
  public int     sw_cgi        = 0;
  public int     sw_setup      = 0;
  public boolean sw_click_b    = false;
  /****************************************************************/
  /* 変数定義(オプション・DB)                                     */
  /****************************************************************/
  public String  lang_s        = "";
  public String  lang_system_s = "";
  public String  server_name_s = "";
  public String  system_s      = "";
  public String  system_name_s = "";
  public String  db_soft_s     = "";
  /**
   * db_c selects the SQL dialect. ii_sql_l.connect_n opens a connection only for 'L' and 'P' and
   * throws an SQLException for any other value, this default included.
   */
  public char    db_c          = 'M';
  public String  setup_s       = "";
  public String  instance_s    = "";
  public String  password_real_s = "";
  public String  password_test_s = "";
  public String  password_link_s = "";
  public String  password_s    = "";
  public String  password64_check_s = "";
  /**
   * test_s is the side that ii_sql_l.select_etc matches against SYSTEM_TEST, next to the blank
   * rows that hold for every side.
   */
  public String  test_s        = "REAL";
  public String  real_test_s   = "REAL";
  /**
   * err_s is written by failing helpers and is not cleared on success, so it only means something
   * right after a call that reported a failure.
   */
  public String  err_s         = "";
  public String  db_error_s    = "";
  /**
   * Set only by the varargs String equal_b on a miss. A two-argument call such as equal_b(s, "")
   * resolves to the fixed-arity overload and leaves it alone.
   */
  public String  equal_err_s   = "";
  public int     db_record_cnt = 0;
  public int     db_affected_cnt = 0;
  public int     sql_limit     = 0;
  public int     sw_return_sql = 0;
  /**
   * to_decimal_d and to_double_o reset return_b to true at their start and set it false on a bad
   * text. to_int and ii_data_l.set_i test it right after such a call.
   */
  public boolean return_b      = true;
  /****************************************************************/
  /* 変数定義(業務・メニュー・担当者)                             */
  /****************************************************************/
  public String  job_s         = "";
  public String  job_name_s    = "";
  public String  job_cgi_s     = "";
  public String  title_s       = "";
  public String  part_s        = "";
  public String  inp_out_s     = "OUT";
  public String  menu_kind_s   = "";
  public String  menu_permission_s = "ZZZZ";
  public String  menu_security_s = "";
  public String  person_s      = "";
  public String  person_name_s = "";
  public String  person_permission_s = "";
  public String  person_security_s = "";
  public String  page_sw_s     = "";
  public String  trim_trim_s   = "";
  public String  x_s           = "";
  public String  set_s         = "";
  public String  sql_program_s = "";
  /****************************************************************/
  /* 変数定義(プログラム・データ)                                 */
  /****************************************************************/
  public ii_zz_l   prog_s_n    = new ii_zz_l();
  /**
   * prog_s_n.s is the program line and prog_n.i the read position in it. prog_left_b and
   * prog_word_b move prog_n only when they succeed.
   */
  public ii_zz_l   prog_n      = new ii_zz_l();
  public ArrayList program_a   = new ArrayList();
  public ArrayList program_name_a = new ArrayList();
  public int       program_a_max = 0;
  public ArrayList copy_etc_name_a  = new ArrayList();
  public ArrayList copy_etc_start_a = new ArrayList();
  public ArrayList copy_etc_end_a   = new ArrayList();
  /**
   * common_a entry 0 is read as _COUNTER, and ii_program_l.find_name_b reuses entry 1 for keep
   * items.
   */
  public ArrayList common_a    = new ArrayList();
  public ArrayList security_a  = new ArrayList();
  public ArrayList fix_a       = new ArrayList();
  public ArrayList sw_a        = new ArrayList();
  public ArrayList lang_a      = new ArrayList();
  public ArrayList lang_name_a = new ArrayList();
  /****************************************************************/
  /* 変数定義(画面)                                               */
  /****************************************************************/
  public Font    Font_n        = null;
  public String  font_s        = "";
  public String  font_org_s    = "Monospaced";
  /**
   * Brush_nx is the palette. While it is null, ii_data_l.color_v takes any unsigned colour;
   * otherwise it takes only indices below its length.
   */
  public Color[] Brush_nx      = null;
  public int     lang_x_width  = 10;
  /**
   * lang_y_high is also the point size of the fallback font in x_font_size when Font_n is not set.
   */
  public int     lang_y_high   = 20;
  public int     form_percent  = 0;
  public char    head_c        = 0;

  // I_DRIVE, else C: on Windows, else the home directory.
  String drive_s()
  { String s = System.getenv("I_DRIVE");
    // An empty I_DRIVE counts as unset.
    if (s != null && !s.isEmpty()) return s;
    // On Windows the paths start at C:, so the TMP directory is C:\I\TMP\. Elsewhere they start at
    // the home directory.
    return 'W' == os_c ? "C:" : System.getProperty("user.home");
  }

  /****************************************************************/
  /* 関数定義(パス・ファイル)                                     */
  /****************************************************************/
  public String get_bin_path_s()
  { return os_drive_s + dir_s + "I" + dir_s + "BIN" + dir_s;
  }
  /**
   * The parameter dir_s hides the field. Each call creates the directory tree when it is missing,
   * and the result of mkdirs is not checked, so the path comes back either way.
   */
  public String get_tmp_path_s(String dir_s)
  { String s = os_drive_s + dir_s + "I" + dir_s + "TMP" + dir_s;
    new File(s).mkdirs();
    return s;
  }
  /**
   * dir_s is put in front as given, so it has to end with a separator. The result is false when
   * nothing was deleted.
   */
  public boolean delete_file_b(String file_s, String dir_s)
  { return new File(dir_s + file_s).delete();
  }
  // Reads the first line of a file: 0 a line, 1 an empty file, 9 no file (err_s stays).
  public int read(String file_s, String charset_s, ii_zz_l out_n)
  { ii_read_l read_n = new ii_read_l(this);
    // The caller's err_s is saved so that a file that cannot be opened leaves it as it was. A read
    // error after a successful open does overwrite it.
    String err_s = this.err_s;
    out_n.s = "";
    if (!read_n.open_b(file_s, charset_s))
    { this.err_s = err_s;
      return 9;
    }
    // Code 1 comes from readLine giving null, which only an empty file causes here, since just one
    // line is read.
    int rc = read_n.read();
    out_n.s = read_n.read_data_s;
    read_n.read_close_v();
    return rc;
  }
  /**
   * The file is closed even when writing fails, and the result is that of write_b alone.
   */
  public boolean write_b(String file_s, String now_old_s, String charset_s, String data_s)
  { ii_write_l n = new ii_write_l(this);
    if (!n.open_b(file_s, now_old_s, charset_s)) return false;
    boolean b = n.write_b(data_s);
    n.write_close_v();
    return b;
  }
  public String environment_s(String name_s)
  { String s = System.getenv(name_s);
    return s == null ? "" : s;
  }
  public String new_line_s()
  { return 'W' == os_c ? "\r\n" : "\n";
  }
  public void sleep_v(int ms)
  { try { Thread.sleep(ms); } catch (InterruptedException e) { }
  }
  /**
   * An exception without a message is shown by toString, which includes its full class name.
   * Otherwise the result is the simple class name, a colon and the message.
   */
  public String message_s(Exception e)
  { return e.getMessage() == null ? e.toString() : e.getClass().getSimpleName() + ":" + e.getMessage();
  }

  /****************************************************************/
  /* 関数定義(プロセス)                                           */
  /****************************************************************/
  // A value of one argument: quoted when it holds a blank or is empty.
  public String arg_set_s(String s)
  { if (s.isEmpty() || -1 != index_any(s, new char[]{' ', '\t', '"'}))
      return "\"" + replace_s(s, "\"", "") + "\"";
    // The quoted form above drops inner double quotes instead of escaping them, because process
    // treats each double quote as a toggle and keeps none. An empty text becomes a pair of quotes,
    // so process still passes an empty argument. Any other text passes unchanged.
    return s;
  }
  // Starts exe_s with param_s (both split on blanks outside double quotes); wait_b waits for the
  // end and gives its exit code. 9 with err_s when it cannot start.
  public int process(String exe_s, String param_s, boolean wait_b)
  { ArrayList a = new ArrayList();
    // exe_s and param_s are joined and split together, so a blank inside exe_s has to be quoted as
    // well.
    String w_s = exe_s + " " + param_s;
    StringBuilder b = new StringBuilder();
    boolean q_b = false, in_b = false;
    for (int i = 0; i < length(w_s); i++)
    { char c = w_s.charAt(i);
      // A double quote switches quoting and marks an argument as started, so a pair of quotes
      // yields an empty argument, and blanks inside quotes are kept. For "C:\My App\x.exe" with -a
      // "b c", the arguments are C:\My App\x.exe, -a and b c.
      if ('"' == c) { q_b = !q_b; in_b = true; continue; }
      if (!q_b && (' ' == c || '\t' == c))
      { if (in_b) add_v(a, b.toString());
        b.setLength(0);
        in_b = false;
        continue;
      }
      b.append(c);
      in_b = true;
    }
    if (in_b) add_v(a, b.toString());
    try
    { ProcessBuilder pb = new ProcessBuilder(a);
      pb.redirectErrorStream(true);
      // Standard output and error output of the child are merged and appended to PROCESS.LOG in
      // the TMP directory, so none of it reaches this process's own output.
      pb.redirectOutput(ProcessBuilder.Redirect.appendTo(new File(get_tmp_path_s(dir_s) + "PROCESS.LOG")));
      Process p = pb.start();
      // Without wait_b the result is 0 as soon as the process has started. An interrupt while
      // waiting lands in the catch and gives 9.
      return wait_b ? p.waitFor() : 0;
    }
    catch (Exception e)
    { err_s = "process (" + exe_s + ") " + message_s(e);
      return 9;
    }
  }

  /****************************************************************/
  /* 関数定義(文字列)                                             */
  /****************************************************************/
  public int length(String s)
  { return s == null ? 0 : s.length();
  }
  /**
   * A null text or an index out of range gives the char 0, so callers can compare characters
   * without checking the length first.
   */
  public char get_c(String s, int i)
  { return (s == null || 0 > i || s.length() <= i) ? 0 : s.charAt(i);
  }
  /**
   * Takes everything from b on. For b past the end the length comes out negative, and the
   * three-argument form gives "".
   */
  public String substring_s(String s, int b)
  { return substring_s(s, b, length(s) - b);
  }
  // From b, len characters, cut to the text.
  public String substring_s(String s, int b, int len)
  { if (s == null) return "";
    // A negative start shortens the length by the same amount, so substring_s("ABCDE", -1, 3)
    // gives AB. A start past the end or a length of 0 or less gives "".
    if (0 > b) { len += b; b = 0; }
    if (b >= s.length() || 0 >= len) return "";
    return s.substring(b, Math.min(s.length(), b + len));
  }
  public String trim_s(String s)
  { return s == null ? "" : s.trim();
  }
  public String upper_s(String s)
  { return s == null ? "" : s.toUpperCase();
  }
  public String lower_s(String s)
  { return s == null ? "" : s.toLowerCase();
  }
  public char to_upper_c(char c)
  { return Character.toUpperCase(c);
  }
  public boolean starts_with_b(String s, String w)
  { return s != null && s.startsWith(w);
  }
  public boolean ends_with_b(String s, String w)
  { return s != null && s.endsWith(w);
  }
  /**
   * Pads with blanks up to len and never shortens. s may not be null here.
   */
  public String pad_end_s(String s, int len)
  { StringBuilder b = new StringBuilder(s);
    while (b.length() < len) b.append(' ');
    return b.toString();
  }
  /**
   * An empty from_s returns s unchanged, where String.replace would put to_s between every two
   * characters.
   */
  public String replace_s(String s, String from_s, String to_s)
  { return (s == null || from_s.isEmpty()) ? s : s.replace(from_s, to_s);
  }
  public String replace_s(String s, char from_c, char to_c)
  { return s == null ? s : s.replace(from_c, to_c);
  }
  public String replace_rn_s(String s, char c)
  { return replace_s(replace_s(s, '\r', c), '\n', c);
  }
  // The column name after the last '.', without blanks.
  public String dot_string_s(String s)
  { s = trim_s(s);
    // For t.COL the result is COL. A text without a dot comes back whole and trimmed, because
    // lastIndexOf gives -1.
    return trim_s(s.substring(s.lastIndexOf('.') + 1));
  }
  public boolean find_char_b(char c, String s)
  { return -1 != index(s, c);
  }
  /**
   * Only the high half of a surrogate pair counts. draw_string_len uses this to take two
   * characters at the start of a pair.
   */
  public boolean is_surrogate_b(char c)
  { return Character.isHighSurrogate(c);
  }

  public boolean equal_b(String s, String a)
  { return s == null ? a == null : s.equals(a);
  }
  /**
   * On a miss, equal_err_s lists every candidate, as in "X" not in "A","B". The char form below
   * keeps no such message.
   */
  public boolean equal_b(String s, String... a_sx)
  { for (String a : a_sx) if (equal_b(s, a)) return true;
    equal_err_s = "\"" + s + "\" not in \"" + String.join("\",\"", a_sx) + "\"";
    return false;
  }
  public boolean equal_b(char c, char a)
  { return c == a;
  }
  public boolean equal_b(char c, char... a_cx)
  { for (char a : a_cx) if (c == a) return true;
    return false;
  }

  public int index(String s, char c)
  { return index(s, c, 0);
  }
  public int index(String s, char c, int b)
  { return s == null ? -1 : s.indexOf(c, Math.max(0, b));
  }
  public int index(String s, String w)
  { return index(s, w, 0);
  }
  public int index(String s, String w, int b)
  { return s == null ? -1 : s.indexOf(w, Math.max(0, b));
  }
  public int last_index(String s, String w)
  { return s == null ? -1 : s.lastIndexOf(w);
  }
  public int index_any(String s, char[] cx)
  { for (int i = 0; i < length(s); i++)
      for (char c : cx) if (c == s.charAt(i)) return i;
    return -1;
  }
  public int index(String[] sx, String s)
  { for (int i = 0; i < count(sx); i++) if (equal_b(sx[i], s)) return i;
    return -1;
  }
  /**
   * Entries are cast to String, so the list may hold only texts or nulls.
   */
  public int index(ArrayList a, String s, int b)
  { for (int i = Math.max(0, b); i < count(a); i++) if (equal_b((String)get_n(a, i), s)) return i;
    return -1;
  }
  // Splits on c; empty pieces stay, so "" gives one empty piece.
  public String[] split_sx(String s, char c)
  { ArrayList a = new ArrayList();
    int b = 0, e;
    s = s == null ? "" : s;
    // Every separator ends a piece. So a, TAB, TAB, b gives a, an empty piece and b, and a
    // trailing separator gives a trailing empty piece, unlike String.split.
    while (-1 != (e = s.indexOf(c, b)))
    { a.add(s.substring(b, e));
      b = e + 1;
    }
    a.add(s.substring(b));
    return (String[])a.toArray(new String[0]);
  }

  /****************************************************************/
  /* 関数定義(リスト)                                             */
  /****************************************************************/
  public int count(ArrayList a)
  { return a == null ? 0 : a.size();
  }
  public int count(String[] sx)
  { return sx == null ? 0 : sx.length;
  }
  public Object get_n(ArrayList a, int i)
  { return (a == null || 0 > i || a.size() <= i) ? null : a.get(i);
  }
  public void add_v(ArrayList a, Object n)
  { a.add(n);
  }
  // Sets entry i, growing the list with nulls when it is shorter.
  public void set_v(ArrayList a, int i, Object n)
  { while (a.size() <= i) a.add(null);
    // Entries between the old end and i become null, so readers go through get_n or check for
    // null.
    a.set(i, n);
  }
  public void clear_v(ArrayList a)
  { a.clear();
  }

  /****************************************************************/
  /* 関数定義(プログラム文の読み取り)                             */
  /****************************************************************/
  // Skips blanks from pos_n.i; true and past the word when s goes on with word_s.
  public boolean equal_left_b(ii_zz_l pos_n, String word_s, String s)
  { int i = pos_n.i;
    while (i < length(s) && ' ' >= s.charAt(i)) i++;
    // Every character up to the blank, control characters included, is skipped. Only a prefix is
    // compared, so IF also matches IFX. For " IF X" read from 0 with IF, pos_n becomes 3.
    if (!starts_with_b(substring_s(s, i), word_s)) return false;
    pos_n.i = i + length(word_s);
    return true;
  }
  public boolean prog_left_b(String word_s)
  { return equal_left_b(prog_n, word_s, prog_s_n.s);
  }
  // The text from prog_n up to end_s outside quotes; prog_n goes past end_s.
  public boolean prog_word_b(ii_zz_l out_n, String end_s)
  { ii_zz_l end_n = new ii_zz_l();
    // end_n is local, so the end character found is not passed back. skip 0 keeps the blanks
    // around the word.
    return word_b(out_n, prog_n, end_n, prog_s_n.s, end_s, 0);
  }
  // Reads from pos_n.i up to one of the characters of end_s outside '...' or "..." (the quotes
  // stay in the word). skip 1 cuts the blanks around the word. end_n.c is the character found,
  // and pos_n.i the place after it. False when no such character follows.
  public boolean word_b(ii_zz_l word_n, ii_zz_l pos_n, ii_zz_l end_n, String s, String end_s, int skip)
  { char q_c = 0;
    for (int i = pos_n.i; i < length(s); i++)
    { char c = s.charAt(i);
      // Inside quotes only the same quote character closes them. A double quote inside '...' is
      // plain text, and an end character inside either kind is passed over. For A='x,y',B with
      // end_s "," the word is A='x,y' and pos_n lands on B.
      if (0 != q_c)
      { if (c == q_c) q_c = 0;
        continue;
      }
      if ('"' == c || '\'' == c) { q_c = c; continue; }
      if (-1 != index(end_s, c))
      { word_n.s = s.substring(pos_n.i, i);
        // Line breaks become blanks before trimming, so a word spread over several lines comes
        // back as one line.
        if (1 == skip) word_n.s = trim_s(replace_rn_s(word_n.s, ' '));
        end_n.c = c;
        pos_n.i = i + 1;
        return true;
      }
    }
    // pos_n stays where it was on failure. The message names the open quote when the text ends
    // inside quotes, and the end characters looked for otherwise.
    err_s = 0 != q_c ? "not found (" + q_c + ") \"" + substring_s(s, pos_n.i) + "\""
                     : "not found (" + end_s + ") \"" + substring_s(s, pos_n.i) + "\"";
    return false;
  }

  /****************************************************************/
  /* 関数定義(数値)                                               */
  /****************************************************************/
  public int to_int(String s)
  { return to_int(s, '-', 0, 0);
  }
  // sign_c '+' refuses a sign. An empty text gives default_i. A bad text gives default_i with
  // return_b false and err_s.
  public int to_int(String s, char sign_c, int default_i, int mode)
  { BigDecimal d = to_decimal_d(s, sign_c, decimal_d(default_i), mode);
    // A fraction is refused only when it is really there. 2.0 strips to scale 0 and gives 2, while
    // 1.50 strips to 1.5 with scale 1 and fails. 100 strips to a negative scale and passes.
    if (return_b && 0 < d.stripTrailingZeros().scale())
    { err_s = "bad (integer) \"" + s + "\"";
      return_b = false;
    }
    return return_b ? d.intValue() : default_i;
  }
  public BigDecimal decimal_d(int i)
  { return BigDecimal.valueOf(i);
  }
  public BigDecimal to_decimal_d(String s, char sign_c, BigDecimal default_d, int mode)
  { return_b = true;
    s = trim_s(s);
    if (s.isEmpty()) return default_d;
    // With sign_c '+' only a leading minus is refused. A leading plus is dropped before parsing,
    // so +5 gives 5; any other sign_c accepts both signs.
    if ('+' == sign_c && s.startsWith("-"))
    { err_s = "bad (sign) \"" + s + "\"";
      return_b = false;
      return default_d;
    }
    try
    { return new BigDecimal(s.startsWith("+") ? s.substring(1) : s);
    }
    catch (Exception e)
    { err_s = "bad (number) \"" + s + "\"";
      return_b = false;
      return default_d;
    }
  }
  public double to_double_o(String s, int mode, double default_o)
  { return_b = true;
    // After trimming, anything that Double.parseDouble takes is accepted, such as 1e3 or NaN.
    s = trim_s(s);
    if (s.isEmpty()) return default_o;
    try
    { return Double.parseDouble(s);
    }
    catch (Exception e)
    { err_s = "bad (float) \"" + s + "\"";
      return_b = false;
      return default_o;
    }
  }
  public String to_string_s(int i)
  { return "" + i;
  }
  // i with at least len digits.
  public String to_string_s(int i, int len)
  { String s = "" + i;
    while (s.length() < len) s = "0" + s;
    // Zeros are put in front until len characters are reached, so 7 with len 3 gives 007. A longer
    // number is never cut.
    return s;
  }
  public String to_string_s(BigDecimal d)
  { return d.toPlainString();
  }
  public String to_string_s(double o)
  { if (Double.isNaN(o) || Double.isInfinite(o)) return "" + o;
    // Trailing zeros are stripped and a negative scale is put back to 0. So 1.50 gives 1.5, and
    // 1000.0 gives 1000 rather than 1E+3.
    BigDecimal d = BigDecimal.valueOf(o).stripTrailingZeros();
    return (0 > d.scale() ? d.setScale(0) : d).toPlainString();
  }

  /****************************************************************/
  /* 関数定義(日付)                                               */
  /****************************************************************/
  // YYYYMMDDHHMMSSmmm
  public String date_time_now_s()
  { return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
  }
  // mode 0: the digits of s up to 17.
  public String date_time_s(String s, int mode)
  { return substring_s(replace_s(replace_s(replace_s(replace_s(s, "-", ""), " ", ""), ":", ""), "/", ""), 0, 17);
  }
  // mode 2: YYYYMMDD[HHMMSS] as YYYY-MM-DD[ HH:MM:SS]; mode 1: the date YYYY-MM-DD alone.
  public String date_time_edit_s(String s, int mode)
  { s = date_time_s(s, 0);
    // date_time_s removes the separators -, blank, : and /, so YYYY-MM-DD HH:MM:SS and YYYY/MM/DD
    // arrive as plain digits. A result shorter than 8 characters is returned as it is.
    if (8 > length(s)) return s;
    String w_s = substring_s(s, 0, 4) + "-" + substring_s(s, 4, 2) + "-" + substring_s(s, 6, 2);
    // The time is added only in mode 2 and only when at least 14 characters remain. Mode 1 and
    // shorter texts give the date alone.
    if (14 <= length(s) && 2 == mode)
      w_s += " " + substring_s(s, 8, 2) + ":" + substring_s(s, 10, 2) + ":" + substring_s(s, 12, 2);
    return w_s;
  }
  // The date YYYYMMDD when it is a real calendar day, else "".
  public String date_good_s(String s, int mode)
  { s = trim_s(s);
    // The length and digit checks come before parsing, because BASIC_ISO_DATE would also accept a
    // zone offset after the eight digits.
    if (8 != length(s) || !digits_b(s)) return "";
    // BASIC_ISO_DATE resolves strictly, so a day that does not exist in its month, such as day 31
    // of month 04, throws and gives "".
    try
    { java.time.LocalDate.parse(s, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
      return s;
    }
    catch (Exception e)
    { return "";
    }
  }
  // The date and time YYYYMMDDHHMMSS when both are real, else "".
  public String date_time_good_s(String s)
  { s = trim_s(s);
    // The date part has to pass date_good_s before the time is read. Calling to_int on the time
    // digits resets return_b and may set err_s.
    if (14 != length(s) || equal_b(date_good_s(substring_s(s, 0, 8), 0), "")) return "";
    int hh = to_int(substring_s(s, 8, 2)), mm = to_int(substring_s(s, 10, 2)), ss = to_int(substring_s(s, 12, 2));
    // digits_b catches non-digit characters in the time, for which to_int would have fallen back
    // to 0. Hours go up to 23, minutes and seconds up to 59.
    return (!digits_b(s) || 23 < hh || 59 < mm || 59 < ss) ? "" : s;
  }
  boolean digits_b(String s)
  { for (int i = 0; i < length(s); i++) if ('0' > s.charAt(i) || '9' < s.charAt(i)) return false;
    // An empty text does not count as digits.
    return 0 < length(s);
  }

  /****************************************************************/
  /* 関数定義(チェック文字)                                       */
  /****************************************************************/
  // Modulus 11, weights 2 to 7 from the right; 10 and 11 give 0. "" for a text that is not digits.
  public String digit11_s(String s)
  { if (!digits_b(s)) return "";
    int sum = 0;
    // The weights cycle 2, 3, 4, 5, 6, 7 from the rightmost digit. For 123 the sum is 3*2+2*3+1*4
    // = 16, 16 % 11 = 5, and 11-5 = 6.
    for (int i = length(s) - 1, w = 2; 0 <= i; i--, w = 7 == w ? 2 : w + 1) sum += (s.charAt(i) - '0') * w;
    int cd = 11 - sum % 11;
    // A remainder of 1 gives 10 and a remainder of 0 gives 11, and both become 0.
    return "" + (10 <= cd ? 0 : cd);
  }
  // CODE39 modulus 43 check character.
  public String code39_s(String s)
  { final String CODE39_S = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
    // The sum of the table positions of all characters, modulo 43, picks the check character. For
    // AB the sum is 10+11 = 21, which is L. Lower-case letters are not in the table and give "".
    int sum = 0;
    for (int i = 0; i < length(s); i++)
    { int v = CODE39_S.indexOf(s.charAt(i));
      if (-1 == v) return "";
      sum += v;
    }
    return 0 == length(s) ? "" : "" + CODE39_S.charAt(sum % 43);
  }
  // JAN (EAN) modulus 10, weights 3 and 1 from the right.
  public String jan_s(String s)
  { if (!digits_b(s)) return "";
    int sum = 0;
    // The weights alternate 3 and 1, starting with 3 on the rightmost digit. For 12 the sum is
    // 2*3+1*1 = 7, and (10-7) % 10 = 3. A sum divisible by 10 gives 0.
    for (int i = length(s) - 1, w = 3; 0 <= i; i--, w = 4 - w) sum += (s.charAt(i) - '0') * w;
    return "" + (10 - sum % 10) % 10;
  }
  // The next value of a code: the last digit or letter goes up by one, 9 and Z carry.
  public String next_s(String s)
  { char[] cx = s.toCharArray();
    // Digits and letters of both cases wrap around with a carry to the left. Any other character
    // just goes up by one code point. A9 gives B0.
    for (int i = cx.length - 1; 0 <= i; i--)
    { if ('9' == cx[i]) { cx[i] = '0'; continue; }
      if ('Z' == cx[i]) { cx[i] = 'A'; continue; }
      if ('z' == cx[i]) { cx[i] = 'a'; continue; }
      cx[i]++;
      return new String(cx);
    }
    // When every position carried, a new leading place is added that follows the first character.
    // 99 gives 100, ZZ gives AAA, zz gives aaa, and 9Z becomes 10A.
    return (0 < cx.length && '0' == cx[0] ? "1" : 0 < cx.length && 'A' == cx[0] ? "A" : 0 < cx.length ? "a" : "") + new String(cx);
  }

  /****************************************************************/
  /* 関数定義(文字幅・全角)                                       */
  /****************************************************************/
  // 0 a joining mark, 1 a half-width character, 2 a full-width character.
  public int kind_code(char c)
  { int t = Character.getType(c);
    // Combining marks and the low half of a surrogate pair take no cell, so a pair and its marks
    // are counted once, through the high half.
    if (Character.NON_SPACING_MARK == t || Character.ENCLOSING_MARK == t || Character.isLowSurrogate(c)) return 0;
    // The wide ranges are the Hangul Jamo leading consonants, the CJK, Kana and related blocks up
    // to Yi (except U+303F), Hangul syllables, compatibility ideographs, the vertical forms,
    // full-width ASCII and signs, and every high surrogate. Half-width Katakana from U+FF61 stays
    // at 1.
    if (0x1100 <= c && (0x115F >= c || (0x2E80 <= c && 0xA4CF >= c && 0x303F != c)
        || (0xAC00 <= c && 0xD7A3 >= c) || (0xF900 <= c && 0xFAFF >= c) || (0xFE30 <= c && 0xFE4F >= c)
        || (0xFF00 <= c && 0xFF60 >= c) || (0xFFE0 <= c && 0xFFE6 >= c) || Character.isHighSurrogate(c)))
      return 2;
    return 1;
  }
  public int form_length(char c)
  { return kind_code(c);
  }
  public int form_length(ii_zz_l n, char c)
  { return kind_code(c);
  }
  // The cells that s takes on the screen.
  public int form_length(String s)
  { int n = 0;
    // For Aあ the count is 1+2 = 3.
    for (int i = 0; i < length(s); i++) n += kind_code(s.charAt(i));
    return n;
  }
  // The characters drawn together from i: a surrogate pair and the marks that follow.
  public int draw_string_len(String s, int i)
  { int n = is_surrogate_b(get_c(s, i)) ? 2 : 1;
    while (i + n < length(s) && 0 == kind_code(s.charAt(i + n))) n++;
    // For a surrogate pair followed by one combining mark the result is 3.
    return n;
  }
  public String full_size_s(String s)
  { StringBuilder b = new StringBuilder();
    for (int i = 0; i < length(s); i++)
    { char c = s.charAt(i);
      // A blank becomes the ideographic space, and ASCII ! to ~ shifts by 0xFEE0 into the
      // full-width forms, so A (0x41) becomes 0xFF21.
      if (' ' == c) b.append('\u3000');
      else if ('!' <= c && '~' >= c) b.append((char)(c + 0xFEE0));
      else if (0xFF61 <= c && 0xFF9F >= c)
      { int e = i + 1;
        // A half-width Katakana letter is taken together with a following voiced or semi-voiced
        // mark before NFKC, so the pair turns into one full-width letter, and i then skips the
        // mark.
        if (e < length(s) && (0xFF9E == s.charAt(e) || 0xFF9F == s.charAt(e))) e++;
        b.append(Normalizer.normalize(s.substring(i, e), Normalizer.Form.NFKC));
        i = e - 1;
      }
      else b.append(c);
    }
    return b.toString();
  }

  /****************************************************************/
  /* 関数定義(URL)                                                */
  /****************************************************************/
  // A charset that cannot be had gives s back unchanged.
  public String url_encode_s(String s, String charset_s)
  { try { return URLEncoder.encode(s, equal_b(charset_s, "") ? "UTF-8" : charset_s); }
    catch (Exception e) { return s; }
  }
  /**
   * A blank charset means UTF-8. An unknown charset or a broken % sequence gives s back unchanged.
   */
  public String url_decode_s(String s, String charset_s)
  { try { return URLDecoder.decode(s, equal_b(charset_s, "") ? "UTF-8" : charset_s); }
    catch (Exception e) { return s; }
  }

  /****************************************************************/
  /* 関数定義(CSV)                                                */
  /****************************************************************/
  boolean csv_b(String file_s)
  { return ends_with_b(upper_s(file_s), ".CSV");
  }
  // Splits a line: commas and double quotes for a .CSV file, TAB otherwise.
  public void csv_in_v(ArrayList a, String line_s, String file_s)
  { clear_v(a);
    // A file whose name does not end in .CSV, in any case, is split on TAB, and empty fields are
    // kept.
    if (!csv_b(file_s))
    { for (String w_s : split_sx(line_s, '\t')) add_v(a, w_s);
      return;
    }
    StringBuilder b = new StringBuilder();
    boolean q_b = false;
    for (int i = 0; i < length(line_s); i++)
    { char c = line_s.charAt(i);
      // Inside quotes, a doubled quote stands for one quote and a single quote ends the quoting.
      // So a,"b,""c""" splits into a and b,"c". An empty line gives one empty field.
      if (q_b)
      { if ('"' != c) b.append(c);
        else if ('"' == get_c(line_s, i + 1)) { b.append(c); i++; }
        else q_b = false;
      }
      else if ('"' == c) q_b = true;
      else if (',' == c) { add_v(a, b.toString()); b.setLength(0); }
      else b.append(c);
    }
    add_v(a, b.toString());
  }
  // One field for a .CSV file (quoted where needed) or a TAB file; sep_n gets the separator.
  public String csv_out_s(ii_zz_l sep_n, String s, String file_s)
  { if (!csv_b(file_s))
    { sep_n.s = "\t";
      return s;
    }
    sep_n.s = ",";
    // A field is quoted when it holds a comma, a quote or a line break, or starts or ends with a
    // blank, and inner quotes are doubled, so say "hi" becomes "say ""hi""". s may not be null.
    if (-1 == index_any(s, new char[]{',', '"', '\r', '\n'}) && !s.startsWith(" ") && !s.endsWith(" "))
      return s;
    return "\"" + replace_s(s, "\"", "\"\"") + "\"";
  }

  /****************************************************************/
  /* 関数定義(画面)                                               */
  /****************************************************************/
  public void fill_rect_v(Graphics g, Color c, float x, float y, float w, float h)
  { g.setColor(c);
    // Coordinates and sizes are cut toward zero, not rounded.
    g.fillRect((int)x, (int)y, (int)w, (int)h);
  }
  // The width of s in pixels in the font of the window.
  public int x_font_size(String s)
  { Font f = Font_n != null ? Font_n : new Font(font_org_s, Font.PLAIN, lang_y_high);
    // Without Font_n, a font of font_org_s at lang_y_high points is built on each call. The width
    // is measured with a render context that has no antialiasing and no fractional metrics.
    return (int)Math.round(f.getStringBounds(s, new FontRenderContext(null, false, false)).getWidth());
  }
  // Shows an error over the window without stopping the program; standard error without one.
  public void dialog_box_error_v(ii_z_mt_l z_mt_n, String message_s, String title_s)
  { Frame f = z_mt_n == null ? null : z_mt_n.form_n;
    // The message always goes to standard error first, so it is kept even when no window can show
    // it.
    System.err.println(title_s + ": " + message_s);
    if (f == null || !f.isDisplayable()) return;
    // The dialog is not modal, so the caller goes on at once. Closing it disposes it, and any
    // exception while building it is dropped.
    try
    { Dialog d = new Dialog(f, title_s, false);
      d.add(new Label(message_s));
      d.addWindowListener(new WindowAdapter() { public void windowClosing(WindowEvent e) { d.dispose(); } });
      d.pack();
      d.setLocationRelativeTo(f);
      d.setVisible(true);
    }
    catch (Exception e) { }
  }
}
