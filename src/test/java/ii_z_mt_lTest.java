/*
 * Tests how jobs stored in the management tables run, on both database kinds 'L' and 'P'. Each
 * test inserts menu and program rows through a REAL menu, then starts jobs or menus through
 * ii_test_l. It checks the errors, the program lines, the use counts, the error rows and the data
 * items they produce, then deletes its rows. CLEAN_SX runs before every insert set (through db_n)
 * and again in end_v, so rows left by an earlier run do not change the counts. Each statement
 * writes "~" where the result of m_real_dbo_zzzzzz_s() is put just before it runs.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Jobs from the database of system AB: jobs B1JB...., items B1J... . */
class ii_z_mt_lTest
{
  /**
   * The patterns reach every menu, program, use and error row of a job starting with B1JB, and
   * every etc row whose name starts with B1J, which includes the B1JF and B1JS items of the etc
   * test.
   */
  static final String[] CLEAN_SX = {"DELETE FROM ~_I_MENU_TABLE WHERE SYSTEM_MENU0='B1JB'"
    , "DELETE FROM ~_I_PROGRAM_TABLE WHERE SYSTEM_JOB LIKE 'B1JB%'"
    , "DELETE FROM ~_I_USE_TABLE WHERE SYSTEM_JOB LIKE 'B1JB%'"
    , "DELETE FROM ~_I_ERROR_TABLE WHERE SYSTEM_JOB LIKE 'B1JB%'"
    , "DELETE FROM ~_I_ETC_TABLE WHERE SYSTEM_NAME LIKE 'B1J%'"};

  // A menu of real_test_s whose connection runs these statements; ~ is the management database.
  static ixmenu_l sql_n(char db_c, String real_test_s, String... sql_sx) throws Exception
  { ixmenu_l sc_n = ii_test_l.menu_n(db_c, real_test_s, "SET{WA=1}");
    // Each statement must return 0; on failure the message is the menu's err_s, so the database
    // error shows in the test report.
    for (String s : sql_sx) assertEquals(0, sc_n.z_mt_n.sql_n.sql_usr(s.replace("~"
      , sc_n.z_mt_n.sql_n.m_real_dbo_zzzzzz_s()), real_test_s), sc_n.z_n.err_s);
    return sc_n;
  }

  // The rows of a SELECT as the program writes them to a file: TAB between columns.
  static String rows_s(ixmenu_l sc_n, String sql_s) throws Exception
  { Path f_n = Path.of(sc_n.z_n.get_tmp_path_s(sc_n.z_n.dir_s), "B1.TXT");
    // The result goes to B1.TXT in the temp directory and is read back, so callers compare exact
    // text: a single count of 2 reads "2\n".
    assertEquals(0, sc_n.z_mt_n.sql_n.sql(new ArrayList(), "FILE", "", sc_n.z_n.real_test_s, ""
      , sql_s.replace("~", sc_n.z_mt_n.sql_n.m_real_dbo_zzzzzz_s()), f_n.toString(), "OT", ""), sc_n.z_n.err_s);
    return Files.readString(f_n);
  }

  // A REAL menu that has cleared the rows of these tests and run these statements.
  static ixmenu_l db_n(char db_c, String... sql_sx) throws Exception
  { ArrayList<String> a = new ArrayList<>(List.of(CLEAN_SX));
    // The cleaning statements go first, so the inserts start from no rows of these tests.
    a.addAll(List.of(sql_sx));
    return sql_n(db_c, "REAL", a.toArray(new String[0]));
  }

  // Clears the rows of these tests and closes the menu.
  static void end_v(ixmenu_l db_n) throws Exception
  { for (String s : CLEAN_SX) db_n.z_mt_n.sql_n.sql_dbo_zzzz(s.replace("~", db_n.z_mt_n.sql_n.m_real_dbo_zzzzzz_s()));
    ii_test_l.close_v(db_n);
  }

  // The menu row of job B1JB0101nn with its copies.
  static String menu_s(String nn_s, String... copy_sx)
  { String n_s = "", v_s = "";
    // Each copy adds a numbered column and its value: two copies give ",SYSTEM_COPY1,SYSTEM_COPY2"
    // and ",'a','b'"; with none, only the fixed columns are inserted.
    for (int i = 0; i < copy_sx.length; i++)
    { n_s += ",SYSTEM_COPY" + (i + 1);
      v_s += ",'" + copy_sx[i] + "'";
    }
    return "INSERT INTO ~_I_MENU_TABLE(SYSTEM_LANG,SYSTEM_MENU0,SYSTEM_MENU1,SYSTEM_MENU2,SYSTEM_MENU3"
      + ",SYSTEM_PERMISSION" + n_s + ")VALUES('EN','B1JB','01','01','" + nn_s + "','ZZZZ'" + v_s + ")";
  }

