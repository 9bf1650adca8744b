/*
 * Runs ICHART and IPRINT lines of a menu program on MariaDB and PostgreSQL, then checks the text
 * files they write under the run's TMP directory and the lines they add to PROCESS.LOG. The chart
 * and print rows are seeded through the first window's SQL connection and deleted in a finally
 * block, so the second run's files are read only after those rows are gone. The second test checks
 * the VERSION files and the stop on an unknown IPRINT option.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;

/** ICHART and IPRINT: the chart and print data go to files in I/TMP and on to the stand-ins. */
class ii_section_lChartTest
{
  // The drive's PROCESS.LOG once it holds n lines: the stand-ins are not waited for.
  static String log_s(Path t_n, int n) throws Exception
  { Path p_n = t_n.resolve("PROCESS.LOG");
    // Polls up to 300 times at 100 ms each, about 30 seconds, until the log exists and holds at
    // least n lines. After that it reads the file anyway, so a log that is still missing throws
    // from readString.
    for (int i = 0; i < 300 && (!Files.exists(p_n) || Files.readAllLines(p_n).size() < n); i++)
      Thread.sleep(100);
    return Files.readString(p_n);
  }

  @Test
  void ichart_and_iprint_hand_over_the_files_they_wrote_with_the_rows_in_them() throws Exception
  { for (char db_c : new char[]{'L', 'P'})
    { ixmenu_l sc_n = ii_test_l.menu_n(db_c, "TEST", "ICHART{'T7C','','A'}");
      // With no T7C rows yet, the run stops with this error. Its window stays open only so its SQL
      // connection can seed and clear the tables.
      assertEquals("ICHART{T7C} zero count", sc_n.z_n.err_s);
      ii_sql_l q_n = sc_n.z_mt_n.sql_n;
      String del_s = "DELETE FROM ZZZZZZ_OZZ_CHART_TABLE WHERE SYSTEM_CHART='T7C'";
      String del2_s = "DELETE FROM ZZZZZZ_OZZ_PRINT_TABLE WHERE SYSTEM_PRINT='T7P'";
      q_n.sql_usr(del_s, "TEST");
      q_n.sql_usr(del2_s, "TEST");
      // SYSTEM_CHART_NO 2 goes in before 1, yet the file lists CHART_TYPE first. The blank DATA2
      // of that row is dropped, giving A.CHART_TYPE=LINE, while TITLE joins its data as T1,T2.
      assertEquals(0, q_n.sql_usr("INSERT INTO ZZZZZZ_OZZ_CHART_TABLE(SYSTEM_CHART,SYSTEM_CHART_NO"
        + ",SYSTEM_CHART_KEY1,SYSTEM_CHART_KEY2,SYSTEM_CHART_DATA1,SYSTEM_CHART_DATA2) VALUES"
        + "('T7C',2,'A','TITLE','T1','T2'),('T7C',1,'A','CHART_TYPE','LINE',' ')", "TEST"), sc_n.z_n.err_s);
      // Rows go in as 2, 1, 3 and come out in 00IPRINTB2.TXT as P1, P2, P3.
      assertEquals(0, q_n.sql_usr("INSERT INTO ZZZZZZ_OZZ_PRINT_TABLE(SYSTEM_PRINT,SYSTEM_SEQ"
        + ",SYSTEM_PRINT_DATA) VALUES('T7P',2,'P2'),('T7P',1,'P1'),('T7P',3,'P3')", "TEST"));
      ixmenu_l sc2_n = null;
      try
      { sc2_n = ii_test_l.menu_n(db_c, "TEST", "ICHART{'T7C','','A',\"SELECT 1,2;SELECT 'a;b',3\"}"
          , "IPRINT{'T7P','DISPLAY','B','SELECT 7,8'}", "ICHART{'','TEST_DATA','C'}");
      }
      finally
      { q_n.sql_usr(del_s, "TEST");
        q_n.sql_usr(del2_s, "TEST");
        ii_test_l.close_v(sc_n);
      }
      assertEquals(sc2_n.z_n.get_n(sc2_n.z_n.lang_a, sc2_n.z_mt_n.txt_ok_0), sc2_n.status_s, sc2_n.z_n.err_s);
      String t_s = sc2_n.z_n.get_tmp_path_s(sc2_n.z_n.dir_s);
      assertEquals(List.of("A.CHART_TYPE=LINE", "A.TITLE=T1,T2"), Files.readAllLines(Path.of(t_s + "00ICHARTA1.TXT")));
      assertEquals(List.of("a;b\t3"), Files.readAllLines(Path.of(t_s + "00ICHARTA3.TXT")));
      String log_s = log_s(Path.of(t_s), 11);
      // Each expected line is matched together with its newline, so a row count such as 1 cannot
      // pass on a line that ends in a longer number.
      for (String s : new String[]{"ICHART file " + t_s + "00ICHARTA1.TXT 2", "ICHART file " + t_s + "00ICHARTA2.TXT 1"
        , "ICHART file " + t_s + "00ICHARTA3.TXT 1", "IPRINT option DISPLAY", "IPRINT file " + t_s + "00IPRINTB1.TXT 1"
        , "IPRINT file " + t_s + "00IPRINTB2.TXT 3", "ICHART file " + t_s + "00ICHARTC5.TXT 5"})
        assertTrue(log_s.contains(s + "\n"), s + " in " + log_s);
      assertEquals(List.of("P1", "P2", "P3"), Files.readAllLines(Path.of(t_s + "00IPRINTB2.TXT")));
      ii_test_l.close_v(sc2_n);
    }
  }

  @Test
  void version_is_waited_for_and_a_bad_option_stops_with_rc_5() throws Exception
  { ii_z_l z_n = new ii_z_l();    // the stand-ins' drive: the I_DRIVE they inherit
    Path t_n = Path.of(z_n.get_tmp_path_s(z_n.dir_s));
    // Deleted first so that copies left by an earlier run cannot pass. They are read right after
    // the run returns, with no polling.
    Files.deleteIfExists(t_n.resolve("VERSION_ICHART.TXT"));
    Files.deleteIfExists(t_n.resolve("VERSION_IPRINT.TXT"));
    ixmenu_l sc_n = ii_test_l.menu_n('L', "TEST", "ICHART{'','VERSION'}", "IPRINT{'','VERSION'}"
      , "IPRINT{'T7P','BAD'}");
    assertEquals(List.of("1"), Files.readAllLines(t_n.resolve("VERSION_ICHART.TXT")));
    assertEquals(List.of("10"), Files.readAllLines(t_n.resolve("VERSION_IPRINT.TXT")));
    assertEquals(5, sc_n.z_mt_n.program_n.section_n.rc);
    assertEquals("IPRINT{,BAD}", sc_n.z_n.err_s);
    ii_test_l.close_v(sc_n);
  }
}
