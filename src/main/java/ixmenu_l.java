/*
 * Starts a menu or job run from its command-line arguments, shows it in an AWT window and reports
 * progress on the window's last row. main handles a version request and otherwise calls start_b.
 * start_b sets up z_n and z_mt_n in a fixed order, opens the window and runs the program. Any
 * failing step goes through error_b, which logs once the option file is read and shows the error.
 * display_v stores cell texts in screen_a, and paint draws them, then the program's output rows,
 * then status_s.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

/*****************************************************************/
/* クラス定義(メニュー)                                          */
/*   java ixmenu_l VERSION VERSION                               */
/*   java ixmenu_l LANG REAL|TEST OPTION_FILE [JOB [NAME=VALUE]] */
/* Runs the menu program I27_MENU.TXT, or a job's program from   */
/* the database, in its window.                                  */
/*****************************************************************/
public class ixmenu_l extends Frame
{
  public ii_z_l    z_n    = new ii_z_l();
  /**
   * Null until start_b builds it, which is why paint returns early while it is null.
   */
  public ii_z_mt_l z_mt_n = null;
  // the screen texts by row and column
  TreeMap<Integer, Object[]> screen_a = new TreeMap<Integer, Object[]>();
  /**
   * The text paint draws on the last row; status_v sets it.
   */
  String status_s = "";

  /**
   * Exits 0 after a version request. Exits 1 only when start_b fails before the window is shown.
   * Otherwise the open window keeps the process alive until end_v.
   */
  public static void main(String[] a)
  { ii_z_l z_n = new ii_z_l();
    z_n.main_program_s = "MENU";
    z_n.get_tmp_path_s(z_n.dir_s);
    if (ii_version_l.version_b(a, z_n))
    { System.exit(0);
    }
    ixmenu_l sc_n = new ixmenu_l();
    if (!sc_n.start_b(a) && !sc_n.isDisplayable())
    { System.exit(1);
    }
  }

  /**
   * Starts the menu or the job and runs its program. False with z_n.err_s when a step fails.
   */
  public boolean start_b(String[] a)
  { boolean db_b = false;
    z_n.main_program_s = "MENU";
    try
    { if (3 > z_n.count(a))
      { z_n.err_s = "usage: ixmenu_l LANG REAL|TEST OPTION_FILE [JOB [NAME=VALUE ...]]";
        return error_b(db_b);
      }
      z_n.lang_s = a[0];
      z_n.exe_param_s = z_n.test_s = z_n.real_test_s = z_n.upper_s(a[1]);
      // A fourth argument names a job: the program kind becomes 'F' instead of 'M', and the trace
      // file takes the job's name instead of MENU.
      boolean job_b = 3 < z_n.count(a);
      if (job_b) z_n.job_s = a[3];
      String computer_s = InetAddress.getLocalHost().getHostName();
      z_n.computer_s = z_n.substring_s(computer_s, 0, 15);
      String now_s = new SimpleDateFormat("HHmm").format(new Date());
      z_n.hh_s = z_n.substring_s(now_s, 0, 2);
      // substring_s takes a start and a length, so a time of "0947" gives hh_s "09" and mm_s "47".
      z_n.mm_s = z_n.substring_s(now_s, 2, 2);
      z_n.trace_file_s = z_n.iv_s + "TRACE_" + (job_b ? z_n.job_s : "MENU") + ".TXT";
      z_mt_n = new ii_z_mt_l(this, this, z_n);
      z_mt_n.program_c = job_b ? 'F' : 'M';
      new ii_program_l(z_n, z_mt_n);
      z_mt_n.program_list_n = new ii_program_list_l();
      z_n.add_v(z_mt_n.program_list_n.a, z_mt_n.program_n);
      z_mt_n.java_exe_name_v();
      if (!z_mt_n.lang_b()) return error_b(db_b);
      z_n.Font_n = new Font(z_n.font_org_s, Font.PLAIN, z_mt_n.lang_font_org);
      if (!z_mt_n.option_b(a[2])) return error_b(db_b);
      // From here on the option file has been read, so error_b also writes failures to the error
      // log.
      db_b = true;
      z_mt_n.common_counter_v();
      z_n.add_v(z_n.common_a, new ii_data_l("!", z_n));
      ii_zz_l name_n = new ii_zz_l(), value_n = new ii_zz_l();
      // Arguments from index 4 on are NAME=VALUE pairs, each stored as common data. Four names
      // also fill the person fields, and a repeated name keeps its last value.
      for (int i = 4; i < z_n.count(a); i++)
      { z_mt_n.name_value_b(name_n, value_n, a[i]);
        z_mt_n.common_set_data_n(name_n.s, value_n.s);
        if (z_n.equal_b(name_n.s, "#ZZZZZZ_ARG_PERSON"))            z_n.person_s = value_n.s;
        else if (z_n.equal_b(name_n.s, "#ZZZZZZ_ARG_PERMISSION"))   z_n.person_permission_s = value_n.s;
        else if (z_n.equal_b(name_n.s, "#ZZZZZZ_ARG_PERSON_NAME"))  z_n.person_name_s = value_n.s;
        else if (z_n.equal_b(name_n.s, "#ZZZZZZ_ARG_SECURITY"))     z_n.person_security_s = value_n.s;
      }
      // The || chain stops at the first failing step, so later setup steps never run after a
      // failure.
      if (!z_mt_n.init_fix_b() || !z_mt_n.init_sw_b() || !z_mt_n.window_begin_b())
      { return error_b(db_b);
      }
      // The window opens before the program is read, so a later failure also shows on its status
      // row.
      window_v();
      z_mt_n.title_bar_v();
      if (!z_mt_n.read_program_b()) return error_b(db_b);
      if ('F' == z_mt_n.program_c) z_mt_n.use_job(1);
      status_v(z_mt_n.txt_run, "");
      int rc = z_mt_n.program_n.run();
      // Files are closed before rc is checked, so they are closed whether the run succeeded or
      // not.
      z_mt_n.read_write_all_close_v();
      if (0 != rc) return error_b(db_b);
      status_v(z_mt_n.txt_ok_0, "");
      return true;
    }
    catch (Exception e)
    { z_n.err_s = z_n.message_s(e);
      return error_b(db_b);
    }
  }

