/*
 * Runs SET and COMPUTE lines as menu programs on MariaDB in TEST mode and reads items and reserved
 * names back through ii_test_l.data_s, the lookup the program itself uses. run_n requires a run
 * with no error, and eq_v checks name and value pairs and then closes the window. stop_s appends a
 * marker line to capture the error that stopped a run and to prove the next line did not run. Most
 * tests check a good run first, then each bad input in a run of its own.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * SET and COMPUTE run as lines of a menu program, their items and reserved names read back as the
 * program reads them.
 */
class ii_section_lSetTest
{
  // The menu of these lines after a good run.
  static ixmenu_l run_n(String... line_sx) throws Exception
  { ixmenu_l sc_n = ii_test_l.menu_n('L', "TEST", line_sx);
    assertEquals("", sc_n.z_n.err_s);
    return sc_n;
  }

  // Asserts each NAME, VALUE pair, then closes the window.
  static void eq_v(ixmenu_l sc_n, String... name_value_sx)
  { for (int i = 0; i < name_value_sx.length; i += 2)
      assertEquals(name_value_sx[i + 1], ii_test_l.data_s(sc_n, name_value_sx[i]), name_value_sx[i]);
    ii_test_l.close_v(sc_n);
  }

  // The error that stops the program of these lines: the line after them does not run.
  static String stop_s(String... line_sx) throws Exception
  { String[] a = Arrays.copyOf(line_sx, line_sx.length + 1);
    a[line_sx.length] = "SET{WZZ=\"ran\"}";
    ixmenu_l sc_n = ii_test_l.menu_n('L', "TEST", a);
    String err_s = sc_n.z_n.err_s;
    assertNull(ii_test_l.data_s(sc_n, "WZZ"), line_sx[line_sx.length - 1]);
    ii_test_l.close_v(sc_n);
    return err_s;
  }

  @Test
  void text_searches() throws Exception
  { eq_v(run_n("SET{_FIND_CHAR=\"abc\"+\"xc\",WA=_FIND_CHAR,_FIND_CHAR=\"abc\"+\"x\"}"
      , "SET{_FIND_CHAR_NOT=\"aab\"+\"a\",WB=_FIND_CHAR_NOT,_FIND_CHAR_NOT=\"aa\"+\"a\"}"
      , "SET{_FIND_CHAR_LAST=\"abca\"+\"bc\",_FIND_CHAR_LAST_NOT=\"abcc\"+\"c\",_FIND_COUNT=\"aaaa\"+\"aa\"}"
      , "SET{_FIND_STRING=\"xabcab\"+\"ab\",WD=_FIND_STRING,_FIND_STRING=\"xab\"+\"y\"}"
      , "SET{_FIND_STRING_NOT=\"ababx\"+\"ab\",WG=_FIND_STRING_NOT,_FIND_STRING_NOT=\"abab\"+\"ab\"}"
      , "SET{_FIND_STRING_LAST=\"abxab\"+\"ab\",_FIND_STRING_LAST_NOT=\"xyzab\"+\"ab\"}")
      , "WA", "3", "_FIND_CHAR", "0", "WB", "3", "_FIND_CHAR_NOT", "0", "_FIND_CHAR_LAST", "3"
      , "_FIND_CHAR_LAST_NOT", "2", "_FIND_COUNT", "2", "WD", "2", "_FIND_STRING", "0", "WG", "5"
      , "_FIND_STRING_NOT", "0", "_FIND_STRING_LAST", "4", "_FIND_STRING_LAST_NOT", "2");
  }

