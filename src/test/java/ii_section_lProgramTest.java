/*
 * Runs PROGRAM, PROGRAM2, INSERT and the REPLACE_ lines against tables created for the test in the
 * TEST database, on MariaDB and PostgreSQL. db_n opens a second window used only to build and read
 * the tables, so the checks go through a connection other than the run's. Each test drops its
 * tables with end_v. Rows are compared as one string from rows_s, where Z_CANCEL blank shows as A
 * and any other value as C.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** PROGRAM, PROGRAM2, INSERT and REPLACE_... on tables B1_.. of the TEST work database. */
class ii_section_lProgramTest
{
  // Tables "NAME" or "NAME VALUES(..)" of WK1, WD1, Z_CANCEL (a name ending in P: no Z_ columns).
  static ixmenu_l db_n(char db_c, String... table_sx) throws Exception
  { ixmenu_l sc_n = ii_z_mt_lTest.sql_n(db_c, "TEST");
    // Each spec drops the table and recreates it with key WK1. When the spec has a VALUES part,
    // its rows are inserted. For example, "B1_T VALUES('K1','x',' ')" becomes INSERT INTO
    // B1_T(WK1,WD1,Z_CANCEL) VALUES('K1','x',' '). Empty statements are skipped.
    for (String s : table_sx)
    { String t_s = s.split(" ")[0];
      for (String q_s : new String[]{"DROP TABLE IF EXISTS " + t_s, "CREATE TABLE " + t_s
        + "(WK1 CHAR(4) NOT NULL,WD1 CHAR(10) DEFAULT ' ' NOT NULL" + (t_s.endsWith("P") ? ""
        : "," + sc_n.z_mt_n.z_create_s()) + ",PRIMARY KEY(WK1))", t_s.equals(s) ? ""
        : "INSERT INTO " + t_s + "(WK1,WD1,Z_CANCEL)" + s.substring(t_s.length())})
        if (!q_s.isEmpty()) assertEquals(0, sc_n.z_mt_n.sql_n.sql_usr(q_s, "TEST"), sc_n.z_n.err_s);
    }
    return sc_n;
  }

  // The rows of a table as "key data state,..": state A (Z_CANCEL ' ') or C.
  static String rows_s(ixmenu_l sc_n, String t_s, boolean z_b) throws Exception
  { return ii_z_mt_lTest.rows_s(sc_n, "SELECT WK1,WD1" + (z_b ? ",CASE WHEN Z_CANCEL=' ' THEN 'A' ELSE 'C' END" : "")
      + " FROM " + t_s + " ORDER BY WK1").replace('\t', ' ').replace('\n', ',');
  }

  /**
   * Drops the tables through this window's connection before closing it.
   */
  static void end_v(ixmenu_l sc_n, String... t_sx)
  { for (String t_s : t_sx) sc_n.z_mt_n.sql_n.sql_usr("DROP TABLE " + t_s, "TEST");
    ii_test_l.close_v(sc_n);
  }

  static String p_s(String mode_s)
  { return "PROGRAM{\"" + mode_s + "\",\"B1_T\",\"WK1\",\"WD1\",\"\"}";
  }

  static String p2_s(String mode_s)
  { return "PROGRAM2{\"" + mode_s + "\",\"B1_P\",\"WK1\",\"WD1\",\"\"}";
  }

  static String set_s(String k_s, String d_s)
  { return "SET{WK1=\"" + k_s + "\",WD1=\"" + d_s + "\"}";
  }