  // The error of a step: logged once the database is set, shown to the user.
  boolean error_b(boolean db_b)
  { String err_s = z_n.err_s;
    if (db_b) z_mt_n.error_log_v(err_s);
    if (isDisplayable()) status_v(z_mt_n.txt_ng_1, err_s);
    z_n.dialog_box_error_v(z_mt_n, err_s, "ixmenu_l");
    z_n.err_s = err_s;
    return false;
  }

  // Reads the lines of a program file.
  public boolean program_b(String file_s)
  { try
    { z_n.program_a.addAll(Files.readAllLines(Paths.get(file_s), StandardCharsets.UTF_8));
      return true;
    }
    catch (Exception e)
    { z_n.err_s = "not found program (" + file_s + ") " + z_n.message_s(e);
      return false;
    }
  }

  /****************************************************************/
  /* 関数定義(ウインドウ)                                         */
  /****************************************************************/
  void window_v()
  { setBackground(z_n.Brush_nx[z_mt_n.BACKCOLOR]);
    addWindowListener(new WindowAdapter()
    { public void windowClosing(WindowEvent e) { end_v(); }
    });
    addKeyListener(new KeyAdapter()
    { public void keyPressed(KeyEvent e) { key_v(e.getKeyCode()); }
    });
    // The frame is sized after it is shown because AWT reports real insets only once the frame is
    // displayable. For example, 80 columns of 8 pixels with 4-pixel side insets give a width of
    // 648.
    setVisible(true);
    Insets i_n = getInsets();
    setSize(z_mt_n.form_x_desktop * z_n.lang_x_width + i_n.left + i_n.right
          , z_mt_n.form_y_desktop * z_n.lang_y_high + i_n.top + i_n.bottom);
    requestFocus();
  }

  // The handling of a key, typed or given by _CLICK.
  public void key_v(int key_i)
  { if (KeyEvent.VK_ESCAPE == key_i && z_mt_n.program_n.sw_esc_b) end_v();
  }

  public void end_v()
  { z_mt_n.window_end_v();
    z_mt_n.read_write_all_close_v();
    z_mt_n.sql_n.sql_close_v(0, 0);
    dispose();
    System.exit(0);
  }

  // Puts a text on a cell row.
  public void display_v(String text_s, int row, int column, int width, char color_c)
  { screen_a.put(row * 1000 + column, new Object[]{text_s, row, column, width, (int)color_c});
    repaint();
  }

  void status_v(int txt_i, String err_s)
  { status_s = (String)z_n.get_n(z_n.lang_a, txt_i) + (z_n.equal_b(err_s, "") ? "" : " " + err_s);
    repaint();
  }

  public void paint(Graphics g)
  { if (z_mt_n == null || z_n.Brush_nx == null) return;
    Color back_n = z_n.Brush_nx[z_mt_n.BACKCOLOR], text_n = z_n.Brush_nx[z_mt_n.BLACK];
    // Iterating over a copy keeps a display_v put made during painting from disturbing the loop.
    for (Object[] o : new ArrayList<Object[]>(screen_a.values()))
    { int color_i = (Integer)o[4];
      z_mt_n.text_renderer_b(g, (String)o[0], (Integer)o[2] + 1, (Integer)o[1], z_n.Font_n, text_n
          , 0 < color_i && color_i < z_n.Brush_nx.length ? z_n.Brush_nx[color_i] : back_n, 0, 0, (Integer)o[3]);
    }
    // OUTPUT rows from row 3
    ii_program_l p_n = z_mt_n.program_n;
    // Output rows start at row 3 and stop before the status row at form_y_desktop.
    for (int r = 0; r < p_n.output_record_cnt && 0 < p_n.output_column_cnt && 3 + r < z_mt_n.form_y_desktop; r++)
    { String row_s = "";
      for (int c = 0; c < p_n.output_column_cnt; c++)
      { Object o = z_n.get_n(p_n.sql0_a, r * p_n.output_column_cnt + c);
        row_s += (0 == c ? "" : " ") + (o == null ? "" : o);
      }
      z_mt_n.text_renderer_b(g, row_s, 1, 3 + r, z_n.Font_n, text_n, back_n, 0, 0, 0);
    }
    z_mt_n.text_renderer_b(g, status_s, 1, z_mt_n.form_y_desktop, z_n.Font_n, text_n, back_n, 0, 0, 0);
  }
}
