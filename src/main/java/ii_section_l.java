import java.util.ArrayList;

public class ii_section_l {
  ii_z_l z_n;
  ii_z_mt_l z_mt_n;

  ii_zz_l cmd_s_n = new ii_zz_l();
  ii_zz_l w_s_n = new ii_zz_l();

  final int CONTINUE_IF     = -1;
  final int CONTINUE_NORMAL = 0;
  final int SKIP_NORMAL     = 1;
  final int SKIP_IF         = 2;
  final int IF_ERROR        = 3;

  ii_data_l w_data_n;
  boolean sw_counter_b   = true;		// counter
  boolean      sw_e_program_b;
  boolean      sw_p_program_b;
  boolean      sw_n_program_b;
  boolean sw_data_b    = false;		// set data

  int counter = 1;					// counter
  int counter_len_0 = 1;
  int counter_len_m = 1;
  int counter_len_p = 1;
  int counter_len_old_0 = 1;
  int counter_len_old_m = 1;
  int counter_len_old_p = 1;
  int edit = 0;
  int prog_cmd = 0;
  int sw_continue = 0;
  int sw_if_error = 0;
  int sw_jump_null = 0;
  int cnt_back_null = 0;

  final String[]  RESERV_SX = {
		"_PART","_JOB_PART","_JOB_PERMISSION","_SQL_PERMISSION",
		"_WMI",
		"_CLICK","_CODE","_CODE39",
		"_DATE","_DATE_GOOD",
		"_DIGIT11",
		"_EDIT","_DATETIME","_DATETIME_GOOD","_EDIT_ERROR",
		"_ENVIRONMENT","_SPACE","_SPACE_ERASE","_ESC","_RETURN_SQL",
		"_FULL_SIZE","_JAN",
		"_NEXT",
		"_RANDOM","_REAL_TEST","_RESTORE_DB","_TRACE",
		"_JOB","_JOB_CGI","_HEAD",
		"_TITLE","_PASSWORD","_SQL_LIMIT","_PAGE_SW","_LOGIN_PASSWORD","_LOGIN_ID",
		"_UPPER","_LOWER","_X",
		"_SET","_TRIM","_HAVING",
		"_ARG",
		"_FIND_CHAR","_FIND_CHAR_NOT","_FIND_CHAR_LAST","_FIND_CHAR_LAST_NOT",
		"_FIND_COUNT",
		"_FIND_STRING","_FIND_STRING_NOT","_FIND_STRING_LAST","_FIND_STRING_LAST_NOT",
		"_AND_SPACE",
		"_VARIABLE","_URL_DECODE","_URL_ENCODE","_URL_ENCODE_DECODE",
		"_REGISTRY"
  };

  final String[]  RESERV2_SX = {
		"_SETUP","_DB_SOFT","_INSTANCE",
				"_SYSTEM","_SYSTEM_NAME","_SERVER_NAME",
		"_PASSWORD_LINK","_PASSWORD_REAL","_PASSWORD_TEST","_PASSWORD64_CHECK",
		"_REGISTRY_WRITE",
						 "_LANG_SYSTEM",
		"_PERSON"
  };
  final char[] FILE_CX = {':','/','\\'};

  char	edit_c = 0;

  String edit_s;		// .PROG ... *.zprg, .END EDIT R0_STRING1 {abc <edit_etc> } => edit_s = "abc <edit_etc> "
  String w_kind_s;
  String cmd2_s;
  String w_name_top_s  = "";

  String opt1_s = "";
  String opt2_s = "";
  String opt3_s = "";
  String opt4_s = "";
  String opt5_s = "";
  String opt6_s = "";
  String opt7_s = "";
  String[] key_sx = new String[1];
  String[] data_sx = new String[1];
  String[] work_sx;

  ArrayList key_a = new ArrayList();
  ArrayList data_a = new ArrayList();
  ArrayList o_cursor_table_a = new ArrayList();

  String usr_s;

  String o_select_s = "";
  String o_order1_s = "";
  String o_order2_s = "";
  String o_declare_s = "";
  String o_into_s = "";
  String o_sql_key1_s = "";
  String o_sql_key2_s = "";

// ii_section_l ========================================================

  public ii_section_l(ii_z_l z_n, ii_z_mt_l z_mt_n) {
    key_sx[0] = "";
    data_sx[0] = "";
    read_n = new ii_read_l(this.z_n = z_n);
    this.z_mt_n = z_mt_n;
  }

