/*
 * Interprets a loaded program line by line and turns the words its lines use into values. run
 * clears the current section list, then hands every non-blank line not starting with '*' to
 * section_n through the shared cursor z_n.prog_s_n and z_n.prog_n, and stops at the first non-zero
 * result. get_data_b resolves a word in a fixed order: quoted text, plain numbers, _COUNTER and
 * _DATA, @ fixed items, the lists that find_name_b searches, and last the reserved names whose
 * values SET leaves in the fields of this class. Keep items live in one file each under the TMP
 * directory.
 */
import java.util.ArrayList;

/*****************************************************************/
/* クラス定義(プログラム実行クラス)                              */
/* Runs the lines of z_n.program_a and holds the items of a run  */
/* and the results that SET gives.                               */
/*****************************************************************/
public class ii_program_l
{
  ii_z_l          z_n;
  ii_z_mt_l       z_mt_n;
  public ii_section_l  section_n;
  public ii_keyboard_l keyboard_n;

  /****************************************************************/
  /* 変数定義(項目)                                               */
  /****************************************************************/
  public ArrayList work_a      = new ArrayList();
  /**
   * run clears now_a and gives it a single item named after z_n.job_s, resetting now_cnt and
   * now_kind_s with it.
   */
  public ArrayList now_a       = new ArrayList();
  public int       now_cnt     = 0;
  public String    now_kind_s  = "START";
  public String    program_s   = "";
  /**
   * The result of the last find_name_b: the matching item (null on a miss) and the list it came
   * from, "COMMON", "SW", "KEEP" or "WORK". find_name_kind_s keeps its old value when no prefix
   * matches.
   */
  public ii_data_l find_name_data_n = null;
  public String    find_name_kind_s = "";
  // OUTPUT rows
  public ArrayList sql0_a      = new ArrayList();
  public int       output_record_cnt = 0;
  public int       output_column_cnt = 0;
  // SQL
  public int[]     sql_cnt_ix  = new int[10];
  public int[]     sql_record_cnt_ix = new int[10];
  public int       sql_limit_org = 0;
  public String    o_o_s       = "";
  public String    table_alias_s = "";
  public String    url_s       = "";
  public String    restore_db_s = "";
  public String    job_permission_default_s = "ZZZZ";
  public String    job_permission_s = "ZZZZ";
  public String    job_part_s  = "ZZ";
  public String    sql_permission_s = "ZZZZ";
  public boolean   sw_esc_b    = false;
  public int       random_i    = 1;

  /****************************************************************/
  /* 変数定義(SETの結果)                                          */
  /****************************************************************/
  public String find_char_s = "", find_char_not_s = "", find_char_last_s = "", find_char_last_not_s = "";
  public String find_count_s = "", find_string_s = "", find_string_not_s = "";
  public String find_string_last_s = "", find_string_last_not_s = "";
  public String upper_s = "", lower_s = "";
  public String url_encode_s = "", url_decode_s = "", url_encode_decode_s = "UTF-8";
  public String date_s = "", date_good_s = "", date_time_s = "", date_time_good_s = "";
  public String code_s = "", code39_s = "", digit11_s = "", jan_s = "", full_size_s = "";
  public String space_s = "", space_erase_s = "", next_s = "", environment_s = "";
  public String arg_s = "", edit_s = "", edit_error_s = "", having_s = "", and_space_s = "";
  public String variable_s = "", login_id_s = "", login_password_s = "";

  /**
   * Registers itself as z_mt_n.program_n before the section and keyboard helpers are built, and
   * those helpers get the same z_mt_n.
   */
  public ii_program_l(ii_z_l z_n, ii_z_mt_l z_mt_n)
  { this.z_n    = z_n;
    this.z_mt_n = z_mt_n;
    z_mt_n.program_n = this;
    section_n  = new ii_section_l(z_n, z_mt_n);
    section_n.type_cx = new char[1];
    keyboard_n = new ii_keyboard_l(z_mt_n);
  }