  /**
   * Single quotes in the line are doubled, so a line such as it's stays one SQL string literal.
   */
  static String prog_s(String job_s, int seq, String line_s)
  { return "INSERT INTO ~_I_PROGRAM_TABLE(SYSTEM_JOB,SYSTEM_SEQ,SYSTEM_PROGRAM)VALUES('" + job_s + "'," + seq
      + ",'" + line_s.replace("'", "''") + "')";
  }

  @ParameterizedTest
  @ValueSource(chars = {'L', 'P'})
  void job_runs_its_lines_and_copies_along_a_chain_of_five(char db_c) throws Exception
  { // B1JB010100 -> 01 -> .. -> 06 by COPY2 ZZZZZZZZZZ; 06 copies B1JB010201..05; each name one line
    ArrayList<String> a = new ArrayList<>(), p_a = new ArrayList<>();
    // Menu 0i gets job B1JB01010(i+1) as copy 1 and ZZZZZZZZZZ as copy 2; for i from 0 to 5 this
    // gives menus 00 to 05.
    for (int i = 0; i < 6; i++) a.add(menu_s("0" + i, "B1JB01010" + (i + 1), "ZZZZZZZZZZ"));
    a.add(menu_s("06", "B1JB010201", "B1JB010202", "B1JB010203", "B1JB010204", "B1JB010205"));
    // For i from 0 to 5, OUTPUT{i} goes to seq 5 of B1JB010101..06; for i from 6 to 10 it goes to
    // B1JB010201..05. p_a collects the lines in the same order as the expected program.
    for (int i = 0; i < 11; i++)
    { a.add(prog_s((6 > i ? "B1JB01010" + (i + 1) : "B1JB01020" + (i - 5)), 5, "OUTPUT{" + i + "}"));
      p_a.add("OUTPUT{" + i + "}");
    }
    // The seq 6 line follows OUTPUT{0} at seq 5 of the same job, so it is expected at index 1. The
    // seq 1 line starts with * and is not expected in the program at all.
    a.add(prog_s("B1JB010101", 6, "SET{WC=#P}"));
    a.add(prog_s("B1JB010101", 1, "*SET{WC=1}"));
    p_a.add(1, "SET{WC=#P}");
    ixmenu_l db_n = db_n(db_c, a.toArray(new String[0]));
    ixmenu_l sc_n = ii_test_l.job_n(db_c, "REAL", "B1JB010101", "p=v");
    assertEquals("", sc_n.z_n.err_s);
    assertEquals(p_a, sc_n.z_n.program_a);
    // WC ends as v, the value given by the p=v argument, while the program line sets it from #P.
    assertEquals("v", ii_test_l.data_s(sc_n, "WC"));
    ii_test_l.close_v(sc_n);
    sc_n = ii_test_l.job_n(db_c, "REAL", "B1JB010100");
    // Starting at 00 reaches the check on menu ZZZZZZZZZZ at B1JB010106, which fails with an "over
    // (5)" error.
    assertTrue(sc_n.z_n.err_s.startsWith("over (5) menu 'ZZZZZZZZZZ'(B1JB010106"), sc_n.z_n.err_s);
    ii_test_l.close_v(sc_n);
    sc_n = ii_test_l.job_n(db_c, "REAL", "B1JB019999");
    assertEquals("not found menu (B1JB019999)", sc_n.z_n.err_s);
    ii_test_l.close_v(sc_n);
    end_v(db_n);
  }

  @ParameterizedTest
  @ValueSource(chars = {'L', 'P'})
  void use_counts_each_real_run_of_a_job(char db_c) throws Exception
  { ixmenu_l db_n = db_n(db_c, menu_s("01"), prog_s("B1JB010101", 1, "SET{WA=1}"));
    // There are two REAL runs and one TEST run; the expected count of 2 shows the TEST run is not
    // counted.
    for (String s : new String[]{"REAL", "REAL", "TEST"}) ii_test_l.close_v(ii_test_l.job_n(db_c, s, "B1JB010101"));
    assertEquals("2\n", rows_s(db_n, "SELECT SYSTEM_USE FROM ~_I_USE_TABLE WHERE SYSTEM_JOB='B1JB010101'"));
    end_v(db_n);
  }

