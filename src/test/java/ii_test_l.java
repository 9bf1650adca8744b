import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Starts the menu program as a user does: in a drive of its own (a copy of I/BIN with the given
 * menu program), or a job from the checkout's drive, on MariaDB ('L') or PostgreSQL ('P') with
 * the option files that .ci/run's databases take.
 */
public class ii_test_l
{
  static final Path BIN_N = Paths.get(System.getProperty("user.dir"), "I", "BIN");

  // The option file of db_c in the checkout's I/BIN, with its check field; its name.
  static String option_s(char db_c) throws Exception
  { String f_s = 'L' == db_c
      ? "EN\tlocalhost\tAB\tMRDB\tI27SETUP\t\tAB SYSTEM\ta982bd4b02659b0113\t2c84d7205c814bfb41\t"
      : "EN\tlocalhost\tAB\tP15\tI27SETUP\t\tAB SYSTEM\t\t\t";
    String md5_s = String.format("%032x", new BigInteger(1
      , MessageDigest.getInstance("MD5").digest(f_s.getBytes(StandardCharsets.UTF_8))));
    String name_s = "TEST_" + db_c + ".I";
    Files.write(BIN_N.resolve(name_s), (f_s + "\t" + md5_s + "\n").getBytes(StandardCharsets.UTF_8));
    return name_s;
  }

  // A drive whose I/BIN holds the checkout's files and this menu program.
  static Path drive_n(String... line_sx) throws Exception
  { Path d_n = Files.createTempDirectory("ixmenu");
    Path b_n = Files.createDirectories(d_n.resolve("I").resolve("BIN"));
    try (java.util.stream.Stream<Path> s_n = Files.list(BIN_N))
    { for (Path p : (Iterable<Path>)s_n::iterator) Files.copy(p, b_n.resolve(p.getFileName()));
    }
    Files.write(b_n.resolve("I27_MENU.TXT"), Arrays.asList(line_sx), StandardCharsets.UTF_8);
    return d_n;
  }

  // Starts the menu in drive d_n: LANG REAL|TEST OPTION_FILE.
  static ixmenu_l start_n(Path d_n, String... a) throws Exception
  { ixmenu_l sc_n = new ixmenu_l();
    sc_n.z_n.os_drive_s = d_n.toString();
    sc_n.start_b(a);
    return sc_n;
  }

  // The menu program of these lines, run in a drive of its own.
  static ixmenu_l menu_n(char db_c, String real_test_s, String... line_sx) throws Exception
  { String option_file_s = option_s(db_c);
    return start_n(drive_n(line_sx), "EN", real_test_s, option_file_s);
  }

  // A job of the database, started in the checkout's drive.
  static ixmenu_l job_n(char db_c, String real_test_s, String job_s, String... arg_sx) throws Exception
  { String[] a = new String[4 + arg_sx.length];
    a[0] = "EN"; a[1] = real_test_s; a[2] = option_s(db_c); a[3] = job_s;
    System.arraycopy(arg_sx, 0, a, 4, arg_sx.length);
    return start_n(Paths.get(System.getProperty("user.dir")), a);
  }

  // The value of an item as the program reads it; null when it is not found.
  static String data_s(ixmenu_l sc_n, String name_s)
  { ii_zz_l s_n = new ii_zz_l(), c_n = new ii_zz_l();
    return sc_n.z_mt_n.program_n.get_data_b(s_n, c_n, name_s) ? s_n.s : null;
  }

  // Closes the window as its close does, without ending the test's JVM.
  static void close_v(ixmenu_l sc_n)
  { sc_n.z_mt_n.window_end_v();
    sc_n.z_mt_n.sql_n.sql_close_v(0, 0);
    sc_n.dispose();
  }
}