  @ParameterizedTest
  @ValueSource(chars = {'L', 'P'})
  void program_modes_0_to_3_with_flags_e_p_n(char db_c) throws Exception
  { ixmenu_l db_n = db_n(db_c, "B1_T");
    // WA takes d2 from the mode 0 read after the mode 3 change. WB stays empty because the read
    // after mode 1 leaves WD1 empty. The whole run ends with no error, and only K1 d4 and K2 f
    // remain.
    ixmenu_l sc_n = ii_test_l.menu_n(db_c, "TEST", set_s("K1", "d1"), p_s("2"), set_s("K1", "d2"), p_s("3")
      , "SET{WD1=\"\"}", p_s("0"), "SET{WA=WD1}", p_s("1"), p_s("0"), "SET{WB=WD1}", p_s("1E")
      , set_s("K1", "d3"), p_s("2"), set_s("K2", "e"), p_s("3E"), set_s("K3", "e"), p_s("3PE")
      , set_s("K1", "d4"), p_s("2E"), set_s("K1", "d5"), p_s("2N"), set_s("K4", "x"), p_s("1N")
      , set_s("K2", "f"), p_s("3P"));
    assertEquals("", sc_n.z_n.err_s);
    assertEquals("d2", ii_test_l.data_s(sc_n, "WA"));
    assertEquals("", ii_test_l.data_s(sc_n, "WB"));
    assertEquals("K1 d4 A,K2 f A,", rows_s(db_n, "B1_T", true));
    ii_test_l.close_v(sc_n);
    end_v(db_n, "B1_T");
  }

  @ParameterizedTest
  @ValueSource(chars = {'L', 'P'})
  void program2_works_on_rows_without_z_columns(char db_c) throws Exception
  { ixmenu_l db_n = db_n(db_c, "B1_P");
    // The first PROGRAM2 has no key column and WK1 as data, adding row K0. Mode 1 lines take K0
    // and K1 out again. The last line reads WD1 through its where clause alone.
    ixmenu_l sc_n = ii_test_l.menu_n(db_c, "TEST", set_s("K0", ""), "PROGRAM2{\"2\",\"B1_P\",\"\",\"WK1\",\"\"}"
      , p2_s("1"), set_s("K1", "a"), p2_s("2"), set_s("K2", "a"), p2_s("2")
      , set_s("K2", "b"), p2_s("3"), set_s("K1", ""), p2_s("1"), "PROGRAM2{\"0\",\"B1_P\",\"\",\"WD1\",\"WK1='K2'\"}");
    assertEquals("", sc_n.z_n.err_s);
    assertEquals("b", ii_test_l.data_s(sc_n, "WD1"));
    assertEquals("K2 b,", rows_s(db_n, "B1_P", false));
    ii_test_l.close_v(sc_n);
    end_v(db_n, "B1_P");
  }

  @ParameterizedTest
  @ValueSource(chars = {'L', 'P'})
  void insert_adds_a_row_of_items(char db_c) throws Exception
  { ixmenu_l db_n = db_n(db_c, "B1_T");
    // The new row is active, with Z_CANCEL blank.
    ixmenu_l sc_n = ii_test_l.menu_n(db_c, "TEST", set_s("K1", "x"), "INSERT{\"B1_T\",\"WK1,WD1\"}");
    assertEquals("", sc_n.z_n.err_s);
    assertEquals("K1 x A,", rows_s(db_n, "B1_T", true));
    ii_test_l.close_v(sc_n);
    end_v(db_n, "B1_T");
  }

