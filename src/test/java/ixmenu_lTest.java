/*
 * Tests the menu window ixmenu_l. A started menu runs its program, sets its title and status, and
 * holds a numbered window file in the temp directory; a second menu of the same drive gets the
 * next number, and both files are gone after closing. child_i runs the program in a child JVM to
 * check ESC closing and the VERSION run. Other checks cover a broken language file, a bad option
 * file and an unknown command; the unknown command also gets a row in the error table, in REAL
 * only.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dialog;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class ixmenu_lTest
{
  @Test
  void menu_starts_runs_its_program_and_holds_its_window_file() throws Exception
  { ixmenu_l sc_n = ii_test_l.menu_n('L', "TEST", "SET{_TITLE=\"T1\"}", "OUTPUT{\"row\",_SYSTEM}");
    assertEquals("", sc_n.z_n.err_s);
    assertTrue(sc_n.getTitle().contains("[T1]"), sc_n.getTitle());
    assertEquals("[T1]", sc_n.screen_a.get(1028)[0]);
    assertEquals("Ended normally", sc_n.status_s);
    assertEquals("AB", sc_n.z_mt_n.program_n.sql0_a.get(1));
    Path w_n = Path.of(sc_n.z_mt_n.window_file_s);
    assertTrue(w_n.endsWith("$WINDOW00$.$$$") && Files.exists(w_n));
    // a second menu of the same drive at the same time
    ixmenu_l sc2_n = ii_test_l.start_n(Path.of(sc_n.z_n.os_drive_s), "EN", "TEST", "TEST_L.I");
    Path w2_n = Path.of(sc2_n.z_mt_n.window_file_s);
    assertTrue(w2_n.endsWith("$WINDOW01$.$$$") && Files.exists(w2_n));
    assertTrue(sc2_n.getTitle().startsWith("01 "), sc2_n.getTitle());
    ii_test_l.close_v(sc2_n);
    ii_test_l.close_v(sc_n);
    // Closing each menu removes its own window file.
    assertFalse(Files.exists(w_n) || Files.exists(w2_n));
  }

  // Runs the menu program in a child process: its exit code, -1 when it did not end.
  static int child_i(Path d_n, String... a) throws Exception
  { String[] c_sx = new String[4 + a.length];
    c_sx[0] = Path.of(System.getProperty("java.home"), "bin", "java").toString();
    c_sx[1] = "-cp"; c_sx[2] = System.getProperty("java.class.path"); c_sx[3] = "ixmenu_l";
    System.arraycopy(a, 0, c_sx, 4, a.length);
    ProcessBuilder b_n = new ProcessBuilder(c_sx).inheritIO();
    b_n.environment().put("I_DRIVE", d_n.toString());
    Process p_n = b_n.start();
    // Waits up to 60 s; otherwise the child is killed and -1 is returned, which no caller expects.
    if (p_n.waitFor(60, TimeUnit.SECONDS)) return p_n.exitValue();
    p_n.destroyForcibly();
    return -1;
  }

  @Test
  void esc_closes_the_window_once_allowed_and_version_is_written() throws Exception
  { String o_s = ii_test_l.option_s('L');
    // The first ESC click comes before _ESC=1 and does not stop the program, since the WRITE after
    // it still makes MARK.TXT. The second click ends the child with exit code 0.
    Path d_n = ii_test_l.drive_n("SET{_CLICK=\"{ESC}\"}", "WRITE{\"MARK.TXT\",\"1\"}"
                                 , "SET{_ESC=1}", "SET{_CLICK=\"{ESC}\"}");
    Path t_n = d_n.resolve("I").resolve("TMP");
    assertEquals(0, child_i(d_n, "EN", "TEST", o_s));
    assertEquals("1", Files.readString(t_n.resolve("MARK.TXT")).trim());
    assertFalse(Files.exists(t_n.resolve("$WINDOW00$.$$$")));
    // The VERSION VERSION run only writes VERSION_MENU.TXT, which is then checked.
    assertEquals(0, child_i(d_n, "VERSION", "VERSION"));
    assertEquals("27\t1", Files.readString(t_n.resolve("VERSION_MENU.TXT")).trim());
  }

  @Test
  void errors_reach_the_user_and_the_error_table() throws Exception
  { // a language file without a key
    String o_s = ii_test_l.option_s('L');
    Path d_n = ii_test_l.drive_n("OUTPUT{\"x\"}"), b_n = d_n.resolve("I").resolve("BIN");
    Path l_n = b_n.resolve("I27LANGENL.TXT");
    String l_s = Files.readString(l_n);
    // Renaming the START_0 key makes start fail with an error naming that key, and the window is
    // never shown.
    Files.writeString(l_n, l_s.replace("START_0=", "X="));
    ixmenu_l sc_n = ii_test_l.start_n(d_n, "EN", "REAL", o_s);
    assertTrue(sc_n.z_n.err_s.startsWith("Tool lang file not found(START_0=)"), sc_n.z_n.err_s);
    assertFalse(sc_n.isDisplayable());
    // an option file whose check field is wrong
    Files.writeString(l_n, l_s);
    // The last word of each line becomes 0, so the check no longer matches and start reports an
    // error ending with the file's name.
    Files.writeString(b_n.resolve("BAD.I"), Files.readString(b_n.resolve(o_s)).replaceAll("\\w+\\n", "0\n"));
    sc_n = ii_test_l.start_n(d_n, "EN", "REAL", "BAD.I");
    assertTrue(sc_n.z_n.err_s.endsWith("BAD.I Error"), sc_n.z_n.err_s);
    // an unknown command: the window's last row and dialog, in REAL the error table
    for (String rt_s : new String[]{"REAL", "TEST"})
    { String c_s = "BAD" + System.nanoTime();
      sc_n = ii_test_l.menu_n('L', rt_s, "OUTPUT{\"x\"}", c_s + "{1}");
      assertEquals("bad command \"" + c_s + "\"", sc_n.z_n.err_s);
      assertEquals("Stopped on an error: " + sc_n.z_n.err_s, sc_n.status_s);
      assertTrue(Arrays.stream(sc_n.getOwnedWindows()).anyMatch(w -> w instanceof Dialog && w.isVisible()));
      ii_sql_l q_n = sc_n.z_mt_n.sql_n;
      assertEquals(0, q_n.sql_dbo_zzzz("SELECT COUNT(*) FROM " + q_n.m_real_dbo_zzzzzz_s()
                   + "_I_ERROR_TABLE WHERE SYSTEM_ERROR LIKE '%" + c_s + "%'"));
      // The count must be 1 after the REAL run and 0 after the TEST run.
      assertEquals(rt_s.equals("REAL") ? "1" : "0", q_n.sql_a.get(0));
      ii_test_l.close_v(sc_n);
    }
  }
}