  /**
   * Runs the program as one START section: 0 when it ends (or READ reaches the end of its file),
   * else the code of the line that stopped it, with z_n.err_s.
   */
  public int run()
  { int rc = 0;
    now_kind_s = "START";
    z_n.clear_v(now_a);
    z_n.add_v(now_a, new ii_data_l(z_n.job_s, z_n));
    now_cnt = 0;
    for (int i = 0; i < z_n.count(z_n.program_a); i++)
    { String line_s = (String)z_n.get_n(z_n.program_a, i);
      // Blank lines and lines whose first non-blank character is '*' are skipped before the cursor
      // is touched.
      if (z_n.equal_b(z_n.trim_s(line_s), "") || z_n.starts_with_b(z_n.trim_s(line_s), "*")) continue;
      // z_n.prog_s_n and z_n.prog_n are the line and position that z_n.prog_left_b and
      // z_n.prog_word_b read from, so both are reset for every line.
      z_n.prog_s_n.s = line_s;
      z_n.prog_n.i   = 0;
      // The first non-zero result ends the loop, and the lines after it are not run.
      if (0 != (rc = section_n.section(0))) break;
    }
    // Only code 1 becomes 0. Any other non-zero code goes back to the caller unchanged.
    return 1 == rc ? 0 : rc;
  }

  /**
   * Finds a work (W..), common (#..), switch (%..) or keep (!..) item by its name.
   */
  public boolean find_name_b(String name_s)
  { ArrayList a = null;
    // key_s is the name compared with the list entries: the full name for # and W items, and the
    // name without its '%' for switches.
    String key_s = name_s;
    find_name_data_n = null;
    // Prefixes are tested in the order #, %, !, then a first letter W or w. A name that matches
    // none returns false without touching find_name_kind_s.
    if (z_n.starts_with_b(name_s, "#"))      { a = z_n.common_a; find_name_kind_s = "COMMON"; }
    else if (z_n.starts_with_b(name_s, "%")) { a = z_n.sw_a; key_s = z_n.substring_s(name_s, 1); find_name_kind_s = "SW"; }
    else if (z_n.starts_with_b(name_s, "!") && 1 < z_n.count(z_n.common_a))
    { ii_zz_l keep_n = new ii_zz_l();
      // Keep items need at least two common items, because entry 1 of common_a is what gets
      // returned. Only code 0 counts as found: a missing file (9) or an empty one (1) gives false,
      // and z_n.read leaves err_s as it was for a missing file. Only the first line of the file is
      // read.
      if (0 != z_n.read(keep_file_s(z_n.substring_s(name_s, 1)), "", keep_n)) return false;
      // The item handed back is common_a entry 1 itself, renamed to the keep name and given the
      // line read, so it no longer holds its previous name or data.
      find_name_data_n = (ii_data_l)z_n.get_n(z_n.common_a, 1);
      find_name_data_n.name_s = name_s;
      find_name_data_n.data_s = keep_n.s;
      find_name_kind_s = "KEEP";
      return true;
    }
    else if ('W' == z_n.to_upper_c(z_n.get_c(name_s, 0))) { a = work_a; find_name_kind_s = "WORK"; }
    if (a == null) return false;
    // The search is linear and names are compared case-sensitively. When a list holds duplicate
    // names, the first one wins.
    for (int i = 0; i < z_n.count(a); i++)
    { if (z_n.equal_b(key_s, ((ii_data_l)z_n.get_n(a, i)).name_s))
      { find_name_data_n = (ii_data_l)z_n.get_n(a, i);
        return true;
      }
    }
    return false;
  }