  @Test
  void text_conversions() throws Exception
  { eq_v(run_n("SET{_URL_DECODE=\"%3F\",WQ=_URL_DECODE,WA=\"b c\"}"
      , "SET{_UPPER=\"ab\"+\"c\",_LOWER=\"AB\"+\"C\",_URL_ENCODE=\"a b\"+\"&\",_URL_DECODE=\"a%20b\"+\"%26\"}"
      , "SET{_URL_ENCODE_DECODE=\"Shift_JIS\",WB=_URL_ENCODE,_URL_ENCODE=\"日\"}"
      , "SET{_FULL_SIZE=\"A1 \"+\"ｶﾞ\",_SPACE=\"a\tb\",_SPACE_ERASE=\" a b \",_NEXT=\"AZ9\",_ARG=WA}"
      , "SET{_EDIT=\"x\"+WQ+\"WA\"+WQ,_EDIT_ERROR=WQ+\"WNO\"+WQ,_HAVING=\" a>1 \"}"
      , "SET{WD=\"<?WA?>\"+\"!\",WD+=\".\"}")
      , "_UPPER", "ABC", "_LOWER", "abc", "WB", "a+b%26", "_URL_DECODE", "a b&"
      , "_URL_ENCODE_DECODE", "Shift_JIS", "_URL_ENCODE", "%93%FA", "_FULL_SIZE", "Ａ１　ガ"
      , "_SPACE", "a b", "_SPACE_ERASE", "ab", "_NEXT", "BA0", "_ARG", "\"b c\"", "_EDIT", "xb c"
      , "_EDIT_ERROR", "?WNO?", "_HAVING", "HAVING a>1", "WD", "<b c>!.");
    // An unknown charset name stops with the reserved name as its error. A lone ? with no closing
    // ? stops as well.
    assertEquals("_URL_ENCODE_DECODE", stop_s("SET{_URL_ENCODE_DECODE=\"NO-SUCH\"}"));
    assertEquals("? not Even", stop_s("SET{WA=\"?WB\"}"));
    // _EDIT stops on an unknown item name, while _EDIT_ERROR keeps ?WNO? as it is.
    assertEquals("not found (data name) \"WNO\""
      , stop_s("SET{_URL_DECODE=\"%3F\",WQ=_URL_DECODE}", "SET{_EDIT=WQ+\"WNO\"+WQ}"));
  }

  @Test
  void dates_and_check_characters() throws Exception
  { eq_v(run_n("SET{_DATE=\"20240229\",WA=_DATE,_DATE=\"20230229\",_DATE_GOOD=\"20241231\"}"
      , "SET{_DATETIME=\"20240102030405\",_DATETIME_GOOD=\"20240229235959\",WB=_DATETIME_GOOD}"
      , "SET{_DATETIME_GOOD=\"20240229240000\",_CODE=\"日\",WD=_CODE,_CODE=\"a\",_CODE39=\"CODE\"+\"39\"}"
      , "SET{_DIGIT11=\"123\"+\"45\",WG=_DIGIT11,_DIGIT11=\"6\",_JAN=\"490123456789\",WEH=\"20240229\"}")
      , "WA", "2024-02-29", "_DATE", "2023-02-29", "_DATE_GOOD", "20241231", "_DATETIME", "2024-01-02 03:04:05"
      , "WB", "20240229235959", "_DATETIME_GOOD", "", "WD", "2", "_CODE", "1", "_CODE39", "W"
      , "WG", "5", "_DIGIT11", "0", "_JAN", "4", "WEH", "20240229");
    assertEquals("bad (date) \"20230229\" WEH", stop_s("SET{WEH=\"20230229\"}"));
  }