  public boolean next_operand_b() {
    ii_zz_l next_n = new ii_zz_l();
    next_n.i  = z_n.prog_n.i;
    return z_n.equal_left_b(next_n, "{",   z_n.prog_s_n.s);
  }

  public boolean edit_equal_left_b(String word_s, String s) {
    for (int i = edit ; z_n.length(s) > i; ++i) {
      if (' ' < z_n.get_c(s, i)) {
        String w_s = z_n.upper_s(z_n.substring_s(s, i));
        if (!z_n.starts_with_b(w_s, z_n.upper_s(word_s))) break;
        edit = i + z_n.length(word_s);
        return true;
      }
    }
    return false;
  }

  public String sql_insert_s(boolean b) {
    String sql_s;
    String w_s;
    String w2_s;

    sql_s = "(";
    w2_s = "";
    if (b) {
      sql_s += z_mt_n.z_insert_name_s();
      w2_s = ",";
    }
    for (int i = 0; i < z_n.count(key_sx); ++i) {
      sql_s += w2_s + z_n.dot_string_s(key_sx[i]);
      w2_s = ",";
    }
    if (sw_data_b) {
      for (int i = 0; i < z_n.count(data_sx); ++i) {
        sql_s += w2_s + z_n.dot_string_s(data_sx[i]);
        w2_s = ",";
      }
    }
    sql_s += ")VALUES(";
    w_s = "";
    if (b) {
      sql_s += z_mt_n.z_insert_value_s();
      w_s = ",";
    }
    for (int i = 0; i < z_n.count(key_a); i++) {
      sql_s += w_s + (String)z_n.get_n(key_a, i);
      w_s = ",";
    }
    if (sw_data_b) {
      for (int i = 0; i < z_n.count(data_a); i++) {
        sql_s += "," + (String)z_n.get_n(data_a, i);
      }
    }
    sql_s += ")";
    return sql_s;

  }