  @ParameterizedTest
  @ValueSource(chars = {'L', 'P'})
  void error_of_a_job_is_logged_in_real_only(char db_c) throws Exception
  { ixmenu_l db_n = db_n(db_c, menu_s("01"), prog_s("B1JB010101", 1, "NOPE{}"));
    for (String s : new String[]{"REAL", "TEST"})
    { ixmenu_l sc_n = ii_test_l.job_n(db_c, s, "B1JB010101");
      assertEquals("bad command \"NOPE\"", sc_n.z_n.err_s);
      ii_test_l.close_v(sc_n);
    }
    assertEquals("bad command \"NOPE\"\n", rows_s(db_n, "SELECT SYSTEM_ERROR FROM ~_I_ERROR_TABLE WHERE SYSTEM_JOB='B1JB010101'"));
    end_v(db_n);
  }

  @ParameterizedTest
  @ValueSource(chars = {'L', 'P'})
  void fix_and_switch_items_come_from_the_etc_table(char db_c) throws Exception
  { ixmenu_l db_n = db_n(db_c, "INSERT INTO ~_I_ETC_TABLE(SYSTEM_MARK,SYSTEM_NAME,SYSTEM_TEST,SYSTEM_DATA)"
      + "VALUES('@','B1JF',' ','f'),('@','B1JF','TEST','t'),('%','B1JS',' ','s')");
    // @B1JF and %B1JS read the etc rows whose SYSTEM_TEST is blank. The second program line
    // assigns %B1JS without an error.
    ixmenu_l sc_n = ii_test_l.menu_n(db_c, "REAL", "SET{WA=@B1JF,WB=%B1JS}", "SET{%B1JS=\"s2\"}");
    assertEquals("", sc_n.z_n.err_s);
    assertEquals("f", ii_test_l.data_s(sc_n, "WA"));
    assertEquals("s", ii_test_l.data_s(sc_n, "WB"));
    assertEquals("s2", ii_test_l.data_s(sc_n, "%B1JS"));
    ii_test_l.close_v(sc_n);
    // In TEST, @B1JF reads the row whose SYSTEM_TEST is TEST, giving t, and assigning an @ item
    // fails.
    sc_n = ii_test_l.menu_n(db_c, "TEST", "SET{WA=@B1JF}", "SET{@B1JF=\"z\"}");
    assertEquals("t", ii_test_l.data_s(sc_n, "WA"));
    assertEquals("not set (data name @..) \"@B1JF\"", sc_n.z_n.err_s);
    ii_test_l.close_v(sc_n);
    end_v(db_n);
  }

  @ParameterizedTest
  @ValueSource(chars = {'L', 'P'})
  void job_command_starts_a_child_job_with_the_person(char db_c) throws Exception
  { // the parent's SET clears the err_s that the free-window probe left; the child closes itself
    ixmenu_l db_n = db_n(db_c, menu_s("01"), menu_s("04"), prog_s("B1JB010101", 1, "JOB{\"B1JB010104\",\"\"}")
      , prog_s("B1JB010101", 2, "SET{WA=1}"), prog_s("B1JB010104", 1, "SET{_ESC=1}")
      , prog_s("B1JB010104", 2, "SET{_CLICK=\"{ESC}\"}"));
    // The person B1P passed here is expected later in the SYSTEM_PERSON column of the child job's
    // use row.
    ixmenu_l sc_n = ii_test_l.job_n(db_c, "REAL", "B1JB010101", "ZZZZZZ_ARG_PERSON=B1P", "ZZZZZZ_ARG_SECURITY=A");
    assertEquals("", sc_n.z_n.err_s);
    String s = "";
    // The query is tried up to 120 times, 500 ms apart (about a minute), until it returns any
    // text.
    for (int i = 0; i < 120 && s.isEmpty(); i++, Thread.sleep(500))
      s = rows_s(db_n, "SELECT SYSTEM_PERSON FROM ~_I_USE_TABLE WHERE SYSTEM_JOB='B1JB010104'");
    assertEquals("B1P\n", s);
    ii_test_l.close_v(sc_n);
    end_v(db_n);
  }
}