  @Test
  void settings_and_permissions() throws Exception
  { ixmenu_l sc_n = run_n("SET{_TRACE=\"1\"}"
      , "SET{WA=\"v\",_RETURN_SQL=\"1\",_SQL_LIMIT=\"5\",_ENVIRONMENT=\"PATH\",_RANDOM=\"3\",_WMI=\"x\",_REGISTRY=\"x\"}"
      , "SET{_PASSWORD=\"a\"+\"b\",WB=_PASSWORD,_REAL_TEST=\"REAL\",WD=_REAL_TEST,_JOB=\"ZZZZ010121\",_HEAD=\"H5\"}"
      , "SET{_TITLE=\"T5\",_JOB_PART=\"AB\",_JOB_PERMISSION=\"ZZZZ\",_SQL_PERMISSION=\"ZZZZ\",_PASSWORD=\"a\"+\"b\"}"
      , "SET{_X=\"x\",_SET=\"s\",_ESC=\"1\",_PAGE_SW=\"p\",_JOB_CGI=\"c\",_LOGIN_ID=\"i\",_LOGIN_PASSWORD=\"w\"}"
      , "SET{_AND_SPACE=\"a\",_TRIM=\" t \",_VARIABLE=\"v\",_RESTORE_DB=\"r\",_JOB=\"ZZZZ010220\",_REAL_TEST=\"ALTER\"}");
    String r_s = ii_test_l.data_s(sc_n, "_RANDOM");
    assertTrue(List.of("1", "2", "3").contains(r_s), r_s);
    String t_s = Files.readString(Path.of(sc_n.z_n.get_tmp_path_s(sc_n.z_n.dir_s), sc_n.z_n.trace_file_s));
    assertTrue(t_s.contains(":_TRACE=\"1\"") && t_s.contains(":WA=\"v\"") && t_s.contains(":_HEAD=\"H5\"")
      && t_s.contains(":_LOGIN_PASSWORD=\"\""), t_s);
    assertTrue(sc_n.getTitle().contains("/ZZZZ010220/") && sc_n.getTitle().contains("(H5)[T5]"), sc_n.getTitle());
    String m_s = sc_n.z_mt_n.sql_n.m_real_dbo_zzzzzz_s();
    // Stores a menu entry and a one-line job program in the system tables, so job I5SET00001 can
    // be started below from the checkout's drive.
    assertEquals(0, sc_n.z_mt_n.sql_n.sql_dbo_zzzz("REPLACE INTO " + m_s + "_I_MENU_TABLE(SYSTEM_LANG,SYSTEM_MENU0"
      + ",SYSTEM_MENU1,SYSTEM_MENU2,SYSTEM_MENU3,SYSTEM_PERMISSION) VALUES('EN','I5SE','T0','00','01','ZZZZ')"));
    assertEquals(0, sc_n.z_mt_n.sql_n.sql_dbo_zzzz("REPLACE INTO " + m_s + "_I_PROGRAM_TABLE(SYSTEM_JOB,SYSTEM_SEQ"
      + ",SYSTEM_PROGRAM) VALUES('I5SET00001',1,'SET{_PERSON=\"P5\",_SYSTEM_NAME=\"N5\",_LANG_SYSTEM=\"E\"+\"N\""
      + ",_PART=\"AB\",_SETUP=\"S\",_PASSWORD_TEST=\"p\",_PASSWORD64_CHECK=\"p\",_REGISTRY_WRITE=\"x\""
      + ",_SERVER_NAME=\"localhost\",_INSTANCE=\"\",_SYSTEM=\"AB\",_DB_SOFT=\"P15\"}')"));
    eq_v(sc_n, "WA", "v", "_RETURN_SQL", "1", "_SQL_LIMIT", "5", "_ENVIRONMENT", System.getenv("PATH"), "WB", ""
      , "WD", "TEST", "_PASSWORD", ii_password_l.pwd_s("a", "I27SETUP", "b", sc_n.z_n), "_TITLE", "T5"
      , "_JOB_PART", "AB", "_JOB_PERMISSION", "ZZZZ", "_SQL_PERMISSION", "ZZZZ", "_X", "x", "_SET", "s"
      , "_ESC", "1", "_PAGE_SW", "p", "_JOB_CGI", "c", "_LOGIN_ID", "i", "_LOGIN_PASSWORD", "w"
      , "_AND_SPACE", "a", "_TRIM", "t", "_VARIABLE", "v", "_RESTORE_DB", "r", "_REAL_TEST", "REAL");
    ixmenu_l sj_n = ii_test_l.job_n('L', "TEST", "I5SET00001");
    assertEquals("", sj_n.z_n.err_s);
    // The job is started with the MariaDB option file, yet its SET of _DB_SOFT and related names
    // leaves db_c at 'P' and exe_option_s at the new option file.
    assertEquals('P', sj_n.z_n.db_c);
    assertEquals("TEST localhost_AB.I", sj_n.z_n.exe_option_s);
    assertEquals("2cb957b8dc03cc7942", sj_n.z_n.password_test_s);
    // _SETUP reads I27SETUP although the job set S, and _PASSWORD64_CHECK gives NG for p.
    eq_v(sj_n, "_PERSON", "P5", "_SYSTEM_NAME", "N5", "_LANG_SYSTEM", "EN", "_PART", "AB", "_SETUP", "I27SETUP"
      , "_PASSWORD64_CHECK", "NG", "_SERVER_NAME", "localhost", "_INSTANCE", "", "_SYSTEM", "AB", "_DB_SOFT", "P15");
    assertEquals("0 is bad(_RANDOM)", stop_s("SET{_RANDOM=\"0\"}"));
    // Each bad setting stops with the name and the rule it broke. The _PERSON and _PART lines are
    // only required to stop.
    assertEquals("(SET{_JOB_PART=) @LENGTH!=2 (A)", stop_s("SET{_JOB_PART=\"A\"}"));
    assertEquals("(SET{_SQL_PERMISSION=) _PERSON_PERMISSION!='AB01'", stop_s("SET{_SQL_PERMISSION=\"AB01\"}"));
    stop_s("SET{_PERSON=\"P\"}");
    stop_s("SET{_PART=\"AB\"}");
  }