  public int program(String sql_key_s, String sql_data_s, String sql_table_s, String dt_record_s, String sql_where_s) {
    String w_s;
    String w2_s;
    int    ix;
    boolean b;
    if (z_n.equal_b(sql_where_s, "")) sql_where_s = "";
    else sql_where_s = " " + (z_n.equal_b(dt_record_s, "") ? "WHERE" : "AND") + " (" + sql_where_s + ") ";

    w_s  = "SELECT ";
    w2_s = "";
    b    = true;
    ix   = 3;
    if (z_n.equal_b(cmd2_s, "PROGRAM2")) b = false;
    z_mt_n.program_n.sql_cnt_ix[ix] = 0;
    w_s += ('0' == z_n.get_c(sql_key_s, 0) && (!z_n.equal_b(z_n.trim_s(data_sx[0]), "") || 1 != z_n.count(data_sx)) ? sql_data_s("", ",", data_sx) : (b ? "Z_CANCEL" : "' '")) + " FROM " + sql_table_s + z_mt_n.db_n.lock1_s + (z_n.equal_b(dt_record_s, "") ? "" : sql_data_s(" WHERE ", " AND ", key_sx, "=", key_a)) + sql_where_s + ('0' != z_n.get_c(sql_key_s, 0) && !sw_p_program_b || !b  ? "" : " " + (z_n.equal_b(dt_record_s, "") && z_n.equal_b(sql_where_s, "") ? "WHERE" : "AND") + " Z_CANCEL=' '") + z_mt_n.db_n.lock2_s;
    if (0 != z_mt_n.sql_n.sql_usr(w_s, usr_s)) {
      return 1;
    }
    z_mt_n.program_n.sql_record_cnt_ix[ix] = z_n.db_record_cnt;
    if ('0' == z_n.get_c(sql_key_s, 0)) {
      if (z_n.equal_b(z_n.trim_s(data_sx[0]), "") && 1 == z_n.count(data_sx)) {
        return 0;
      }
      for (int i = 0; i < z_n.count(data_sx); ++i) {
        if (!w_set_name_b(z_n.trim_s(data_sx[i]))) {
          return 9;
        }
        if (0 != w_set_data((0 == z_n.db_record_cnt ? "" : (String)z_n.get_n(z_mt_n.sql_n.sql_a, i)))) {
          return 9;
        }
      }
      return 0;
    }
    if (sw_n_program_b) {
      if (0 != z_n.db_record_cnt && z_n.equal_b((String)z_n.get_n(z_mt_n.sql_n.sql_a, 0), "")) {
        if ('2' == z_n.get_c(sql_key_s, 0)) {
          return 0;
        }
      }
      else {
        if (z_n.equal_b(z_n.get_c(sql_key_s, 0), '1', '3')) {
          return 0;
        }
      }
    }
    if (!sw_p_program_b && (1 < z_n.db_record_cnt || (0 < z_n.db_record_cnt && '2' == z_n.get_c(sql_key_s, 0) && !sw_e_program_b && z_n.equal_b((String)z_n.get_n(z_mt_n.sql_n.sql_a, 0), "")))) {
      z_n.err_s = "over (data count) \"" + z_n.db_record_cnt + "\"";
      return 1;
    }
    if ((0 == z_n.db_record_cnt || !z_n.equal_b((String)z_n.get_n(z_mt_n.sql_n.sql_a, 0), "")) && z_n.equal_b(z_n.get_c(sql_key_s, 0), '1', '3')) {
      if (!sw_e_program_b) {
        z_n.err_s = "bad (data count is zero) \"0\"";
        return 1;
      }
      if ('1' == z_n.get_c(sql_key_s, 0) || ('3' == z_n.get_c(sql_key_s, 0) && sw_p_program_b && sw_e_program_b)) {
        return 0;
      }
    }
    if ('1' == z_n.get_c(sql_key_s, 0)) {
      if (b) {
        w_s = "UPDATE " + sql_table_s + " SET " + z_mt_n.z_update_s("CANCEL", "", "") + sql_data_s(" WHERE ", " AND ", key_sx, "=", key_a) + sql_where_s + " AND Z_CANCEL=' '";
      }
      else {
        w_s = "DELETE FROM " + sql_table_s + sql_data_s(" WHERE ", " AND ", key_sx, "=", key_a) + sql_where_s;
      }
    }
    else {
      if (0 == z_n.db_record_cnt && ('2' == z_n.get_c(sql_key_s, 0) || ('3' == z_n.get_c(sql_key_s, 0) && sw_e_program_b))) {
        w_s = "INSERT INTO " + sql_table_s + sql_insert_s(b);
      }
      else {
        if (sw_data_b || (0 < z_n.db_record_cnt && !z_n.equal_b((String)z_n.get_n(z_mt_n.sql_n.sql_a, 0), ""))) {
          w_s =     "UPDATE " + sql_table_s + " SET ";
          w2_s = "";
          if (b) {
            w_s += z_mt_n.z_update_s("ADD_CHANGE_PROGRAM", "", "");
            w2_s = ",";
          }
          w_s += (sw_data_b ? sql_data_s(w2_s, ",", data_sx, "=", data_a) : "") + sql_data_s(" WHERE ", " AND ", key_sx, "=", key_a) + sql_where_s + ('3' == z_n.get_c(sql_key_s, 0) && sw_p_program_b && b ? " AND Z_CANCEL=' '" : "") + (sw_data_b ? sql_data_s(" AND(", " OR ", data_sx, "<>", data_a) + (b ? " OR Z_CANCEL<>' '" : "") + ")" : "");
        }
      }
    }
    int sql_rc = z_mt_n.sql_n.sql_usr(w_s, usr_s);
    if (0 == sql_rc) z_mt_n.program_n.sql_record_cnt_ix[ix] = z_n.db_affected_cnt;
    return sql_rc;
  }

  ii_zz_l prog_edit_s_n = new ii_zz_l();
  ii_zz_l prog_edit_org_s_n = new ii_zz_l();

  // get_edit({pppppp})
  boolean prog_edit1_b(boolean lower_b) {
    int i = 1;
    boolean ok_b;

    edit = 0;
    prog_edit_s_n.s = "";
    if (ok_b = z_n.prog_word_b(prog_edit_org_s_n, "}")) {
      ok_b = z_mt_n.edit_b(prog_edit_s_n, (lower_b ? z_n.lower_s(prog_edit_org_s_n.s) : prog_edit_org_s_n.s));
    }
    edit_s = prog_edit_s_n.s;
    return ok_b;
  }

  // if get_edit(aaa) { left("{") ..
  boolean prog_edit2_b() {
    int i = 1;
    boolean ok_b;

    edit = 0;
    prog_edit_s_n.s = "";
    if (!(ok_b = z_n.prog_left_b("{"))) {
      z_n.err_s = "not found \"{\" or bad command \"" + cmd_s_n.s + "\"";
    }
    else if (ok_b = z_n.prog_word_b(prog_edit_org_s_n, "}")) {
      ok_b = z_mt_n.edit_b(prog_edit_s_n, prog_edit_org_s_n.s);
    }
    edit_s = prog_edit_s_n.s;
    return ok_b;
  }

  boolean split_data_b = false;

  // split_data_b is true when all names were found
  String[] split_data_sx(ArrayList a, String s) {
    String[] sx;

    sx = z_n.split_sx(z_n.replace_s(s, z_n.new_line_s(), ""), ',');
    z_n.clear_v(a);
    for (int i = 0; i < z_n.count(sx); i++) {
      if (!z_mt_n.program_n.find_name_b(z_n.trim_s(sx[i]))) {
        z_n.err_s = "not found (name) \"" + z_n.trim_s(sx[i]) + "\"";
        split_data_b = false;
        return sx;
      }
      z_n.add_v(a, z_mt_n.sql_data_s(z_mt_n.program_n.find_name_data_n, ""));
    }
    split_data_b = true;
    return sx;
  }
						// "_key4,_key8","=",<a>
  						// "_key4"     ,"=",<a>
  String sql_data_s(String sql_s, String sql2_s, String[] key_sx, String dt_ope_s, ArrayList a) {
    String w_s = "";

    for (int i = 0 ; i < z_n.count(key_sx); ++i) {
      w_s += (0 == i ? sql_s : sql2_s) + z_n.dot_string_s(key_sx[i]) + dt_ope_s + z_n.get_n(a, i);
    }
    return w_s;
  }

  				// "_key4,_key8","=",<a>
  				// "_key4"     ,"=",<a>
  String sql_data_s(String sql_s, String sql2_s, String[] key_sx) {
    String w_s = "";

    for (int i = 0; i < z_n.count(key_sx); ++i) {
      w_s += (0 == i ? sql_s : sql2_s) + z_n.dot_string_s(key_sx[i]);
    }
    return w_s;
  }

  // if edit(<word> {... }   (if word=edit_s)
  public boolean edit_left_b(String word_s) {
    return edit_equal_left_b(word_s, edit_s);
  }

  boolean edit_word_b(ii_zz_l word_n, String edit_s) {
    ii_zz_l pos_n  = new ii_zz_l();
    ii_zz_l end_n  = new ii_zz_l();
    boolean b;

    pos_n.i = edit;
    b=z_n.word_b(word_n, pos_n, end_n, this.edit_s+"}", edit_s, 1/*skip*/);
    edit = pos_n.i;
    edit_c = end_n.c;
    return b;
  }

  boolean get_data_b(ii_zz_l str_n, ii_zz_l bin_n, String data_s) {
    return z_mt_n.program_n.get_data_b(str_n, bin_n, data_s);
  }

  boolean w_set_name_b(String s) {
    int i;

    w_name_top_s = "";
    if (!z_n.equal_b(s, "")) {
      if (z_n.equal_b(s, "_COUNTER")) {
        sw_counter_b = true;
        w_data_n = (ii_data_l)z_n.get_n(z_n.common_a, 0);
        w_kind_s = "WORK";
        return true;
      }
      if (z_mt_n.program_n.find_name_b(s)) {
        w_data_n = z_mt_n.program_n.find_name_data_n;
        w_kind_s = z_mt_n.program_n.find_name_kind_s;
        return true;
      }
      if ('W' == z_n.to_upper_c(z_n.get_c(s, 0))) {
        z_n.add_v(z_mt_n.program_n.work_a,
          w_data_n = new ii_data_l(s, z_n));

        if (z_n.length(s) > 1) {
          if ('0' <= z_n.get_c(s, 1) && '9' >= z_n.get_c(s, 1)) {
            for (i = 2; z_n.length(s) > i; ++i) {
              if ('0' > z_n.get_c(s, i)) break;
              if ('9' < z_n.get_c(s, i)) break;
            }
            w_data_n.length2 = z_n.to_int(z_n.substring_s(s, 1, i-1));
            w_data_n.type1_s = "-";
          }
          else if (z_n.equal_b(z_n.get_c(s, 1), 'E', 'F')) {
            w_data_n.type1_s = "" + z_n.get_c(s, 1);
          }
          else if ('C' != z_n.get_c(s, 1)) w_data_n.type1_s = "!";
        }
        w_kind_s = "WORK";
        return true;
      }

      if (z_n.length(s) >= 2) {
        if (z_n.starts_with_b(s, "#")) {
          if ('T' == z_mt_n.program_c && 0 == z_n.sw_cgi) {
            z_n.err_s = "not use (data name time-job #..) \"" + s + "\"";
            return false;
          }
          w_data_n = z_mt_n.common_set_data_n(s, "");
          w_kind_s = "COMMON";
          w_name_top_s = "#";
          return true;
        }
        if (z_n.starts_with_b(s, "%")) {
          z_mt_n.get_name_add_b(z_n.sw_a, z_n.substring_s(s, 1));
          w_data_n = z_mt_n.get_name_data_n;
          w_kind_s = "SW";
          w_name_top_s = "%";
          return true;
        }
        if (z_n.starts_with_b(s, "!")) {	/* KEEP */
          if ('T' == z_mt_n.program_c) {
            z_n.err_s = "not use (data name time-job !..)  \"" + s + "\"";
            return false;
          }
          if (z_n.starts_with_b(z_mt_n.program_n.now_kind_s, "STOP")) {
            z_n.err_s = "not use (data name STOP.. !..) \"" + s + "\"";
            return false;
          }
          w_data_n = (ii_data_l)z_n.get_n(z_n.common_a, 1);
          w_data_n.name_s = s;
          w_kind_s = "KEEP";
          return true;
        }

        if (z_n.starts_with_b(s, "@")) {
          z_n.err_s = "not set (data name @..) \"" + s + "\"";
          return false;
        }
      }
    }
    z_n.err_s = "not found (data name) \"" + s + "\"";
    return false;
  }

//======================================================================

// section ===========================================================

   int  SKIP_LOOP = 1;
   int  LOOP = 2;
   int  COUNTER_SET = 3;
   int  COUNTER_NOT_SET = 4;
   int  IF_NOT_CHECK = 5;
   int  SERVER_PROG = 6;
   int  SQL_NEXT = 8;
   int  CHECK_RC = 10;
   int  ERROR_OPT1_NULL = 11;
   int  ERROR_OPT2_NULL = 12;
   int  ERROR_OPT3_NULL = 13;
   int  ERROR_OPT4_NULL = 14;
   int  ERROR_OPT5_NULL = 15;
   int  CONTINUE = 17;
   int  ABORT_SET = 18;
   int  ABORT_PROGRAM = 19;
   int  ABORT_CMD = 20;
   int  ABORT_TABLE_SPACE = 21;
   int  ABORT_OBJECT_SPACE = 22;
   int  ABORT_MENU = 23;
   int  ABORT = 24;
   int  ABORT2 = 25;
   int  ERR = 26;
   int  ERR_ERR = 27;
   int  RETURN_1 = 28;
   int  RETURN_0 = 29;
   int  RETURN_RETURN = 30;

   int        sw_error;
   int        sw_set;
   int rc;
   int        sw;
   String        error_s;
   String        property_s;
   String        set_s;

   ii_zz_l w1_s_n = new ii_zz_l();
   ii_zz_l w2_s_n = new ii_zz_l();
   ii_zz_l w3_s_n = new ii_zz_l();
   ii_zz_l w_type_c_n = new ii_zz_l();
   boolean  sw_continue_b;
   boolean  sw_ok_password_b;
   char         [] type_cx;
   ii_read_l     read_n;

   String public_link_s = "";
   String object_s = "";
   String lnk_s = "";
   String alias_s="";
   String [] opt1_sx;
   String in_kind_s;
   ii_data_l in_data_n;
  public int section(int sw_table) {
    return section("?",
      (ii_data_l)z_n.get_n(z_mt_n.program_n.now_a, z_mt_n.program_n.now_cnt), sw_table);
  }
  String add_ot_s = "";

// work function ---------------------------------------------------

  String w_u_s = "";
  String encode_s = "";
  String shift_comma_s(String cmd_s, int index) {
    int b = -1, e = z_n.length(cmd_s)-1;
    while(0 < index--) if (-1 == (b = z_n.index(cmd_s, ',', b+1))) return "";
    ++b;
    while(b<z_n.length(cmd_s) && z_n.equal_b(z_n.get_c(cmd_s, b), ' ','\n','\r')) ++b;
    while(0<e && z_n.equal_b(z_n.get_c(cmd_s, e), ' ','\n','\r')) --e;
    return z_n.substring_s(cmd_s, b, e-b+1);
  }

  void opt1_sx_v() {
    opt1_sx = z_n.split_sx(opt1_s, ',');
    for (int i = 0; i < z_n.count(opt1_sx); ++i) opt1_sx[i]=z_n.trim_s(z_n.replace_rn_s(opt1_sx[i],' '));
  }


}