  /**
   * The value of a word: "..." or '...' is the text, a number is itself, anything else is a name.
   * str_n.s gets the value and bin_n.c the type.
   */
  public boolean get_data_b(ii_zz_l str_n, ii_zz_l bin_n, String word_s)
  { String w_s = z_n.trim_s(word_s);
    char q_c = z_n.get_c(w_s, 0);
    // A word counts as quoted only when it has at least two characters and starts and ends with
    // the same quote character. For 'AB', substring_s(w_s, 1, 2) gives AB. A lone quote falls
    // through to the other cases.
    if (2 <= z_n.length(w_s) && z_n.equal_b(q_c, '"', '\'') && q_c == z_n.get_c(w_s, z_n.length(w_s) - 1))
    { str_n.s = z_n.substring_s(w_s, 1, z_n.length(w_s) - 2);
      bin_n.c = ' ';
      return true;
    }
    // Only plain decimals count as numbers. -12.5 and +3 match, while 1., .5 and 1e3 do not and
    // are looked up as names.
    if (w_s.matches("[+-]?[0-9]+(\\.[0-9]+)?"))
    { str_n.s = w_s;
      bin_n.c = '-';
      return true;
    }
    ii_data_l n = null;
    // _COUNTER (common_a entry 0) and _DATA are compared in upper case, so _counter works too.
    // They are tried before @ fixed items and find_name_b.
    if (z_n.equal_b(z_n.upper_s(w_s), "_COUNTER")) n = (ii_data_l)z_n.get_n(z_n.common_a, 0);
    else if (z_n.equal_b(z_n.upper_s(w_s), "_DATA")) n = section_n.in_data_n;
    else if (z_n.starts_with_b(w_s, "@") && z_mt_n.get_name_b(z_n.fix_a, z_n.substring_s(w_s, 1))) n = z_mt_n.get_name_data_n;
    else if (find_name_b(w_s)) n = find_name_data_n;
    if (n != null)
    { str_n.s = n.data_s;
      bin_n.c = z_n.get_c(n.type1_s, 0);
      return true;
    }
    // Reserved names are matched in upper case against both lists of section_n, so _upper and
    // _UPPER give the same value. A listed name that reserv_s has no case for gives an empty text.
    if (-1 != z_n.index(section_n.RESERV_SX, z_n.upper_s(w_s)) || -1 != z_n.index(section_n.RESERV2_SX, z_n.upper_s(w_s)))
    { str_n.s = reserv_s(z_n.upper_s(w_s));
      bin_n.c = ' ';
      return true;
    }
    // err_s names the word only after every lookup has failed. find_name_b may still have set
    // find_name_kind_s through a prefix match.
    z_n.err_s = "not found (data name) \"" + w_s + "\"";
    return false;
  }

  // The value that SET gave a reserved name.
  String reserv_s(String name_s)
  { switch (name_s)
    { case "_FIND_CHAR":            return find_char_s;
      case "_FIND_CHAR_NOT":        return find_char_not_s;
      case "_FIND_CHAR_LAST":       return find_char_last_s;
      case "_FIND_CHAR_LAST_NOT":   return find_char_last_not_s;
      case "_FIND_COUNT":           return find_count_s;
      case "_FIND_STRING":          return find_string_s;
      case "_FIND_STRING_NOT":      return find_string_not_s;
      case "_FIND_STRING_LAST":     return find_string_last_s;
      case "_FIND_STRING_LAST_NOT": return find_string_last_not_s;
      case "_UPPER":                return upper_s;
      case "_LOWER":                return lower_s;
      case "_URL_ENCODE":           return url_encode_s;
      case "_URL_DECODE":           return url_decode_s;
      case "_URL_ENCODE_DECODE":    return url_encode_decode_s;
      case "_DATE":                 return date_s;
      case "_DATE_GOOD":            return date_good_s;
      case "_DATETIME":             return date_time_s;
      case "_DATETIME_GOOD":        return date_time_good_s;
      case "_CODE":                 return code_s;
      case "_CODE39":               return code39_s;
      case "_DIGIT11":              return digit11_s;
      case "_JAN":                  return jan_s;
      case "_FULL_SIZE":            return full_size_s;
      case "_SPACE":                return space_s;
      case "_SPACE_ERASE":          return space_erase_s;
      case "_NEXT":                 return next_s;
      case "_ENVIRONMENT":          return environment_s;
      // _RANDOM asks z_mt_n for a new value with random_i each time it is read, instead of
      // returning a stored field.
      case "_RANDOM":               return z_mt_n.random_s(random_i);
      case "_ARG":                  return arg_s;
      case "_EDIT":                 return edit_s;
      case "_EDIT_ERROR":           return edit_error_s;
      case "_HAVING":               return having_s;
      case "_AND_SPACE":            return and_space_s;
      case "_VARIABLE":             return variable_s;
      case "_LOGIN_ID":             return login_id_s;
      case "_LOGIN_PASSWORD":       return login_password_s;
      case "_TRACE":                return z_n.sw_trace_s;
      // Numeric and boolean settings come back as text: _RETURN_SQL and _SQL_LIMIT as decimal
      // digits, and _ESC as "1" or "0".
      case "_RETURN_SQL":           return "" + z_n.sw_return_sql;
      case "_SQL_LIMIT":            return "" + sql_limit_org;
      case "_JOB":                  return z_n.job_s;
      case "_HEAD":                 return z_n.job_name_s;
      case "_TITLE":                return z_n.title_s;
      case "_PART":                 return z_n.part_s;
      case "_JOB_PART":             return job_part_s;
      case "_JOB_PERMISSION":       return job_permission_s;
      case "_SQL_PERMISSION":       return sql_permission_s;
      case "_REAL_TEST":            return z_n.real_test_s;
      case "_RESTORE_DB":           return restore_db_s;
      case "_PASSWORD":             return z_n.password_s;
      case "_PERSON":               return z_n.person_s;
      case "_SYSTEM":               return z_n.system_s;
      case "_SYSTEM_NAME":          return z_n.system_name_s;
      case "_SERVER_NAME":          return z_n.server_name_s;
      case "_DB_SOFT":              return z_n.db_soft_s;
      case "_INSTANCE":             return z_n.instance_s;
      case "_SETUP":                return z_n.setup_s;
      case "_LANG_SYSTEM":          return z_n.lang_system_s;
      case "_PASSWORD64_CHECK":     return z_n.password64_check_s;
      case "_PAGE_SW":              return z_n.page_sw_s;
      case "_JOB_CGI":              return z_n.job_cgi_s;
      case "_TRIM":                 return z_n.trim_trim_s;
      case "_X":                    return z_n.x_s;
      case "_SET":                  return z_n.set_s;
      case "_ESC":                  return sw_esc_b ? "1" : "0";
      default:                      return "";
    }
  }

  // The file that holds a keep item, shared by the menu and its jobs.
  String keep_file_s(String name_s)
  { return z_n.get_tmp_path_s(z_n.dir_s) + "$KEEP_" + name_s + "$.$$$";
  }

  /**
   * z_n.write_b gives false when the file cannot be opened or written. find_name_b reads back only
   * the first line of this file, so a value holding a line break comes back cut at the break.
   */
  public boolean set_keep_b(String name_s, String data_s)
  { return z_n.write_b(keep_file_s(name_s), "OT", "UTF-8,U", data_s);
  }

  /**
   * Draws an item that has a screen row at its row and column.
   */
  public void display_v(int mode, ii_data_l n, String kind_s)
  { if (0 < n.row) display_v(n.data_s, n.row, n.column, n.length1, (char)n.color);
  }

  /**
   * Drawing does nothing while z_mt_n.sc_n is null. The other overload passes n.length1 as the
   * width and the int colour cast to a char.
   */
  public void display_v(String text_s, int row, int column, int width, char color_c)
  { if (z_mt_n.sc_n != null) z_mt_n.sc_n.display_v(text_s, row, column, width, color_c);
  }

  /**
   * permission_s and part_s are joined into one argument for z_mt_n.db_n.db_s, which also gets
   * db_n.user_sep_s and z_n.db_c.
   */
  public String _pmx_s(String kind_s, String real_test_s, String inp_out_s, String permission_s, String part_s)
  { return z_mt_n.db_n.db_s(kind_s, real_test_s, inp_out_s, permission_s + part_s
                          , z_mt_n.db_n.user_sep_s, z_n.db_c, z_n);
  }
}