  @ParameterizedTest
  @ValueSource(chars = {'L', 'P'})
  void program_stops_on_data_count_and_sql_errors(char db_c) throws Exception
  { ixmenu_l db_n = db_n(db_c, "B1_T VALUES('K1','x',' ')");
    // Each case is a value line, a PROGRAM line and expected text: adding an existing K1, changing
    // a missing K9, and a table that does not exist. The text is compared upper-cased, so the case
    // the database uses in its message does not matter.
    String[][] a = {{set_s("K1", "y"), p_s("2"), "over (data count) \"1\""}
      , {set_s("K9", "y"), p_s("3"), "bad (data count is zero) \"0\""}
      , {set_s("K1", "y"), "PROGRAM{\"0\",\"B1_NONE\",\"WK1\",\"WD1\",\"\"}", "B1_NONE"}};
    for (String[] s : a)
    { ixmenu_l sc_n = ii_test_l.menu_n(db_c, "TEST", s[0], s[1]);
      assertTrue(sc_n.z_n.err_s.toUpperCase().contains(s[2].toUpperCase()), sc_n.z_n.err_s);
      // Only the SQL error case fills db_error_s, and it begins with the database letter.
      assertEquals(s == a[2] ? db_c : 0, sc_n.z_n.db_error_s.isEmpty() ? 0 : sc_n.z_n.db_error_s.charAt(0));
      ii_test_l.close_v(sc_n);
    }
    // None of the stopped lines changed the seeded row.
    assertEquals("K1 x A,", rows_s(db_n, "B1_T", true));
    end_v(db_n, "B1_T");
  }

  @ParameterizedTest
  @ValueSource(chars = {'L', 'P'})
  void replace_commands_merge_the_input_table(char db_c) throws Exception
  { String[] c_sx = {"ALL", "ALL2", "PART", "PART2", "PART_ADD", "PART_ADD2", "PART_CHANGE", "PART_CHANGE2", "PART_CANCEL"};
    String[] t_sx = new String[10], line_sx = new String[10];
    line_sx[0] = "SET{WA=1}";
    // Input rows: A and E are active with new data, B and F are cancelled, G is a new active key
    // and H a new cancelled one.
    t_sx[9] = "B1_I VALUES('A','a2',' '),('B','b2','X'),('E','e2',' '),('F','f2','X'),('G','g',' '),('H','h','X')";
    for (int i = 0; i < 9; i++)
    { t_sx[i] = "B1_O" + i + " VALUES('A','a',' '),('B','b',' '),('C','c',' '),('E','e','X'),('F','f','X')";
      // For example, i=0 gives REPLACE_ALL{"B1_O0","B1_I","WK1","WD1","*O*.WK1<>'C'",""}. Only ALL
      // gets an output condition and only PART gets an input condition.
      line_sx[i + 1] = "REPLACE_" + c_sx[i] + "{\"B1_O" + i + "\",\"B1_I\",\"WK1\",\"WD1\",\""
        + (0 == i ? "*O*.WK1<>'C'" : "") + "\",\"" + (2 == i ? "I.WK1<>'G'" : "") + "\"}";
    }
    ixmenu_l db_n = db_n(db_c, t_sx);
    ixmenu_l sc_n = ii_test_l.menu_n(db_c, "TEST", line_sx);
    assertEquals("", sc_n.z_n.err_s);
    // For ALL, C is missing from the input but stays active because its condition leaves C out.
    // ALL2 has no condition, so C ends cancelled. PART's I.WK1<>'G' keeps G from being added.
    String[] r_sx = {"A a2 A,B b C,C c A,E e2 A,F f C,G g A,", "A a2 A,B b2 A,C c C,E e2 A,F f2 A,G g A,H h A,"
      , "A a2 A,B b C,C c A,E e2 A,F f C,", "A a2 A,B b2 A,C c A,E e2 A,F f2 A,G g A,H h A,"
      , "A a A,B b A,C c A,E e2 A,F f C,G g A,", "A a A,B b A,C c A,E e2 A,F f2 A,G g A,H h A,"
      , "A a2 A,B b A,C c A,E e C,F f C,", "A a2 A,B b2 A,C c A,E e C,F f C,", "A a A,B b C,C c A,E e C,F f C,"};
    for (int i = 0; i < 9; i++) assertEquals(r_sx[i], rows_s(db_n, "B1_O" + i, true), c_sx[i]);
    ii_test_l.close_v(sc_n);
    end_v(db_n, "B1_I", "B1_O0", "B1_O1", "B1_O2", "B1_O3", "B1_O4", "B1_O5", "B1_O6", "B1_O7", "B1_O8");
  }
}