  @Test
  void properties() throws Exception
  { ixmenu_l sc_n = run_n("SET{WA=\"x\",WA@TYPE1=\"X\",WA@TYPE2=\"I\",WA@MARK2=\"O\",WA@MARK3=\"<=\",WA@MARK4=\"G\"}"
      , "SET{WA@LENGTH0=\"5\",WA@LENGTH1=\"6\",WA@LENGTH2=\"1\",WA@COLOR=\"2\",WA@WHERE=\"A=1\",WA@SELECT=\"B\"}"
      , "SET{W2B@TYPE2=\"Z\",_DATA@WHERE=\"W\"}");
    ii_program_l p_n = sc_n.z_mt_n.program_n;
    // find_name_b leaves the item it found in find_name_data_n, which the reads below use.
    assertTrue(p_n.find_name_b("WA"));
    ii_data_l a_n = p_n.find_name_data_n;
    assertEquals("x X I O <= G 5 6 1 0 A=1 B", String.join(" ", a_n.data_s, a_n.type1_s, "" + a_n.type2_c
      , "" + a_n.mark2_c, a_n.mark3_s, a_n.mark4_s, "" + a_n.length0, "" + a_n.length1, "" + a_n.length2
      , "" + a_n.color, a_n.where_s, a_n.select_s));
    assertTrue(p_n.find_name_b("W2B"));
    assertEquals('Z', p_n.find_name_data_n.type2_c);
    assertEquals("W", p_n.section_n.in_data_n.where_s);
    ii_test_l.close_v(sc_n);
    // Each bad property or value stops with its own message. _DATA itself cannot be given a value.
    assertEquals("not set (SET{..@TYPE2='X')", stop_s("SET{W2B@TYPE2=\"X\"}"));
    assertEquals("not set (SET{..@TYPE2='Q')", stop_s("SET{WA@TYPE2=\"Q\"}"));
    assertEquals("not use (W..@LENGTH0) (#C@LENGTH0)", stop_s("SET{#C@LENGTH0=\"1\"}"));
    assertEquals("not use (type1!='+','-') (W2B@LENGTH2)", stop_s("SET{W2B@LENGTH2=\"1\"}"));
    assertEquals("bad (sign) \"-1\"", stop_s("SET{WA@LENGTH1=\"-1\"}"));
    assertTrue(stop_s("SET{WA@MARK2=\"X\"}").startsWith("mark2='N' or \"X\" not in"));
    assertTrue(stop_s("SET{WA@MARK3=\"X\"}").endsWith(" (SET{..@MARK3=..})"));
    assertTrue(stop_s("SET{WA@MARK4=\"X\"}").endsWith(" (SET{..@MARK4=..})"));
    assertEquals("bad (propaty) \"@FOO\"", stop_s("SET{WA@FOO=\"1\"}"));
    stop_s("SET{_DATA=\"x\"}");
  }

