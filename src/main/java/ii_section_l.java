/*
 * Interprets one command of a small script language: SET, COMPUTE, READ, WRITE, OUTPUT, PROGRAM,
 * the REPLACE_* family, INSERT, ICHART and IPRINT, URL, ZIP, XML and JSON, and JOB. section()
 * takes the command name up to '{', turns the brace body into edit_s through z_mt_n.edit_b, and
 * dispatches on the upper-cased name. Every handler then pulls operands from edit_s with
 * edit_word_b, which moves the shared cursor edit and leaves the delimiter it stopped at in
 * edit_c, until edit_c is '}'. Targets are resolved by w_set_name_b into w_data_n, w_kind_s and
 * w_name_top_s and written by w_set_data, so a name lookup must come before each store. The SQL
 * commands build statement text from key and data name lists with their formatted values and run
 * it through z_mt_n.sql_n.sql_usr under usr_s, while handlers report through rc, and SET and the
 * chart path also through sw, which section() folds into one return code.
 */
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * セクションクラス。
 * SET文の項目を解析し、データ・特殊変数へ設定する。
 */
public class ii_section_l {

  /**
   * Holds the command text exactly as section() received it, before upper-casing; it is used only
   * to quote the command back in error messages.
   */
  ii_zz_l cmd_s_n = new ii_zz_l();

  final int CONTINUE_IF     = -1;
  final int CONTINUE_NORMAL = 0;
  final int SKIP_NORMAL     = 1;
  final int SKIP_IF         = 2;
  final int IF_ERROR        = 3;

  boolean sw_counter_b   = true;		// counter
  /**
   * The three PROGRAM switches are set from the letters E, P and N anywhere in the first operand,
   * case-insensitively, before every PROGRAM call. program() reads them to decide whether missing
   * rows may be inserted, whether more than one matching row is allowed, and whether some modes
   * stop early without writing.
   */
  boolean      sw_e_program_b;
  boolean      sw_p_program_b;
  boolean      sw_n_program_b;
  /**
   * True when PROGRAM's fourth operand is not blank. It decides whether data columns join the
   * INSERT column and value lists, the UPDATE SET list, and the changed-value test that limits an
   * UPDATE to rows that differ.
   */
  boolean sw_data_b    = false;		// set data

  int counter = 1;					// counter
  int counter_len_0 = 1;
  int counter_len_m = 1;
  int counter_len_p = 1;
  int counter_len_old_0 = 1;
  int counter_len_old_m = 1;
  int counter_len_old_p = 1;
  /**
   * Cursor into edit_s shared by edit_word_b and edit_equal_left_b; each successful read moves it
   * forward. prog_edit1_b, prog_edit2_b and the READ/WRITE path put it back to 0, so a handler
   * that re-reads the operands must reset it first.
   */
  int edit = 0;
  int prog_cmd = 0;
  int sw_continue = 0;
  int sw_if_error = 0;
  int sw_jump_null = 0;
  int cnt_back_null = 0;

  /**
   * Reserved item names that set_set_b handles itself instead of storing into a data item. The
   * lookup is done on the upper-cased name, so case does not matter, and the index found is kept
   * in sw_set. Some of these are served by the switch that acts on the last value piece, the rest
   * by the switch that acts on the whole concatenated value.
   */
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

  /**
   * Reserved names accepted only while z_mt_n.program_c is 'F'. set_set_b checks this list after
   * RESERV_SX, so a name present in both would be taken from the first list.
   */
  final String[]  RESERV2_SX = {
		"_SETUP","_DB_SOFT","_INSTANCE",
				"_SYSTEM","_SYSTEM_NAME","_SERVER_NAME",
		"_PASSWORD_LINK","_PASSWORD_REAL","_PASSWORD_TEST","_PASSWORD64_CHECK",
		"_REGISTRY_WRITE",
						 "_LANG_SYSTEM",
		"_PERSON"
  };
  final char[] FILE_CX = {':','/','\\'};


  String edit_s;		// .PROG ... *.zprg, .END EDIT R0_STRING1 {abc <edit_etc> } => edit_s = "abc <edit_etc> "

  /**
   * opt_b fills these from the next operands in order, one per slot, and clears every slot it does
   * not fill, so after opt_b(2) opt3_s to opt7_s are all empty.
   */
  String opt1_s = "";
  String opt2_s = "";
  String opt3_s = "";
  String opt4_s = "";
  String opt5_s = "";
  String opt6_s = "";
  String opt7_s = "";
  /**
   * Column names for the key and data parts of PROGRAM. Both start as one empty element so
   * program() and sql_insert_s can read element 0 before any PROGRAM has run; PROGRAM later
   * replaces key_sx with an empty array when no keys are given.
   */
  String[] key_sx = new String[1];
  String[] data_sx = new String[1];
  /**
   * Scratch array used by replace() to split the output table name on dots.
   */
  String[] work_sx;

  /**
   * Formatted SQL values filled by split_data_sx through z_mt_n.sql_data_s. Element i belongs to
   * key_sx[i] or data_sx[i], and the SQL builders pair them by index, so each list must stay as
   * long as its name array.
   */
  ArrayList key_a = new ArrayList();
  ArrayList data_a = new ArrayList();
  ArrayList o_cursor_table_a = new ArrayList();

