import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the print program of the product (IPRINT), which ICHART{}/IPRINT{} start from
 * I/BIN/I27JAVA.jar. "VERSION VERSION" writes VERSION_IPRINT.TXT through ii_version_l; otherwise
 * it prints its option and each file it was given with the file's line count.
 */
public class iprint_l
{
  public static void main(String[] a) throws Exception
  { ii_z_l z_n = new ii_z_l();
    z_n.main_program_s = "IPRINT";
    if (ii_version_l.version_b(a, z_n)) return;
    for (String s : a)
    { Path p = Paths.get(s);
      System.out.println(Files.isRegularFile(p)
        ? "IPRINT file " + s + " " + Files.readAllLines(p, StandardCharsets.UTF_8).size()
        : "IPRINT option " + s);
    }
  }
}