  @Test
  void keep_items() throws Exception
  { ixmenu_l sc_n = run_n("SET{W2A=\"1.5\",WEB=\"20240229\",WFC=\"2.5e1\",WCD=\" t \",WG=\"a\"+\"b\",WG+=\"c\",W=\"w\"}"
      , "SET{#C=\"x\",#C+=\"y\",%S=\"1\",!K=\"k1\",!L=\"k2\",_COUNTER=\"7\",WH=_COUNTER+#C+%S+!K}");
    Path d_n = Path.of(sc_n.z_n.os_drive_s);
    eq_v(sc_n, "W2A", "1.50", "WEB", "20240229", "WFC", "2.5e1", "WCD", " t ", "WG", "abc", "W", "w", "#C", "xy"
      , "%S", "1", "!K", "k1", "!L", "k2", "_COUNTER", "7", "WH", "7xy1k1");
    // A new menu file in the same drive starts a fresh run, and WA=!K still gives k1, so the !
    // item outlives the earlier run.
    Files.write(d_n.resolve("I/BIN/I27_MENU.TXT"), List.of("SET{WA=!K}"));
    eq_v(ii_test_l.start_n(d_n, "EN", "TEST", ii_test_l.option_s('L')), "WA", "k1");
    // W2A takes at most two decimals, WFA needs a float, and _COUNTER cannot go negative.
    assertEquals("over (decimal 2) \"1.234\" W2A", stop_s("SET{W2A=\"1.234\"}"));
    assertEquals("bad (float) \"x\"", stop_s("SET{WFA=\"x\"}"));
    assertEquals("bad (sign) \"-1\"", stop_s("SET{_COUNTER=\"-1\"}"));
    assertEquals("not set (data name @..) \"@X\"", stop_s("SET{@X=\"1\"}"));
  }

  @Test
  void compute() throws Exception
  { eq_v(run_n("COMPUTE{W2A=7%3}", "COMPUTE{W2B=10/4,W2C=2/3,W0D=7/2}", "COMPUTE_CUT{WFA=1/4,W2G=2/3,W0H=7/2}"
      , "SET{W2N=\"-2\"}", "COMPUTE_CUT{W2I=W2N/3,W2J=1.25*1.5}", "COMPUTE{W2K=1.25*1.5,W2K+=3,W2L=5-7}"
      , "COMPUTE{WFB=7%3,WFB*=2.5}")
      , "W2A", "1.00", "W2B", "2.50", "W2C", "0.67", "W0D", "4", "WFA", "0.25", "W2G", "0.66", "W0H", "3"
      , "W2I", "-0.66", "W2J", "1.87", "W2K", "4.88", "W2L", "-2.00", "WFB", "2.5");
    // Division by zero stops with the exception's class and message. A text operand stops as a bad
    // number or float, and a negative _COUNTER as a bad sign.
    assertEquals("ArithmeticException:Division by zero", stop_s("COMPUTE{W2A=1/0}"));
    assertEquals("bad (number) \"x\"", stop_s("COMPUTE{W2A=\"x\"+1}"));
    assertEquals("bad (float) \"x\"", stop_s("COMPUTE{WFA=1+\"x\"}"));
    assertEquals("bad (sign) \"-1\"", stop_s("COMPUTE{_COUNTER=1-2}"));
  }
}