  /**
   * Copied from z_n.real_test_s at the start of every command and passed to each SQL call, so a
   * change made by _REAL_TEST takes effect from the next command on.
   */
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
    // One empty name in each list lets program() test data_sx[0] even if PROGRAM never parsed a
    // data operand.
    key_sx[0] = "";
    data_sx[0] = "";
    // The assignment inside the argument sets the z_n field before ii_read_l is built, so the
    // reader gets the same instance as the rest of this class.
    read_n = new ii_read_l(this.z_n = z_n);
    this.z_mt_n = z_mt_n;
  }

  /**
   * Tests whether the script text at the current program position starts with '{'. The test works
   * on a fresh ii_zz_l holding a copy of z_n.prog_n.i, so the real script position object is not
   * handed to equal_left_b.
   */
  public boolean next_operand_b() {
    ii_zz_l next_n = new ii_zz_l();
    next_n.i  = z_n.prog_n.i;
    return z_n.equal_left_b(next_n, "{",   z_n.prog_s_n.s);
  }

  /**
   * Starting at the cursor, skips every character at or below a space, then compares the rest
   * case-insensitively with word_s. On a match the cursor moves just past the word; the first
   * other character ends the search with false and the cursor unchanged. For s "  =x", edit 0 and
   * word "=", i stops at 2 and edit becomes 3.
   */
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

  /**
   * Builds the "(columns)VALUES(values)" tail of an INSERT. With b the columns and values given by
   * z_mt_n.z_insert_name_s and z_insert_value_s come first, then the key pairs, then the data
   * pairs when sw_data_b is set. w2_s and w_s start empty and become "," after the first item, so
   * no list starts with a comma. With key_sx {"K"}, key_a {"'1'"}, b false and no data, the result
   * is "(" + dot_string_s(K) + ")VALUES('1')".
   */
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
    // Names pass through z_n.dot_string_s while values are used as already formatted. The name
    // loop counts key_sx and the value loop counts key_a, so the two lists must have the same
    // length for the column and value lists to line up.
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
        sql_s += w_s + (String)z_n.get_n(data_a, i);
        w_s = ",";
      }
    }
    sql_s += ")";
    return sql_s;

  }

  /**
   * Runs one PROGRAM or PROGRAM2 command. The first character of sql_key_s picks the action: '0'
   * reads columns into items, '1' cancels or deletes, '2' writes the row, inserting it when none
   * exists, and '3' updates existing rows, with E also allowing an insert. sql_data_s is the data
   * name text, sql_table_s the table, dt_record_s the key name text and sql_where_s an extra
   * condition. A SELECT on the keys runs first; its row count and first selected value then decide
   * between returning, an UPDATE, a DELETE and an INSERT.
   */
  public int program(String sql_key_s, String sql_data_s, String sql_table_s, String dt_record_s, String sql_where_s) {
    String w_s;
    String w2_s;
    int    ix;
    boolean b;
    // An empty extra condition adds nothing. Otherwise it is wrapped in parentheses and joined
    // with WHERE when there is no key text or AND when there is, so with key text "K" and
    // condition "X>1" it becomes " AND (X>1) ".
    if (z_n.equal_b(sql_where_s, "")) sql_where_s = "";
    else sql_where_s = " " + (z_n.equal_b(dt_record_s, "") ? "WHERE" : "AND") + " (" + sql_where_s + ") ";

    w_s  = "SELECT ";
    w2_s = "";
    b    = true;
    // Slot 3 of program_n's count arrays belongs to this command; the counter is cleared here and
    // the record count is filled in after each statement.
    ix   = 3;
    // PROGRAM2 clears b, which drops every Z_CANCEL test, selects the literal ' ' instead of
    // Z_CANCEL, deletes rows instead of cancelling them, and leaves the z_mt_n insert and update
    // columns out of INSERT and UPDATE.
    if (z_n.equal_b(cmd2_s, "PROGRAM2")) b = false;
    z_mt_n.program_n.sql_cnt_ix[ix] = 0;
    // Mode '0' with data names selects those columns; every other case selects Z_CANCEL, or ' '
    // for PROGRAM2, only to see whether a row exists and what its first value is. Key conditions
    // are added only when key text exists, the extra condition follows, and Z_CANCEL=' ' is added
    // only when b holds and the mode is '0' or P is set. db_n.lock1_s goes after the table name
    // and db_n.lock2_s at the end.
    w_s += ('0' == z_n.get_c(sql_key_s, 0) && (!z_n.equal_b(z_n.trim_s(data_sx[0]), "") || 1 != z_n.count(data_sx)) ? sql_data_s("", ",", data_sx) : (b ? "Z_CANCEL" : "' '")) + " FROM " + sql_table_s + z_mt_n.db_n.lock1_s + (z_n.equal_b(dt_record_s, "") ? "" : sql_data_s(" WHERE ", " AND ", key_sx, "=", key_a)) + sql_where_s + ('0' != z_n.get_c(sql_key_s, 0) && !sw_p_program_b || !b  ? "" : " " + (z_n.equal_b(dt_record_s, "") && z_n.equal_b(sql_where_s, "") ? "WHERE" : "AND") + " Z_CANCEL=' '") + z_mt_n.db_n.lock2_s;
    // A failing SELECT returns 1 at once, before any write is tried.
    if (0 != z_mt_n.sql_n.sql_usr(w_s, usr_s)) {
      return 1;
    }
    // The SELECT's record count is kept in slot 3, so the caller sees it even when no write
    // follows.
    z_mt_n.program_n.sql_record_cnt_ix[ix] = z_n.db_record_cnt;
    // Mode '0' copies the selected columns of the row into the items named by data_sx, in order,
    // with an empty value for each when no row was found. A single blank data name means the
    // SELECT only tested the key, so nothing is copied.
    if ('0' == z_n.get_c(sql_key_s, 0)) {
      if (z_n.equal_b(z_n.trim_s(data_sx[0]), "") && 1 == z_n.count(data_sx)) {
        return 0;
      }
      for (int i = 0; i < z_n.count(data_sx); ++i) {
        if (!w_set_name_b(z_n.trim_s(data_sx[i]))) {
          return 9;
        }
        // Column i of the result row goes to data name i, so the data list and the SELECT list
        // must keep the same order. A failed name lookup or store returns 9 after earlier columns
        // were already stored.
        if (0 != w_set_data((0 == z_n.db_record_cnt ? "" : (String)z_n.get_n(z_mt_n.sql_n.sql_a, i)))) {
          return 9;
        }
      }
      return 0;
    }
    // With N, a found row whose first selected value is empty ends mode '2' without a write, and
    // no row or a non-empty first value ends modes '1' and '3' without a write.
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
    // Without P, a key that matches more than one row is an error, and so is mode '2' finding one
    // row with an empty first value unless E is set. The message carries the row count.
    if (!sw_p_program_b && (1 < z_n.db_record_cnt || (0 < z_n.db_record_cnt && '2' == z_n.get_c(sql_key_s, 0) && !sw_e_program_b && z_n.equal_b((String)z_n.get_n(z_mt_n.sql_n.sql_a, 0), "")))) {
      z_n.err_s = "over (data count) \"" + z_n.db_record_cnt + "\"";
      return 1;
    }
    // No row, or a row whose first value is not empty, counts as missing for modes '1' and '3'.
    // Without E that is an error; with E mode '1' ends quietly, mode '3' ends quietly only when P
    // is set too, and otherwise mode '3' goes on to the write below.
    if ((0 == z_n.db_record_cnt || !z_n.equal_b((String)z_n.get_n(z_mt_n.sql_n.sql_a, 0), "")) && z_n.equal_b(z_n.get_c(sql_key_s, 0), '1', '3')) {
      if (!sw_e_program_b) {
        z_n.err_s = "bad (data count is zero) \"0\"";
        return 1;
      }
      if ('1' == z_n.get_c(sql_key_s, 0) || ('3' == z_n.get_c(sql_key_s, 0) && sw_p_program_b && sw_e_program_b)) {
        return 0;
      }
    }
    // Mode '1' cancels the matching rows through the z_update_s "CANCEL" assignments, touching
    // only rows not yet cancelled, or deletes them outright for PROGRAM2.
    if ('1' == z_n.get_c(sql_key_s, 0)) {
      if (b) {
        w_s = "UPDATE " + sql_table_s + " SET " + z_mt_n.z_update_s("CANCEL", "", "") + sql_data_s(" WHERE ", " AND ", key_sx, "=", key_a) + sql_where_s + " AND Z_CANCEL=' '";
      }
      else {
        w_s = "DELETE FROM " + sql_table_s + sql_data_s(" WHERE ", " AND ", key_sx, "=", key_a) + sql_where_s;
      }
    }
    else {
      // An insert happens only when no row was found and the mode is '2', or '3' with E.
      if (0 == z_n.db_record_cnt && ('2' == z_n.get_c(sql_key_s, 0) || ('3' == z_n.get_c(sql_key_s, 0) && sw_e_program_b))) {
        w_s = "INSERT INTO " + sql_table_s + sql_insert_s(b);
      }
      else {
        // An update runs when data columns were given or the found row has a non-empty first
        // value. The SET list starts with the z_update_s "ADD_CHANGE_PROGRAM" assignments when b
        // holds, then the data pairs, and the closing AND( ... OR ... ) group keeps only rows
        // where some data column differs or, with b, the row is cancelled. When neither condition
        // holds, w_s still holds the SELECT built above, and that query is what runs next.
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
    // On success slot 3 now holds the affected row count, so after a write it tells how many rows
    // changed, not how many were read.
    int sql_rc = z_mt_n.sql_n.sql_usr(w_s, usr_s);
    if (0 == sql_rc) z_mt_n.program_n.sql_record_cnt_ix[ix] = z_n.db_affected_cnt;
    return sql_rc;
  }

  /**
   * prog_edit_org_s_n holds the raw brace body up to '}' and prog_edit_s_n the result of
   * z_mt_n.edit_b on it, which becomes edit_s.
   */
  ii_zz_l prog_edit_s_n = new ii_zz_l();
  ii_zz_l prog_edit_org_s_n = new ii_zz_l();

  // get_edit({pppppp})
  boolean prog_edit1_b(boolean lower_b) {
    boolean ok_b;

    // Unlike prog_edit2_b this does not look for '{' first, and with lower_b the raw body is
    // lower-cased before editing. edit_s is set even when reading or editing fails, to whatever
    // the edit left behind.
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
    boolean ok_b;

    // Resets the cursor, requires '{' at the script position, reads the body up to '}' and edits
    // it into edit_s. An error message is set here only when '{' is missing; the other failures
    // keep whatever message their helpers set.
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

  /**
   * Result of the last split_data_sx call. The array is returned either way, so callers must test
   * this flag right after the call.
   */
  boolean split_data_b = false;

  // split_data_b is true when all names were found
  String[] split_data_sx(ArrayList a, String s) {
    String[] sx;

    // Removes line breaks, splits on commas and clears a, then looks up each trimmed name and
    // appends its formatted value to a. It stops at the first unknown name, leaving a with only
    // the earlier values. The returned names keep their spaces, so "A, B" gives {"A", " B"} with
    // two values in a.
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

    // Each pair is dot_string_s(name) + dt_ope_s + value, the first prefixed with sql_s and later
    // ones with sql2_s. With " WHERE ", " AND ", names {K1, K2}, "=" and values {'1', '2'} it
    // gives " WHERE " + d(K1) + "='1' AND " + d(K2) + "='2'", where d is dot_string_s. An empty
    // name array gives "".
    for (int i = 0 ; i < z_n.count(key_sx); ++i) {
      w_s += (0 == i ? sql_s : sql2_s) + z_n.dot_string_s(key_sx[i]) + dt_ope_s + z_n.get_n(a, i);
    }
    return w_s;
  }

  				// "_key4,_key8","=",<a>
  				// "_key4"     ,"=",<a>
  String sql_data_s(String sql_s, String sql2_s, String[] key_sx) {
    String w_s = "";

    // Same joining without values; program() uses it with "" and "," to build a plain column list
    // for SELECT.
    for (int i = 0; i < z_n.count(key_sx); ++i) {
      w_s += (0 == i ? sql_s : sql2_s) + z_n.dot_string_s(key_sx[i]);
    }
    return w_s;
  }

  // if edit(<word> {... }   (if word=edit_s)
  public boolean edit_left_b(String word_s) {
    // Matches word_s against edit_s from the shared cursor, so a success also consumes the word
    // before the next edit_word_b.
    return edit_equal_left_b(word_s, edit_s);
  }

  /**
   * Reads the next word of edit_s from the cursor. The parameter named edit_s is in fact the
   * delimiter set callers pass, such as ",}"; the text scanned is the field this.edit_s.
   */
  boolean edit_word_b(ii_zz_l word_n, String edit_s) {
    ii_zz_l pos_n  = new ii_zz_l();
    ii_zz_l end_n  = new ii_zz_l();
    boolean b;

    pos_n.i = edit;
    // The scanned text is this.edit_s with a '}' appended, so a '}' is always present at its end.
    // The cursor then moves to where the word ended and edit_c takes the delimiter found, which is
    // what every caller tests for '}'.
    b=z_n.word_b(word_n, pos_n, end_n, this.edit_s+"}", edit_s, 1/*skip*/);
    edit = pos_n.i;
    edit_c = end_n.c;
    return b;
  }

  boolean get_data_b(ii_zz_l str_n, ii_zz_l bin_n, String data_s) {
    // Resolves a data expression through program_n: str_n receives the value and bin_n.c a type
    // character, which set_set_b copies into type_cx. Callers often pass the same ii_zz_l as str_n
    // and as the source of data_s, so the word is replaced by its value.
    return z_mt_n.program_n.get_data_b(str_n, bin_n, data_s);
  }

  boolean w_set_name_b(String s) {
    int i;

    // Cleared first so only # and % names carry a prefix into the trace line. The tests below run
    // in this order: _COUNTER, any name program_n already knows, unknown names starting with W,
    // which are created on the spot, and last the prefixed names.
    w_name_top_s = "";
    if (!z_n.equal_b(s, "")) {
      if (z_n.equal_b(s, "_COUNTER")) {
        sw_counter_b = true;
        // _COUNTER writes element 0 of z_n.common_a as a WORK item.
        w_data_n = (ii_data_l)z_n.get_n(z_n.common_a, 0);
        w_kind_s = "WORK";
        return true;
      }
      // find_name_b leaves the found item and its kind in program_n, and they are copied here.
      if (z_mt_n.program_n.find_name_b(s)) {
        w_data_n = z_mt_n.program_n.find_name_data_n;
        w_kind_s = z_mt_n.program_n.find_name_kind_s;
        return true;
      }
      // An unknown name starting with W or w becomes a new work item appended to program_n.work_a,
      // and its type follows from the second character.
      if ('W' == z_n.to_upper_c(z_n.get_c(s, 0))) {
        z_n.add_v(z_mt_n.program_n.work_a,
          w_data_n = new ii_data_l(s, z_n));

        // A digit after W gives a numeric item: the digits from index 1 up to the first non-digit
        // become length2 and type1 is "-". For "W12X", i stops at 3 and substring_s(s, 1, 2) gives
        // 12. A second character E or F becomes type1, C keeps the default, anything else gives
        // "!", and a bare "W" keeps the default type.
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

      // Prefixed names need at least two characters, so a lone "#", "%", "!" or "@" ends with not
      // found.
      if (z_n.length(s) >= 2) {
        if (z_n.starts_with_b(s, "#")) {
          // # names are refused while program_c is 'T' unless z_n.sw_cgi is non-zero; otherwise
          // common_set_data_n supplies the item.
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
          // The prefix is stripped and the rest is looked up or added in z_n.sw_a by
          // get_name_add_b.
          z_mt_n.get_name_add_b(z_n.sw_a, z_n.substring_s(s, 1));
          w_data_n = z_mt_n.get_name_data_n;
          w_kind_s = "SW";
          w_name_top_s = "%";
          return true;
        }
        if (z_n.starts_with_b(s, "!")) {	/* KEEP */
          // A ! name not found above uses element 1 of z_n.common_a, whose name_s is overwritten
          // with the full name, so that element holds only the most recently resolved ! name.
          // w_set_data later strips the '!' and hands the rest to set_keep_b.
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
          // A name starting with @ that was not found above is refused as a target.
          z_n.err_s = "not set (data name @..) \"" + s + "\"";
          return false;
        }
      }
    }
    // Reached by an empty name and by any name no rule accepted.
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
   int  ERROR_OPT1_NULL = 11;
   int  ERROR_OPT2_NULL = 12;
   int  ERROR_OPT3_NULL = 13;
   int  ERROR_OPT4_NULL = 14;
   int  ERROR_OPT5_NULL = 15;
   int  CONTINUE = 17;
   int  ABORT_PROGRAM = 19;
   int  ABORT_CMD = 20;
   int  ABORT_TABLE_SPACE = 21;
   int  ABORT_OBJECT_SPACE = 22;
   int  ABORT_MENU = 23;
   int  ABORT2 = 25;
   int  ERR_ERR = 27;
   int  RETURN_1 = 28;
   int  RETURN_0 = 29;
   int  RETURN_RETURN = 30;


   ii_read_l     read_n;

   String public_link_s = "";
   String object_s = "";
   String lnk_s = "";
   String alias_s="";
   String [] opt1_sx;
  public int section(int sw_table) {
    // Runs the command at the script position against the item at program_n.now_cnt of now_a.
    return section("?",
      (ii_data_l)z_n.get_n(z_mt_n.program_n.now_a, z_mt_n.program_n.now_cnt), sw_table);
  }

  /**
   * Runs one command. cmd_s "?" reads it from z_n.prog_s_n at z_n.prog_n. Returns 0 to go on, 1
   * when READ reached the end of its file, and otherwise the code of the error in z_n.err_s.
   */
  public int section(String cmd_s, ii_data_l in_data_n, int sw_table) {
    // in_data_n is what _DATA refers to inside SET; in_kind_s is cleared for each command.
    this.in_data_n = in_data_n;
    in_kind_s = "";
    if (z_n.equal_b(cmd_s, "?")) {
      // The command name runs from the script position to the next '{', or to the end when none
      // follows, and the position is left on that '{' so prog_edit2_b can match it. For "SET{A=1}"
      // at position 0, e is 3, the name is "SET" and the position becomes 3.
      int b = z_n.prog_n.i, e = z_n.index(z_n.prog_s_n.s, '{', b);
      cmd_s = z_n.trim_s(-1 == e ? z_n.substring_s(z_n.prog_s_n.s, b) : z_n.substring_s(z_n.prog_s_n.s, b, e - b));
      z_n.prog_n.i = -1 == e ? z_n.length(z_n.prog_s_n.s) : e;
    }
    cmd_s_n.s = cmd_s;
    // cmd2_s is the upper-cased name used by the switch and later by program(), replace() and
    // ichart_iprint_v to pick their variants.
    cmd2_s = z_n.upper_s(cmd_s);
    usr_s = z_n.real_test_s;
    // rc, sw and edit_c start clean for each command; edit_c at 0 keeps loops that wait for '}'
    // from stopping before their first read.
    rc = 0;
    sw = CHECK_RC;
    edit_c = 0;
    // The brace body must parse before dispatch, so a failure here returns 9 even for an unknown
    // command name.
    if (!prog_edit2_b()) return 9;
    switch (cmd2_s) {
      case "SET":
        // set_set_b keeps the incoming sw_continue_b when nodial_b is true, so it is cleared
        // first. Its return value is not used; the outcome travels in sw and rc.
        sw_continue_b = false;
        set_set_b(true);
        break;
      case "COMPUTE":
      case "COMPUTE_CUT":
        // COMPUTE passes 0, which rounds decimal results, and COMPUTE_CUT passes 1, which
        // truncates them.
        rc = compute(z_n.equal_b(cmd2_s, "COMPUTE") ? 0 : 1);
        break;
      case "READ":
      case "WRITE":
        if (!opt_b(1)) return 9;
        // Opened readers and writers are cached by file path in the parallel lists name_a and
        // file_a, so repeated READ or WRITE commands on one file carry on where the last one
        // stopped. A file that fails to open is not cached and the command returns 9.
        String file_s = z_mt_n.get_tmp_file_s(opt1_s);
        boolean read_b = z_n.equal_b(cmd2_s, "READ");
        ArrayList name_a = read_b ? z_mt_n.read_name_a : z_mt_n.write_name_a;
        ArrayList file_a = read_b ? z_mt_n.read_a : z_mt_n.write_a;
        int i = z_n.index(name_a, file_s, 0);
        if (-1 == i) {
          Object n = read_b ? new ii_read_l(z_n) : new ii_write_l(z_n);
          if (read_b ? !((ii_read_l)n).open_b(file_s, "") : !((ii_write_l)n).open_b(file_s, "OT", "")) return 9;
          z_n.add_v(name_a, file_s);
          z_n.add_v(file_a, n);
          i = z_n.count(file_a) - 1;
        }
        // opt_b already consumed the file name, so the cursor goes back to 0 and read or write is
        // told to skip one field, which is that same file name.
        edit = 0;
        edit_c = 0;
        rc = read_b ? read((ii_read_l)z_n.get_n(file_a, i), 1) : write((ii_write_l)z_n.get_n(file_a, i), 1);
        break;
      case "OUTPUT":
        rc = output();
        // The screen is repainted only when z_mt_n.sc_n exists.
        if (z_mt_n.sc_n != null) z_mt_n.sc_n.repaint();
        break;
      case "OUTPUT_CLEAR":
        rc = output_clear_v();
        if (z_mt_n.sc_n != null) z_mt_n.sc_n.repaint();
        break;
      case "PROGRAM":
      case "PROGRAM2":
        // PROGRAM takes up to five operands: mode letters, table, key names, data names and an
        // extra condition.
        if (!opt_b(5)) return 9;
        sw_e_program_b = -1 != z_n.index(z_n.upper_s(opt1_s), 'E');
        sw_p_program_b = -1 != z_n.index(z_n.upper_s(opt1_s), 'P');
        sw_n_program_b = -1 != z_n.index(z_n.upper_s(opt1_s), 'N');
        // Without key names key_sx stays empty, and program() then uses WHERE rather than AND for
        // the extra condition.
        key_sx = new String[0];
        z_n.clear_v(key_a);
        if (!z_n.equal_b(z_n.trim_s(opt3_s), "")) {
          key_sx = split_data_sx(key_a, opt3_s);
          if (!split_data_b) return 9;
        }
        // A blank data operand leaves a single empty name, which program() treats as no data.
        data_sx = new String[]{""};
        z_n.clear_v(data_a);
        sw_data_b = !z_n.equal_b(z_n.trim_s(opt4_s), "");
        if (sw_data_b) {
          // In mode '0' the data names are targets to read into, so they are only split; in the
          // other modes they are looked up so their current values are ready for the SQL.
          data_sx = '0' == z_n.get_c(opt1_s, 0) ? z_n.split_sx(opt4_s, ',') : split_data_sx(data_a, opt4_s);
          if ('0' != z_n.get_c(opt1_s, 0) && !split_data_b) return 9;
        }
        // The operands reach program() in a different order from how they were written: mode, data
        // names, table, key names, condition.
        rc = program(opt1_s, opt4_s, opt2_s, opt3_s, opt5_s);
        break;
      case "INSERT":
        if (!opt_b(2)) return 9;
        rc = insert(opt1_s, opt2_s);
        break;
      case "REPLACE_ALL": case "REPLACE_ALL2": case "REPLACE_PART": case "REPLACE_PART2":
      case "REPLACE_PART_ADD": case "REPLACE_PART_ADD2": case "REPLACE_PART_CHANGE":
      case "REPLACE_PART_CHANGE2": case "REPLACE_PART_CANCEL":
        // The six operands are output table, input table, key names, change columns and two extra
        // conditions.
        if (!opt_b(6)) return 9;
        rc = replace(opt1_s, opt2_s, opt3_s, opt4_s, opt5_s, opt6_s);
        break;
      case "ICHART":
      case "IPRINT":
        // Any operands after the third are joined into one SQL source text by edit_opt_b.
        if (!opt_b(3)) return 9;
        ii_zz_l sql_n = new ii_zz_l();
        if ('}' != edit_c && !edit_opt_b(sql_n)) return 9;
        ichart_iprint_v(opt1_s, z_n.upper_s(opt2_s), opt3_s, sql_n.s);
        break;
      case "URL":
        if (!opt_b(5)) return 9;
        rc = z_mt_n.url_n.url(opt1_s, opt2_s, opt3_s, opt4_s, opt5_s);
        break;
      case "ZIP":
        if (!opt_b(1)) return 9;
        rc = z_mt_n.zip_n.zip(z_mt_n.get_tmp_file_s(opt1_s));
        break;
      case "XML":
      case "JSON":
        if (!opt_b(1)) return 9;
        // The last argument selects XML with 0 and JSON with 1. The remaining operands are passed
        // one at a time; after xml_json_run each original name gets the value at the same index,
        // and the first failed store stops the loop with its code in rc.
        ii_xml_json_l xml_json_n = new ii_xml_json_l(z_n, opt1_s, z_n.equal_b(cmd2_s, "XML") ? 0 : 1);
        while ('}' != edit_c) {
          if (!edit_word_b(w_s_n, ",}")) return 9;
          if (!z_n.equal_b(w_s_n.s, "")) xml_json_n.xml_json_data_v(w_s_n.s);
        }
        if (0 != (rc = xml_json_n.xml_json_run())) break;
        for (int j = 0; j < z_n.count(xml_json_n.xml_json_name_org_a); j++) {
          if (!w_set_name_b((String)z_n.get_n(xml_json_n.xml_json_name_org_a, j))) return 9;
          if (0 != (rc = w_set_data((String)z_n.get_n(xml_json_n.xml_json_data_a, j)))) break;
        }
        break;
      case "JOB":
        if (!opt_b(2)) return 9;
        // The job runs only when menu_check_b accepts it; otherwise rc is 9.
        rc = z_mt_n.menu_check_b(opt1_s) ? z_mt_n.process_i(opt1_s, opt2_s, "") : 9;
        break;
      default:
        z_n.err_s = "bad command \"" + cmd_s_n.s + "\"";
        return 9;
    }
    // When a handler left sw other than CHECK_RC, the result is rc, or 9 if rc is 0, so an abort
    // is never reported as 0; a SET that aborted with rc 0 returns 9.
    if (CHECK_RC != sw) return 0 == rc ? 9 : rc;
    // Only READ may return 1, meaning end of file; a 1 from any other command is turned into 5.
    if (1 == rc && !z_n.equal_b(cmd2_s, "READ")) return 5;
    return rc;
  }

  // Reads the next cnt operands of edit_s into opt1_s.. opt7_s; a missing or empty one is "".
  boolean opt_b(int cnt) {
    // Operands are read up to cnt or until '}' was seen, each non-empty one being replaced by its
    // value through get_data_b. With body "a,,b" and cnt 3, slot 2 stays "" while slots 1 and 3
    // get the values of a and b.
    String[] sx = {"", "", "", "", "", "", ""};
    for (int i = 0; i < cnt && '}' != edit_c; i++) {
      if (!edit_word_b(w_s_n, ",}")) return false;
      if (!z_n.equal_b(w_s_n.s, "") && !get_data_b(w_s_n, w_type_c_n, w_s_n.s)) return false;
      sx[i] = w_s_n.s;
    }
    opt1_s = sx[0]; opt2_s = sx[1]; opt3_s = sx[2]; opt4_s = sx[3];
    opt5_s = sx[4]; opt6_s = sx[5]; opt7_s = sx[6];
    return true;
  }
  String add_ot_s = "";

// work function ---------------------------------------------------

  String w_u_s = "";
  String encode_s = "";
  String shift_comma_s(String cmd_s, int index) {
    // Returns the text after the index-th comma, with spaces, CR and LF trimmed from its start and
    // from the end of the whole string, or "" when there are fewer commas. Later commas stay in
    // the result: ("a, b ,c", 1) gives "b ,c", and index 0 returns the trimmed whole string.
    int b = -1, e = z_n.length(cmd_s)-1;
    while(0 < index--) if (-1 == (b = z_n.index(cmd_s, ',', b+1))) return "";
    ++b;
    while(b<z_n.length(cmd_s) && z_n.equal_b(z_n.get_c(cmd_s, b), ' ','\n','\r')) ++b;
    while(0<e && z_n.equal_b(z_n.get_c(cmd_s, e), ' ','\n','\r')) --e;
    return z_n.substring_s(cmd_s, b, e-b+1);
  }

  void opt1_sx_v() {
    // Splits opt1_s on commas into opt1_sx and passes each part through replace_rn_s with a space
    // before trimming it.
    opt1_sx = z_n.split_sx(opt1_s, ',');
    for (int i = 0; i < z_n.count(opt1_sx); ++i) opt1_sx[i]=z_n.trim_s(z_n.replace_rn_s(opt1_sx[i],' '));
  }




    //自分のレコード・自分インスタンス
    ii_z_l                  z_n;
    ii_z_mt_l               z_mt_n;
    //MT個別固定項目
    /** [in][out]   編集用         */    ii_zz_l             w_s_n = new ii_zz_l();
    /** [in][out]   編集用DATA      */    ii_data_l           w_data_n;
    /** [in][out]   編集文字        */    char                edit_c = 0;
    /** [in][out]   SECTION        */    String              w_kind_s;
                    String              cmd2_s;
                    /**
                     * This prefix is put before the item name in trace lines.
                     */
                    String              w_name_top_s = "";
    //制御情報
                    int                 CHECK_RC = 10;                  //リターン終了
                    /**
                     * ABORT_SET, ABORT and ERR all differ from CHECK_RC, so section() treats any
                     * of them as an abnormal end.
                     */
                    int                 ABORT_SET = 18;                 //アビンド終了
                    int                 ABORT = 24;                     //アビンド終了
                    int                 ERR = 26;                       //エラー終了
    //SET・SPCET文制御情報
                    int                 sw_error;               //エラー表示SW
                    /**
                     * This is -1 for an ordinary item, and otherwise the index of the name in
                     * RESERV_SX or RESERV2_SX.
                     */
                    int                 sw_set;                 //SPCET項目
                    /**
                     * Result code of the current handler; SET copies its recorded soft error code
                     * here when it ends normally.
                     */
                    int                 rc;
                    /**
                     * This is the outcome for the caller: CHECK_RC on a normal end, and ABORT,
                     * ABORT_SET or ERR otherwise.
                     */
                    int                 sw;                     // 各所で自由に使う
                    /**
                     * Message kept with sw_error and copied into z_n.err_s when SET ends normally.
                     */
                    String              error_s;                //返すエラー項目
                    String              property_s;             //プロパティ項目
                    /**
                     * Name part of a SET item with any '@' property removed.
                     */
                    String              set_s;
                    /**
                     * w1_s_n holds the item name, w2_s_n the value being built, and w3_s_n the
                     * value shown in the trace.
                     */
                    ii_zz_l             w1_s_n = new ii_zz_l();     //SPCETのｘｘ項目
                    ii_zz_l             w2_s_n = new ii_zz_l();     //SPCETのｘｘ項目
                    ii_zz_l             w3_s_n = new ii_zz_l();     //SPCETのｘｘ項目
                    /**
                     * Receives the type character from get_data_b for each value piece.
                     */
                    ii_zz_l             w_type_c_n = new ii_zz_l();
                    /**
                     * This is true once parsing must stop. Every break out of loop21 sets it
                     * first.
                     */
                    boolean             sw_continue_b;
                    boolean             sw_ok_password_b;

    //個別設定になっているもの
    /** [in]        項目タイプ     */    char[]              type_cx;
    /** [in]        UI種別        */    String              in_kind_s;
    /** [in]        data        */    ii_data_l           in_data_n;


    //***************************************************************************
    //セットセクション（データ変更）
    //SECTION and SETの処理
    // 機能       : SETセクションのフィールド編集
    // 【引数】  nodial_b:[in]  true:'='が無ければエラー
    // 【出力】                    true:OK  false:中断
    //***************************************************************************
    boolean set_set_b(boolean nodial_b) {
        // pos_i and pos2_i are scratch positions shared by the '@' split and the _FIND_* searches.
        int pos_i = 0, pos2_i = 0    ;
        // With nodial_b true this flag keeps the value it came in with, and a true value ends
        // loop21 at the first check after a value is read.
        if(!nodial_b)
            sw_continue_b = false;
        // loop21 is a resumable state machine. Each pass runs every step whose constant is not
        // below state, so st_value skips the name check, st_data only reads the next value piece,
        // and st_next or st_end go straight to the trace and the next-item search.
        int state = 0;
        // The constants are ordered so each later state skips more of the steps below; state 0 and
        // st_check both run every step.
        final int st_check = 1;
        final int st_value = 2;
        final int st_data = 3;
        final int st_next = 4;
        final int st_end = 5;
        // These are reset on every call, so rc reports only the errors of this SET.
        sw_error = 0;
        error_s = "";
        // Words before the first '=' or '+' are skipped when nodial_b is false. Once an assignment
        // is found, the branch below always returns.
        do {
            //①「項目名」or「@プロパティ」取得 w1_s_n
            if(!edit_word_b(w1_s_n, "+=,}")) {
                // A failed read of the first name aborts before any item is parsed; rc is still 0,
                // so section() returns 9.
                sw = ABORT;
                return  false;
            }
            //①分岐 w1_s_n
            if (z_n.equal_b(edit_c, '+', '=')) {
                //②「項目名」の有効性チェック w1_s_n
                //   ・有効範囲へリセット
                loop21:
                while(true) {
                    if(state <= st_check) {
                        // This is reset for each new item. The st_value path for an empty name
                        // skips it and keeps the old property.
                        property_s = "";
                        //                                           ・サブコマンド・自家製コマンドの対応
                        if(-1 != (sw_set = z_n.index(RESERV_SX,     //項目チェック
                            z_n.upper_s(w1_s_n.s)))) {  //  問い合わせ文字のチェック
                            // Reserved names skip the name lookup, so w_data_n keeps the previous
                            // item and w1_s_n keeps the name as written for the switches below.
                            state = st_value;
                            continue;
                        }
                        //                                           ・サブコマンド・自家製コマンドの対応
                        if(-1 != (sw_set = z_n.index(RESERV2_SX,     //項目チェック
                            z_n.upper_s(w1_s_n.s)))) {  //  問い合わせ文字のチェック
                            if('F' == z_mt_n.program_c) {   //コマンド
                                state = st_value;
                                continue;
                            }
                            else {
                                // A RESERV2_SX name outside program_c 'F' ends with ABORT_SET, not
                                // the ABORT used elsewhere.
                                sw = ABORT_SET;
                                sw_continue_b = true;
                                break;
                            }
                        }
                        // The search for '@' starts at index 1, so a leading '@' stays in the
                        // name. "W01@TYPE1" gives set_s "W01" and property_s "@TYPE1", with the
                        // '@' included.
                        if(!z_n.equal_b(w1_s_n.s,"") && -1 != (pos_i = z_n.index(w1_s_n.s,'@', 1))) { //プロパティ付き
                            property_s = z_n.substring_s(w1_s_n.s, pos_i);
                            set_s = z_n.substring_s(w1_s_n.s, 0, pos_i);
                        }
                        else {
                            set_s = w1_s_n.s;
                        }
                        //既定の項目か問い合わせ
                        if(z_n.equal_b(set_s, "_DATA")) {
                            // _DATA may be written only in a DATA or SET section, or in START when
                            // a property is given.
                            if(!z_n.equal_b(z_mt_n.program_n.now_kind_s,"DATA","SET") &&
                                !(z_n.equal_b(z_mt_n.program_n.now_kind_s,"START") && !z_n.equal_b(property_s,"") )) {
                                // _DATA in any other section aborts, and no message is set here.
                                sw = ABORT;
                                sw_continue_b = true;
                                break;
                            }
                            // _DATA writes into the item passed to section(), with the current
                            // section kind as its kind.
                            w_data_n       = in_data_n;
                            w_kind_s  = z_mt_n.program_n.now_kind_s;
                        }
                        else {
                            if(!w_set_name_b(set_s)) {
                                // w_set_name_b has already put its own message in err_s.
                                sw = ABORT;
                                sw_continue_b = true;
                                break;
                            }
                        }
                        if(!z_n.equal_b(z_mt_n.program_n.program_s, "NOT")) {     //スキップしたセクションではない
                            // A plain value is refused for a DATA item outside DATA, START, SQL
                            // and STOP* sections, unless the input kind is COLOR or a property is
                            // given.
                            if(z_n.equal_b(w_kind_s,"DATA")
                                && !z_n.equal_b(z_mt_n.program_n.now_kind_s,"DATA","START","SQL")
                                && !z_n.starts_with_b(z_mt_n.program_n.now_kind_s,"STOP")
                                && !z_n.equal_b(in_kind_s,"COLOR")                 //ユーザ定義カラーパレットDATA
                                && z_n.equal_b(property_s,"")) {                               //プロパティ「＠」ではない
                                z_n.err_s = "not set \"" + w_data_n.name_s + "\"";
                                sw = ABORT;
                                sw_continue_b = true;
                                break;
                            }
                        }
                        // From here on w1_s_n holds the resolved item name, which the trace uses.
                        w1_s_n.s = w_data_n.name_s;
                    }
                    if(state<= st_value) {
                        //③プロパティの取得a w2_s_n
                        w2_s_n.s = "";
                        //                               セットの開始指示か  w1_s_n
                        if('+' == edit_c) {
                            // '+=' appends: the value starts from the target's current data, so
                            // with W1 holding "ab", "W1+=c" leaves "abc". A '+' whose next
                            // non-blank character is not '=' aborts. For a reserved name w_data_n
                            // is still the previous item, so that item's data is the starting
                            // value.
                            if(!edit_left_b("=")) {
                                sw = ABORT;
                                sw_continue_b = true;
                                break;
                            }
                            //                                データのセットのみ
                            w2_s_n.s = w_data_n.data_s;
                        }
                        else
                            w2_s_n.s = "";     //セットする
                    }
                    //                                  w_s_n
                    if(state<= st_data) {
                        // The value runs up to '+', ',' or '}'. get_data_b then resolves it and
                        // gives its type.
                        if(!edit_word_b(w_s_n,"+,}")) {
                            // A value that cannot be read aborts the whole SET.
                            sw = ABORT;
                            sw_continue_b = true;
                            break;
                        }
                        //②プロパティの取得b w_s_n
                        if(!get_data_b(w_s_n, w_type_c_n, w_s_n.s)) {
                            sw = ABORT;
                            sw_continue_b = true;
                            break;
                        }
                        // This is overwritten for every piece, so after a concatenation type_cx[0]
                        // holds the type of the last piece. type_cx needs at least one element.
                        type_cx [0] = w_type_c_n.c;
                        // A '+' after a value means concatenation. The piece goes onto w2_s_n and
                        // the next one is read, so A=B+"x" leaves value(B) in w2_s_n and "x" in
                        // w_s_n when the switch below runs.
                        if('+' == edit_c) {
                            w2_s_n.s = w2_s_n.s + w_s_n.s;
                            state = st_data;
                            continue;
                        }
                        //④必要項目の取得
                        //                                       セットやコマンドに対応 w2_s_n, w_s_n, true
                        switch(z_n.upper_s(w1_s_n.s)) {
                            // The cases in this switch act on the last piece in w_s_n, and some
                            // also on the text gathered before it in w2_s_n, so the _FIND_* items
                            // are written as text, '+', then the pattern or character set, as in
                            // _FIND_CHAR=W1+"xc". Each ends with state st_next, which skips the
                            // final concatenation and the second switch and goes straight to the
                            // trace.
                            case "_PART":
                                {
                                    // This is accepted only when program_c is 'F' and the value is
                                    // exactly two characters long.
                                    if ('F' == z_mt_n.program_c &&
                                        2 == z_n.length (w_s_n.s)) {
                                        z_n.part_s = w_s_n.s;
                                        w3_s_n.s = z_n.part_s;
                                    }
                                    else {
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                }
                                state = st_next;
                                continue;
                            case "_JOB_PART":
                                {
                                    // A failed check ends with ERR rather than ABORT, and the
                                    // stored value is left as it was.
                                    if (!z_mt_n.check_part_b(w_s_n.s, cmd2_s+"{"+z_n.upper_s(w1_s_n.s)+"=")) {
                                        sw = ERR;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    z_mt_n.program_n.job_part_s = w_s_n.s;
                                    w3_s_n.s = z_mt_n.program_n.job_part_s;
                                }
                                state = st_next;
                                continue;
                            case "_JOB_PERMISSION":
                                {
                                    if (!z_mt_n.check_permission_b(w_s_n.s, cmd2_s+"{"+z_n.upper_s(w1_s_n.s)+"=")) {
                                        sw = ERR;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    z_mt_n.program_n.job_permission_s = w_s_n.s;
                                    w3_s_n.s = z_mt_n.program_n.job_permission_s;
                                }
                                state = st_next;
                                continue;
                            case "_SQL_PERMISSION":
                                {
                                    if (!z_mt_n.check_permission_b(w_s_n.s, cmd2_s+"{"+z_n.upper_s(w1_s_n.s)+"=")) {
                                        sw = ERR;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    z_mt_n.program_n.sql_permission_s = w_s_n.s;
                                    w3_s_n.s = z_mt_n.program_n.sql_permission_s;
                                }
                                state = st_next;
                                continue;
                            case "_WMI":
                                {
                                    // _WMI, _REGISTRY and _REGISTRY_WRITE only show an error
                                    // dialog; the value is ignored and parsing goes on with the
                                    // next item.
                                    z_n.dialog_box_error_v(z_mt_n, z_n.upper_s(w1_s_n.s) +
                                        " does not work by the JAVA","JAVA" );
                                }
                                state = st_next;
                                continue;
                            case "_REGISTRY":
                                {
                                    z_n.dialog_box_error_v(z_mt_n, z_n.upper_s(w1_s_n.s) +
                                        " does not work by the JAVA","JAVA" );
                                }
                                state = st_next;
                                continue;
                            case "_REGISTRY_WRITE":
                                {
                                    z_n.dialog_box_error_v(z_mt_n, z_n.upper_s(w1_s_n.s) +
                                        " does not work by the JAVA","JAVA" );
                                }
                                state = st_next;
                                continue;
                            case "_UPPER":
                                {
                                // Both parts are upper-cased and joined, so the whole
                                // concatenation ends up upper-case: with W1 "a", _UPPER=W1+"b"
                                // gives "AB".
                                z_mt_n.program_n.upper_s = z_n.upper_s(w2_s_n.s)+z_n.upper_s(w_s_n.s);
                                    w3_s_n.s = z_mt_n.program_n.upper_s;
                                }
                                state = st_next;
                                continue;
                            case "_URL_DECODE":
                                {
                                // Decoding and encoding use the character set name last accepted
                                // by _URL_ENCODE_DECODE.
                                z_mt_n.program_n.url_decode_s = z_n.url_decode_s(w2_s_n.s +w_s_n.s,z_mt_n.program_n.url_encode_decode_s);
                                    w3_s_n.s = z_mt_n.program_n.url_decode_s;
                                }
                                state = st_next;
                                continue;
                            case "_URL_ENCODE":
                                {
                                z_mt_n.program_n.url_encode_s = z_n.url_encode_s(w2_s_n.s +w_s_n.s,z_mt_n.program_n.url_encode_decode_s);
                                    w3_s_n.s = z_mt_n.program_n.url_encode_s;
                                }
                                state = st_next;
                                continue;
                            case "_URL_ENCODE_DECODE":
                                //変換できない文字コードはエラー
                                if (z_n.equal_b(z_n.url_encode_s("日本",w2_s_n.s +w_s_n.s),"日本")) {
                                    // This soft error overwrites any earlier one, unlike the
                                    // item-store path, which keeps the first.
                                    sw_error = 5;
                                    error_s = "_URL_ENCODE_DECODE";
                                }
                                else {
                                z_mt_n.program_n.url_encode_decode_s = w2_s_n.s +w_s_n.s;
                                    w3_s_n.s = z_mt_n.program_n.url_encode_decode_s;
                                }
                                state = st_next;
                                continue;
                            case "_LOWER":
                                {
                                z_mt_n.program_n.lower_s = z_n.lower_s(w2_s_n.s)+z_n.lower_s(w_s_n.s);
                                    w3_s_n.s = z_mt_n.program_n.lower_s;
                                }
                                state = st_next;
                                continue;
                            case "_PERSON":
                                // _PERSON takes only the last piece; any text before a '+' is
                                // dropped.
                                z_n.person_s = w_s_n.s;
                                w3_s_n.s = z_n.person_s;
                                state = st_next;
                                continue;
                            case "_PASSWORD":
                                //SQLパスワード
                                if (sw_ok_password_b || z_n.equal_b(z_n.job_s,"ZZZZ010121","ZZZZ010124")) {
                                    z_n.password_s = ii_password_l.pwd_s(w2_s_n.s, z_n.setup_s, w_s_n.s, z_n);
                                    w3_s_n.s = z_n.password_s;
                                }
                                else {
                                    w3_s_n.s = z_n.password_s = "";
                                }
                                state = st_next;
                                continue;
                            case "_LANG_SYSTEM":
                                // _LANG_SYSTEM keeps the whole concatenation.
                                z_n.lang_system_s = w2_s_n.s+w_s_n.s;
                                w3_s_n.s = z_n.lang_system_s;
                                state = st_next;
                                continue;
                            // This gives the 1-based position of the first character of w2_s_n
                            // that appears in w_s_n, or 0 if none does. "abc" with set "xc" gives
                            // "3".
                            case "_FIND_CHAR":
                                {
                                    pos_i = 0;
                                    for(;z_n.length (w2_s_n.s) > pos_i;pos_i++) {
                                        pos2_i = 0;
                                        for(;z_n.length (w_s_n.s) > pos2_i &&
                                            z_n.get_c (w2_s_n.s,pos_i) != (z_n.get_c (w_s_n.s, pos2_i));pos2_i++)
                                            ;
                                        if(z_n.length (w_s_n.s) > pos2_i) break;
                                    }
                                    if(z_n.length (w2_s_n.s) == pos_i) pos_i = -1;
                                    z_mt_n.program_n.find_char_s = z_n.to_string_s (pos_i+1);
                                    w3_s_n.s = z_mt_n.program_n.find_char_s;
                                }
                                state = st_next;
                                continue;
                            // This gives the 1-based position of the first character of w2_s_n not
                            // in w_s_n, or 0 if every one is. "aab" with set "a" gives "3", and an
                            // empty set gives "1" for any non-empty text.
                            case "_FIND_CHAR_NOT":
                                {
                                    pos_i = 0;
                                    for(;z_n.length (w2_s_n.s) > pos_i;pos_i++) {
                                        pos2_i = 0;
                                        for(;z_n.length (w_s_n.s) > pos2_i &&
                                            z_n.get_c (w2_s_n.s,pos_i) != (z_n.get_c (w_s_n.s, pos2_i));pos2_i++)
                                            ;
                                        if(z_n.length (w_s_n.s) == pos2_i) break;
                                    }
                                    if(z_n.length (w2_s_n.s) == pos_i) pos_i = -1;
                                    z_mt_n.program_n.find_char_not_s = z_n.to_string_s (pos_i+1);
                                    w3_s_n.s = z_mt_n.program_n.find_char_not_s;
                                }
                                state = st_next;
                                continue;
                            // This is the same search run from the end. "abca" with set "bc" gives
                            // "3", and no match gives "0" because pos_i ends at -1.
                            case "_FIND_CHAR_LAST":
                                {
                            pos_i = z_n.length (w2_s_n.s)-1;
                            for(;0 <= pos_i;pos_i--) {
                                pos2_i = 0;
                                for(;z_n.length (w_s_n.s) > pos2_i &&
                                    z_n.get_c (w2_s_n.s,pos_i) != (z_n.get_c (w_s_n.s, pos2_i));pos2_i++)
                                    ;
                                if(z_n.length (w_s_n.s) > pos2_i) break;
                            }
                            z_mt_n.program_n.find_char_last_s = z_n.to_string_s (pos_i+1);
                                    w3_s_n.s = z_mt_n.program_n.find_char_last_s;
                                }
                                state = st_next;
                                continue;
                            // This finds the last character not in the set, so "abcc" with set "c"
                            // gives "2".
                            case "_FIND_CHAR_LAST_NOT":
                                {
                            pos_i = z_n.length (w2_s_n.s)-1;
                            for(;0 <= pos_i;pos_i--) {
                                pos2_i = 0;
                                for(;z_n.length (w_s_n.s) > pos2_i &&
                                    z_n.get_c (w2_s_n.s,pos_i) != (z_n.get_c (w_s_n.s, pos2_i));pos2_i++)
                                    ;
                                if(z_n.length (w_s_n.s) == pos2_i) break;
                            }
                            z_mt_n.program_n.find_char_last_not_s = z_n.to_string_s (pos_i+1);
                                    w3_s_n.s = z_mt_n.program_n.find_char_last_not_s;
                                }
                                state = st_next;
                                continue;
                            // This counts non-overlapping matches, moving past each one by the
                            // pattern length. "aaaa" with "aa" gives 2, and an empty text or
                            // pattern gives 0.
                            case "_FIND_COUNT":
                                {
                            pos_i = 0;
                            for(pos2_i=0;!z_n.equal_b (w_s_n.s, "") && !z_n.equal_b (w2_s_n.s, "");) {
                                // index continues from just past the previous match, which keeps
                                // matches from overlapping.
                                if(0 > (pos2_i = z_n.index (w2_s_n.s, w_s_n.s, pos2_i))) break;
                                pos2_i += z_n.length (w_s_n.s);
                                pos_i++;
                            }
                            z_mt_n.program_n.find_count_s = pos_i+"";
                                    w3_s_n.s = z_mt_n.program_n.find_count_s;
                                }
                                state = st_next;
                                continue;
                            case "_FIND_STRING":
                                // An empty text or pattern gives 0. Otherwise the result is
                                // index()+1, so a -1 not-found result also shows as 0.
                                z_mt_n.program_n.find_string_s = z_n.to_string_s (z_n.equal_b (w_s_n.s, "") || z_n.equal_b (w2_s_n.s, "") ? 0:
                                    z_n.index (w2_s_n.s, w_s_n.s)+1);
                                    w3_s_n.s = z_mt_n.program_n.find_string_s;
                                state = st_next;
                                continue;
                            // This skips the leading run of whole repeats of w_s_n and returns the
                            // 1-based position after it. With "ab", "ababx" gives "5", "aba" gives
                            // "3", and text made only of repeats gives "0". An empty pattern or
                            // one longer than the text gives "1", and empty text gives "0".
                            case "_FIND_STRING_NOT":
                                {
                            // Empty text gives pos_i -1, which becomes "0" after the +1 below.
                            if(z_n.equal_b (w2_s_n.s, "")) {
                                pos_i = -1;
                            }
                            else if(!z_n.equal_b (w_s_n.s, "") && z_n.length (w_s_n.s) <= z_n.length (w2_s_n.s)) {
                                // pos2_i is one past the last start at which a full copy of the
                                // pattern still fits, and the loop walks whole copies while they
                                // match.
                                pos2_i = z_n.length (w2_s_n.s)-z_n.length (w_s_n.s)+1;
                                for(pos_i=0;pos2_i > pos_i &&
                                    z_n.equal_b (z_n.substring_s (w2_s_n.s, pos_i, z_n.length (w_s_n.s)), w_s_n.s);pos_i += z_n.length (w_s_n.s))
                                    ;
                                if(z_n.length (w2_s_n.s) == pos_i) pos_i = -1;
                                else if(z_n.length (w2_s_n.s) < pos_i) pos_i -= z_n.length (w_s_n.s);
                            }
                            else {
                                pos_i = 0;
                            }
                            z_mt_n.program_n.find_string_not_s = z_n.to_string_s (pos_i+1);
                                    w3_s_n.s = z_mt_n.program_n.find_string_not_s;
                                }
                                state = st_next;
                                continue;
                            // The last occurrence, 1-based, so "abab" with "ab" gives "3"; no
                            // match, an empty text or an empty pattern gives "0".
                            case "_FIND_STRING_LAST":
                                z_mt_n.program_n.find_string_last_s = z_n.to_string_s (z_n.equal_b (w_s_n.s, "") || z_n.equal_b (w2_s_n.s, "") ? 0:
                                    z_n.last_index (w2_s_n.s, w_s_n.s)+1);
                                    w3_s_n.s = z_mt_n.program_n.find_string_last_s;
                                state = st_next;
                                continue;
                            // This steps back from the end in whole pattern lengths while blocks
                            // match, and returns the 1-based start of the first block that
                            // differs. With "ab", "xyzab" gives "2" and "abab" gives "0". A
                            // remainder shorter than the pattern gives "1", an empty pattern gives
                            // the text length, and empty text gives "0".
                            case "_FIND_STRING_LAST_NOT":
                                {
                            if(z_n.equal_b (w_s_n.s, "")) {
                                pos_i = z_n.length (w2_s_n.s) -1;
                            }
                            else if(z_n.length (w_s_n.s) > z_n.length (w2_s_n.s)) {
                                pos_i = 0;
                            }
                            else {
                                // Starting with the last block that fits, pos_i steps back one
                                // pattern length per matching block.
                                for(pos_i=(z_n.length (w2_s_n.s)-z_n.length (w_s_n.s));0 <= pos_i &&
                                    z_n.equal_b (z_n.substring_s (w2_s_n.s, pos_i, z_n.length (w_s_n.s)), w_s_n.s);pos_i -= z_n.length (w_s_n.s))
                                    ;
                                // pos_i equal to minus the pattern length means every block
                                // matched back to index 0, so the result becomes "0"; any other
                                // negative remainder becomes index 0 and gives "1".
                                if(0 == pos_i+z_n.length (w_s_n.s)) pos_i = -1;
                                else if(0 > pos_i) pos_i = 0;
                            }
                            pos_i = z_n.equal_b (w2_s_n.s, "") ? 0:pos_i + 1;
                            z_mt_n.program_n.find_string_last_not_s = z_n.to_string_s (pos_i);
                                    w3_s_n.s = z_mt_n.program_n.find_string_last_not_s;
                                }
                                state = st_next;
                                continue;
                            // Names not handled here fall through to the concatenation and the
                            // second switch.
                            default:
                                break;
                        }
                        // A break inside any case above only leaves the switch, not loop21. The
                        // failure is carried by sw_continue_b, and this check turns it into
                        // leaving loop21.
                        if(true == sw_continue_b) break;
                        //⑤データをｗ２に
                        w2_s_n.s = w2_s_n.s + w_s_n.s;
                        // sw_set stays -1 for an ordinary item. With no property its value goes
                        // through w_set_data, and state st_end leaves no trace line.
                        if(-1 == sw_set) {
                            if(z_n.equal_b(property_s,"")) {
                                // w_set_data stores the value and writes its own trace line, which
                                // is why this path skips the trace below.
                                if(0 != w_set_data(w2_s_n.s)) {
                                    // Only the first soft error is kept. Parsing goes on, and the
                                    // code reaches the caller as rc.
                                    if(0 == sw_error) {
                                        sw_error = 5;
                                        error_s = z_n.err_s;
                                    }
                                }
                                state = st_end;
                                continue;
                            }
                            //⑥項目への対応
                            w3_s_n.s = w2_s_n.s;
                            // Property names are matched upper-cased, so @type1 works like @TYPE1.
                            // A reserved name never reaches this switch, because sw_set is then
                            // not -1.
                            switch(z_n.upper_s(property_s)) {
                                case "@TYPE1":
                                    {
                                    // An empty value is stored as a single space.
                                    w3_s_n.s = z_n.equal_b (w2_s_n.s, "")? " ":w2_s_n.s;
                                        w_data_n.type1_s = w3_s_n.s;
                                    }
                                    break;
                                case "@TYPE2":
                                    {
                                    w3_s_n.s = z_n.equal_b (w2_s_n.s, "")? " ":w2_s_n.s;
                                    if(z_n.find_char_b (z_n.get_c (w_data_n.type1_s, 0), "+-")) {
                                        // When type1 starts with '+' or '-', type2 may only change
                                        // within its own family, " Z" or "CE". Otherwise it must
                                        // be one of " ILRK*X". An empty value is taken as a space.
                                        if((z_n.find_char_b (w_data_n.type2_c, " Z") &&   //サイン・ＡＳＣ系とＥＢＣＤＩＣ系の違い
                                            z_n.find_char_b (z_n.get_c (w3_s_n.s, 0), " Z")) ||
                                            (z_n.find_char_b (w_data_n.type2_c, "CE") &&
                                            z_n.find_char_b (z_n.get_c (w3_s_n.s, 0), "CE"))) {
                                        }
                                        else {
                                            z_n.err_s = "not set (SET{..@TYPE2=\'" + w3_s_n.s + "\')";
                                            sw = ABORT;
                                            sw_continue_b = true;
                                            break;
                                        }
                                    }
                                    else {
                                        if(z_n.find_char_b (z_n.get_c (w3_s_n.s, 0), " ILRK*X")) {
                                        }
                                        else {
                                            z_n.err_s = "not set (SET{..@TYPE2=\'" + w3_s_n.s + "\')";
                                            sw = ABORT;
                                            sw_continue_b = true;
                                            break;
                                        }
                                    }
                                    // Only the first character of the value is kept.
                                    w_data_n.type2_c = z_n.get_c (w3_s_n.s, 0);
                                    }
                                    break;
                                case "@MARK2":
                                    {
                                    // This is refused once mark2 is 'N'. An empty value is stored
                                    // as ' '.
                                    if(('N' != w_data_n.mark2_c) &&
                                        z_n.equal_b(w2_s_n.s,""," ","/","!","O")) {
                                        w3_s_n.s = z_n.equal_b (w2_s_n.s, "")? " ":w2_s_n.s;
                                        w_data_n.mark2_c = z_n.get_c (w3_s_n.s, 0);
                                    }
                                    else {
                                        z_n.err_s = "mark2=\'N\' or "+z_n.equal_err_s+" (SET{..@MARK2=..})";
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    }
                                    break;
                                case "@MARK3":
                                    // Only the comparison operators listed, a single space or an
                                    // empty value are accepted.
                                    if(z_n.equal_b (w2_s_n.s, "", " ", "=", "<", ">", "<=", ">=", "<>")) {
                                        // Unlike @MARK2, a single space is stored here as an empty
                                        // string.
                                        w3_s_n.s = z_n.equal_b (w2_s_n.s, " ")? "":w2_s_n.s;
                                        w_data_n.mark3_s = w3_s_n.s;
                                    }
                                    else {
                                        z_n.err_s = z_n.equal_err_s+" (SET{..@MARK3=..})";
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    break;
                                case "@MARK4":
                                    // @MARK4 accepts only "", " " or "G", with a space stored as
                                    // "".
                                    if(z_n.equal_b (w2_s_n.s, "", " ", "G")) {
                                        w3_s_n.s = z_n.equal_b (w2_s_n.s, " ")? "":w2_s_n.s;
                                        w_data_n.mark4_s = w3_s_n.s;
                                    }
                                    else {
                                        z_n.err_s = z_n.equal_err_s+" (SET{..@MARK4=..})";
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    break;
                                case "@LENGTH0":
                                    // Only items whose names start with "W" may change length0 and
                                    // length1.
                                    if(!z_n.starts_with_b (w_data_n.name_s, "W")) {  //wｘｘだけ使っていい
                                        z_n.err_s = "not use (W..@LENGTH0) (" + w_data_n.name_s + "@LENGTH0)";
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    // The length is converted by to_int with '+' and two further
                                    // arguments, and z_n.return_b reports whether that worked; a
                                    // failure aborts without a message of its own here.
                                    w_data_n.length0 = z_n.to_int ( w2_s_n.s, '+', 0,1);
                                    if(!z_n.return_b) {
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    break;
                                case "@LENGTH1":
                                    if(!z_n.starts_with_b (w_data_n.name_s, "W")) {  //wｘｘだけ使っていい
                                        z_n.err_s = "not use (W..@LENGTH1) (" + w_data_n.name_s + "@LENGTH1)";
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    w_data_n.length1 = z_n.to_int (w2_s_n.s, '+', 0,1);
                                    if(!z_n.return_b) {
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    break;
                                case "@LENGTH2":
                                    // This is refused when type1 is exactly "+" or "-".
                                    if(z_n.equal_b (w_data_n.type1_s, "+","-")) {
                                        z_n.err_s = "not use (type1!=\'+\',\'-\') (" + w_data_n.name_s + "@LENGTH2)";
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    w_data_n.length2 = z_n.to_int ( w2_s_n.s, '+', 0,1);
                                    if(!z_n.return_b) {
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    break;
                                case "@COLOR":
                                    {
                                    // The colour is applied only under the MENU main program for
                                    // SET or DATA items. Otherwise the value is dropped without an
                                    // error.
                                    if(z_n.equal_b (z_n.main_program_s, "MENU") && z_n.equal_b (w_kind_s, "SET","DATA"))  {              //メニュー処理起動時
                                        w_data_n.color_v(w2_s_n.s,z_n);    //カラーパレットを変更
                                        // display_v then redraws the item with kind w_kind_s.
                                        z_mt_n.program_n.display_v (2, w_data_n, w_kind_s);                     //スムーズに出力
                                    }
                                    }
                                    break;
                                case "@WHERE":
                                    // @WHERE and @SELECT store the text on the item as given, with
                                    // no check.
                                    w_data_n.where_s = w2_s_n.s;
                                    break;
                                case "@SELECT":
                                    w_data_n.select_s = w2_s_n.s;
                                    break;
                                default:
                                    // Any other property ends the whole SET with ABORT.
                                    z_n.err_s = "bad (propaty) \"" + property_s + "\"";
                                    sw = ABORT;
                                    sw_continue_b = true;
                                    break;
                            }
                        }
                        else {
                            //                           セットやコマンドに対応 w2_s_n, w_s_n, true
                            switch(z_n.upper_s(w1_s_n.s)) {
                                //定義可能なサブコマンド・自家製コマンド
                                case "_ARG":
                                    // In this switch each case works on the whole concatenated
                                    // value in w2_s_n, and most store a converted form in a
                                    // program_n or z_n field and copy it into w3_s_n for the
                                    // trace.
                                    w3_s_n.s = z_mt_n.program_n.arg_s = z_n.arg_set_s(w2_s_n.s);
                                    break;
                                case "_DATETIME":
                                // _DATETIME and _DATE call the same editor, with flags 2 and 1.
                                w3_s_n.s = z_mt_n.program_n.date_time_s = z_n.date_time_edit_s(w2_s_n.s,2);
                                    break;
                                case "_DATETIME_GOOD":
                                w3_s_n.s = z_mt_n.program_n.date_time_good_s = z_n.date_time_good_s(w2_s_n.s);
                                    break;
                                case "_DATE":
                                w3_s_n.s = z_mt_n.program_n.date_s = z_n.date_time_edit_s(w2_s_n.s,1);
                                    break;
                                case "_DATE_GOOD":
                                w3_s_n.s = z_mt_n.program_n.date_good_s = z_n.date_good_s(w2_s_n.s,0);
                                    break;
                                case "_CODE":
                                // An empty value gives "1".
                                w3_s_n.s = z_mt_n.program_n.code_s = z_n.equal_b (w2_s_n.s, "") ?
                                    "1": (z_n.kind_code (z_n.get_c (w2_s_n.s, 0)) + "");
                                    break;
                                case "_DIGIT11":
                                w3_s_n.s = z_mt_n.program_n.digit11_s = z_n.digit11_s(w2_s_n.s);
                                    break;
                                case "_CODE39":
                                w3_s_n.s = z_mt_n.program_n.code39_s = z_n.code39_s(w2_s_n.s);
                                    break;
                                case "_EDIT":
                                    {
                                    // A failed edit records a soft error but the edited text is
                                    // still stored; _EDIT_ERROR below stores it without any error.
                                    if(!z_mt_n.edit_b (w3_s_n, w2_s_n.s)) {
                                        sw_error = 5;
                                        error_s = z_n.err_s;
                                    }
                                    z_mt_n.program_n.edit_s = w3_s_n.s;
                                    }
                                    break;
                                case "_EDIT_ERROR":
                                    {
                                    z_mt_n.edit_b (w3_s_n, w2_s_n.s);
                                    z_mt_n.program_n.edit_error_s = w3_s_n.s;
                                    }
                                    break;
                                      // Only a real switch between "0" and "1" is applied and
                                      // traced; with the trace already "0", a value "0" leaves the
                                      // trace text "".
                                      case"_TRACE":
                                        if     (z_n.equal_b(z_n.sw_trace_s,"0") && z_n.equal_b(w2_s_n.s,"1"))
                                        {w3_s_n.s = "1"; z_n.sw_trace_s = "1";}
                                        else if(z_n.equal_b(z_n.sw_trace_s,"1") && z_n.equal_b(w2_s_n.s,"0"))
                                        {w3_s_n.s = "0"; z_n.sw_trace_s = "0";}
                                        else                                   w3_s_n.s = "";
                                        break;
                                      case"_RETURN_SQL":
                                        w3_s_n.s   = w2_s_n.s;
                                        // Only "1" enables it; any other value sets 0.
                                        z_n.sw_return_sql = z_n.equal_b(w3_s_n.s,"1") ? 1 : 0;
                                        break;
                                case "_SQL_LIMIT":
                                    // The trace shows the text as given, not the converted number.
                                    z_mt_n.program_n.sql_limit_org = z_n.to_int (w2_s_n.s, '+', 0,0);
                                    w3_s_n.s = w2_s_n.s;
                                    break;
                                //●特殊設定
                                case "_LOGIN_ID":
                                    w3_s_n.s = z_mt_n.program_n.login_id_s = w2_s_n.s;
                                    break;
                                case "_LOGIN_PASSWORD":
                                    // The trace shows "" for the password, as for _PASSWORD_TEST.
                                    z_mt_n.program_n.login_password_s = w2_s_n.s;
                                    w3_s_n.s = "";
                                    break;
                                // This case does not set w3_s_n, so the trace line shows whatever
                                // the previous item left there; _TRIM, _VARIABLE, _RANDOM and the
                                // refused or no-op paths of _SETUP, _HEAD, _TITLE and _REAL_TEST
                                // behave the same way.
                                case "_RESTORE_DB":
                                    z_mt_n.program_n.restore_db_s  = w2_s_n.s;
                                    break;
                                case "_HAVING":
                                    w2_s_n.s   = z_n.trim_s(w2_s_n.s);
                                    // The value is trimmed first and then prefixed once, so " a>1
                                    // " becomes "HAVING a>1" and "" stays "".
                                    w3_s_n.s   = z_mt_n.program_n.having_s = ( z_n.equal_b(w2_s_n.s,"") || z_n.starts_with_b(w2_s_n.s,"HAVING ") ? "" : "HAVING " ) + w2_s_n.s;
                                    break;
                                case "_X":
                                    w3_s_n.s = z_n.x_s = w2_s_n.s;
                                    break;
                                case "_SET":
                                    w3_s_n.s = z_n.set_s = w2_s_n.s;
                                    break;
                                //●特殊設定変数
                                case "_DB_SOFT":
                                    w3_s_n.s   = w2_s_n.s;
                                    // set_db_soft_v receives the new value at once.
                                    z_mt_n.set_db_soft_v(w3_s_n.s);
                                    break;
                                case "_INSTANCE":
                                    w3_s_n.s = z_n.instance_s = w2_s_n.s;
                                    // Open connections are closed after the instance changes.
                                    z_mt_n.sql_n.sql_close_v(0, 0);
                                    break;
                                case "_SERVER_NAME":
                                    w3_s_n.s = z_n.server_name_s = w2_s_n.s;
                                    z_mt_n.set_db_v();
                                    break;
                                case "_SYSTEM":
                                    w3_s_n.s = z_n.system_s = w2_s_n.s;
                                    z_mt_n.set_db_v();
                                    // The title bar is refreshed only when program_c is 'M' or
                                    // 'F'.
                                    if(z_n.equal_b (z_mt_n.program_c ,'M','F')) z_mt_n.title_bar_v();
                                    // This is rebuilt from the new names. Server "S1" and system
                                    // "AB" give exe_param_s + " S1_AB.I".
                                    z_n.exe_option_s = z_n.exe_param_s+" "+z_n.server_name_s+"_"+z_n.system_s+".I";
                                    break;
                                case "_SYSTEM_NAME":
                                    w3_s_n.s = z_n.system_name_s = w2_s_n.s;
                                    break;
                                case "_PASSWORD_TEST":
                                    // Outside setup the stored value is kept and the trace shows
                                    // "".
                                    if(1 == z_n.sw_setup) {   //セットアップ時初期値設定のときのみ有効
                                    // The value is passed with the item name and "IN" to pwddb_s,
                                    // and the result is both stored and traced.
                                    w3_s_n.s = z_n.password_test_s = ii_password_l.pwddb_s(w2_s_n.s,w1_s_n.s, z_n, "IN");
                                    }
                                    else w3_s_n.s = "";
                                    break;
                                case "_PASSWORD_REAL":
                                    if(1 == z_n.sw_setup) {   //セットアップ時初期値設定のときのみ有効
                                    w3_s_n.s = z_n.password_real_s = ii_password_l.pwddb_s(w2_s_n.s,w1_s_n.s, z_n, "IN");
                                    }
                                    else w3_s_n.s = "";
                                    break;
                                case "_PASSWORD_LINK":
                                    if(1 == z_n.sw_setup) {   //セットアップ時初期値設定のときのみ有効
                                    w3_s_n.s = z_n.password_link_s = ii_password_l.pwddb_s(w2_s_n.s,w1_s_n.s, z_n, "IN");
                                    }
                                    else w3_s_n.s = "";
                                    break;
                                //パスワード暗号化 PASSWORD64_CHECKをチェック
                                case "_PASSWORD64_CHECK":
                                    //セットアップ時初期値設定のときのみ有効
                                    //パスワードが存在するときのみ有効
                                    w3_s_n.s = z_n.password64_check_s =
                                        (1 == z_n.sw_setup && !z_n.equal_b(w2_s_n.s,"") ?
                                         ii_password_l.pwd64_s(z_n.pad_end_s(w2_s_n.s, 64), z_n):"NG");
                                    // The flag is only ever set here and this method never clears
                                    // it, so this check must be processed before _PASSWORD for it
                                    // to take effect.
                                    if (z_n.equal_b(z_n.password64_check_s, "OK")) {
                                        sw_ok_password_b = true;
                                    }
                                    break;
                                case "_JOB":
                                    // _HEAD and _TITLE are ignored when program_c is not 'M' or
                                    // 'F', but _JOB aborts.
                                    if(z_n.equal_b (z_mt_n.program_c ,'M','F')) {
                                        // _JOB changes z_n.job_s, which later _PASSWORD and
                                        // _REAL_TEST items test.
                                        w3_s_n.s   = z_n.job_s = w2_s_n.s;
                                        z_mt_n.title_bar_v();
                                    }
                                    else {
                                        z_n.err_s = "not use (not menu-job,file-job) \"_JOB\"";
                                        sw = ABORT;
                                        sw_continue_b = true;
                                        break;
                                    }
                                    break;
                                case "_HEAD":
                                    if(z_n.equal_b (z_mt_n.program_c ,'M','F')) {
                                        w3_s_n.s   = z_n.job_name_s   = w2_s_n.s;
                                        z_mt_n.title_bar_v();
                                    }
                                    break;
                                case "_TITLE":
                                    if(z_n.equal_b (z_mt_n.program_c ,'M','F')) {
                                        w3_s_n.s   = z_n.title_s = w2_s_n.s;
                                        z_mt_n.title_bar_v();
                                        // _TITLE also writes the title in square brackets through
                                        // display_v.
                                        z_mt_n.program_n.display_v("[" + z_n.title_s + "]",1 ,28,34 ,z_n.head_c);
                                    }
                                    break;
                                case "_PAGE_SW":
                                    w3_s_n.s = z_n.page_sw_s = w2_s_n.s;
                                    break;
                                case "_JOB_CGI":
                                    w3_s_n.s   = z_n.job_cgi_s = w2_s_n.s;
                                    break;
                                case "_TRIM":
                                    z_n.trim_trim_s = z_n.trim_s(w2_s_n.s);
                                    break;
                                case "_ENVIRONMENT":
                                z_mt_n.program_n.environment_s = w3_s_n.s = z_n.environment_s(w2_s_n.s);
                                    break;
                                case "_NEXT":
                                w3_s_n.s = z_mt_n.program_n.next_s = z_n.next_s(w2_s_n.s);
                                    break;
                                case "_JAN":
                                w3_s_n.s = z_mt_n.program_n.jan_s = z_n.jan_s(w2_s_n.s);
                                    break;
                                case "_FULL_SIZE":
                                z_mt_n.program_n.full_size_s = w3_s_n.s = z_n.full_size_s(w2_s_n.s);
                                    break;
                                case "_VARIABLE":
                                    z_mt_n.program_n.variable_s = w2_s_n.s;
                                    break;
                                case "_RANDOM":
                                    {
                                    int random_i = z_n.to_int (w2_s_n.s);
                                    // Values below 1 record a soft error and keep the previous
                                    // random_i. This break only leaves the switch.
                                    if(1 > random_i) {
                                        sw_error = 5;
                                        error_s = w2_s_n.s + " is bad(_RANDOM)";
                                        break;
                                    }
                                    z_mt_n.program_n.random_i = random_i;
                                    }
                                    break;
                                case "_ESC":
                                    // _ESC is on only for "1".
                                    z_mt_n.program_n.sw_esc_b = z_n.equal_b (w2_s_n.s, "1");
                                    w3_s_n.s = w2_s_n.s;
                                    break;
                                case "_CLICK":
        //  自動実行
                                        w3_s_n.s = w2_s_n.s;
                                    // The value is handed to the keyboard helper through auto_v
                                    // with 1.
                                    z_mt_n.program_n.keyboard_n.auto_v (1, w2_s_n.s);
                                    if(z_n.equal_b (in_kind_s, "CLICK")) z_n.sw_click_b = true;
                                    break;
                                case "_AND_SPACE":
                                z_mt_n.program_n.and_space_s = w3_s_n.s = w2_s_n.s;
                                    break;
                                case "_SPACE_ERASE":
                                        // Only space characters are removed; tabs and other blanks
                                        // stay.
                                        z_mt_n.program_n.space_erase_s = w3_s_n.s = z_n.replace_s (w2_s_n.s," ","");
                                    break;
                                case "_SPACE":
                                        //制御文字を空白へ
                                        w3_s_n.s = "";
                                    // Control characters below code 32 become spaces, so "a\tb"
                                    // becomes "a b".
                                    for(pos_i=0;pos_i < z_n.length(w2_s_n.s);pos_i++)
                                            w3_s_n.s += ((32 > z_n.get_c ( w2_s_n.s, pos_i)) ? 32 : z_n.get_c ( w2_s_n.s, pos_i));
                                        z_mt_n.program_n.space_s = w3_s_n.s;                            break;
                                case "_SETUP":
                                    if(1 == z_n.sw_setup)                      //セットアップ時のみ
                                        w3_s_n.s   = z_n.setup_s = w2_s_n.s;
                                    break;
                                case "_REAL_TEST":
                                    // "ALTER" flips test_s between REAL and TEST, and calls
                                    // init_fix_b, only for job ZZZZ010220. Under other jobs it
                                    // does nothing.
                                    if(z_n.equal_b (w2_s_n.s, "ALTER")) {
                                    if(z_n.equal_b (z_n.job_s, "ZZZZ010220")) {
                                        if(z_n.equal_b (z_n.test_s, "REAL")) {
                                                w3_s_n.s = z_n.real_test_s = z_n.test_s = "TEST";
                                        }
                                        else {
                                                w3_s_n.s = z_n.real_test_s = z_n.test_s = "REAL";
                                        }
                                        // init_fix_b runs after each flip.
                                        z_mt_n.init_fix_b();
                                    }
                                    }
                                    else if(z_n.starts_with_b (z_n.job_s, "ZZZZ01") ||
                                            z_n.starts_with_b (z_n.job_s, "ZZZZ99") ||
                                            1    == z_n.sw_setup     ||
                                            z_n.equal_b (z_n.menu_permission_s, "ZZZZ")) {
                                        // For the listed jobs, during setup, or with ZZZZ
                                        // permission, "REAL" is accepted only when test_s is
                                        // already REAL. Any other value sets TEST.
                                        if(z_n.equal_b (w2_s_n.s, "REAL")) {
                                            // When test_s is not REAL, a request for REAL changes
                                            // nothing.
                                            if(z_n.equal_b (z_n.test_s, "REAL"))
                                        w3_s_n.s = z_n.real_test_s = "REAL";
                                        }
                                        else w3_s_n.s = z_n.real_test_s = "TEST";
                                    }
                            break;
                                default:
                                    // An unknown reserved name ends the SET with ABORT.
                                    z_n.err_s = "program error \"" + z_n.upper_s(w1_s_n.s) + "\"";
                                    // Reached for a name in RESERV_SX or RESERV2_SX that has no
                                    // case in either switch.
                                    sw = ABORT;
                                    sw_continue_b = true;
                                    break;
                            }
                        }
                    }
                    // The same applies to the property and reserved-word switches: their
                    // case-level breaks land here, and sw_continue_b decides whether loop21 is
                    // left.
                    if(true == sw_continue_b) break;
                    // Items ending in state st_end, which are plain data sets, are not traced. A
                    // line reads ":" + w_name_top_s + name + property + "=\"value\"".
                    if(st_next >= state)
                        z_mt_n.trace_v(0, ":" + w_name_top_s + w1_s_n.s  + z_n.upper_s (property_s) + "=" + "\"" + w3_s_n.s + "\"");
                    if(st_end < state) continue;

                    //最後の場合
                    if('}' == edit_c) {
                        // After the last item rc takes the recorded soft error code, and err_s is
                        // overwritten with its message, which is "" when there was none.
                        rc = sw_error;
                        z_n.err_s = error_s;
                        sw = CHECK_RC;
                        sw_continue_b = true;
                        break      loop21;
                    }
                    //次の項目を探す
                    do {
                        // Words without '=' or '+' before the next ',' are skipped when nodial_b
                        // is false and are an error when it is true.
                        if(!edit_word_b(w1_s_n, "+=,}")) {
                            sw = ABORT;
                            return  false;
                        }
                        if(z_n.equal_b (edit_c, '+', '=')) {
                            // An empty name before '=' or '+' skips the lookup, so the previous
                            // item's w_data_n, sw_set and property_s are reused for this value.
                            if(z_n.equal_b (w1_s_n.s, "")) state = st_value;
                            else state = st_check;
                            continue loop21;
                        }
                        if(nodial_b) {
                            z_n.err_s = "'=' not found";
                            sw = ABORT;
                            return  false;
                        }
                    } while(!z_n.equal_b (edit_c, '}'));
                    // Reaching '}' while looking for the next item is still a normal end: rc and
                    // err_s come from the soft error and sw is CHECK_RC, though the method returns
                    // false.
                    rc = sw_error;
                    z_n.err_s = error_s;
                    sw = CHECK_RC;
                    sw_continue_b = true;
                    return  false;
                }
                // Callers should read sw and rc for the outcome rather than this result.
                if(sw_continue_b)
                    return  false;
                else
                    return  true;
            }
            // With nodial_b true the first item must be an assignment.
            if(nodial_b) {
                z_n.err_s = "'=' not found";
                sw = ABORT;
                return  false;
            }
        } while (!z_n.equal_b(edit_c, '}'));
        // A body that ends without any assignment, possible only with nodial_b false, ends
        // normally with rc from sw_error, which is 0.
        rc = sw_error;
        z_n.err_s = error_s;
        sw = CHECK_RC;
        sw_continue_b = true;
        return  false;
    }


  int compute(int flag_i)
  {
    // Evaluates one or more assignments of the form target=a op b or target op= b, separated by
    // commas, where op is one of + - * / %. Each result is stored in its target before the next
    // assignment is read. flag_i 0 rounds and 1 truncates decimal results to the target's length2,
    // while other targets get no scale handling. For "W1=A+B,W2*=2", W1 gets A+B and W2 its own
    // value times 2.
    ii_zz_l w_result_n = new ii_zz_l(), w_cal_n = new ii_zz_l(), w_type_n = new ii_zz_l();
    BigDecimal num1_d = z_n.decimal_d(0);
    BigDecimal num2_d = z_n.decimal_d(0);
    double num1_o = 0, num2_o = 0;
    // scale_i starts at 32 but is replaced by length2 for every fixed-point target, and flag0_i
    // keeps the caller's flag because flag_i is changed per target.
    int scale_i = 32, flag0_i = flag_i;
    char type_c;
    if(!edit_word_b(w_cal_n, "+-*=/%"))
      return 9;
    // Returns 9 for syntax problems and 5 for conversion, arithmetic or store failures. Returns 0
    // only when '}' ends the list.
    if(!w_set_name_b(w_cal_n.s))
      return 9; 
    do {
      // A target with type1 "+" or "-" is a fixed-point number whose scale is length2, and its
      // type character is passed to to_decimal_d for the left operand.
      if(z_n.equal_b(w_data_n.type1_s, "+", "-"))
      {
        type_c = z_n.get_c(w_data_n.type1_s, 0);
        scale_i = w_data_n.length2;
        flag_i = flag0_i;
        }
      else
      {
        // 桁数指定なし
        flag_i = -1;
        // Type "F" is computed as a double; any other type is computed as a decimal with type '+'
        // and no rounding or truncation.
        if(z_n.equal_b(w_data_n.type1_s, "F"))
          type_c = z_n.get_c(w_data_n.type1_s, 0);
        else
          type_c = '+';
        }
      // After '=' the first operand is the next word. Otherwise the target's current value is the
      // left operand and "=" must follow.
      if('=' == edit_c)
      {
        if(!edit_word_b(w_cal_n, "+*-/%"))
          return 9;
        if(!get_data_b(w_cal_n, w_type_n, w_cal_n.s))
          return 9;
        }
      else
      { w_cal_n.s = w_data_n.data_s;
        // In the op= form edit_left_b needs '=' right after the operator, and edit_c still holds
        // that operator afterwards.
        if(!edit_left_b("="))
          return 9;
        }
      // The operator is kept now because reading the right operand overwrites edit_c. In the "="
      // form it is the delimiter after the left operand; in the op= form it is the character read
      // before '='.
      char operator_c = edit_c;
      if('F' == type_c)
      {
        // 計算 Float
        num1_o = z_n.to_double_o(w_cal_n.s, 1, 0);
        // A conversion failure, reported through z_n.return_b, returns 5.
        if(!z_n.return_b)
          return 5;
        }
      else
      {
        // 計算 Decimal
        num1_d = z_n.to_decimal_d(w_cal_n.s, type_c, z_n.decimal_d(0), 1);
        if(!z_n.return_b)
          return 5;
        }
      if(!edit_word_b(w_cal_n, ",}"))
        return 9;
      if(!get_data_b(w_cal_n, w_type_n, w_cal_n.s))
        return 9;
      if('F' == type_c)
      {
        num2_o = z_n.to_double_o(w_cal_n.s, 1, 0);
        if(!z_n.return_b)
          return 5;
        // Java double arithmetic does not throw on division by zero; the result is Infinity or NaN
        // and is stored as text. An operator outside the five leaves the left operand as the
        // result.
        if('+' == operator_c)
          num1_o += num2_o;
        else
        if('-' == operator_c)
          num1_o -= num2_o;
        else
        if('*' == operator_c)
          num1_o *= num2_o;
        else
        if('/' == operator_c)
          num1_o /= num2_o;
        else
        if('%' == operator_c)
          num1_o %= num2_o;
        w_result_n.s = z_n.to_string_s(num1_o);
        }
      else
      {
        // The second operand is always parsed with '-' as the sign argument, whatever the target's
        // type.
        num2_d = z_n.to_decimal_d(w_cal_n.s, '-', z_n.decimal_d(0), 1);
        if(!z_n.return_b)
          return 5;
        try
        {
          // Division uses MathContext.DECIMAL128, 34 significant digits, so a non-terminating
          // quotient such as 1/3 does not throw; division by zero and other ArithmeticExceptions
          // are caught below.
          if('+' == operator_c)
            num1_d = num1_d.add(num2_d);
          else
          if('-' == operator_c)
            num1_d = num1_d.subtract(num2_d);
          else
          if('*' == operator_c)
            num1_d = num1_d.multiply(num2_d);
          else
          if('/' == operator_c)
            num1_d = num1_d.divide(num2_d, java.math.MathContext.DECIMAL128);
          else
          if('%' == operator_c)
            num1_d = num1_d.remainder(num2_d);
          }
        catch(Exception ex)
        {
          // The exception message becomes err_s and the command fails with 5.
          z_n.err_s = z_n.message_s(ex);
          return 5;
          }
        // HALF_UP rounding: with scale 2, 2.345 becomes 2.35 and 2.344 becomes 2.34.
        if(0 == flag_i)
          num1_d = num1_d.setScale(scale_i, BigDecimal.ROUND_HALF_UP);
        w_result_n.s = z_n.to_string_s(num1_d);
        int dot_i;
        // Truncation keeps scale_i digits after the point. With "12.3456" and scale_i 2, dot_i goes
        // from 2 to 5, giving "12.34". With scale_i 0 the result is "12".
        if((1 == flag_i) && (-1 != (dot_i = z_n.index(w_result_n.s, '.'))))
        {
          // With scale 0 the cut is at the dot itself, so the dot and the fraction both go.
          if(0 < scale_i)
            dot_i += (scale_i + 1);
          w_result_n.s = z_n.substring_s(w_result_n.s, 0, dot_i);
          }
        }
      // A failed store returns 5; results stored by earlier assignments stay.
      if(0 != w_set_data(w_result_n.s))
        return 5;
      // Only '}' after the right operand ends the list successfully.
      if('}' == edit_c)
        return 0;
      // The next target is read up to an operator or '='. An empty name keeps the previous target,
      // and a name w_set_name_b cannot resolve ends the loop and returns 9.
      if(!edit_word_b(w_cal_n, "+*-/%="))
        return 9;
      } while(z_n.equal_b(w_cal_n.s, "") || w_set_name_b(w_cal_n.s));
    return 9;
    }

  int read(ii_read_l read_n)
  {
    // Reads without skipping any leading template fields.
    return read(read_n, 0);
    }

  int read(ii_read_l read_n, int read_type_i)
  {
    // Reads the next record from read_n, splits it into CSV columns, skips the first read_type_i
    // body fields, and stores column i into the i-th named field that follows.
    int ret_i;
    ii_zz_l w_value_n = new ii_zz_l();
    int i = 0;
    ArrayList column_a = new ArrayList();
    // A result of 1 is passed through. Any other nonzero result becomes 5.
    if(0 != (ret_i = read_n.read()))
    {
      // read() returning 1 is passed on as end of file; section() keeps 1 for READ only.
      if(1 == ret_i)
        return 1;
      return 5;
      }
    // column_a is rebuilt for this record from read_n.read_data_s, with read_file_s passed to the
    // splitter.
    z_n.csv_in_v(column_a, read_n.read_data_s, read_n.read_file_s);
    while(true)
    {
      if(!edit_word_b(w_s_n, ",}"))
        return 9;
      // The first read_type_i template fields are skipped without consuming a CSV column.
      if(0 < read_type_i)
      {
        if('}' == edit_c)
          break;
        read_type_i--;
        continue;
        }
      // An empty name still consumes a column because i advances. Columns past the end of the row
      // give "".
      if(!z_n.equal_b(w_s_n.s, ""))
      {
        // A name that cannot be resolved returns 9 after earlier columns were already stored.
        if(!w_set_name_b(w_s_n.s))
          return 9;
        if(i < z_n.count(column_a))
          w_value_n.s = (String)z_n.get_n(column_a, i);
        else
          w_value_n.s = "";
        if(0 != w_set_data(w_value_n.s))
          return 5;
        }
      if('}' == edit_c)
        break;
      // i counts fields after the skipped ones, so with body "F,A,,B" and read_type_i 1, A gets
      // column 0 and B column 2.
      i++;
      }
    return 0;
    }

  int replace(String out_table_s, String in_table_s, String name_s, String change_s, String chk1_s, String chk2_s)
  {
    // Makes the output table follow the input table by key in up to three statements: cancel
    // output rows, update matching rows from the input, and insert input rows whose key is missing
    // from the output. The variant in cmd2_s chooses which steps run and how cancelled rows are
    // treated, and z_n.db_c chooses the SQL dialect. Returns 1 when a table or key name is empty,
    // otherwise the result of the first failing statement or of the last one run.
    String chk1_call_s = "", chk2_call_s = "";
    String[] name_sx, change_sx;
    String w_sql_s, ins1_s, ins2_s, up1_s;
    ii_zz_l w_where_n = new ii_zz_l();
    int ret_i;

    // Alias prefix for the output table. 'P' uses the full output table name, 'F' (below) uses its
    // last dotted part, and every other database uses "O.".
    z_mt_n.program_n.o_o_s = ('P' == z_n.db_c ? out_table_s : "O") + ".";
    if('F' == z_n.db_c)
    {
      // テーブル名の最後の部分を別名にする
      work_sx = z_n.split_sx(out_table_s, '.');
      z_mt_n.program_n.o_o_s = work_sx[z_n.count(work_sx) - 1] + ".";
      }
    // The "*O*." placeholder in chk1_s can only be replaced after the alias is known, so this step
    // must stay after the alias is set.
    chk1_s = z_n.replace_s(chk1_s, "*O*.", z_mt_n.program_n.o_o_s);
    // These checks run after the alias is set, so even a refused call leaves o_o_s changed.
    if(z_n.equal_b(out_table_s, ""))
    {
      z_n.err_s = "output table name is null";
      return 1;
      }
    if(z_n.equal_b(in_table_s, ""))
    {
      z_n.err_s = "input table name is null";
      return 1;
      }
    if(z_n.equal_b(name_s, ""))
    {
      z_n.err_s = "keys name is null";
      return 1;
      }
    // name_sx[0] also serves as the select column of the EXISTS subqueries.
    name_sx = z_n.split_sx(name_s, ',');
    change_sx = z_n.split_sx(change_s, ',');
    w_sql_s = "";
    // Each extra condition is wrapped as " AND (...)"; an empty one adds nothing.
    if(!z_n.equal_b(chk1_s, ""))
      chk1_call_s = " AND (" + chk1_s + ")";
    if(!z_n.equal_b(chk2_s, ""))
      chk2_call_s = " AND (" + chk2_s + ")";
    // Step 1 marks output rows as cancelled. It is skipped for the PART2, ADD and CHANGE variants.
    // REPLACE_ALL and REPLACE_ALL2 cancel rows with no matching key in the input. The other
    // commands cancel rows that do have a match.
    if(!z_n.equal_b(cmd2_s, "REPLACE_PART2", "REPLACE_PART_ADD", "REPLACE_PART_ADD2"
          , "REPLACE_PART_CHANGE", "REPLACE_PART_CHANGE2"))
    {
      // The UPDATE target differs by db_c: 'M' writes "UPDATE O SET ... FROM out O", 'P' and 'F'
      // write "UPDATE out SET", and the rest "UPDATE out O SET".
      if('M' != z_n.db_c)
        w_sql_s = out_table_s + " ";
      w_sql_s += (z_n.equal_b(z_n.db_c, 'P', 'F') ? "" : "O ");
      w_sql_s = "UPDATE " + w_sql_s
        + " SET " + z_mt_n.z_update_s("CANCEL", "", "")
        + ('M' == z_n.db_c ? (" FROM " + out_table_s + " O") : "")
        + " WHERE"
        + (z_n.equal_b(cmd2_s, "REPLACE_ALL", "REPLACE_ALL2") ? " NOT" : "")
        + " EXISTS"
        + "(SELECT " + z_n.dot_string_s(name_sx[0]) + " FROM " + in_table_s + " I";
      w_where_n.s = " WHERE ";
      // Each key is matched between the output alias and the input alias I, the first with WHERE
      // and the rest with AND.
      for(String name_s1 : name_sx)
      {
        w_sql_s += w_where_n.s + z_mt_n.program_n.o_o_s + z_n.dot_string_s(name_s1) + "=" + "I." + z_n.dot_string_s(name_s1);
        w_where_n.s = " AND ";
        }
      if(z_n.equal_b(cmd2_s, "REPLACE_PART", "REPLACE_PART_CANCEL"))
        w_sql_s += " AND I.Z_CANCEL<>' '";
      else
      if(z_n.equal_b(cmd2_s, "REPLACE_ALL"))
        w_sql_s += " AND I.Z_CANCEL=' '";
      // The ")" closes the EXISTS subquery, so chk2 filters input rows and chk1 filters the outer
      // output row. Only rows not already cancelled are touched.
      w_sql_s += (chk2_call_s + ")") + "AND " + z_mt_n.program_n.o_o_s + "Z_CANCEL=' '" + chk1_call_s;
      // A failing cancel stops the command before any update.
      if(0 != (ret_i = z_mt_n.sql_n.sql_usr(w_sql_s, usr_s)))
        return ret_i;
      // REPLACE_PART_CANCEL does only the cancel step.
      if(z_n.equal_b(cmd2_s, "REPLACE_PART_CANCEL"))
        return ret_i;
      }
    // Step 2 updates matched rows. The join text is shared by the UPDATE ... FROM form ('M', 'P')
    // and the EXISTS subquery form.
    ins1_s = "";
    // For 'M' the output table is listed in FROM as well, giving the UPDATE ... FROM join form;
    // other dialects use this text inside an EXISTS subquery.
    w_where_n.s = " FROM " + (('M' != z_n.db_c) ? "" : out_table_s + " O,") + in_table_s + " I WHERE ";
    for(String name_s1 : name_sx)
    {
      ins1_s += w_where_n.s + z_mt_n.program_n.o_o_s + z_n.dot_string_s(name_s1) + "=I." + z_n.dot_string_s(name_s1);
      w_where_n.s = " AND ";
      }
    // ins2_s is the key join plus chk2 only, used for the per-column subqueries of the generic
    // dialect.
    ins2_s = ins1_s + chk2_call_s;
    // change_s is trimmed before testing, so a blank change list counts as none.
    if(!z_n.equal_b(z_n.trim_s(change_s), ""))
    {
      w_where_n.s = " AND(";
      for(String name_s1 : change_sx)
      {
        // Null-aware difference test: a column counts as changed when both values differ, or when
        // exactly one side is NULL.
        ins1_s += w_where_n.s + z_mt_n.program_n.o_o_s + z_n.dot_string_s(name_s1)
              + "<>" + "I." + z_n.dot_string_s(name_s1)
            + " OR " + z_mt_n.program_n.o_o_s + z_n.dot_string_s(name_s1) + " IS NULL"
              + " AND I." + z_n.dot_string_s(name_s1) + " IS NOT NULL"
            + " OR " + z_mt_n.program_n.o_o_s + z_n.dot_string_s(name_s1) + " IS NOT NULL"
              + " AND I." + z_n.dot_string_s(name_s1) + " IS NULL";
        w_where_n.s = " OR ";
        }
      // With change columns, a row is updated when any column differs or the row is cancelled.
      // Without them, only cancelled rows are revived.
      up1_s = ins1_s + " OR " + z_mt_n.program_n.o_o_s + "Z_CANCEL<>' ')";
      }
    else
      up1_s = ins1_s + " AND " + z_mt_n.program_n.o_o_s + "Z_CANCEL<>' '";
    // Commands ending in "2" also take input rows that are themselves cancelled.
    if(!z_n.ends_with_b(cmd2_s, "2"))
      up1_s += " AND I.Z_CANCEL=' '";
    // For databases other than 'M', 'P', 'L' and 'F' this ")" closes the EXISTS before chk1. 'L'
    // and 'F' close it after chk1 instead.
    up1_s += (chk2_call_s
      + (z_n.equal_b(z_n.db_c, 'M', 'P', 'L', 'F') ? "" : ")")) + chk1_call_s;
    // The CHANGE variants touch only rows not cancelled, the ADD variants only cancelled rows.
    if(z_n.equal_b(cmd2_s, "REPLACE_PART_CHANGE", "REPLACE_PART_CHANGE2"))
      up1_s += " AND " + z_mt_n.program_n.o_o_s + "Z_CANCEL=' '";
    else
    if(z_n.equal_b(cmd2_s, "REPLACE_PART_ADD", "REPLACE_PART_ADD2"))
      up1_s += " AND " + z_mt_n.program_n.o_o_s + "Z_CANCEL<>' '";
    w_sql_s = "UPDATE " + ('M' == z_n.db_c ? "" : out_table_s)
      + (z_n.equal_b(z_n.db_c, 'P', 'F') ? "" : " O")
      + " SET ";
    // 'M' and 'P' assign columns straight from the joined input row I, since up1_s supplies the
    // FROM join.
    if(z_n.equal_b(z_n.db_c, 'M', 'P'))
    {
      w_sql_s += z_mt_n.z_update_s("ADD_CHANGE", z_mt_n.program_n.o_o_s, "");
      if(!z_n.equal_b(z_n.trim_s(change_s), ""))
      {
        for(String name_s1 : change_sx)
          w_sql_s += "," + z_n.dot_string_s(name_s1)
            + "=I." + z_n.dot_string_s(name_s1);
        }
      }
    else
    {
      // 'O' and 'I' set all columns at once from one correlated row subquery.
      if(z_n.equal_b(z_n.db_c, 'O', 'I'))
      {
        w_sql_s += "(" + z_mt_n.z_update_s("ADD_CHANGE1", z_mt_n.program_n.o_o_s, "");
        if(!z_n.equal_b(z_n.trim_s(change_s), ""))
        {
          for(String name_s1 : change_sx)
            w_sql_s += "," + z_n.dot_string_s(name_s1);
          }
        w_sql_s += ")=(SELECT " + z_mt_n.z_update_s("ADD_CHANGE2", z_mt_n.program_n.o_o_s, "");
        if(!z_n.equal_b(z_n.trim_s(change_s), ""))
        {
          for(String name_s1 : change_sx)
            w_sql_s += ",I." + z_n.dot_string_s(name_s1);
          }
        w_where_n.s = " FROM " + in_table_s + " I WHERE ";
        for(String name_s1 : name_sx)
        {
          w_sql_s += w_where_n.s + z_mt_n.program_n.o_o_s + z_n.dot_string_s(name_s1)
            + "=" + "I." + z_n.dot_string_s(name_s1);
          w_where_n.s = " AND ";
          }
        w_sql_s += chk2_call_s + ")";
        }
      else
      {
        // Other dialects fetch each changed column with its own subquery built on ins2_s.
        w_sql_s += z_mt_n.z_update_s("ADD_CHANGE", z_mt_n.program_n.o_o_s, "");
        if(!z_n.equal_b(z_n.trim_s(change_s), ""))
        {
          for(String name_s1 : change_sx)
            w_sql_s += "," + z_n.dot_string_s(name_s1)
              + "=(SELECT I." + z_n.dot_string_s(name_s1) + ins2_s + ")";
          }
        }
      // up1_s begins with " FROM ", so it completes this EXISTS subquery.
      w_sql_s += " WHERE EXISTS(SELECT 'X' ";
      }
    w_sql_s += up1_s;
    // For 'L' and 'F' the subquery closes only here, so chk1 and the CHANGE and ADD filters on the
    // output alias sit inside it.
    if(z_n.equal_b(z_n.db_c, 'L', 'F'))
      w_sql_s += ")";
    if(0 != (ret_i = z_mt_n.sql_n.sql_usr(w_sql_s, usr_s)))
      return ret_i;
    // The CHANGE variants and REPLACE_PART_CANCEL stop before inserting new keys.
    if(z_n.equal_b(cmd2_s, "REPLACE_PART_CHANGE", "REPLACE_PART_CHANGE2"
        , "REPLACE_PART_CANCEL"))
      return ret_i;
    // Step 3 inserts input rows whose key is absent from the output table.
    w_sql_s = "INSERT INTO " + out_table_s + "(" + z_mt_n.z_insert_name_s();
    for(String name_s1 :  name_sx)
      w_sql_s += "," + z_n.dot_string_s(name_s1);
    // Here change_s is tested without trimming, unlike the update step.
    if(!z_n.equal_b(change_s, ""))
    {
      for(String change_s1 : change_sx)
        w_sql_s += "," + z_n.dot_string_s(change_s1);
      }
    w_sql_s += ")SELECT " + z_mt_n.z_insert_value_s();
    for(String name_s1 :  name_sx)
      w_sql_s += "," + z_n.dot_string_s(name_s1);
    if(!z_n.equal_b(change_s, ""))
    {
      for(String change_s1 : change_sx)
        w_sql_s += "," + z_n.dot_string_s(change_s1);
      }
    w_sql_s += " FROM " + in_table_s + " I"
      + " WHERE NOT EXISTS(SELECT " + z_n.dot_string_s(name_sx[0]) + " FROM " + out_table_s;
    // 'P' and 'F' need no " O" here because their alias prefix is the table name itself.
    w_where_n.s = (z_n.equal_b(z_n.db_c, 'P', 'F') ? "" : " O") + " WHERE ";
    for(String name_s1 :  name_sx)
    {
      w_sql_s += w_where_n.s + z_mt_n.program_n.o_o_s + z_n.dot_string_s(name_s1)
        + "=" + "I." + z_n.dot_string_s(name_s1);
      w_where_n.s = " AND ";
      }
    w_sql_s += ")";
    // The filter is appended right after the closing parenthesis of NOT EXISTS.
    if(!z_n.ends_with_b(cmd2_s, "2"))
      w_sql_s += "AND I.Z_CANCEL=' '";
    // chk2 filters the input rows; chk1 is not part of the insert step.
    w_sql_s += chk2_call_s;
    return z_mt_n.sql_n.sql_usr(w_sql_s, usr_s);
    }

  int w_set_data(String data_s)
  {
    // Stores data_s into the item resolved by the last w_set_name_b and traces the stored value,
    // which may differ from data_s. Under the MENU main program, and unless set_i returned 9, it
    // redraws items other than WORK and KEEP, remembers a SET item's value when the current
    // section is not SET, and saves KEEP items through set_keep_b, turning a failure there into 9.
    int ret_i = w_data_n.set_i(data_s, z_n);
    z_mt_n.trace_v(0
          , ":" + w_name_top_s + w_data_n.name_s + "=\"" + w_data_n.data_s + '"');
    // The MENU-only handling is skipped when the store returned 9.
    if(z_n.equal_b(z_n.main_program_s, "MENU")
      && (9 != ret_i))
    {
      if(!z_n.equal_b(w_kind_s, "WORK", "KEEP"))
        z_mt_n.program_n.display_v(2, w_data_n, w_kind_s);
      // data_save_s is captured only when the program's current kind is not already SET.
      if(z_n.equal_b(w_kind_s, "SET")
        && !z_n.equal_b(z_mt_n.program_n.now_kind_s, "SET"))
        w_data_n.data_save_s = w_data_n.data_s;
      // The '!' is stripped before saving, so "!ABC" is kept under "ABC".
      if(z_n.equal_b(w_kind_s, "KEEP")
        && !z_mt_n.program_n.set_keep_b(z_n.substring_s(w_data_n.name_s, 1), data_s))
        ret_i = 9;
      }
    return ret_i;
    }

  int output_clear_v()
  {
    // Empties the collected OUTPUT data and both counters; it returns 0 in every case.
    z_mt_n.program_n.output_record_cnt = 0;
    z_mt_n.program_n.output_column_cnt = 0;
    z_n.clear_v(z_mt_n.program_n.sql0_a);
    return 0;
    }

  int output()
  {
    // Appends the value of each operand to program_n.sql0_a and counts one record. All records
    // share one flat list: two OUTPUT commands of three values each leave six entries, a record
    // count of 2 and a column count of 3. A bad operand returns 9 after earlier values of the same
    // record were already added.
    ii_zz_l w_word_n = new ii_zz_l();
    // This local w_data_n hides the field of the same name, so OUTPUT leaves the current target
    // alone.
    ii_zz_l w_data_n = new ii_zz_l();
    ii_zz_l w_type_n = new ii_zz_l();

    // Column count restarts for each record, while the record count and sql0_a keep growing until
    // output_clear_v.
    z_mt_n.program_n.output_column_cnt = 0;
    do
    {
      if(!edit_word_b(w_word_n, ",}"))
        return 9;
      if(!get_data_b(w_data_n, w_type_n, w_word_n.s))
        return 9;
      z_n.add_v(z_mt_n.program_n.sql0_a, w_data_n.s);
      z_mt_n.program_n.output_column_cnt++;
      } while('}' != edit_c);
    z_mt_n.program_n.output_record_cnt++;
    return 0;
    }

  int write(ii_write_l write_n)
  {
    // Writes without skipping leading fields.
    return write(write_n, 0);
    }

  int write(ii_write_l write_n, int skip_i)
  {
    // Builds one CSV line from the operand values after skipping the first skip_i operands, and
    // writes it with write_b; returns 9 for an operand error and 5 when the write fails.
    ii_zz_l w_word_n = new ii_zz_l();
    ii_zz_l w_value_n = new ii_zz_l();
    ii_zz_l w_comma_n = new ii_zz_l();
    ii_zz_l w_line_n = new ii_zz_l();
    ii_zz_l w_type_n = new ii_zz_l();
    ii_zz_l w_str_n = new ii_zz_l();

    do
    {
      if(!edit_word_b(w_word_n, ",}"))
        return 9;
      // The first skip_i fields are skipped and are not written.
      if(0 < skip_i)
      {
        // フィールド省略
        if('}' == edit_c)
          break;
        skip_i--;
        continue;
        }
      if(!get_data_b(w_value_n, w_type_n, w_word_n.s))
        return 9;
      w_line_n.s += (w_comma_n.s
        + z_n.csv_out_s(w_str_n, w_value_n.s, write_n.write_file_s));
      // The separator before each field is whatever csv_out_s left in w_str_n for the previous
      // field. The first field gets w_comma_n's initial value.
      w_comma_n.s = w_str_n.s;
      if('}' == edit_c)
        break;
      } while(true);
    // Nothing is written until the whole body has been read, so a failing operand leaves the file
    // unchanged.
    if(!write_n.write_b(w_line_n.s))
      return 5;
    return 0;
    }

  boolean edit_opt_b(ii_zz_l out_n)
  {
    // Resolves every remaining operand and appends its value to out_n.s; an empty operand is an
    // error.
    ii_zz_l w_opt_n = new ii_zz_l();
    ii_zz_l w_value_n = new ii_zz_l();
    ii_zz_l w_type_n = new ii_zz_l();

    do
    {
      if(!edit_word_b(w_opt_n, ",}"))
        return false;
      if(z_n.equal_b(w_opt_n.s, ""))
      {
        z_n.err_s = "data name is null";
        return false;
        }
      if(!get_data_b(w_value_n, w_type_n, w_opt_n.s))
        return false;
      // Values are appended with no separator between them.
      out_n.s += w_value_n.s;
      if('}' == edit_c)
        break;
      } while(true);
    return true;
    }

  void table_found_v(String table_s)
  {
    // Puts a "table (...) found" message in err_s and db_n.found_s in db_error_s.
    z_n.err_s = "table (" + table_s + ") found";
    z_n.db_error_s = z_mt_n.db_n.found_s;
    }

	private static String sql_text_s(String s) {
		// Doubles each single quote so the text can sit inside a quoted SQL literal: O'K becomes
		// O''K. null is returned as null.
		return s == null ? null : s.replace("'", "''");
	}

	public int insert(String table_name_s,String name_s){
      // Inserts one row built from the named items' current values, after the z_mt_n insert
      // columns and values. Each name is trimmed for the lookup but used untrimmed as the column
      // name. An unknown name returns 9 before any SQL runs; otherwise sql_usr's result is
      // returned.
      String cmd_s = "INSERT INTO " + table_name_s + "(" + z_mt_n.z_insert_name_s();
      String[] name_sx = z_n.split_sx(name_s,',');
      for (int i=0; i < z_n.count(name_sx); i++){
        cmd_s += "," + z_n.dot_string_s(name_sx[i]);
	  }
      cmd_s += ")VALUES(" + z_mt_n.z_insert_value_s();
      for (int i=0; i < z_n.count(name_sx); i++){
		if (!z_mt_n.program_n.find_name_b(z_n.trim_s(name_sx[i]))) {
          z_n.err_s = "data name (" + z_n.trim_s(name_sx[i]) + ") not found";
			return 9;
		}
		cmd_s += "," + z_mt_n.sql_data_s(z_mt_n.program_n.find_name_data_n,"");
	  }
      cmd_s += ")";
      return z_mt_n.sql_n.sql_usr(cmd_s,usr_s);
	}

	void ichart_iprint_v(String system_s,String option2_s,String apply_s,String src_s){
		// Prepares numbered text files for an external chart or print program and then starts it.
		// Files are named temp path + job + window + command + apply_s + number + ".TXT". For
		// ICHART the chart table query goes to file 1 and each statement of the SQL source to the
		// following numbers; for IPRINT the source goes to file 1 and the print table query to
		// file 2. The outcome lands in rc with sw CHECK_RC.
		String sql_s = "";
		boolean shell = false;
		// The limit set by _SQL_LIMIT applies once: it moves to z_n.sql_limit and the stored value
		// is cleared.
		z_n.sql_limit = z_mt_n.program_n.sql_limit_org;
		z_mt_n.program_n.sql_limit_org = 0;
		String option_s = "";
        String file_names_s = "";
        // cnt is first a mode marker, 4 meaning not decided yet, and later the next file number.
        int cnt = 4;
        int i = 0;
        if (z_n.equal_b(cmd2_s,"IPRINT")) {
          // For IPRINT, PRINT or REAL and DISPLAY or TEST pick the option at once and skip the
          // checks below; REAL is passed on as PRINT.
          if (z_n.equal_b(option2_s,"PRINT","REAL")) {
          	cnt = 1;
          	option_s = "PRINT";
	      } else {
          	if (z_n.equal_b(option2_s,"DISPLAY", "TEST")) {
	          cnt = 1;
	          option_s = option2_s;
			}
		  }
		}
        if (1 < cnt) {
          // VERSION and SETTING need no files and run with shell set, passing the word twice; HELP
          // needs no files either. DATA and TEST_DATA set i to 1, which for ICHART replaces the
          // source with built-in sample queries and for IPRINT leaves the source unused. An empty
          // option is accepted, and any other ends with rc 5.
          if (z_n.equal_b(option2_s,"VERSION","SETTING")) {
            cnt = 0;
            shell = true;
            option_s = option2_s + " " + option2_s;
	      }
          else if (z_n.equal_b(option2_s,"HELP")) {
            cnt = 0;
	      } else if (z_n.equal_b(option2_s,"DATA", "TEST_DATA")) {
            i = 1;
            option_s = z_n.equal_b(cmd2_s,"IPRINT")?option2_s:"";
	      } else if (z_n.equal_b(option2_s,"")) {
	      } else {
            z_n.err_s = cmd2_s + "{," + option2_s + "}";
            rc = 5;
            sw = CHECK_RC;
            return;
		  }
		}
        if (0 < cnt) {
          if (z_n.equal_b(cmd2_s,"ICHART")) {
            cnt = 1;
            // Each chart row becomes one text of the form
            // KEY1.KEY2.KEY3=PROPERTIES=DATA1,DATA2,DATA3,DATA4, with a separator left out when
            // the field after it is blank. The pieces are joined with db_n.c_s and wrapped in cl_s
            // and cr_s, the table prefix comes from program_n._pmx_s, and system_s goes through
            // sql_text_s.
            sql_s = "SELECT  " + z_mt_n.db_n.cl_s + "RTRIM(SYSTEM_CHART_KEY1)" + z_mt_n.db_n.c_s + "CASE SYSTEM_CHART_KEY1 WHEN ' ' THEN '' ELSE '.' END" + z_mt_n.db_n.c_s + "RTRIM(SYSTEM_CHART_KEY2)" + z_mt_n.db_n.c_s + "CASE SYSTEM_CHART_KEY3 WHEN ' ' THEN '' ELSE '.' END" + z_mt_n.db_n.c_s + "RTRIM(SYSTEM_CHART_KEY3)" + z_mt_n.db_n.c_s + "'='" + z_mt_n.db_n.c_s + "RTRIM(SYSTEM_CHART_CUSTOM_PROPERTIES)" + z_mt_n.db_n.c_s + "CASE SYSTEM_CHART_CUSTOM_PROPERTIES WHEN ' ' THEN '' ELSE '=' END" + z_mt_n.db_n.c_s + "RTRIM(SYSTEM_CHART_DATA1)" + z_mt_n.db_n.c_s + "CASE SYSTEM_CHART_DATA2 WHEN ' ' THEN '' ELSE ',' END" + z_mt_n.db_n.c_s + "RTRIM(SYSTEM_CHART_DATA2)" + z_mt_n.db_n.c_s + "CASE SYSTEM_CHART_DATA3 WHEN ' ' THEN '' ELSE ',' END" + z_mt_n.db_n.c_s + "RTRIM(SYSTEM_CHART_DATA3)" + z_mt_n.db_n.c_s + "CASE SYSTEM_CHART_DATA4 WHEN ' ' THEN '' ELSE ',' END" + z_mt_n.db_n.c_s + "RTRIM(SYSTEM_CHART_DATA4)" + z_mt_n.db_n.cr_s + " FROM " + z_mt_n.program_n._pmx_s("_MP_",z_n.real_test_s,z_n.inp_out_s,"ZZZZ","ZZ") + "ZZ_CHART_TABLE WHERE SYSTEM_CHART='" + sql_text_s(system_s) + "' AND Z_CANCEL=' '  ORDER BY SYSTEM_CHART_NO,SYSTEM_CHART_KEY1,CASE SYSTEM_CHART_KEY2 WHEN 'CHART_TYPE' THEN 1 ELSE 2 END,SYSTEM_CHART_KEY2,SYSTEM_CHART_KEY3";
		  } else {
            cnt = 2;
			sql_s = "SELECT SYSTEM_PRINT_DATA FROM " + z_mt_n.program_n._pmx_s("_MP_",z_n.real_test_s,z_n.inp_out_s,"ZZZZ","ZZ") + "ZZ_PRINT_TABLE WHERE SYSTEM_PRINT='" + sql_text_s(system_s) + "' AND Z_CANCEL=' ' ORDER BY SYSTEM_SEQ";
		  }
          // An empty system name skips this query and its zero-row check.
          if (!z_n.equal_b(system_s,"")) {
            // cnt++ names the file with the current number and moves on to the next one.
            rc = z_mt_n.sql_n.sql(z_mt_n.sql_n.sql_a,"FILE",z_n.real_test_s,usr_s,"",sql_s,z_n.get_tmp_path_s(z_n.dir_s)+ z_n.job_s + z_mt_n.window_s + cmd2_s + apply_s + cnt++ + ".TXT","OT","");
            if ( 0 != rc ) {
              rc = 5;
              sw = CHECK_RC;
              return;
			}
            // A query that returns no rows fails with rc 5.
            if (0 == z_n.db_record_cnt) {
              z_n.err_s = cmd2_s + "{" + system_s + "} zero count";
              rc = 5;
              sw = CHECK_RC;
              return;
			}
		  }
          if (z_n.equal_b(cmd2_s,"ICHART")) {
          	int j=0;
            int k=0;
            int l=0;
            if (1 == i) {
              // The sample source is five copies of one five-row statement of small numbers, each
              // ending in ';', so the chart gets five result files; dual_s comes from
              // db_n.from_dual_s with '*' replaced by the system name and the first letter of
              // real_test_s.
              String dual_s =
                z_n.replace_s(z_mt_n.db_n.from_dual_s,"*",z_n.system_s + z_n.substring_s(z_n.real_test_s,0,1));

              String test_sql_s = "SELECT            1,1,2,3,4 " + dual_s + " UNION ALL SELECT 2,4,3,2,1 " + dual_s + " UNION ALL SELECT 3,5,1,9,9 " + dual_s + " UNION ALL SELECT 4,9,1,9,1 " + dual_s + " UNION ALL SELECT 5,2,8,2,8 " + dual_s + ";";
              src_s = test_sql_s + test_sql_s + test_sql_s + test_sql_s + test_sql_s;
            }
            // split on ';' outside quotes and run each statement, the tail too
            scan: while (j < z_n.length(src_s)) {
              // j scans for a ';' outside single quotes, l tracks whether the scan is inside
              // quotes, and k marks the start of the current statement. The blank test looks at
              // the text from k to j-2, while the statement run is the text from k to j-1, which
              // leaves out the ';'. After a run j moves past the ';' and k follows it.
              while (true) {
                if (j < z_n.length(src_s)) {
                  if ('\'' == z_n.get_c(src_s,j)) {
                    if (0 == l) {
                      l = 1;
	                } else {
                      l = 0;
				    }
                    j++;
                    continue;
                  }
                  if ((0 != l) || (';' != z_n.get_c(src_s,j))) {
                    j++;
                    continue;
                  }
                }
                if (!z_n.equal_b(z_n.trim_s(z_n.substring_s(src_s,k,j - k - 1)),"") && 0 !=z_mt_n.sql_n.sql(z_mt_n.sql_n.sql_a,"FILE",z_n.real_test_s,usr_s,"",z_n.substring_s(src_s,k,j - k),z_n.get_tmp_path_s(z_n.dir_s)+ z_n.job_s + z_mt_n.window_s + cmd2_s + apply_s + cnt++ + ".TXT","OT","")
				) {
                  rc = 5;
                  sw = CHECK_RC;
                  break;
				}
                j++;
                // A failed statement stops the scan, so statements after it are not run.
                if (rc == 5) {
                  break;
				}
                k = j;
                continue scan;
			  }
              break;
			}
            if (rc == 5) {
              return;
			}
	      } else {
            // cnt becomes 3 so files 1 and 2 are listed.
            cnt = 3;
            if (0 == i) {
	          // The SQL source goes to file 1 unless DATA or TEST_DATA was given.
	          if (!z_n.equal_b(src_s,"")) {
	            if (0 !=z_mt_n.sql_n.sql(z_mt_n.sql_n.sql_a,"FILE",z_n.real_test_s,usr_s,"",src_s,z_n.get_tmp_path_s(z_n.dir_s)+ z_n.job_s + z_mt_n.window_s + cmd2_s + apply_s + "1" + ".TXT","OT","")
				) {
	              rc = 5;
	              sw = CHECK_RC;
	              return;
				}
			  }
			}
		  }
		}
        // File names are listed from 1 to cnt-1, each followed by a space; with cnt 0 or 1 the
        // list is empty.
        for (i = 1; i < cnt;i++) {
          file_names_s += z_n.get_tmp_path_s(z_n.dir_s) + z_n.job_s + z_mt_n.window_s + cmd2_s + apply_s + i + ".TXT ";
		}
          // Starts javaw on a 'W' system and java otherwise, with JAVA.jar from the bin path and
          // iv_s, running the class named after the lower-cased command plus "_l", with the option
          // and the file list as arguments. shell is passed through to z_n.process, and its result
          // becomes rc.
          rc = z_n.process("java" + ('W' == z_n.os_c?"w":"")  + " -cp " + z_n.get_bin_path_s() + z_n.iv_s + "JAVA.jar " + z_n.lower_s(cmd2_s) + "_l ",option_s + " " + file_names_s, shell);
          sw = CHECK_RC;
          return;
	}
}
// vim: set noet ts=8 sw=8:
