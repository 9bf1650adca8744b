/*
 * Tests the time-job calls of ii_z_mt_l on both database kinds. insert_time_log writes a log row.
 * update_time writes the status, plus the other columns only when they changed, into the time row
 * picked by hh_s and mm_s. In TEST mode, update_time writes the test status column and
 * insert_time_log adds no row. Hour 99 keeps these rows apart, so they can be deleted before and
 * after. time_send_v is checked by running this class's main in a child JVM, which sends a
 * datagram to a loopback socket whose port is passed in I_SOCKET_PORT.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class ii_z_mt_lTimeTest
{
  // The first row of sql_s (or []) on the REAL connection.
  static List<Object> row_a(ixmenu_l sc_n, String sql_s)
  { assertEquals(0, sc_n.z_mt_n.sql_n.sql_dbo_zzzz(sql_s), sc_n.z_n.err_s);
    return sc_n.z_mt_n.sql_n.sql_a;
  }

  // The child JVM of the datagram check, with I_SOCKET_PORT in its environment.
  public static void main(String[] a) throws Exception
  { ixmenu_l sc_n = ii_test_l.menu_n('L', "TEST", "SET{WA=1}");
    sc_n.z_mt_n.time_send_v("", "ABCD010203", "S", "DONE");
    // The exit code carries the result back to the test: 0 only when time_send_v left err_s empty.
    System.exit(sc_n.z_n.err_s.isEmpty() ? 0 : 1);
  }

  @Test
  void time_job_calls_write_the_log_and_the_changed_columns_and_send() throws Exception
  { for (char db_c : new char[]{'L', 'P'})
    { ixmenu_l sc_n = ii_test_l.menu_n(db_c, "REAL", "SET{WA=1}");
      ii_z_mt_l m_n = sc_n.z_mt_n;
      String log_s = m_n.sql_n.m_real_dbo_zzzzzz_s() + "_I_TIME_LOG_TABLE", time_s = log_s.replace("_LOG", "");
      // Hour 99 and minute 01 pick the time row inserted below.
      sc_n.z_n.hh_s = "99";
      sc_n.z_n.mm_s = "01";
      row_a(sc_n, "DELETE FROM " + log_s + " WHERE SYSTEM_HH='99'");
      row_a(sc_n, "DELETE FROM " + time_s + " WHERE SYSTEM_HH='99'");
      row_a(sc_n, "INSERT INTO " + time_s + "(SYSTEM_HH,SYSTEM_MIN) VALUES('99','01')");
      // The apostrophe in "it's" checks that the message is stored as written.
      assertEquals(0, m_n.insert_time_log("20260102030405000", "ABCD010203", "S", "it's"));
      List<Object> r_a = row_a(sc_n, "SELECT SYSTEM_MIN,SYSTEM_MENU0,SYSTEM_COUNT,SYSTEM_START_TIME,SYSTEM_JOB,SYSTEM_LOG,"
        + m_n.db_n.now8_s + ",Z_ADD FROM " + log_s + " WHERE SYSTEM_HH='99'");
      // SYSTEM_MENU0 holds the first four characters of the job, ABCD from ABCD010203, and the
      // count starts at 1.
      assertEquals(Arrays.asList("01", "ABCD", "1", "20260102030405000", "ABCD010203", "it's"), r_a.subList(0, 6));
      assertEquals(8, ((String)r_a.get(6)).length());
      // Z_ADD must be the eight characters of now8 followed by nine digits, 17 characters in all.
      assertTrue(((String)r_a.get(7)).matches(r_a.get(6) + "\\d{9}"), r_a.toString());
      // update_time: the status always, the other columns when they changed
      m_n.jobg_begin_time_s = "B1";
      m_n.jobg_begin_menu_s = "menu";
      assertEquals(0, m_n.update_time("RUN", "m1"));
      String sel_s = "SELECT SYSTEM_REAL_STATUS,SYSTEM_REAL_BEGIN_TIME,SYSTEM_REAL_BEGIN_MENU,SYSTEM_REAL_MESSAGE"
        + ",SYSTEM_TEST_STATUS FROM " + time_s + " WHERE SYSTEM_HH='99' AND SYSTEM_MIN='01'";
      assertEquals(Arrays.asList("RUN", "B1", "menu", "m1", ""), row_a(sc_n, sel_s));
      // With jobg_begin_time_s still B1, the update below leaves the X in the begin time, while
      // the new message m2 replaces the X message.
      row_a(sc_n, "UPDATE " + time_s + " SET SYSTEM_REAL_BEGIN_TIME='X',SYSTEM_REAL_MESSAGE='X' WHERE SYSTEM_HH='99'");
      assertEquals(0, m_n.update_time("END", "m2"));
      assertEquals(Arrays.asList("END", "X", "menu", "m2", ""), row_a(sc_n, sel_s));
      // TEST: its own columns, and no log
      sc_n.z_n.test_s = "TEST";
      assertEquals(0, m_n.update_time("T", "m2"));
      assertEquals(Arrays.asList("END", "X", "menu", "m2", "T"), row_a(sc_n, sel_s));
      assertEquals(0, m_n.insert_time_log("", "ABCD010203", "S", "t"));
      // The count stays at 1: the TEST call added no log row.
      assertEquals("1", row_a(sc_n, "SELECT COUNT(*) FROM " + log_s + " WHERE SYSTEM_HH='99'").get(0));
      row_a(sc_n, "DELETE FROM " + log_s + " WHERE SYSTEM_HH='99'");
      row_a(sc_n, "DELETE FROM " + time_s + " WHERE SYSTEM_HH='99'");
      ii_test_l.close_v(sc_n);
    }
    // time_send_v: "99 TAB TAB status" to 127.0.0.1 on I_SOCKET_PORT
    try (DatagramSocket s_n = new DatagramSocket(0, InetAddress.getLoopbackAddress()))
    { ProcessBuilder pb_n = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString()
        , "-cp", System.getProperty("java.class.path"), "ii_z_mt_lTimeTest").inheritIO();
      pb_n.environment().put("I_SOCKET_PORT", "" + s_n.getLocalPort());
      Process p_n = pb_n.start();
      // The 60 s timeout makes receive throw instead of waiting forever if no datagram comes.
      s_n.setSoTimeout(60000);
      DatagramPacket d_n = new DatagramPacket(new byte[100], 100);
      s_n.receive(d_n);
      assertEquals("99\t\tDONE", new String(d_n.getData(), 0, d_n.getLength(), StandardCharsets.UTF_8));
      // Waiting only after the datagram arrives checks that the child also exited with 0.
      assertEquals(0, p_n.waitFor());
    }
  }
}
