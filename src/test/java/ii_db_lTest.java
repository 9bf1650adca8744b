/*
 * Checks the SQL that ii_z_mt_l builds for each database dialect. The first test picks each
 * dialect and runs program lines with SQL tracing on, then searches the trace for that dialect's
 * pieces. The second test calls the text helpers directly and compares exact strings, including
 * the dialect-specific ones. Each test starts the menu through ii_test_l.menu_n and ends with
 * close_v.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

class ii_db_lTest
{
  // The SQL traced (_RETURN_SQL=1) by use_job, job_program_b and each line after
  // set_db_soft_v(soft_s); without a connection each stops at its first statement.
  static String sql_s(ixmenu_l sc_n, String soft_s, String... line_sx) throws Exception
  { sc_n.z_mt_n.set_db_soft_v(soft_s);
    sc_n.z_n.trace_add_s = "OT";
    sc_n.z_mt_n.use_job(1);
    sc_n.z_mt_n.job_program_b();
    for (String s : line_sx)
    { sc_n.z_n.program_a.clear();
      sc_n.z_n.program_a.add(s);
      sc_n.z_mt_n.program_n.run();
    }
    // Returns the whole trace file as it stands after these runs.
    return Files.readString(Path.of(sc_n.z_n.get_tmp_path_s(sc_n.z_n.dir_s), sc_n.z_n.trace_file_s));
  }

  @Test
  void each_dialect_builds_its_sql_pieces() throws Exception
  { ixmenu_l sc_n = ii_test_l.menu_n('L', "REAL", "SET{_RETURN_SQL=1}", "SET{WK=\"AB\"}", "SET{W0N=5}");
    // An empty err_s means startup finished without a failed step.
    assertEquals("", sc_n.z_n.err_s);
    // Each row gives the dialect code for set_db_soft_v, then db_c followed by the string-join
    // operator c_s, then fragments the trace must contain. "O12" gives 'O' with "||", and "" gives
    // 'M' with "+".
    String[][] d_sxx = {
      {"", "M+", "FROM I_AB_R_M_ZZZZZZ.DBO.ZZZZZZ_I_MENU_TABLE", "(CONVERT(CHAR(23),GETDATE(),121)"
        , "',0  WHERE NOT EXISTS(", "FROM T1(UPDLOCK) WHERE WK=N'AB'", ",N'AB',5)"
        , "UPDATE O  SET Z_CANCEL=REPLACE(", " FROM T1 O WHERE NOT EXISTS(SELECT WK FROM T2 I WHERE O.WK=I.WK"},
      {"O12", "O||", "FROM I_AB_R_D_ZZZZZZ.ZZZZZZ_I_MENU_TABLE", ")VALUES(TO_CHAR(SYSDATE,'YYYYMMDDHH24MISS')||'000',"
        , "',0 FROM DUAL WHERE NOT EXISTS(", "FROM T1 WHERE WK=N'AB' FOR UPDATE"
        , "UPDATE T1 O SET (Z_ADD,Z_ADD_PERSON,Z_CHANGE,Z_CHANGE_PERSON,Z_CANCEL,Z_LAST_COMPUTER,Z_LAST_JOB,W0N)=(SELECT CASE WHEN O.Z_CANCEL"},
      {"I", "I||", "FROM I_AB_R_M_ZZZZZZ.ZZZZZZ_I_MENU_TABLE", "',0 FROM SYSIBM.SYSDUMMY1 WHERE"
        , "FROM T1 WHERE WK='AB' FOR UPDATE WITH RS", ",'AB',5)", "CAST(REPLACE(REPLACE(CHAR(CURRENT TIMESTAMP)"},
      {"D", "D||", "CAST(SYSTEM_PERMISSION AS VARCHAR(4)),SYSTEM_PART", "FROM RDZZZZZZ_I_MENU_TABLE"
        , "',0 FROM RDB$DATABASE WHERE", "LEFT(REPLACE(REPLACE(REPLACE(REPLACE(CURRENT_TIMESTAMP"},
      {"SYMF", "F||", "FROM IABRMZZZZZZ.ZZZZZZ_I_MENU_TABLE", "FROM RDBII_SYSTEM.RDBII_ASSISTTABLE WHERE"
        , "UPDATE T1  SET Z_CANCEL=SUBSTRING(", "I WHERE T1.WK=I.WK"},
      {"H", "H||", "FROM IABRDZZZZZZ.ZZZZZZ_I_MENU_TABLE", "',0 FROM IABRDZZZZ.ZZZZZZ_DUAL_TABLE WHERE"
        , "AS CHAR(20)),'-',''),':',''),' ','')||'000',"}};
    for (String[] d_sx : d_sxx)
    { String t_s = sql_s(sc_n, d_sx[0], "PROGRAM{\"2\",\"T1\",\"WK\",\"W0N\",\"\"}", "INSERT{\"T1\",\"WK,W0N\"}"
        , "REPLACE_ALL{\"T1\",\"T2\",\"WK\",\"W0N\",\"\",\"\"}", "REPLACE_PART_ADD{\"T1\",\"T2\",\"WK\",\"W0N\",\"\",\"\"}");
      assertEquals(d_sx[1].charAt(0), sc_n.z_n.db_c);
      assertEquals(d_sx[1].substring(1), sc_n.z_mt_n.db_n.c_s);
      // On failure, the message shows the missing fragment together with the full trace.
      for (int i = 2; i < d_sx.length; i++) assertTrue(t_s.contains(d_sx[i]), d_sx[i] + "\n" + t_s);
    }
    ii_test_l.close_v(sc_n);
  }

  @Test
  void sql_text_helpers_follow_their_branches() throws Exception
  { ixmenu_l sc_n = ii_test_l.menu_n('L', "REAL", "SET{WA=7}");
    ii_z_mt_l m_n = sc_n.z_mt_n;
    ii_z_l z_n = sc_n.z_n;
    String nl_s = z_n.new_line_s(), t_s = m_n.db_n.now17_s, c_s = m_n.sql_char_s(z_n.computer_s);
    // set_where_s: type, mark2, mark3 and @SELECT
    assertEquals("X>=0", m_n.set_where_s(new ii_data_l("X", "", "+", z_n)));
    assertEquals("D>='1753-01-01'", m_n.set_where_s(new ii_data_l("D", "", "E", z_n)));
    ii_data_l n = new ii_data_l("A.C", "a'b\\", "", z_n);
    // With no marks, text becomes LIKE with a trailing %, and quotes and backslashes are doubled.
    assertEquals("A.C LIKE 'a''b\\\\%'", m_n.set_where_s(n));
    n.mark2_c = 'O';
    assertEquals("A.C='a''b\\\\'", m_n.set_where_s(n));
    n.mark3_s = "<>";
    assertEquals("A.C<>'a''b\\\\'", m_n.set_where_s(n));
    n.mark3_s = "E";
    // mark3 "E" matches the end: RTRIM, and the % moves to the front.
    assertEquals("RTRIM(A.C) LIKE '%a''b\\\\'", m_n.set_where_s(n));
    n.mark3_s = "I";
    n.select_s = "F(?WA?)";
    // mark3 "I" puts % on both sides, and select_s with ?WA? replaced stands in for the column.
    assertEquals("F(7) LIKE '%a''b\\\\%'", m_n.set_where_s(n));
    // Escaping leaves data_s itself as it was.
    assertEquals("a'b\\", n.data_s);
    // sql_data_s: numbers, empty text, dates
    assertEquals("0", m_n.sql_data_s(new ii_data_l("X", "-0.00", "-", z_n), ""));
    assertEquals("'12%'", m_n.sql_data_s(new ii_data_l("X", "12", "-", z_n), "L"));
    assertEquals("' '", m_n.sql_data_s(new ii_data_l("X", "", "", z_n), ""));
    assertEquals("'2026-01-02'", m_n.sql_data_s(new ii_data_l("X", "20260102", "E", z_n), ""));
    // check_and_s
    assertEquals("", m_n.check_and_s("SECTION2", "V=1", " ", "", ""));
    assertEquals(" AND(V=1 AND W=2)" + nl_s, m_n.check_and_s("SECTION", "V=1", " AND W=2", "", ""));
    assertEquals("?_AND_SPACE?" + nl_s, m_n.check_and_s("SELECT", "", "?_AND_SPACE?", "", ""));
    // z_update_s: one set, the column list, the value list, the pairs
    assertEquals("O.Z_CANCEL=" + t_s + ",O.Z_CANCEL_PERSON=' ',O.Z_LAST_COMPUTER=" + c_s + ",O.Z_LAST_JOB=' '"
      , m_n.z_update_s("CANCEL", "", "O."));
    assertTrue(m_n.z_update_s("ADD", "", "").contains(",Z_CHANGE=CAST(' ' AS CHAR(17)),Z_CANCEL=CAST(' ' AS CHAR(17)),"));
    assertEquals("Z_ADD,Z_ADD_PERSON,Z_CHANGE,Z_CHANGE_PERSON,Z_CANCEL,Z_LAST_COMPUTER,Z_LAST_JOB"
      , m_n.z_update_s("ADD_CHANGE1", "O.", ""));
    assertEquals("CASE WHEN O.Z_CANCEL=' ' THEN O.Z_ADD ELSE " + t_s + " END,CASE WHEN O.Z_CANCEL=' ' THEN O.Z_ADD_PERSON ELSE ' ' END"
      + ",CASE WHEN O.Z_CANCEL=' ' THEN " + t_s + " ELSE O.Z_CHANGE END,CASE WHEN O.Z_CANCEL=' ' THEN ' ' ELSE O.Z_CHANGE_PERSON END"
      + ",CAST(' ' AS CHAR(17))," + c_s + ",' '", m_n.z_update_s("ADD_CHANGE2", "O.", ""));
    assertTrue(m_n.z_update_s("ADD_CHANGE", "O.", "").startsWith("Z_ADD=CASE WHEN O.Z_CANCEL=' ' THEN O.Z_ADD ELSE "));
    // the dialect's own: DB2 dates with a time, N'' for an N item
    m_n.set_db_soft_v("I");
    // DB2 adds a midnight time to the date bound.
    assertEquals("D>='2026-01-02 00:00:00'", m_n.set_where_s(new ii_data_l("D", "20260102", "E", z_n)));
    m_n.set_db_soft_v("O12");
    assertEquals("N'x'", m_n.sql_data_s(new ii_data_l("X", "x", "N", z_n), ""));
    ii_test_l.close_v(sc_n);
  }
}
