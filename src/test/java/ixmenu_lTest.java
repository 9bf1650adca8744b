import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

class ixmenu_lTest
{
  @Test
  void menu_starts_runs_its_program_and_holds_its_window_file() throws Exception
  { ixmenu_l sc_n = ii_test_l.menu_n('L', "TEST", "SET{_TITLE=\"T1\"}", "OUTPUT{\"row\",_SYSTEM}");
    assertEquals("", sc_n.z_n.err_s);
    assertTrue(sc_n.getTitle().contains("[T1]"), sc_n.getTitle());
    assertEquals("AB", sc_n.z_mt_n.program_n.sql0_a.get(1));
    Path w_n = Path.of(sc_n.z_mt_n.window_file_s);
    assertTrue(Files.exists(w_n));
    ii_test_l.close_v(sc_n);
    assertFalse(Files.exists(w_n));
  }
}
